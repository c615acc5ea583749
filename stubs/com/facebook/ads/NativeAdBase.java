// Stand-in for the Audience Network SDK: holds the media cache choice for native loads.
package com.facebook.ads;

public abstract class NativeAdBase {
    public enum MediaCacheFlag { ALL }
}
