// Stand-in for the Audience Network SDK: an interstitial; show() reports it displayed, uses it up and reports it closed at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** True while a loaded ad has not been shown yet. */
    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            final InterstitialAdListener shown = (InterstitialAdListener) listener;
            shown.onInterstitialDisplayed(this);
            // Dismissal arrives just after show() returns, not when a user closes the ad.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    shown.onInterstitialDismissed(InterstitialAd.this);
                }
            });
        }
        return true;
    }
}
