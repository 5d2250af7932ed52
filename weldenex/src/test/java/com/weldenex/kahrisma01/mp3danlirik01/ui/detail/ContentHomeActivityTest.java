/*
 * Robolectric tests for the song detail screen opened from the home list's second post. They check
 * what the screen shows and how its play button drives a MediaPlayer through Robolectric's shadow.
 * open taps the row, takes the started intent and builds the detail screen from it. It returns the
 * controller so a test can walk the lifecycle through to destroy.
 */
package com.weldenex.kahrisma01.mp3danlirik01.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import apptest.Screens;

import com.google.android.gms.ads.NativeExpressAdView;
import com.sun.net.httpserver.HttpServer;
import com.weldenex.kahrisma01.mp3danlirik01.R;
import com.weldenex.kahrisma01.mp3danlirik01.ui.display.MainHomeActivityTest;

import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ContentHomeActivityTest {

    /**
     * The second post's song URL, which the detail screen receives as url_mp3_mp4.
     */
    private static final String SONG = "http://localhost:8089/files/song2.mp3";

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The detail screen of the home list's second post, opened by tapping its row. */
    private static ActivityController<ContentHomeActivity> open() throws Exception {
        // Row 1 is used because an odd row opens its detail at once, with no interstitial wait.
        Screens.listShown(MainHomeActivityTest.twoPosts()).getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ContentHomeActivity.class, started).setup();
    }

    private static ContentHomeActivity detail() throws Exception {
        return open().get();
    }

    private static String button(ContentHomeActivity detail) {
        return ((TextView) detail.findViewById(R.id.btn_stratMp3)).getText().toString();
    }

    @Test
    public void detailShowsThePostWithSynopsisPosterAndBanner() throws Exception {
        server = Screens.startServer();
        Screens.freshPicasso();
        final ContentHomeActivity detail = detail();

        // The title is the post's title in upper case.
        assertEquals("EVENING SONG", detail.getTitle().toString());
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("EVENING SONG", "2026-11-11",
                "Rating : 6.1242.986", "Refrensi on " + SONG, "Play music")));
        WebView synopsis = detail.findViewById(R.id.webView_sinopsis);
        // The synopsis is content_apk, a space and the sysdate, loaded as HTML.
        assertEquals("<b>Lyrics</b> of evening song 2026-11-11", shadowOf(synopsis).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(synopsis).getLastLoadDataWithBaseURL().mimeType);
        final ImageView poster = detail.findViewById(R.id.imageView_poster_path);
        // The poster is fetched from the running server, so its drawable appears only after that
        // load completes.
        Screens.idleUntil(() -> poster.getDrawable() != null);
        assertTrue(((ViewGroup) detail.findViewById(R.id.adslyout_banner_1)).getChildAt(0) instanceof NativeExpressAdView);
    }

    @Test
    public void firstTapPlaysTheSongAndShowsStopSecondReleasesItAndShowsStart() throws Exception {
        // MediaInfo takes a duration of 1000 ms and a preparation delay of 200 ms, so the player
        // is still preparing right after the tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(1000, 200));
        ContentHomeActivity detail = detail();
        View button = detail.findViewById(R.id.btn_stratMp3);

        button.performClick();
        // mediaplayer is read straight from the activity's field.
        MediaPlayer player = detail.mediaplayer;
        // The tap does not wait for the stream: it plays once prepared.
        assertEquals(State.PREPARING, shadowOf(player).getState());
        assertEquals("Stop music", button(detail));
        // Idling runs out the preparation delay, after which the player starts.
        Screens.idleUntil(() -> player.isPlaying());
        assertEquals(DataSource.toDataSource(SONG), shadowOf(player).getDataSource());

        button.performClick();
        // The second tap releases the player, which the shadow reports as END.
        assertEquals(State.END, shadowOf(player).getState());
        assertEquals("Play music", button(detail));
    }

    @Test
    public void songThatFailsToLoadKeepsTheStartLabel() throws Exception {
        // setDataSource throws this IOException, so playback never starts and the label stays.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SONG), new IOException("unreachable"));
        ContentHomeActivity failed = detail();
        failed.findViewById(R.id.btn_stratMp3).performClick();
        assertEquals("Play music", button(failed));
    }

    @Test
    public void closingTheScreenWhilePlayingReleasesThePlayer() throws Exception {
        // No preparation delay, so playback starts on the first idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<ContentHomeActivity> playing = open();
        playing.get().findViewById(R.id.btn_stratMp3).performClick();
        MediaPlayer player = playing.get().mediaplayer;
        Screens.idleUntil(() -> player.isPlaying());
        // Pausing, stopping and destroying the screen must release the player.
        playing.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());
    }
}
