/*
 * Robolectric tests of the detail screens, each reached through SurabayaHome.detail with an
 * sts_admob value and a row index: guide at 0, mp3 at 1, mp4 at 2 and the PDF book at 3. They
 * cover text and synopsis, player and video state, banner presence, the PDF download and viewer
 * hand-off, and SurabayaTools date formatting. Only the download tests start the local server; the
 * rest rely on Robolectric shadows.
 */
package com.tortafen.offifa.cac18;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.VideoView;

import apptest.Screens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.tortafen.offifa.cac18.Surabaya_utility.SurabayaTools;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SurabayaDetailScreensTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void guideShowsThePostAndUpGoesBack() throws Exception {
        Activity guide = SurabayaHome.detail("N", 0);

        // The title is upper-cased, and the date is shown with its time part.
        assertEquals("POST GUIDE", guide.getTitle().toString());
        assertTrue(Screens.texts(guide).containsAll(Arrays.asList("POST GUIDE", "2026-12-01 10:00:00",
                "Rating : 6.1242.986", "Refrensi on http://localhost:8089/files/handbook.guide")));
        WebView synopsis = guide.findViewById(R.id.webView_sinopsis);
        assertEquals("<b>Read</b> guide 2026-12-01 10:00:00", shadowOf(synopsis).getLastLoadDataWithBaseURL().data);
        ((AppCompatActivity) guide).onSupportNavigateUp();
        // Up finishes this screen directly.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mp3ButtonPlaysThenReleasesThePlayer() throws Exception {
        // A fake stream with a 200 ms preparation delay, so the first tap leaves the player
        // PREPARING.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8089/files/handbook.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 200));
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((MediaPlayer created, ShadowMediaPlayer shadow) -> player[0] = shadow);
        Button button = SurabayaHome.detail("N", 1).findViewById(R.id.btn_stratMp3);

        button.performClick();
        // The tap does not wait for the stream: it plays once prepared.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player[0].getState());
        assertEquals("Stop music", button.getText().toString());
        Screens.idleUntil(() -> player[0].getState() == ShadowMediaPlayer.State.STARTED);
        button.performClick();
        // The second tap releases the player and resets the label.
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
        assertEquals("Play music", button.getText().toString());
    }

    @Test
    public void mp4PlaysTheVideoWithAdsOffAndUnderABannerWithAdsOn() throws Exception {
        for (String stsAdmob : new String[] {"N", "Y"}) {
            Activity mp4 = SurabayaHome.detail(stsAdmob, 2);
            VideoView video = mp4.findViewById(R.id.videoView);
            // Waits on the looper for playback to start instead of expecting it right after
            // creation.
            Screens.idleUntil(() -> shadowOf(video).getCurrentVideoState() == ShadowVideoView.START);
            assertEquals("http://localhost:8089/files/handbook.mp4", shadowOf(video).getVideoURIString());
            // The banner container has one child with ads on and stays empty with ads off.
            assertEquals(stsAdmob.equals("Y") ? 1 : 0, ((ViewGroup) mp4.findViewById(R.id.adslyout_banner_1)).getChildCount());
        }
    }

    @Test
    public void mp4PlaysWithNoAdSettingsAndABannerRefreshLeavesTheVideoAsTheUserLeftIt() throws Exception {
        VideoView unset = SurabayaHome.detail("", 2).findViewById(R.id.videoView);
        // With no ad settings the video is already started when the screen comes back, with no
        // idling needed.
        assertEquals(ShadowVideoView.START, shadowOf(unset).getCurrentVideoState());

        Activity mp4 = SurabayaHome.detail("Y", 2);
        VideoView video = mp4.findViewById(R.id.videoView);
        Screens.idleUntil(() -> shadowOf(video).getCurrentVideoState() == ShadowVideoView.START);
        video.pause();
        // Loading another ad into the banner must leave the paused video paused.
        Screens.find(mp4.findViewById(R.id.adslyout_banner_1), AdView.class).loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }

    private static File downloaded() {
        // This is where the book screen is expected to save the PDF, under the external storage
        // directory.
        return new File(Environment.getExternalStorageDirectory(), "testthreepdf/Post pdf.pdf");
    }

    @Test
    public void bookDownloadsThePdfAndOpensItInAViewer() throws Exception {
        server = Screens.startServer();
        Activity book = SurabayaHome.detail("N", 3);

        // btn_favorite downloads the PDF from the post URL and then opens it.
        book.findViewById(R.id.btn_favorite).performClick();
        Screens.idleUntil(() -> "View PDf successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("../stubs/server/data/files/handbook.pdf").toPath()),
                Files.readAllBytes(downloaded().toPath()));
        Intent view = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(downloaded()), view.getData());
        assertEquals("application/pdf", view.getType());
        // The latest dialog is hidden once the viewer has been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bookReportsAFailedDownloadAndToastsWhenNoAppViewsPdf() throws Exception {
        // checkActivities makes startActivity throw when no activity resolves the intent, which is
        // how the missing-viewer toast is reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity book = SurabayaHome.detail("N", 3);

        book.findViewById(R.id.btn_favorite).performClick();
        Screens.idleUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        // No server is up, so nothing is written; length is 0 whether the file is missing or
        // empty.
        assertEquals(0, downloaded().length());
        // The downloader logs under its simple class name.
        assertTrue(ShadowLog.getLogsForTag("SurabayaFileDownloader").get(0).msg.startsWith("Download failed"));

        server = Screens.startServer();
        book.findViewById(R.id.btn_favorite).performClick();
        // Now the download succeeds, but nothing can view the PDF.
        Screens.idleUntil(() -> "No Application available to view PDF".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void formatedDateSimpleGivesTheDayOrNothing() {
        // A full timestamp becomes month name, day and year; null, blank or slash-separated input
        // gives an empty string.
        assertEquals("December 05, 2026", SurabayaTools.getFormatedDateSimple("2026-12-05 10:00:00"));
        assertEquals("", SurabayaTools.getFormatedDateSimple(null));
        assertEquals("", SurabayaTools.getFormatedDateSimple("  "));
        assertEquals("", SurabayaTools.getFormatedDateSimple("05/12/2026"));
    }
}
