// Stand-in for the AdMob SDK: a unified native ad with plain content naming its ad unit, and no video.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String unitId;
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Every asset here is a fixed value and never null; the SDK returns the served assets and
     * gives null for ones the ad lacks.
     */
    public String getHeadline() {
        return "Sample ad for " + unitId;
    }

    public String getBody() {
        return "Sample native ad body for ad unit " + unitId;
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Google Play";
    }

    public String getAdvertiser() {
        return "Advertiser of " + unitId;
    }

    public Double getStarRating() {
        return 4.5;
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(0xFF3F51B5));
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** An image asset of the ad. */
    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
