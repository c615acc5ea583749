/*
 * Robolectric tests for StatusDetail, the pager screen for one status: WhatsApp and image sharing,
 * copying, liking into the favourites database, cycling backgrounds, and the favourites list. The
 * static helpers come from StatusListsTest: open builds and idles a screen, click returns the
 * intent a view click started, and categoryIntent walks from Home through the category grid.
 * detail() always opens the second Heart Touching status, whose text is SECOND, so favourite
 * counts are checked by that title.
 */
package com.midarex.shayarijodeewanabanade;

import static com.midarex.shayarijodeewanabanade.StatusListsTest.*;
import static com.midarex.shayarijodeewanabanade.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.midarex.shayarijodeewanabanade.util.StatusDbHelper;

import java.io.FileInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusDetailTest {
    /**
     * The text of the status detail() opens on; favourites are counted by this title.
     */
    private static final String SECOND = "Some heart words are only whispered to the moon.";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** The detail screen as a click on the second Heart Touching status opens it. */
    private static StatusDetail detail() {
        StatusOpenActivity list = open(StatusOpenActivity.class, categoryIntent("Heart Touching Shayari"));
        // Index 1 picks the second status row.
        return open(StatusDetail.class, click(withId(root(list), R.id.txtStatusRow).get(1), StatusDetail.class));
    }

    private static String shown(StatusDetail d) {
        return withId(root(d), R.id.txtStatus).get(0).getText().toString();
    }

    private static int heart(StatusDetail d) {
        // The resource id the like icon was created from tells the empty heart from the pressed
        // one.
        return shadowOf(((ImageView) d.findViewById(R.id.imgLike)).getDrawable()).getCreatedFromResId();
    }

    private static int favourites(StatusDetail d) {
        return new StatusDbHelper(d).countStatusByTitle(SECOND);
    }

    /** The chosen status, WhatsApp share, share as image, copy, and the placeholder for unreachable pictures. */
    @Test
    public void detailSharesAndCopies() throws Exception {
        StatusDetail d = detail();
        assertEquals(SECOND, shown(d));
        // Drains earlier intents so the next call returns only the WhatsApp share.
        started();
        d.findViewById(R.id.lnrWhatsapp).performClick();
        Intent wa = started().get(0);
        assertEquals("com.whatsapp", wa.getPackage());
        assertTrue(wa.getStringExtra(Intent.EXTRA_TEXT).contains(SECOND));
        d.findViewById(R.id.lnrShare).performClick();
        Intent chooser = started().get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share-as-image intent carries the picture as a stream URI whose string is a file
        // path.
        Uri png = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png.toString())) {
            assertEquals(4, in.read(head));
        }
        // Bytes 1 to 3 of the standard PNG signature read "PNG" in ASCII.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        d.findViewById(R.id.lnrCopy).performClick();
        assertTrue(d.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString().contains(SECOND));
        assertEquals("Text Copied in clipboard", ShadowToast.getTextOfLatestToast());
        ImageView picture = d.findViewById(R.id.imgStatusBackground);
        TestSupport.idleUntil(() -> picture.getDrawable() != null);
        // The background picture cannot be fetched here, so the launcher icon placeholder is
        // shown.
        assertEquals(R.mipmap.ic_launcher, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** Like then unlike leaves no favourite; the background cycle wraps 17 to 0, even colour, odd picture. */
    @Test
    public void likeUnlikeAndBackgroundCycle() {
        StatusDetail d = detail();
        assertEquals(R.drawable.ic_heart_vector, heart(d));
        d.findViewById(R.id.lnrLike).performClick();
        assertEquals("Added to favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourites(d));
        assertEquals(R.drawable.ic_heart_vector_pressed, heart(d));
        ViewPager pager = d.findViewById(R.id.container);
        // The heart follows each page's favourite state: page 2 is not liked, and page 1 shows the
        // pressed heart again.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.ic_heart_vector, heart(d));
        pager.setCurrentItem(1);
        assertEquals(R.drawable.ic_heart_vector_pressed, heart(d));
        d.findViewById(R.id.lnrLike).performClick();
        assertEquals("Removed from favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites(d));
        assertEquals(R.drawable.ic_heart_vector, heart(d));
        // bgColorIndex is static and outlives the activity, so it is set here; the clicks go 16 to
        // 17 (picture), then wrap to 0 (colour 0xFFE91E63), then 1 (picture), then 2 (colour
        // 0xFF2196F3).
        StatusDetail.bgColorIndex = 16;
        d.findViewById(R.id.lnrBackground).performClick();
        assertFalse(pager.getBackground() instanceof ColorDrawable);
        d.findViewById(R.id.lnrBackground).performClick();
        assertEquals(0, StatusDetail.bgColorIndex);
        assertEquals(0xFFE91E63, ((ColorDrawable) pager.getBackground()).getColor());
        d.findViewById(R.id.lnrBackground).performClick();
        assertFalse(pager.getBackground() instanceof ColorDrawable);
        d.findViewById(R.id.lnrBackground).performClick();
        assertEquals(0xFF2196F3, ((ColorDrawable) pager.getBackground()).getColor());
    }

    /** Favourites list the liked status, open it in the pager, and drop it on resume after an unlike; an upgrade recreates the tables. */
    @Test
    public void favouritesShowLikedStatuses() {
        StatusDbHelper store = new StatusDbHelper(RuntimeEnvironment.getApplication());
        // Upgrading from version 1 to 2 recreates the tables; the rest of the test runs on the
        // recreated tables.
        store.onUpgrade(store.getWritableDatabase(), 1, 2);
        detail().findViewById(R.id.lnrLike).performClick();
        // The controller is kept so the same favourites screen can be paused and resumed later.
        ActivityController<FavouriteStatus> fav = Robolectric.buildActivity(FavouriteStatus.class,
                home(R.id.imgFavouriteShayari, FavouriteStatus.class)).setup();
        idle();
        TextView row = text(root(fav.get()), SECOND);
        StatusDetail d = open(StatusDetail.class, click(row, StatusDetail.class));
        assertEquals(SECOND, shown(d));
        assertEquals(R.drawable.ic_heart_vector_pressed, heart(d));
        d.findViewById(R.id.lnrLike).performClick();
        // Resuming reloads the list, so the status unliked on the detail screen is gone.
        fav.pause().resume();
        idle();
        assertNull(text(root(fav.get()), SECOND));
    }
}
