/*
 * Robolectric tests for the launcher screen FirstStartActivity and the screens reached from it.
 * They cover flags fetched from the service into AppConfig, flag and promoted-app caches kept as
 * files in the cache directory with expiry times in the "app_vbuzz" preferences, the promoted-app
 * grid and its store links, storage permissions, the exit dialog, and the start, more-apps and
 * privacy screens. setUp calls TestSupport.reset and keeps the base URL it returns, and tearDown
 * calls reset again. Activities are built from the launcher intent and driven by clicking views
 * and idling the main looper. The intents a click starts are drained from the activity's shadow,
 * and the first one is built into the next screen by its class name.
 */
package com.midarex.shayarijodeewanabanade;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.midarex.shayarijodeewanabanade.util.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstStartActivityTest {
    /**
     * One hour in milliseconds; expiry checks compare against multiples of it with a one-minute
     * tolerance.
     */
    private static final long HOUR = 3_600_000L;
    /**
     * The two storage permissions, in the order the activity requests them; the underscore keeps
     * R_ apart from the generated R resource class used throughout.
     */
    private static final String W = "android.permission.WRITE_EXTERNAL_STORAGE", R_ = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * A one-entry promoted-app list; the service returns five apps, so one icon shows the list
     * came from the cache and not from a fetch.
     */
    private static final String ONE_APP = "[{\"app_name\":\"Cached\",\"package_name\":\"p\",\"app_icon\":\"\"}]";
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * setup() runs create, start and resume, but this helper does not wait for the background
     * loads to finish.
     */
    private FirstStartActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(FirstStartActivity.class, launcher).setup().get();
    }

    private FirstStartActivity launchAndWait() throws Exception {
        FirstStartActivity a = launch();
        // The closed progress dialog and a set adapter are the two signs these tests treat as the
        // flag and app loads having finished.
        TestSupport.idleUntil(() -> !a.progressDialog.isShowing() && a.adapter != null);
        return a;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) throws Exception {
        // The activity class is looked up from the intent's component name, so one helper builds
        // any screen; the unchecked cast holds only if the caller's expected type matches that
        // class.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first screen the click starts (later ones, e.g. the ad-loading screen, are dropped). */
    private static Intent clicked(Activity a, View v) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // Earlier intents were drained first, so only the ones started by this click are collected
        // below.
        v.performClick();
        shadowOf(getMainLooper()).idle();
        Intent first = null;
        // getNextStartedActivity hands out the most recent intent first, so the last one polled is
        // the oldest; a click that starts the start screen and then the ad screen leaves the start
        // screen here.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) first = i;
        return first;
    }

    private Activity startScreen() throws Exception {
        FirstStartActivity a = launchAndWait();
        return start(clicked(a, a.findViewById(R.id.startapp)));
    }

    private <T extends Activity> T open(Activity from, int id) throws Exception {
        return start(clicked(from, from.findViewById(id)));
    }

    private static List<ImageView> icons(Activity a) {
        return TestSupport.find(a.getWindow().getDecorView(), ImageView.class).stream()
                .filter(v -> v.getId() == R.id.imgAdIcon).collect(Collectors.toList());
    }

    /**
     * Milliseconds left until the expiry stored under key; a missing key reads as 0, which gives a
     * negative result.
     */
    private long expiresIn(String key) {
        return app.getSharedPreferences("app_vbuzz", 0).getLong(key, 0) - System.currentTimeMillis();
    }

    private void expireAt(String key, long at) {
        // commit() writes synchronously, so the next launch already sees the new expiry.
        app.getSharedPreferences("app_vbuzz", 0).edit().putLong(key, at).commit();
    }

    private File cache(String name) {
        return new File(app.getCacheDir(), name);
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(UTF_8));
    }

    /**
     * A wait with no condition: the predicate is false while the counter reads 0 to 10 and first
     * true at 11, giving background work several idle rounds.
     */
    private static void settle() throws Exception {
        int[] n = {0};
        TestSupport.idleUntil(() -> n[0]++ > 10);
    }

    /** Lets the market: intent fail, so that only the https store page resolves. */
    private void onlyHttpsStore(String pkg) {
        // With activity checking on, starting an intent that nothing resolves fails; only the
        // https page gets a ResolveInfo, so the market: attempt fails and the https fallback goes
        // through.
        shadowOf(app).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.browser";
        info.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)), info);
    }

    /** The launcher fetches the flags, copies them into AppConfig, caches them for 12 h, closes the dialog. */
    @Test
    public void flagsArriveFromService() throws Exception {
        FirstStartActivity a = launch();
        // The progress dialog is already the latest dialog right after setup, before any fetch has
        // completed.
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        TestSupport.idleUntil(() -> !a.progressDialog.isShowing());
        assertFalse(a.progressDialog.isShowing());
        assertEquals("482917365024187_482918205024103", AppConfig.facebookInterstitialId);
        // The privacy link is the service base with its "webservice/" part swapped for
        // "privacy_policy.html".
        assertEquals(base.replace("webservice/", "privacy_policy.html"), AppConfig.privacyLink);
        assertEquals("com.example.statusapps.lovequotes", AppConfig.homeAdPackageName);
        assertEquals(20000, AppConfig.adSessionIntervalMs);
        assertTrue(new String(Files.readAllBytes(cache("appflags.json").toPath()), UTF_8).contains("\"interstitial_ad_timer\""));
        // A successful fetch stores an expiry about 12 hours ahead.
        assertEquals(12 * HOUR, expiresIn("appflags"), 60_000);
    }

    /** Cached flags applied first, up to a non-numeric time-out; a failed or refused fetch keeps them. */
    @Test
    public void cachedFlagsSurviveFailedAndRefusedFetch() throws Exception {
        // Two failing endpoints: a closed local port, and an unknown path under the test service.
        for (String url : new String[]{"http://127.0.0.1:1/", base + "missing/"}) {
            TestSupport.reset();
            System.setProperty("api.base.url", url);
            // The non-numeric "interstitiald_ad_time_out" sits between the two other keys, so
            // applying the cache stops at it.
            write(cache("appflags.json"), "{\"facebook_interstitial_id\":\"cached\",\"interstitiald_ad_time_out\":\"soon\","
                    + "\"home_ad_package_name\":\"late\"}");
            FirstStartActivity a = launch();
            assertEquals("cached", AppConfig.facebookInterstitialId);
            // home_ad_package_name comes after the bad time-out, so it is never applied and keeps
            // the empty value left by reset.
            assertEquals("", AppConfig.homeAdPackageName);
            TestSupport.idleUntil(() -> !a.progressDialog.isShowing());
            assertFalse(url, a.progressDialog.isShowing());
            assertEquals("cached", AppConfig.facebookInterstitialId);
            // The failed fetch stores no expiry, so the flags count as expired for the next
            // launch.
            assertTrue(expiresIn("appflags") < 0);
        }
    }

    /** Promoted apps come from the cache while fresh, else (expired, missing) from the service. */
    @Test
    public void promotedAppsCacheRules() throws Exception {
        assertEquals(5, icons(launchAndWait()).size());
        // A fetched list is cached for half an hour by the launcher.
        assertEquals(HOUR / 2, expiresIn("more_apps"), 60_000);
        write(cache("more_apps.json"), ONE_APP);
        // The cache is still fresh, so this launch shows the one cached app and fetches nothing.
        FirstStartActivity fresh = launch();
        settle();
        assertEquals(1, icons(fresh).size());
        // Once the expiry is in the past, the next launch fetches again and shows five apps.
        expireAt("more_apps", System.currentTimeMillis() - 1000);
        assertEquals(5, icons(launchAndWait()).size());
        // delete() also asserts that the fetch wrote the file; the startScreen launch then runs
        // with no cache file.
        assertTrue(cache("more_apps.json").delete());
        Activity startScreen = startScreen();
        write(cache("more_apps.json"), ONE_APP);
        // The more-apps screen reads the same more_apps.json while its expiry is still ahead, so
        // it shows the one cached app.
        Activity more = open(startScreen, R.id.imgMore);
        settle();
        assertEquals(1, icons(more).size());
    }

    /** Five apps in rows of 3 with the service's icons; an item opens its store page, market: else https. */
    @Test
    public void gridShowsAppsAndOpensStore() throws Exception {
        FirstStartActivity a = launchAndWait();
        ViewGroup rows = (ViewGroup) a.recyclerView.getChildAt(0);
        // Five apps in rows of three give two rows, three items then two.
        assertEquals(2, rows.getChildCount());
        assertEquals(3, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        List<ImageView> icons = icons(a);
        // The icons load asynchronously, so the test waits until every one of them holds a bitmap.
        TestSupport.idleUntil(() -> icons.stream().allMatch(i -> i.getDrawable() instanceof BitmapDrawable));
        for (ImageView icon : icons) {
            assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        }
        View item = (View) TestSupport.text(a.recyclerView, "Love Quotes").getParent();
        String pkg = "com.example.statusapps.lovequotes";
        // By default the item opens the market: URI for the app's package.
        assertEquals("market://details?id=" + pkg, clicked(a, item).getDataString());
        onlyHttpsStore(pkg);
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, clicked(a, item).getDataString());
    }

    /** Missing storage permissions asked with 2000; refusal gives the rationale dialog or the settings toast. */
    @Test
    public void storagePermissions() throws Exception {
        // The permissions are requested during launch, with request code 2000.
        FirstStartActivity a = launch();
        PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        assertEquals(2000, first.requestCode);
        assertEquals(Arrays.asList(W, R_), Arrays.asList(first.requestedPermissions));
        String[] asked = first.requestedPermissions;
        // With a rationale for READ, a denial shows the rationale dialog instead of the settings
        // toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(R_, true);
        // First the negative button, then the positive one; in the second pass the check on the
        // next line shows that the negative button asked for nothing.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertSame(first, shadowOf(a).getLastRequestedPermission());
            // A result of 0 means granted and -1 denied, so WRITE is granted and READ refused
            // here.
            a.onRequestPermissionsResult(2000, asked, new int[]{0, -1});
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Permission required for this app", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // Only the positive button requested again, again with code 2000.
        PermissionsRequest again = shadowOf(a).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(2000, again.requestCode);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(R_, false);
        // Both refused with no rationale: the settings toast appears instead of a dialog.
        a.onRequestPermissionsResult(2000, asked, new int[]{-1, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        Dialog lastDialog = ShadowDialog.getLatestDialog();
        // All granted: no new toast, dialog or request follows.
        a.onRequestPermissionsResult(2000, asked, new int[]{0, 0});
        assertEquals(1, ShadowToast.shownToastCount());
        assertSame(lastDialog, ShadowDialog.getLatestDialog());
        assertSame(again, shadowOf(a).getLastRequestedPermission());
        shadowOf(app).grantPermissions(W, R_);
        // When both permissions are already held, a new launch requests nothing.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    /** Back shows the exit dialog; Rate shakes and opens the store page (market:, else https); Exit finishes. */
    @Test
    public void exitDialog() throws Exception {
        // With the choreographer paused, animation frames advance only as the looper clock is
        // moved, which lets the loop below sample the shake.
        ShadowChoreographer.setPaused(true);
        FirstStartActivity a = launch();
        String pkg = app.getPackageName();
        for (String store : new String[]{"market://details?id=", "https://play.google.com/store/apps/details?id="}) {
            a.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Do you really want to exit ?", ((TextView) dialog.findViewById(R.id.txtDialogMsg)).getText().toString());
            View rate = dialog.findViewById(R.id.rl_rate);
            float moved = 0;
            // Eight 50 ms steps cover 400 ms; the largest horizontal offset seen must pass 1 px.
            for (int t = 0; t < 8; t++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                moved = Math.max(moved, Math.abs(rate.getTranslationX()));
            }
            assertTrue(store, moved > 1);
            // Rate opens the store page for this app's own package and dismisses the dialog.
            assertEquals(store + pkg, clicked(a, rate).getDataString());
            assertFalse(dialog.isShowing());
            // The second pass makes market: fail, so Rate has to fall back to https.
            onlyHttpsStore(pkg);
        }
        // Neither Rate click finished the activity; only Exit does.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        clicked(a, ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit));
        assertTrue(a.isFinishing());
    }

    /** Start opens StartActivity. */
    @Test
    public void startButtonOpensStartActivity() throws Exception {
        FirstStartActivity a = launch();
        Intent next = clicked(a, a.findViewById(R.id.startapp));
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    /** More apps fetches the list, caches it for 24 h, shows it and hides the progress bar. */
    @Test
    public void moreAppsFetchesAndShows() throws Exception {
        Activity startScreen = startScreen();
        expireAt("more_apps", 0);
        MoreAppsActivity more = open(startScreen, R.id.imgMore);
        TestSupport.idleUntil(() -> more.progress.getVisibility() == View.GONE);
        assertEquals(24 * HOUR, expiresIn("more_apps"), 60_000);
        assertEquals(5, icons(more).size());
    }

    /** The privacy page loads the flags' privacy_link; its progress bar hides when the page finishes. */
    @Test
    public void privacyPolicyLoadsFlagLink() throws Exception {
        PrivacyPolicy p = open(startScreen(), R.id.imgPrivacy);
        WebView web = p.findViewById(R.id.webView);
        assertEquals(base.replace("webservice/", "privacy_policy.html"), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, p.progressWeb.getVisibility());
        // The page finish is sent by hand through the WebView's client, which hides the progress
        // bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, p.progressWeb.getVisibility());
    }
}
