/*
 * Robolectric tests for the status-browsing screens: the category grid, a category's status list
 * with native ad rows and share buttons, the language tabs, and the single-category lists. The
 * class also holds the static helpers StatusDetailTest reuses. Navigation starts from a
 * HomeActivity built with an empty intent: home clicks a menu button and returns the intent, which
 * open builds and idles into the next screen. Started intents are read from the application's
 * shadow, so started() is called before a click to drop older intents and after it to collect just
 * that click's intents.
 */
package com.midarex.shayarijodeewanabanade;

import static com.midarex.shayarijodeewanabanade.TestSupport.find;
import static com.midarex.shayarijodeewanabanade.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.midarex.shayarijodeewanabanade.adlib.AdLoadingActivity;
import com.midarex.shayarijodeewanabanade.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusListsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted work, such as list loading and ad views, before the screen is
        // inspected.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Every intent started since the last call, oldest first. */
    static List<Intent> started() {
        // getNextStartedActivity yields the newest intent first, so inserting each one at index 0
        // restores start order; a detail screen started before the ad screen comes back as
        // [detail, ad].
        List<Intent> all = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            all.add(0, i);
        }
        return all;
    }

    /** Clicks v and gives the single activity intent it started (of the given class). */
    static Intent click(View v, Class<?> target) {
        started();
        v.performClick();
        idle();
        // Intents with no component, such as choosers, and those for other screens, such as the ad
        // loading screen, are skipped.
        for (Intent i : started()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                return i;
            }
        }
        // Fails the test when the click started no screen of the target class.
        throw new AssertionError("no " + target.getSimpleName() + " started");
    }

    static Intent home(int button, Class<?> target) {
        HomeActivity home = open(HomeActivity.class, new Intent());
        return click(home.findViewById(button), target);
    }

    /**
     * The clicked row is the parent of the first text view with this label.
     */
    static View row(Activity a, String label) {
        return (View) text(root(a), label).getParent();
    }

    /** The StatusOpenActivity intent the category grid builds for a category name. */
    static Intent categoryIntent(String name) {
        AllCategories grid = open(AllCategories.class, home(R.id.imgShayariCategory, AllCategories.class));
        return click(row(grid, name), StatusOpenActivity.class);
    }

    /**
     * Collects every TextView with the id, in the order find returns them.
     */
    static List<TextView> withId(View root, int id) {
        List<TextView> out = new ArrayList<>();
        for (TextView t : find(root, TextView.class)) {
            if (t.getId() == id) {
                out.add(t);
            }
        }
        return out;
    }

    /** 27 categories in 2 columns; a click opens the list with id and name, and offers the interstitial. */
    @Test
    public void categoryGridOpensStatusList() {
        // With an interstitial id set, a category click also starts the ad loading screen.
        AppConfig.facebookInterstitialId = "fb-int";
        AllCategories grid = open(AllCategories.class, home(R.id.imgShayariCategory, AllCategories.class));
        List<TextView> names = withId(root(grid), R.id.txtCategoryName);
        assertEquals(27, names.size());
        assertEquals("Heart Touching Shayari", names.get(0).getText().toString());
        // The row's parent holds two items, matching the two columns.
        assertEquals(2, ((ViewGroup) row(grid, "Girly Status").getParent()).getChildCount());
        started();
        row(grid, "Girly Status").performClick();
        List<Intent> intents = started();
        assertEquals(StatusOpenActivity.class.getName(), intents.get(0).getComponent().getClassName());
        // The list gets the category id (12 for Girly Status) and its name as extras.
        assertEquals(12, intents.get(0).getIntExtra("category", 0));
        assertEquals("Girly Status", intents.get(0).getStringExtra("title"));
        // The list intent comes first and the ad loading screen second.
        assertEquals(AdLoadingActivity.class.getName(), intents.get(1).getComponent().getClassName());
    }

    /** A category's statuses from the database, an ad row after every 3, a status opens the detail. */
    @Test
    public void statusListWithAdsOpensDetail() {
        AppConfig.facebookNativeId = "fb-native";
        StatusOpenActivity list = open(StatusOpenActivity.class, categoryIntent("Heart Touching Shayari"));
        List<TextView> rows = withId(root(list), R.id.txtStatusRow);
        // This category has four statuses in the database.
        assertEquals(4, rows.size());
        assertEquals("Every heart line I write still finds its way back to you.", rows.get(0).getText().toString());
        List<NativeAdLayout> ads = find(root(list), NativeAdLayout.class);
        assertEquals(1, ads.size());
        assertTrue(ads.get(0).getChildCount() > 0);
        ViewGroup lines = (ViewGroup) ads.get(0).getParent().getParent();
        // Four statuses plus one ad row make five children, and the ad row sits at index 3, right
        // after the first three.
        assertEquals(5, lines.getChildCount());
        assertEquals(3, lines.indexOfChild((View) ads.get(0).getParent()));
        Intent detail = click(rows.get(3), StatusDetail.class);
        // The fourth row gives id 3, and posts carries all four statuses so the detail pager can
        // show them.
        assertEquals(3, detail.getIntExtra("id", -1));
        assertEquals(4, ((ArrayList<?>) detail.getSerializableExtra("posts")).size());
        assertEquals("Heart Touching Shayari", detail.getStringExtra("title"));
    }

    /** Chooser and copy; each app share gives its toast when missing and targets its package when present. */
    @Test
    public void statusShareTypesAndCopy() {
        StatusOpenActivity list = open(StatusOpenActivity.class, categoryIntent("Aarzoo Shayari"));
        View first = (View) withId(root(list), R.id.txtStatusRow).get(0).getParent();
        String status = ((TextView) first.findViewById(R.id.txtStatusRow)).getText().toString();
        first.findViewById(R.id.btnRowShare).performClick();
        // The row share starts a chooser, recorded on the list activity's shadow.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(status));
        first.findViewById(R.id.btnRowCopy).performClick();
        ClipboardManager clip = list.getSystemService(ClipboardManager.class);
        assertEquals(status, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy message is found as text in the list's own window, not read through
        // ShadowToast.
        assertNotNull(text(root(list), "Text copied to clipboard"));
        // From here on, an app share that no installed activity resolves fails, which makes each
        // app show its not-installed toast until install runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.btnRowWhatsapp, R.id.btnRowInstagram, R.id.btnRowFacebook};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        String[] toasts = {"WhatsApp not installed", "Instagram not installed", "Facebook not installed"};
        for (int i = 0; i < 3; i++) {
            started();
            first.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(started().isEmpty());
            install(packages[i]);
            first.findViewById(buttons[i]).performClick();
            Intent sent = started().get(0);
            assertEquals(packages[i], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(status));
        }
    }

    private static void install(String pkg) {
        // Registers an activity in pkg with a default text/plain SEND filter, so a share intent
        // aimed at that package resolves.
        ComponentName c = new ComponentName(pkg, pkg + ".Share");
        IntentFilter f = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        f.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, f);
    }

    /** 9 language tabs, each listing its table's categories; a category opens SingleOfflineStatus. */
    @Test
    public void languageTabsOpenCategory() {
        StatusMainActivity tabs = open(StatusMainActivity.class, home(R.id.imgShayariLanguages, StatusMainActivity.class));
        com.google.android.material.tabs.TabLayout bar = tabs.findViewById(R.id.tabs);
        List<TextView> titles = find(bar, TextView.class);
        // Nine tab titles; the ninth is "Telugu Status".
        assertEquals(9, titles.size());
        assertEquals("Telugu Status", titles.get(8).getText().toString());
        assertNotNull(text(root(tabs), "Love Status"));
        Intent single = click(text(root(tabs), "Attitude Status"), SingleOfflineStatus.class);
        // The category intent names its language table and category id.
        assertEquals("english_status", single.getStringExtra("table_name"));
        assertEquals(2, single.getIntExtra("catid", 0));
        assertEquals("Attitude Status", single.getStringExtra("title"));
        // Selecting the second tab replaces the first tab's categories with its own.
        titles.get(1).performClick();
        assertNotNull(text(root(tabs), "Dosti Status"));
        assertNull(text(root(tabs), "Love Status"));
    }

    /** SingleOfflineStatus lists the category's statuses, or the no-data layout for a category with none. */
    @Test
    public void singleStatusListOrNoData() {
        StatusMainActivity tabs = open(StatusMainActivity.class, home(R.id.imgShayariLanguages, StatusMainActivity.class));
        Intent intent = click(text(root(tabs), "Attitude Status"), SingleOfflineStatus.class);
        SingleOfflineStatus single = open(SingleOfflineStatus.class, intent);
        List<TextView> rows = withId(root(single), R.id.txtStatusRow);
        // The Attitude category has two statuses and no no-data text.
        assertEquals(2, rows.size());
        assertEquals("Attitude in English: a small line for a big day.", rows.get(0).getText().toString());
        assertNull(text(root(single), "No status found"));
        // putExtra changes the same intent to category 9, which has no statuses, so the no-data
        // layout shows.
        single = open(SingleOfflineStatus.class, intent.putExtra("catid", 9));
        assertTrue(withId(root(single), R.id.txtStatusRow).isEmpty());
        assertNotNull(text(root(single), "No status found"));
    }
}
