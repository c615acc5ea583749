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

    /** Headline. */
    public String d() {
        return "Sample ad for " + unitId;
    }

    /** Body text. */
    public String b() {
        return "Sample native ad body for ad unit " + unitId;
    }

    /** Call to action. */
    public String c() {
        return "Install";
    }

    /** Price. */
    public String g() {
        return "Free";
    }

    /** Store. */
    public String i() {
        return "Google Play";
    }

    /** Advertiser. */
    public String a() {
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
