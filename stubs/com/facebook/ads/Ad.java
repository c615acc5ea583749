// Stand-in for the Audience Network SDK (com.facebook.ads): an ad that callbacks hand back to the listener.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
