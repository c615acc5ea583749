// Stand-in for the AdMob SDK's entry point: starting the SDK needs nothing here, not even the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
