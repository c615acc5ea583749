// Stand-in for Google Analytics (com.google.android.gms.analytics): a(context) gives the one instance.
package com.google.android.gms.analytics;

import android.content.Context;

public class b {
    private static b instance;

    /** Returns the analytics instance, creating it on first use. */
    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }
}
