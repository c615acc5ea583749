// Stand-in for the AdMob SDK's interstitial ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String unitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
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
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, reporting the impression, and uses it up. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Only the impression is reported; the SDK also calls onAdOpened and onAdClosed.
        if (listener != null) {
            listener.onAdImpression();
        }
    }
}
