// Stand-in for the Audience Network SDK: a native ad with plain text naming its placement.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends LoadableAd {
    private final List<View> clickViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    // The texts are null until the ad has loaded.
    public String getAdvertiserName() {
        // This stub returns fixed text made from the placement id; the SDK returns the text served
        // with the loaded ad.
        return loaded ? "Advertiser of " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sample social context" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Sample native ad for placement " + placementId : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn More" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    /** Makes the given views report clicks to the listener. */
    public void registerViewForInteraction(NativeAdLayout container, MediaView mediaView, AdIconView iconView,
                                           List<View> clickables) {
        // Only click listeners are set here, and the container, media view and icon view are
        // ignored; the SDK also fills the media and icon views and logs impressions.
        unregisterView();
        for (View view : clickables) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
            clickViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews.clear();
    }
}
