// Stand-in for the Audience Network SDK: what its ads share; a load fills at once unless the placement id is unusable.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class LoadableAd implements Ad {
    final String placementId;
    AdListener listener;
    boolean loaded;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Reports onAdLoaded, or onError for an empty or placeholder id, posted to the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.forPlacement(placementId);
                loaded = error == null;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(LoadableAd.this);
                } else {
                    listener.onError(LoadableAd.this, error);
                }
            }
        });
    }

    public boolean isAdInvalidated() {
        // Always false; the SDK gives true once a loaded ad has expired.
        return false;
    }
}
