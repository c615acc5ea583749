/*
 * Loads one native ad into a given NativeAdLayout. It tries the Facebook Audience Network first
 * and falls back to a Google AdMob unified native ad only when Facebook reports an error. The
 * constructor starts the Facebook request at once, so the container must be ready when the loader
 * is built. On success, each path inflates its own layout, fills it from the ad's assets and adds
 * it to the shared container, first hiding adView when that field is set. If both networks fail,
 * nothing is added to the container.
 */
package com.midarex.shayarijodeewanabanade.adlib;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.util.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {
    /**
     * The log tag for the error and layout-height messages below.
     */
    public static String TAG = "a";
    Context context;

    LinearLayout adContainer;
    NativeAd facebookAd;
    NativeAdLayout container;
    View adView;

    public NativeAdLoader(Context context, NativeAdLayout linearLayout) {
        this.context = context;
        this.container = linearLayout;
        loadFacebookAd();
    }

    /**
     * Converts density-independent pixels to pixels with densityDpi / 160. For example, 100 dp at
     * densityDpi 480 gives 100 × 3 = 300 px, and at 160 it gives 100 px.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    // Fallback used when the Facebook native ad fails to load
    private void loadAdMob() {
        // Called only from the Facebook onError callback, so it makes a single AdMob attempt for
        // each loader.
        AdLoader.Builder builder = new AdLoader.Builder(this.context, AppConfig.admobBannerUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (NativeAdLoader.this.adView != null) {
                    NativeAdLoader.this.adView.setVisibility(View.GONE);
                }
                // With a null parent, the layout_ attributes of the XML root are not applied.
                // addView then gives the view the container's default layout params.
                UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) LayoutInflater.from(NativeAdLoader.this.context).inflate(R.layout.admob_native_layout, null);
                NativeAdLoader.this.populateAdMobView(unifiedNativeAd, nativeAdView);
                NativeAdLoader.this.container.addView(nativeAdView);
                // This listener is one-shot: it removes itself on the first layout pass after the
                // ad is added, then logs the container height once.
                NativeAdLoader.this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        NativeAdLoader.this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Log.e(NativeAdLoader.TAG, "Admob Native Advanced Ad height: " + NativeAdLoader.this.container.getHeight());
                    }
                });

            }
        });
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads are set to play with sound rather than starting muted.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The asset views are handed to the UnifiedNativeAdView before setNativeAd, so the SDK knows
     * which views belong to which asset. The headline is always set. A missing body, call to
     * action, price, store, rating or advertiser makes its view INVISIBLE, which keeps its space.
     * A missing icon uses GONE, which removes its space from the layout.
     */
    private void populateAdMobView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView nativeAdView) {
        nativeAdView.setVisibility(View.VISIBLE);
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is filled and visible, which completes the binding of the
        // ad to this view.
        nativeAdView.setNativeAd(unifiedNativeAd);
        VideoController videoController = unifiedNativeAd.getVideoController();
        // Video callbacks are only attached when the ad has video content.
        if (videoController.hasVideoContent()) {
            // The override only calls super, so the end of a video changes nothing here.
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void loadFacebookAd() {
        // The same AppConfig.facebookNativeId placement is also handed to NativeAdAdapter in
        // StatusOpenActivity.
        this.facebookAd = new NativeAd(this.context, AppConfig.facebookNativeId);
        this.facebookAd.setAdListener(new NativeAdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
                // Callbacks are skipped for any ad other than the one held in facebookAd, and for
                // an ad the SDK has invalidated.
                if (NativeAdLoader.this.facebookAd != null && NativeAdLoader.this.facebookAd == ad) {
                    if (!NativeAdLoader.this.facebookAd.isAdInvalidated()) {
                        if (NativeAdLoader.this.adView != null) {
                            NativeAdLoader.this.adView.setVisibility(View.GONE);
                        }
                        // Clears any earlier view registration on this ad before
                        // registerViewForInteraction runs at the end of this callback.
                        NativeAdLoader.this.facebookAd.unregisterView();
                        LayoutInflater from = LayoutInflater.from(NativeAdLoader.this.context);
                        // Inflated against the container but not attached (false), so the
                        // container's layout params apply. The view is added only after all its
                        // fields are set.
                        NativeAdLoader.this.adContainer = (LinearLayout) from.inflate(R.layout.facebook_native_home_ad, NativeAdLoader.this.container, false);
                        AdIconView imageView = (AdIconView) NativeAdLoader.this.adContainer.findViewById(R.id.native_ad_icon);
                        final TextView textView = (TextView) NativeAdLoader.this.adContainer.findViewById(R.id.native_ad_title);
                        final com.facebook.ads.MediaView mediaView = (com.facebook.ads.MediaView) NativeAdLoader.this.adContainer.findViewById(R.id.native_ad_media);
                        TextView textView2 = (TextView) NativeAdLoader.this.adContainer.findViewById(R.id.native_ad_body);
                        TextView textView3 = (TextView) NativeAdLoader.this.adContainer.findViewById(R.id.native_ad_sponsored_label);
                        TextView textView4 = (TextView) NativeAdLoader.this.adContainer.findViewById(R.id.native_ad_call_to_action);
                        TextView textView5 = (TextView) NativeAdLoader.this.adContainer.findViewById(R.id.native_ad_social_context);
                        ViewTreeObserver vto = textView.getViewTreeObserver();
                        // One-shot check after the title's first layout: when the title wraps past
                        // one line, the media height becomes 100 dp. For example, at densityDpi
                        // 320 that is 200 px.
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {
                                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                System.out.println(": " + textView.getLineCount());
                                if (textView.getLineCount() > 1) {
                                    mediaView.getLayoutParams().height = (int) NativeAdLoader.dpToPx(100.0f, NativeAdLoader.this.context);
                                }
                            }
                        });
                        // The title view shows the advertiser name, not a separate headline.
                        textView.setText(NativeAdLoader.this.facebookAd.getAdvertiserName());
                        textView5.setText(NativeAdLoader.this.facebookAd.getAdSocialContext());
                        textView2.setText(NativeAdLoader.this.facebookAd.getAdBodyText());
                        // The call-to-action text is set even when it is hidden. INVISIBLE keeps
                        // its space in the row.
                        textView4.setVisibility(NativeAdLoader.this.facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        textView4.setText(NativeAdLoader.this.facebookAd.getAdCallToAction());
                        LinearLayout linearLayout = (LinearLayout) NativeAdLoader.this.adContainer.findViewById(R.id.ad_choices_container);
                        // The AdOptionsView is built against the container. Clearing the choices
                        // container first keeps a second load from stacking two option views, and
                        // bringToFront draws it above its siblings.
                        AdOptionsView adOptionsView = new AdOptionsView(NativeAdLoader.this.context, NativeAdLoader.this.facebookAd, NativeAdLoader.this.container);
                        linearLayout.removeAllViews();
                        linearLayout.addView(adOptionsView, 0);
                        linearLayout.bringToFront();
                        textView3.setText(NativeAdLoader.this.facebookAd.getSponsoredTranslation());
                        NativeAdLoader.this.container.addView(NativeAdLoader.this.adContainer);
                        // Unlike the one-shot listeners above, this one is never removed, so it
                        // logs the container height on every global layout pass.
                        NativeAdLoader.this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {
                                Log.e(NativeAdLoader.TAG, "Facebook Height: " + NativeAdLoader.this.container.getHeight());
                            }
                        });
                        // Only the title and the call-to-action are registered as clickable views.
                        // The media and icon views are passed as separate arguments.
                        List<View> arrayList = new ArrayList<>();
                        arrayList.add(textView);
                        arrayList.add(textView4);
                        NativeAdLoader.this.facebookAd.registerViewForInteraction(NativeAdLoader.this.container, mediaView, imageView, arrayList);
                    }
                }

            }

            // Any Facebook error, including no fill, logs the message and moves straight to the
            // AdMob fallback; the Facebook ad is not requested again.
            public void onError(Ad ad, AdError adError) {
                Log.e(NativeAdLoader.TAG, "onError: "+adError.getErrorMessage());
                NativeAdLoader.this.loadAdMob();
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onMediaDownloaded(Ad ad) {
            }
        });
        // Loading is asynchronous, and every result arrives through the listener set above.
        this.facebookAd.loadAd();
    }
}
