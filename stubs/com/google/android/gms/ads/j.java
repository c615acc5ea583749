// Stand-in for the AdMob SDK's entry point: starting the SDK only records the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    static String appId;

    /** Starts the SDK for the given app id. */
    public static void a(Context context, String appId) {
        j.appId = appId;
    }
}
