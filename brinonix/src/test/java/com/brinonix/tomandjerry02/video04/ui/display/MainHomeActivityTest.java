/*
 * Robolectric tests of the home list. Each test writes the state the splash leaves, then builds
 * MainHomeActivity, which reads posts from the file and takes the thumbnail URL and the ad
 * behaviour from the preferences. A row tap passes an interstitial gate set by sts_admob and
 * sts_inter_list, then starts the detail screen chosen by jenis_content. POSTS, row, home and tap
 * are public so DetailActivitiesTest can reach the detail screens the same way.
 */
package com.brinonix.tomandjerry02.video04.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import com.brinonix.tomandjerry02.video04.R;
import com.brinonix.tomandjerry02.video04.ui.detail.ContentHomeActivity;
import com.brinonix.tomandjerry02.video04.ui.detail.ContentMp3Activity;
import com.brinonix.tomandjerry02.video04.ui.detail.ContentMp4Activity;
import com.brinonix.tomandjerry02.video04.ui.detail.ContentPdfActivity;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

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

    /**
     * Positions 0 to 3 hold the guide, mp3, mp4 and pdf posts; the tap tests index screens by this
     * order.
     */
    public static final String POSTS = "[" + row("Guide", "guide", "") + "," + row("Song", "mp3", "http://localhost:8089/files/a.mp3")
            + "," + row("Video", "mp4", "http://localhost:8089/files/a.mp4") + "," + row("Book", "pdf", "http://localhost:8089/files/handbook.pdf") + "]";

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The image name is the type plus .png and the content is the title after a bold About, e.g.
     * row("Song", "mp3", url) gives img_apk mp3.png.
     */
    public static String row(String title, String type, String url) {
        return "{\"judul_content_apk\":\"" + title + "\",\"content_apk\":\"<b>About</b> " + title + "\",\"img_apk\":\"" + type
                + ".png\",\"sysdate\":\"2026-12-06 10:00:00\",\"app_name\":\"Brinonix\",\"url_mp3_mp4\":\"" + url
                + "\",\"jenis_content\":\"" + type + "\"}";
    }

    /** The stored state the splash leaves: file_pub, file_admob and the post file; then the home screen. */
    public static Activity home(String stsContent, String stsAdmob, String stsInterList, String posts) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only the image folder matching the content mode is files/, the other is none/, so a
        // thumbnail loads only from the pair the mode selects: publisher for CA, bypass for CN.
        app.getSharedPreferences("file_pub", 0).edit().putString("sts_content_pub", stsContent)
                .putString("base_url_pub", "http://localhost:8089/").putString("keyword_img_pub", stsContent.equals("CA") ? "files/" : "none/")
                .putString("base_url_bypass", "http://localhost:8089/").putString("keyword_img_bypass", stsContent.equals("CN") ? "files/" : "none/")
                .commit();
        app.getSharedPreferences("file_admob", 0).edit().putString("sts_admob", stsAdmob).putString("sts_inter_list", stsInterList)
                .putString("BANNER", "banner-102").putString("INTERSTITIAL", "interstitial-102").commit();
        if (posts != null) {
            try (FileOutputStream out = app.openFileOutput("post_item_json.json", 0)) {
                out.write(posts.getBytes("UTF-8"));
            }
        }
        return Robolectric.buildActivity(MainHomeActivity.class).setup().get();
    }

    public static Intent tap(Activity home, int position) {
        final RecyclerView list = Screens.listShown(home);
        Screens.tap(list, position);
        // Takes the next started activity's intent off Robolectric's queue, or null when the tap
        // started none, as while an interstitial holds the gate.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsOneRowPerPostWithHtmlTextDateAndThumbnailAndBannerWhenAdsAreOn() throws Exception {
        server = Screens.startServer();
        Screens.freshPicasso();
        Activity home = home("CN", "Y", "T", POSTS);
        RecyclerView list = Screens.listShown(home);

        assertEquals(4, list.getAdapter().getItemCount());
        // The row shows the content with its tags dropped and the date appended: "<b>About</b>
        // Guide" becomes "About Guide 2026-12-06 10:00:00".
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("Guide", "About Guide 2026-12-06 10:00:00", "2026-12-06 10:00:00")));
        final ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.image);
        Screens.idleUntil(() -> image.getDrawable() != null);
        assertNotNull(Screens.find(home.findViewById(R.id.adslyout_banner_fragmaent), AdView.class));

        // The list's view made again (as on a return from the back stack) shows each post once.
        Screens.remakeView(home, R.id.frame_content);
        // Rebuilding the list's view must not add the posts again: still 4 rows, not 8.
        assertEquals(4, Screens.listShown(home).getAdapter().getItemCount());
    }

    @Test
    public void thumbnailComesFromThePublisherPairWhenContentIsCA() throws Exception {
        server = Screens.startServer();
        Screens.freshPicasso();
        // Row 1's image, mp3.png, exists only under the publisher pair's files/ folder when
        // content is CA.
        final ImageView image = (ImageView) Screens.listShown(home("CA", "N", "", POSTS)).getChildAt(1).findViewById(R.id.image);
        Screens.idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void noBannerWhenAdsAreOffAndNoRowsWithoutThePostFile() throws Exception {
        Activity home = home("CN", "N", "", null);
        Screens.idleUntil(() -> Screens.find(home.getWindow().getDecorView(), RecyclerView.class) != null);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.adslyout_banner_fragmaent)).getChildCount());
        assertEquals(0, Screens.find(home.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void rowTapOpensTheDetailScreenOfTheContentTypeAndTheProgressDialogIsGone() throws Exception {
        Activity home = home("CN", "N", "", POSTS);
        Class<?>[] screens = {ContentHomeActivity.class, ContentMp3Activity.class, ContentMp4Activity.class, ContentPdfActivity.class};
        for (int i = 0; i < 4; i++) {
            Intent intent = tap(home, i);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The progress dialog shown for a tap must be gone once the detail screen starts.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        Intent intent = tap(home, 1);
        assertEquals("Song", intent.getStringExtra("title"));
        assertEquals("http://localhost:8089/files/a.mp3", intent.getStringExtra("url_mp3_mp4"));
        assertEquals("mp3.png", intent.getStringExtra("poster_path"));
    }

    @Test
    public void interstitialGateOpensAtOnceOnTAndOddPositionsOfGAndAfterTheAdOnFAndEvenPositionsOfG() throws Exception {
        // T opens at once, as does G on the odd position 1; G on position 2 and F on position 1
        // start nothing until Screens.next moves past the ad.
        assertNotNull(tap(home("CN", "Y", "T", POSTS), 0));
        Activity home = home("CN", "Y", "G", POSTS);
        assertNotNull(tap(home, 1));
        assertNull(tap(home, 2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.next();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(tap(home("CN", "Y", "F", POSTS), 1));
        assertEquals(ContentMp3Activity.class, Screens.next().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unsetOrUnknownAdModesOpenThePostAtOnceAndAnUnknownTypeOpensNothing() throws Exception {
        // Unset modes, an unknown list mode and an unknown ad status must all open the post at
        // once.
        for (String[] mode : new String[][] {{"", ""}, {"Y", "X"}, {"X", ""}}) {
            assertNotNull(mode[0] + mode[1], tap(home("CN", mode[0], mode[1], POSTS), 0));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // A type outside guide, mp3, mp4 and pdf starts nothing and leaves no dialog showing.
        assertNull(tap(home("CN", "N", "", "[" + row("Other", "text", "") + "]"), 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksToLeaveYesOpensTheStorePageAndExitClosesTheApp() throws Exception {
        Activity home = home("CN", "N", "", POSTS);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_yes).performClick();
        // Yes opens the app's Play Store page with ACTION_VIEW and keeps the home screen open.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brinonix.tomandjerry02.video04", store.getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // button_rate finishes the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_rate).performClick();
        assertTrue(home.isFinishing());
    }
}
