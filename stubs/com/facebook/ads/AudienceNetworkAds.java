// Stand-in for the Audience Network SDK: starting the SDK needs nothing here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
