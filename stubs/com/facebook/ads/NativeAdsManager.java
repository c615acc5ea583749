// Stand-in for the Audience Network SDK: loads a number of native ads for one placement.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private final String placementId;
    private final int count;
    private int loadedCount;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always exactly the count asked for; the SDK may return fewer.
                loadedCount = AdError.forPlacement(placementId) == null ? count : 0;
            }
        });
    }

    /** Number of loaded ads; 0 until a load has succeeded. */
    public int getUniqueNativeAdCount() {
        return loadedCount;
    }
}
