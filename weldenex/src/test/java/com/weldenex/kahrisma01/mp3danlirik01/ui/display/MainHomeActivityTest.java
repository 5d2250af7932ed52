/*
 * Robolectric tests for the song home list. Helpers build post rows the way the content server
 * sends them, store the ad ids and write the posts file before building the activity. Other test
 * classes reuse these helpers to reach the detail screen. The tests cover row texts and the
 * thumbnail, the banner, which row opens its detail at once, what a missing or broken posts file
 * shows, and the exit dialog.
 */
package com.weldenex.kahrisma01.mp3danlirik01.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import apptest.Screens;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.weldenex.kahrisma01.mp3danlirik01.R;
import com.weldenex.kahrisma01.mp3danlirik01.ui.detail.ContentHomeActivity;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** A post row as the content server sends it; a null field is left out. */
    public static String post(String title, String date, String url) {
        // content_apk is <b>Lyrics</b> of followed by the title.
        return "{\"judul_content_apk\":\"" + title + "\",\"content_apk\":\"<b>Lyrics</b> of " + title
                + "\",\"img_apk\":\"song.png\",\"sysdate\":\"" + date + "\",\"app_name\":\"Weldenex\""
                + (url == null ? "" : ",\"url_mp3_mp4\":\"" + url + "\"") + "}";
    }

    /** Writes the posts file the splash writes, then opens the home screen. */
    public static Activity home(String... posts) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only BANNER and INTERSTITIAL are stored; commit writes them before the activity is
        // built.
        context.getSharedPreferences("file_admob", Context.MODE_PRIVATE).edit()
                .putString("BANNER", "banner-105").putString("INTERSTITIAL", "interstitial-105").commit();
        FileOutputStream out = context.openFileOutput("post_item_json.json", Context.MODE_PRIVATE);
        // No posts gives an empty array, [].
        out.write(("[" + String.join(",", posts) + "]").getBytes("UTF-8"));
        out.close();
        return Robolectric.buildActivity(MainHomeActivity.class).setup().get();
    }

    /**
     * Public for ContentHomeActivityTest, which taps its second row.
     */
    public static Activity twoPosts() throws Exception {
        return home(post("morning song", "2026-11-10", "http://localhost:8089/files/song1.mp3"),
                post("evening song", "2026-11-11", "http://localhost:8089/files/song2.mp3"));
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes what it returns, so successive calls see successive
        // intents; null means nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsEachPostWithItsHtmlTextAndDateThumbnailAndBanner() throws Exception {
        server = Screens.startServer();
        Screens.freshPicasso();
        Activity home = twoPosts();
        final RecyclerView list = Screens.listShown(home);

        assertEquals(2, list.getAdapter().getItemCount());
        // The short text drops the HTML tags and adds the date after a space.
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("morning song",
                "Lyrics of morning song 2026-11-10", "2026-11-10", "evening song")));
        final ImageView image = list.getChildAt(0).findViewById(R.id.image);
        // Waits for the thumbnail loaded from the running server.
        Screens.idleUntil(() -> image.getDrawable() != null);
        ViewGroup banner = home.findViewById(R.id.adslyout_banner_fragmaent);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The list's view made again (as on a return from the back stack) shows each post once.
        Screens.remakeView(home, R.id.frame_content);
        // Two, not four: rebuilding the view must not add the posts again.
        assertEquals(2, Screens.listShown(home).getAdapter().getItemCount());
    }

    @Test
    public void oddRowOpensTheDetailAtOnceEvenRowOnlyAfterTheInterstitialFails() throws Exception {
        RecyclerView list = Screens.listShown(twoPosts());

        // Position 1 is odd, so its detail starts at once, carrying title and url_mp3_mp4 extras.
        list.getChildAt(1).performClick();
        Intent odd = nextStarted();
        assertEquals(ContentHomeActivity.class.getName(), odd.getComponent().getClassName());
        assertEquals("evening song", odd.getStringExtra("title"));
        assertEquals("http://localhost:8089/files/song2.mp3", odd.getStringExtra("url_mp3_mp4"));

        list.getChildAt(0).performClick();
        // Position 0 queues no intent yet; its detail comes only after the interstitial fails.
        assertNull(nextStarted());
        Activity detail = Screens.next();
        // The detail screen shows the title in upper case.
        assertEquals("MORNING SONG", detail.getTitle().toString());
    }

    @Test
    public void postsFileThatIsMissingOrBrokenShowsOnlyTheRowsBeforeTheFault() throws Exception {
        RuntimeEnvironment.getApplication().deleteFile("post_item_json.json");
        // Without the posts file the list is empty, and the screen still opens.
        Activity empty = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        RecyclerView none = Screens.find(empty.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(0, none.getAdapter().getItemCount());

        // The second post has no url_mp3_mp4, so reading stops there: the first row shows and the
        // third is lost.
        Activity home = home(post("morning song", "2026-11-10", "u1"), post("no url", "2026-11-11", null),
                post("rain song", "2026-11-12", "u3"));
        assertEquals(1, Screens.listShown(home).getAdapter().getItemCount());
    }

    @Test
    public void backAsksBeforeLeavingStoreButtonOpensThisAppsPageExitButtonCloses() throws Exception {
        Activity home = twoPosts();
        // Back shows the dialog instead of finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        // button_yes opens this package's store page and keeps the home list open.
        dialog.findViewById(R.id.button_yes).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.weldenex.kahrisma01.mp3danlirik01",
                store.getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // button_rate finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_rate).performClick();
        assertTrue(home.isFinishing());
    }
}
