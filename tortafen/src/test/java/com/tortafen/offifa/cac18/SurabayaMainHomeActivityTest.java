/*
 * Robolectric tests for the home list and the scrolling list built over the posts that
 * SurabayaHome stores. They cover row texts and thumbnails, the banner count by ad status, which
 * detail screen each post kind opens, when a row tap waits on an interstitial, and the exit dialog
 * on back. Each test seeds the stored settings through SurabayaHome.open before it builds its
 * screen. Tests that need the content server start it themselves, and stopServer stops it
 * afterwards.
 */
package com.tortafen.offifa.cac18;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apptest.Screens;

import com.sun.net.httpserver.HttpServer;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail.SurabayaContentBookActivity;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail.SurabayaContentHomeActivity;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail.SurabayaContentMp3Activity;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail.SurabayaContentMp4Activity;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_display.SurabayaScrollingActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SurabayaMainHomeActivityTest {

    /**
     * Null in tests that never start a server; stopServer skips it then.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the children of the banner container: one when sts_admob is Y, none when it is N, as
     * the tests check.
     */
    private static int banners(Activity home) {
        return ((ViewGroup) home.findViewById(R.id.adslyout_banner_fragmaent)).getChildCount();
    }

    @Test
    public void homeListShowsEachPostWithHtmlTextDateThumbnailAndABannerWhenAdsAreOn() throws Exception {
        server = Screens.startServer();
        // Copy-on-write because the handler adds paths from the server's thread while idleUntil
        // reads them on the test thread.
        final List<String> asked = new CopyOnWriteArrayList<>();
        server.createContext("/files/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // A 404 with no body ends the image load quickly; only the requested path matters
            // here.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        Screens.freshPicasso();
        Activity home = SurabayaHome.open("Y", "T");
        RecyclerView list = Screens.listShown(home);

        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Post guide", text(row, R.id.title));
        // Tags are stripped from content_apk and the sysdate follows after a space: <b>Read</b>
        // guide becomes Read guide, then the date.
        assertEquals("Read guide 2026-12-01 10:00:00", text(row, R.id.short_content));
        assertEquals("2026-12-01 10:00:00", text(row, R.id.date));
        // The thumbnail URL is base_url_pub plus keyword_img_pub plus img_apk, so the path
        // requested is /files/guide.png.
        Screens.idleUntil(() -> asked.contains("/files/guide.png"));
        assertEquals(1, banners(home));

        // The list's view made again (as on a return from the back stack) shows each post once.
        Screens.remakeView(home, R.id.frame_content);
        // Still four, not eight: rebuilding the view must not add the posts a second time.
        assertEquals(4, Screens.listShown(home).getAdapter().getItemCount());
    }

    @Test
    public void rowTapOpensTheDetailScreenOfThePostsKindAndClosesTheDialog() throws Exception {
        Activity home = SurabayaHome.open("N", "T");
        RecyclerView list = Screens.listShown(home);
        assertEquals(0, banners(home));
        // Indexed like KINDS: guide, mp3, mp4 and pdf map to these four screens in turn.
        Class<?>[] screens = {SurabayaContentHomeActivity.class, SurabayaContentMp3Activity.class,
                SurabayaContentMp4Activity.class, SurabayaContentBookActivity.class};

        for (int i = 0; i < screens.length; i++) {
            Screens.tap(list, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own tap.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("Post " + SurabayaHome.KINDS[i], intent.getStringExtra("title"));
            assertEquals("http://localhost:8089/files/handbook." + SurabayaHome.KINDS[i], intent.getStringExtra("url_mp3_mp4"));
            // The dialog shown on the tap must be closed once the detail screen has started.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** True when the tap opens the detail screen at once, false when it waits on the interstitial. */
    private static boolean opensAtOnce(String stsAdmob, String stsInterList, int position) throws Exception {
        Activity home = SurabayaHome.open(stsAdmob, stsInterList);
        Screens.tap(Screens.listShown(home), position);
        boolean atOnce = shadowOf(home).getNextStartedActivity() != null;
        if (!atOnce) {
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            Screens.idleUntil(() -> shadowOf(home).getNextStartedActivity() != null);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return atOnce;
    }

    @Test
    public void rowTapWaitsOnTheInterstitialByAdStatus() throws Exception {
        assertTrue(opensAtOnce("Y", "T", 0));
        // With G, position 0 waits and position 1 opens at once; with F, position 1 waits. With
        // ads off (N), a tap never waits.
        assertFalse(opensAtOnce("Y", "G", 0));
        assertTrue(opensAtOnce("Y", "G", 1));
        assertFalse(opensAtOnce("Y", "F", 1));
        assertTrue(opensAtOnce("N", "F", 0));
        // no settings stored yet, or an unknown mode
        assertTrue(opensAtOnce("", "", 0));
        assertTrue(opensAtOnce("Y", "X", 0));
    }

    @Test
    public void aPostOfAnUnknownKindOpensNothing() throws Exception {
        // text is none of the four kinds, so the tap starts no screen and leaves no dialog open.
        Activity home = SurabayaHome.open("N", "T", "text");
        Screens.tap(Screens.listShown(home), 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsOpenTheStorePageAndCloseTheApp() throws Exception {
        Activity home = SurabayaHome.open("N", "T");
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // button_yes opens this package's store page with ACTION_VIEW and leaves the home list
        // running.
        dialog.findViewById(R.id.button_yes).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.tortafen.offifa.cac18", store.getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // button_rate is the button that finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_rate).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void scrollingScreenListsThePostsAndItsFabAndBackWork() throws Exception {
        // Called only for the settings and posts file it stores; the scrolling screen reads the
        // same file, and the home activity returned here is ignored.
        SurabayaHome.open("Y", "T");
        final Activity scrolling = Robolectric.buildActivity(SurabayaScrollingActivity.class).setup().get();
        assertEquals(4, Screens.listShown(scrolling).getAdapter().getItemCount());
        assertTrue(Screens.texts(scrolling).contains("Post guide"));

        scrolling.findViewById(R.id.fab).performClick();
        // The fab's message shows up only after the main looper runs, hence the wait.
        Screens.idleUntil(() -> Screens.texts(scrolling).contains("Replace with your own action"));
        scrolling.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.button_rate));
    }
}
