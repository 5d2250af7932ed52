/*
 * Opens each kind of detail screen by tapping its row on the home list and checks what it shows.
 * That covers the guide's texts, synopsis and poster; the mp3 player's start and release; the
 * video's start with and without ad settings; and how the PDF screen loads links. Only the guide
 * test starts the content server, because only it waits for a picture. stopServer runs after every
 * test and stops the server when one was started.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_detail;

import static com.norlanix.onepiece09.video11.FamilyTestData.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import apptest.Screens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norlanix.onepiece09.video11.FamilyTestData;
import com.norlanix.onepiece09.video11.R;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FamilyDetailActivitiesTest {

    /**
     * Rows 1 and 2's links as FamilyTestData stores them; the player and the video must be handed
     * them unchanged.
     */
    private static final String MP3 = "http://localhost:8089/files/theme.mp3";
    private static final String MP4 = "http://localhost:8089/files/opening.mp4";

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Reads the HTML the screen last passed to loadDataWithBaseURL on its synopsis WebView. For
     * the guide row that is the content, a space and the date.
     */
    private static String synopsis(Activity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.webView_sinopsis)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void guideShowsThePostWithItsPosterAndUpGoesBack() throws Exception {
        server = Screens.startServer();
        // A new Picasso, so the poster load is not stuck on an earlier test's stopped dispatcher.
        Screens.freshPicasso();
        Activity guide = detail(0);

        assertEquals(FamilyContentHomeActivity.class, guide.getClass());
        // The title bar shows the post title in upper case: "First steps" becomes "FIRST STEPS".
        assertEquals("FIRST STEPS", guide.getTitle().toString());
        assertTrue(Screens.texts(guide).containsAll(Arrays.asList(
                "FIRST STEPS", "2026-12-01 10:00:00", "Rating : 6.1242.986", "Refrensi on ")));
        // Unlike the home row, the synopsis keeps the HTML tags of the content.
        assertEquals("<b>Start</b> here 2026-12-01 10:00:00", synopsis(guide));
        final ImageView poster = guide.findViewById(R.id.imageView_poster_path);
        // The poster comes from the content server, so the looper runs until Picasso delivers it.
        Screens.idleUntil(() -> poster.getDrawable() != null);

        // The up arrow finishes the screen rather than starting another.
        shadowOf(guide).clickMenuItem(android.R.id.home);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mp3ButtonPlaysTheUrlThenReleasesThePlayer() throws Exception {
        // Tells the player shadow about the stream: 1000 ms long, and prepared 200 ms of looper
        // time after preparation starts. idleUntil's 50 ms steps therefore reach playing after
        // about four passes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(1000, 200));
        FamilyContentMp3Activity mp3 = (FamilyContentMp3Activity) detail(1);
        assertEquals("THEME SONG", mp3.getTitle().toString());
        Button button = mp3.findViewById(R.id.btn_stratMp3);

        button.performClick();
        // The screen's own player field, read before the second click releases it.
        MediaPlayer player = mp3.mediaplayer;
        // The tap does not wait for the stream: it plays once prepared.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        assertEquals("Stop music", button.getText().toString());
        Screens.idleUntil(() -> player.isPlaying());
        assertEquals(DataSource.toDataSource(MP3), shadowOf(player).getDataSource());

        // A second click releases the player, which leaves it in END, not just stopped.
        button.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals("Play music", button.getText().toString());
    }

    @Test
    public void mp4PlaysTheVideoWithAdsOffAndOnceTheBannerFailsWithAdsOn() throws Exception {
        // With ads off, the video starts as soon as the screen is built.
        Activity mp4 = detail(2);
        assertEquals("Watch 2026-12-03 10:00:00", synopsis(mp4));
        VideoView video = mp4.findViewById(R.id.videoView);
        assertEquals(MP4, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // Ads on with mode "T". The video now waits for the banner's load to fail, and the ad
        // library posts that failure to the main looper.
        FamilyTestData.store("Y", "T");
        Activity adsOn = Screens.open(FamilyTestData.tap(FamilyTestData.home(), 2));
        final VideoView withAds = adsOn.findViewById(R.id.videoView);
        // Runs the looper until that failure arrives and the video starts.
        Screens.idleUntil(() -> shadowOf(withAds).getCurrentVideoState() == ShadowVideoView.START);
        assertEquals(MP4, shadowOf(withAds).getVideoURIString());
        // A banner refresh leaves the video as the user left it.
        withAds.pause();
        // A second no-fill from the banner must not start the paused video again.
        Screens.find(adsOn.findViewById(R.id.adslyout_banner_1), AdView.class).loadAd(new AdRequest.Builder().build());
        // Delivers the posted failure before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(withAds).getCurrentVideoState());

        // No ad settings stored yet: the video plays at once.
        FamilyTestData.setAds("", "");
        VideoView unset = Screens.open(FamilyTestData.tap(FamilyTestData.home(), 2)).findViewById(R.id.videoView);
        assertEquals(ShadowVideoView.START, shadowOf(unset).getCurrentVideoState());
    }

    @Test
    public void pdfLoadsDriveLinksAsTheyAreOthersThroughTheDocsViewerAndKeepsLinksInside() throws Exception {
        WebView pdf = detail(3).findViewById(R.id.webViewPdf);
        // Other links go through the docs viewer with the link percent-encoded, so ":" becomes %3A
        // and "/" becomes %2F.
        assertEquals("https://docs.google.com/gview?embedded=true&url=http%3A%2F%2Flocalhost%3A8089%2Ffiles%2Fhandbook.pdf",
                shadowOf(pdf).getLastLoadedUrl());
        // The client returns true and loads the link in the same WebView, so links stay inside the
        // screen.
        assertTrue(shadowOf(pdf).getWebViewClient().shouldOverrideUrlLoading(pdf, MP3));
        assertEquals(MP3, shadowOf(pdf).getLastLoadedUrl());

        WebView drive = detail(4).findViewById(R.id.webViewPdf);
        // Drive links are loaded as they stand, without the viewer.
        assertEquals(FamilyTestData.DRIVE, shadowOf(drive).getLastLoadedUrl());
    }
}
