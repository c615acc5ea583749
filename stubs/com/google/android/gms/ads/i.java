// Stand-in for the AdMob SDK's interstitial ad: a(request) loads, b() tells if loaded, c() shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    private String unitId;
    private AdListener listener;
    private boolean loaded;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = AdRequest.canFill(unitId);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_INVALID_REQUEST);
                }
            }
        });
    }

    /** True while a loaded ad has not been shown yet. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, reporting the impression, and uses it up. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdImpression();
        }
    }
}
