/*
 * Robolectric tests for StartActivity and HomeActivity: the start image's press-and-release
 * animation, the start menu's share, more-apps and privacy buttons, the home menu's sections, and
 * the home ad's store link. setUp sets a native ad id after reset, and every screen built through
 * open must show the advertiser text derived from that id before a test goes on. HomeActivity is
 * always reached the same way: a release touch on StartActivity's image, then the intent it
 * started is built.
 */
package com.midarex.shayarijodeewanabanade;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.midarex.shayarijodeewanabanade.util.AppConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Set after reset so the id survives; open looks for "Advertiser of fb_native_test" on
        // every screen.
        AppConfig.facebookNativeId = "fb_native_test";
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling lets the native ad finish showing before the assertion.
        shadowOf(getMainLooper()).idle();
        assertNotNull("native ad shown", TestSupport.text(activity.getWindow().getDecorView(), "Advertiser of fb_native_test"));
        return activity;
    }

    private static StartActivity start() {
        return open(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    private static HomeActivity home() {
        StartActivity start = start();
        // A release alone, with no press before it, is enough to start HomeActivity.
        touch(start.imgStart, MotionEvent.ACTION_UP, 0);
        return open(HomeActivity.class, shadowOf(start).getNextStartedActivity());
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void touch(View view, int action, long ms) {
        // The event is at (5,5) inside the view with time 0; idling for ms then lets the spring
        // animation advance.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** With its native ad shown, pressing the start image shrinks it by the spring; releasing restores it and opens HomeActivity. */
    @Test
    public void startImageShrinksOnTouchAndOpensHome() {
        StartActivity activity = start();
        // Held for 500 ms, the image has scaled below 0.75, equally on both axes, and nothing has
        // started yet.
        touch(activity.imgStart, MotionEvent.ACTION_DOWN, 500);
        assertTrue("shrunk: " + activity.imgStart.getScaleX(), activity.imgStart.getScaleX() < 0.75f);
        assertEquals(activity.imgStart.getScaleX(), activity.imgStart.getScaleY(), 0.001f);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Two seconds after release lets the spring return the scale to within 0.02 of 1.
        touch(activity.imgStart, MotionEvent.ACTION_UP, 2000);
        assertOpens(HomeActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(1f, activity.imgStart.getScaleX(), 0.02f);
    }

    /** Share app starts a chooser over a text ACTION_SEND with the store link; More apps and Privacy open their screens. */
    @Test
    public void startMenuSharesAndOpensScreens() {
        StartActivity activity = start();
        Intent chooser = click(activity, R.id.imgShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertOpens(MoreAppsActivity.class, click(activity, R.id.imgMore));
        assertOpens(PrivacyPolicy.class, click(activity, R.id.imgPrivacy));
    }

    /** HomeActivity, opened by StartActivity's intent, shows its ad and opens Favourites, Categories and Languages. */
    @Test
    public void homeMenuOpensSections() {
        HomeActivity home = home();
        assertOpens(FavouriteStatus.class, click(home, R.id.imgFavouriteShayari));
        assertOpens(AllCategories.class, click(home, R.id.imgShayariCategory));
        assertOpens(StatusMainActivity.class, click(home, R.id.imgShayariLanguages));
    }

    /** imgAd opens home_ad_package_name's store page in a new task; null opens nothing; no store app gives the toast. */
    @Test
    public void homeAdOpensStorePage() {
        AppConfig.homeAdPackageName = "com.example.statusapps.lovequotes";
        HomeActivity home = home();
        Intent store = click(home, R.id.imgAd);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statusapps.lovequotes", store.getDataString());
        // Both the new-task and reorder-to-front flags are set on the store intent.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        AppConfig.homeAdPackageName = null;
        // A null package name starts nothing.
        assertNull(click(home, R.id.imgAd));
        AppConfig.homeAdPackageName = "com.example.statusapps.lovequotes";
        // With activity checking on and no store resolver, starting the page fails: no intent is
        // recorded and the install toast appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(home, R.id.imgAd));
        assertEquals("Please Install Google Play Store!", ShadowToast.getTextOfLatestToast());
    }
}
