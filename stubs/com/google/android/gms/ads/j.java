// Stand-in for the AdMob SDK's entry point: starting the SDK needs nothing here, not even the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    /** Starts the SDK for the given app id. */
    public static void a(Context context, String appId) {
    }
}
