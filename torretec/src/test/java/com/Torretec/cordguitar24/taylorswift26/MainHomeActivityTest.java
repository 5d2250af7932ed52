/*
 * Robolectric tests that seed the preferences and the stored post file the splash would leave,
 * open the home list and drive it. They cover rows, thumbnails and banner, taps routed by content
 * type and ad mode, the exit dialog, and each detail screen. Every test goes through home or
 * openDetail first, which writes file_admob, file_pub and post_item_json.json before building
 * MainHomeActivity. The list field holds the RecyclerView of the last home built, and started
 * takes started intents off the application's queue one at a time.
 */
package com.Torretec.cordguitar24.taylorswift26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import apptest.Screens;

import com.Torretec.cordguitar24.taylorswift26.ui.detail.ContentHomeActivity;
import com.Torretec.cordguitar24.taylorswift26.ui.detail.ContentMp3Activity;
import com.Torretec.cordguitar24.taylorswift26.ui.detail.ContentMp4Activity;
import com.Torretec.cordguitar24.taylorswift26.ui.detail.ContentPdfActivity;
import com.Torretec.cordguitar24.taylorswift26.ui.display.MainHomeActivity;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Home list, row taps by ad mode and content type, exit dialog and the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {

    /**
     * Posts and thumbnails point under this address; only the tests that load images start the
     * local server, and the media tests rely on shadows instead.
     */
    private static final String BASE = "http://localhost:8089/";
    private static final String MP3 = BASE + "files/theme.mp3";
    private static final String MP4 = BASE + "files/opening.mp4";
    private static final String PDF = BASE + "files/handbook.pdf";

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private RecyclerView list;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Takes alternating key and value strings; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private void prefs(String file, String... pairs) {
        SharedPreferences.Editor editor = app.getSharedPreferences(file, 0).edit();
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        // commit writes synchronously, so the values are in place before the activity reads them
        // during setup.
        editor.commit();
    }

    /**
     * Builds one post as JSON. The date's last digit is the title length mod 10, so Guide, with 5
     * letters, gives 5 and Song gives 4, the digits the assertions expect.
     */
    private static String row(String title, String url, String img, String type) {
        return "{\"judul_content_apk\":\"" + title + "\",\"content_apk\":\"<b>About</b> " + title
                + "\",\"img_apk\":\"" + img + "\",\"sysdate\":\"2026-12-0" + title.length() % 10
                + "\",\"app_name\":\"Torretec\",\"url_mp3_mp4\":\"" + url + "\",\"jenis_content\":\"" + type + "\"}";
    }

    /** Stores ad and publisher settings and the posts (the four, or the given types) as the splash would, then opens home. */
    private Activity home(String stsAdmob, String interList, String stsContent, String... types) throws Exception {
        // sts_admob switches ads on, and sts_inter_list picks which taps wait for an interstitial,
        // as the ad-mode test traces.
        prefs("file_admob", "sts_admob", stsAdmob, "sts_inter_list", interList, "BANNER", "banner-1");
        // Only the image keyword of the pair that matches the content mode is files/, so a
        // thumbnail can load only through that pair: the publisher pair for CA, the bypass pair
        // for CN.
        prefs("file_pub", "sts_content_pub", stsContent,
                "base_url_pub", BASE, "keyword_img_pub", stsContent.equals("CA") ? "files/" : "none/",
                "base_url_bypass", BASE, "keyword_img_bypass", stsContent.equals("CN") ? "files/" : "none/");
        try (FileOutputStream out = app.openFileOutput("post_item_json.json", 0)) {
            String posts = "[" + row("Guide", "", "guide.png", "guide") + "," + row("Song", MP3, "mp3.png", "mp3") + ","
                    + row("Video", MP4, "mp4.png", "mp4") + "," + row("Handbook", PDF, "pdf.png", "pdf") + "]";
            // With no types the four posts are stored in the order guide, mp3, mp4, pdf, which the
            // row positions rely on; otherwise only types[0] is used, for one post titled Other
            // with an empty URL and image.
            out.write((types.length == 0 ? posts : "[" + row("Other", "", "", types[0]) + "]").getBytes());
        }
        Activity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        list = Screens.listShown(home);
        return home;
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next start,
        // or null when none is pending.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the row; returns the detail intent started at once, or null if the tap waits on an ad. */
    private Intent tap(int position) {
        Screens.tap(list, position);
        return started();
    }

    private Activity openDetail(int position) throws Exception {
        home("Y", "T", "CA");
        // Ads on with mode T never wait for an interstitial, so the tap gives the intent at once
        // for Screens.open.
        return Screens.open(tap(position));
    }

    @Test
    public void homeListShowsEachPostWithThumbnailFromPublisherPairAndBannerWhenAdsOn() throws Exception {
        server = Screens.startServer();
        Screens.freshPicasso();
        Activity home = home("Y", "T", "CA");

        assertEquals(4, list.getAdapter().getItemCount());
        List<String> texts = Screens.texts(home);
        // The first row's first texts are the title, then the synopsis with its markup gone and
        // the date appended, then the date alone.
        assertEquals(texts.toString(), Arrays.asList("Guide", "About Guide 2026-12-05", "2026-12-05"), texts.subList(0, 3));
        ViewGroup banner = home.findViewById(R.id.adslyout_banner_fragmaent);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        final ImageView image = list.getChildAt(0).findViewById(R.id.image);
        // The thumbnail arrives asynchronously through Picasso, and it can load only because CA
        // makes the publisher keyword files/.
        Screens.idleUntil(() -> image.getDrawable() != null);

        // The list's view made again (as on a return from the back stack) shows each post once.
        Screens.remakeView(home, R.id.frame_content);
        // A count of 8 would mean the posts had been appended to the adapter a second time.
        assertEquals(4, Screens.listShown(home).getAdapter().getItemCount());
    }

    @Test
    public void bypassContentTakesThumbnailsFromBypassPairAndNoAdsShowNoBanner() throws Exception {
        server = Screens.startServer();
        Screens.freshPicasso();
        Activity home = home("N", "", "CN");

        assertEquals(0, ((ViewGroup) home.findViewById(R.id.adslyout_banner_fragmaent)).getChildCount());
        // Row 1 is checked here; under CN only the bypass keyword is files/, so this image loads
        // through the bypass pair.
        final ImageView image = list.getChildAt(1).findViewById(R.id.image);
        Screens.idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void rowTapOpensTheDetailScreenOfItsContentTypeWithThePostsExtras() throws Exception {
        home("Y", "T", "CA");
        List<Class<?>> screens = Arrays.asList(ContentHomeActivity.class, ContentMp3Activity.class,
                ContentMp4Activity.class, ContentPdfActivity.class);
        // Rows follow the stored order guide, mp3, mp4, pdf; mode T starts each detail at once and
        // never shows the waiting dialog.
        for (int i = 0; i < 4; i++) {
            Intent intent = tap(i);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // The extras carry the post's fields under the keys the detail screens read; sinopsis is
        // the content, a space, then the date.
        Intent intent = tap(1);
        assertEquals("Song", intent.getStringExtra("title"));
        assertEquals("<b>About</b> Song 2026-12-04", intent.getStringExtra("sinopsis"));
        assertEquals("2026-12-04", intent.getStringExtra("year"));
        assertEquals("mp3.png", intent.getStringExtra("poster_path"));
        assertEquals(MP3, intent.getStringExtra("url_mp3_mp4"));
    }

    @Test
    public void adModesDecideWhichTapsWaitForTheInterstitialAndTheDialogGoesEitherWay() throws Exception {
        // mode, then whether taps on rows 0 and 1 wait for the interstitial (which fails to load)
        String[][] modes = {{"Y", "T", "no", "no"}, {"N", "", "no", "no"}, {"Y", "G", "yes", "no"}, {"Y", "F", "yes", "yes"}};
        // T and N never wait; G waits only on row 0, and F waits on both rows.
        for (String[] mode : modes) {
            home(mode[0], mode[1], "CA");
            for (int position = 0; position < 2; position++) {
                Intent intent = tap(position);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A waiting tap starts nothing yet and shows the dialog; because the interstitial
                // fails to load, the detail is still started later.
                if (mode[2 + position].equals("yes")) {
                    assertNull(mode[1], intent);
                    assertTrue(dialog.isShowing());
                    final Intent[] later = new Intent[1];
                    // Polls the main looper until the delayed start appears; the one-element array
                    // lets the lambda hand the intent out.
                    Screens.idleUntil(() -> (later[0] = started()) != null);
                    intent = later[0];
                }
                assertNotNull(mode[1], intent);
                assertFalse(mode[1], dialog.isShowing());
            }
        }
    }

    @Test
    public void unsetOrUnknownAdModesOpenThePostAtOnceAndAnUnknownTypeOpensNothing() throws Exception {
        // Empty settings, an unknown list mode and an unknown sts_admob value all fall through to
        // an immediate start without the dialog.
        for (String[] mode : new String[][] {{"", ""}, {"Y", "X"}, {"X", ""}}) {
            home(mode[0], mode[1], "CA");
            assertNotNull(mode[0] + mode[1], tap(0));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // A post of type text matches no detail screen, so the tap starts nothing.
        home("N", "", "CA", "text");
        assertNull(tap(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsOpenTheStorePageOrCloseTheApp() throws Exception {
        Activity home = home("N", "", "CA");
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button_yes sends a view intent for the app's own store listing and leaves home running.
        dialog.findViewById(R.id.button_yes).performClick();
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.Torretec.cordguitar24.taylorswift26",
                store.getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // button_rate finishes home rather than opening anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_rate).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void guideDetailShowsTitleDateRatingReferenceSynopsisAndPosterAndUpGoesBack() throws Exception {
        server = Screens.startServer();
        Screens.freshPicasso();
        Activity guide = openDetail(0);

        assertEquals("GUIDE", guide.getTitle().toString());
        List<String> texts = Screens.texts(guide);
        // The title is upper-cased, and the reference line is the prefix plus the post URL, which
        // is empty for the guide.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("GUIDE", "2026-12-05",
                "Rating : 6.1242.986", "Refrensi on ")));
        WebView synopsis = guide.findViewById(R.id.webView_sinopsis);
        // The WebView gets the raw HTML synopsis with the date, not the stripped text the list
        // shows.
        assertEquals("<b>About</b> Guide 2026-12-05", shadowOf(synopsis).getLastLoadDataWithBaseURL().data);
        final ImageView poster = guide.findViewById(R.id.imageView_poster_path);
        Screens.idleUntil(() -> poster.getDrawable() != null);

        // Up leads to the home list (on a device navigateUpTo then finishes this screen).
        AppCompatActivity up = (AppCompatActivity) guide;
        assertTrue((up.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainHomeActivity.class.getName(), up.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void mp3DetailPlaysOnFirstTapAndReleasesThePlayerOnTheSecond() throws Exception {
        // Registers a fake stream of 1000 ms length with a 200 ms preparation delay for the post
        // URL, so the player prepares without a network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(1000, 200));
        final MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        Activity mp3 = openDetail(1);
        assertTrue(Screens.texts(mp3).containsAll(Arrays.asList("SONG", "Refrensi on " + MP3)));
        Button button = mp3.findViewById(R.id.btn_stratMp3);
        assertEquals("Play music", button.getText().toString());

        button.performClick();
        // The tap does not wait for the stream: it plays once prepared.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player[0]).getState());
        assertEquals("Stop music", button.getText().toString());
        // Playback begins only once the 200 ms preparation delay has run on the looper.
        Screens.idleUntil(() -> player[0].isPlaying());
        assertEquals(DataSource.toDataSource(MP3), shadowOf(player[0]).getDataSource());

        button.performClick();
        // The second tap releases the player, which the shadow reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
        assertEquals("Play music", button.getText().toString());
    }

    @Test
    public void mp4DetailShowsSynopsisAndPlaysTheVideoWithControls() throws Exception {
        Activity mp4 = openDetail(2);
        WebView synopsis = mp4.findViewById(R.id.webView_sinopsis);
        assertEquals("<b>About</b> Video 2026-12-05", shadowOf(synopsis).getLastLoadDataWithBaseURL().data);
        VideoView video = mp4.findViewById(R.id.videoView);
        assertEquals(MP4, shadowOf(video).getVideoURIString());
        // START means the screen began playback itself, and a set media controller field shows
        // that controls were attached.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
    }

    @Test
    public void pdfDetailLoadsOtherHostsThroughTheViewerAndKeepsLinksInTheWebView() throws Exception {
        Activity pdf = openDetail(3);
        WebView web = pdf.findViewById(R.id.webViewPdf);
        ShadowWebView shadow = shadowOf(web);
        // A non-Drive URL is URL-encoded as the url parameter of the embedded document viewer.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http%3A%2F%2Flocalhost%3A8089%2Ffiles%2Fhandbook.pdf",
                shadow.getLastLoadedUrl());
        // Returning true means the client handled the link itself by loading it into the same
        // WebView, as the last loaded URL shows.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, BASE + "next"));
        assertEquals(BASE + "next", shadow.getLastLoadedUrl());
    }

    @Test
    public void pdfDetailLoadsADriveLinkAsItIs() {
        String drive = "https://drive.google.com/file/d/1/view";
        Activity pdf = Robolectric.buildActivity(ContentPdfActivity.class,
                new Intent(app, ContentPdfActivity.class).putExtra("url_mp3_mp4", drive)).setup().get();
        // A Drive link skips the viewer and is loaded unchanged.
        assertEquals(drive, shadowOf((WebView) pdf.findViewById(R.id.webViewPdf)).getLastLoadedUrl());
    }
}
