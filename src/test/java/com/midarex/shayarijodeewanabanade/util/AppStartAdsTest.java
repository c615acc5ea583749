/*
 * Robolectric tests of the application's start-up, interstitial, native ad and push-open
 * behaviour. Each test resets shared statics through TestSupport.reset, sets public AppConfig
 * fields directly, then drives SBApp and its screens. Posted work runs only when idle advances the
 * paused main looper's clock. Started activities are read one at a time from the shadow
 * application's queue through next.
 */
package com.midarex.shayarijodeewanabanade.util;

import static com.midarex.shayarijodeewanabanade.TestSupport.find;
import static com.midarex.shayarijodeewanabanade.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.midarex.shayarijodeewanabanade.HomeActivity;
import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.TestSupport;
import com.midarex.shayarijodeewanabanade.adlib.AdLoadingActivity;
import com.midarex.shayarijodeewanabanade.adlib.NativeAdLoader;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartAdsTest {
    private SBApp app;

    @Before
    public void setUp() throws Exception {
        // AppConfig fields and SBApp.canShowAd are static and outlive a test in the same JVM, so
        // they are put back before each test.
        TestSupport.reset();
        app = (SBApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Resetting again after the test keeps changed settings from leaking into later test
        // classes.
        TestSupport.reset();
    }

    /**
     * idleFor moves the main looper's clock forward by ms and runs every task due by then; idle(0)
     * runs only tasks that are already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Pops the oldest intent the application started, or null when none is queued, so each call
     * consumes one.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** App start registers push handler, font, cool-down timer and interstitials; the launcher opens. */
    @Test
    public void appStartsAndLauncherOpens() throws Exception {
        assertNotNull(OneSignal.openedHandler());
        assertNotNull(app.interstitialAd);
        assertNotNull(app.admobInterstitial);
        // The launcher is looked up through the package manager, so the test does not hard-code
        // which activity opens first.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        TextView title = text(first.getWindow().getDecorView(), app.getString(R.string.app_name));
        assertEquals(Typeface.createFromAsset(app.getAssets(), "Kanit-Regular.ttf"), title.getTypeface());
        // Clearing the flag and advancing exactly adSessionIntervalMs checks that the cool-down
        // task posted at start sets it back within one interval.
        SBApp.canShowAd = false;
        idle(AppConfig.adSessionIntervalMs);
        assertTrue(SBApp.canShowAd);
    }

    /** No ad -> new Facebook load; a loaded one shows behind the loading screen after loadingDelayMs. */
    @Test
    public void facebookAdBehindLoadingScreen() {
        AppConfig.facebookInterstitialId = "fb";
        AppConfig.loadingDelayMs = 700;
        // With nothing loaded, the first call must only start a load and open no screen.
        app.showAdIfReady();
        assertNull(next());
        idle(0);
        assertTrue(app.interstitialAd.isAdLoaded());
        app.showAdIfReady();
        Intent loading = next();
        assertEquals(AdLoadingActivity.class.getName(), loading.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AdLoadingActivity.class, loading).setup().get();
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Showing Advertisements"));
        // With loadingDelayMs 700, the screen is still open after 600 ms; after 200 more, 800 in
        // all, the ad has been shown, canShowAd is false and the screen is finishing.
        idle(600);
        assertTrue(app.interstitialAd.isAdLoaded());
        assertFalse(screen.isFinishing());
        idle(200);
        assertTrue(app.interstitialAd.isAdLoaded());
        assertFalse(SBApp.canShowAd);
        assertTrue(screen.isFinishing());
    }

    /** No loading screen shows at once; no Facebook ad -> AdMob if enabled; cool-down shows AdMob alone; onAdClosed. */
    @Test
    public void interstitialRules() {
        AppConfig.facebookInterstitialId = "fb";
        AppConfig.admobInterstitialUnitId = "am";
        // Mode 0 is the case where an ad shows at once, with no loading screen started.
        AppConfig.facebookLoadingMode = 0;
        app.loadFacebookInterstitial();
        app.loadAdmobInterstitial();
        idle(0);
        app.showAdIfReady();
        assertNull(next());
        assertFalse(app.interstitialAd.isAdLoaded());
        assertFalse(SBApp.canShowAd);
        // After the cool-down ends, no Facebook ad is loaded and admobEnabled still has its
        // default, so the AdMob ad stays loaded and the flag stays true.
        SBApp.canShowAd = true;
        app.showAdIfReady();
        assertTrue(app.admobInterstitial.isLoaded());
        assertTrue(SBApp.canShowAd);
        AppConfig.admobEnabled = 1;
        app.showAdIfReady();
        assertFalse(app.admobInterstitial.isLoaded());
        assertFalse(SBApp.canShowAd);
        // canShowAd is false here, so the call must leave the newly loaded Facebook ad in place.
        app.loadFacebookInterstitial();
        idle(0);
        app.showAdIfReady();
        assertFalse(app.admobInterstitial.isLoaded());
        assertTrue(app.interstitialAd.isAdLoaded());
        idle(0);
        app.onAdClosed(1);
        assertFalse(app.admobInterstitial.isLoaded());
        assertNull(next());
    }

    /** The home screen's native ad comes from the Audience Network; on error AdMob's fills in. */
    @Test
    public void nativeAdAndAdMobFallback() {
        AppConfig.facebookNativeId = "fbn";
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        NativeAdLayout box = home.findViewById(R.id.native_ad_container);
        // The advertiser text carries the placement id, so finding it shows the load used
        // facebookNativeId.
        assertNotNull(text(box, "Advertiser of fbn"));
        assertNotNull(box.findViewById(R.id.native_ad_title));
        assertTrue(find(box, UnifiedNativeAdView.class).isEmpty());
        // With this id, the final assertion expects the loader to fill the layout with exactly one
        // AdMob view.
        AppConfig.facebookNativeId = "YOUR_ID";
        AppConfig.admobBannerUnitId = "ban";
        NativeAdLayout other = new NativeAdLayout(home);
        // The loader is built only for its effect of filling other.
        new NativeAdLoader(home, other);
        idle(0);
        assertEquals(1, find(other, UnifiedNativeAdView.class).size());
    }

    /** An opened push opens the store page (url-PKG), the link (web ...), else HomeActivity. */
    @Test
    public void pushOpened() throws Exception {
        // org.json accepts single-quoted values; the url- prefix is cut off and the rest becomes
        // the store page's id parameter.
        Intent store = open("{customKey:'url-com.a.b'}");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.a.b", store.getDataString());
        // The text after "web " becomes the link; the isVideo extra does not change the action.
        Intent web = open("{customKey:'web https://example.org/p',isVideo:'1'}");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/p", web.getDataString());
        assertEquals(HomeActivity.class.getName(), open("{customKey:'news'}").getComponent().getClassName());
    }

    /**
     * Calls the opened handler directly and returns the one intent it started, or null.
     */
    private Intent open(String json) throws Exception {
        OneSignal.openedHandler().notificationOpened(new OSNotificationOpenResult(new JSONObject(json)));
        return next();
    }
}
