/*
 * Robolectric tests of the four detail screens, each reached the way a user reaches it.
 * MainHomeActivityTest stores the home state with ads off, a row is tapped, and the intent it
 * starts is launched. POSTS holds guide, mp3, mp4 and pdf at positions 0 to 3, so the position
 * picks the screen.
 */
package com.brinonix.tomandjerry02.video04.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import apptest.Screens;

import com.brinonix.tomandjerry02.video04.R;
import com.brinonix.tomandjerry02.video04.ui.display.MainHomeActivity;
import com.brinonix.tomandjerry02.video04.ui.display.MainHomeActivityTest;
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
public class DetailActivitiesTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Taps the row of the home list as a user does and opens the detail screen it starts. */
    private static Activity detail(int position, String posts) throws Exception {
        // Content mode CN, ads N and an empty interstitial list make the tap start the screen at
        // once; Screens.open then launches the returned intent.
        return Screens.open(MainHomeActivityTest.tap(MainHomeActivityTest.home("CN", "N", "", posts), position));
    }

    @Test
    public void guideShowsTitleDateRatingReferenceSynopsisAndPosterAndUpGoesBack() throws Exception {
        server = Screens.startServer();
        Screens.freshPicasso();
        Activity guide = detail(0, MainHomeActivityTest.POSTS);

        // The title is the post's title in upper case: row "Guide" shows as GUIDE, and "Song"
        // below as SONG.
        assertEquals("GUIDE", guide.getTitle().toString());
        assertTrue(Screens.texts(guide).containsAll(Arrays.asList("GUIDE", "2026-12-06 10:00:00", "Rating : 6.1242.986", "Refrensi on ")));
        WebView synopsis = (WebView) guide.findViewById(R.id.webView_sinopsis);
        // The synopsis is the post's HTML content followed by a space and its date, loaded as data
        // with a base URL.
        assertEquals("<b>About</b> Guide 2026-12-06 10:00:00", shadowOf(synopsis).getLastLoadDataWithBaseURL().data);
        final ImageView poster = (ImageView) guide.findViewById(R.id.imageView_poster_path);
        // The poster arrives asynchronously, so the test idles until a drawable is set.
        Screens.idleUntil(() -> poster.getDrawable() != null);

        // Up leads to the home list (on a device navigateUpTo then finishes this screen).
        AppCompatActivity up = (AppCompatActivity) guide;
        assertTrue((up.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainHomeActivity.class.getName(), up.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void mp3FirstTapPlaysTheUrlAndShowsStopSecondTapReleasesAndShowsStart() throws Exception {
        String url = "http://localhost:8089/files/a.mp3";
        // Registers a 1000 ms duration and a 200 ms preparation delay for the URL; the shadow
        // player only prepares sources registered this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 200));
        ContentMp3Activity mp3 = (ContentMp3Activity) detail(1, MainHomeActivityTest.POSTS);
        assertEquals("SONG", mp3.getTitle().toString());
        assertTrue(Screens.texts(mp3).contains("Refrensi on " + url));
        TextView button = (TextView) mp3.findViewById(R.id.btn_stratMp3);

        button.performClick();
        MediaPlayer player = mp3.mediaplayer;
        // The tap does not wait for the stream: it plays once prepared.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        assertEquals("Stop music", button.getText().toString());
        // Playback begins once the preparation delay has passed while idling.
        Screens.idleUntil(() -> player.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());

        button.performClick();
        // The second tap releases the player, which moves it to END, and clears the activity's
        // field.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(mp3.mediaplayer);
        assertEquals("Play music", button.getText().toString());
    }

    @Test
    public void mp4PlaysTheUrlInTheVideoViewWithTheSynopsis() throws Exception {
        Activity mp4 = detail(2, MainHomeActivityTest.POSTS);
        ShadowVideoView video = shadowOf((VideoView) mp4.findViewById(R.id.videoView));
        assertEquals("http://localhost:8089/files/a.mp4", video.getVideoURIString());
        // START shows the video view was told to play as soon as the screen opened.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        WebView synopsis = (WebView) mp4.findViewById(R.id.webView_sinopsis);
        assertEquals("<b>About</b> Video 2026-12-06 10:00:00", shadowOf(synopsis).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pdfGoesThroughTheViewerUnlessOnDriveAndLinksStayInTheWebView() throws Exception {
        WebView web = (WebView) detail(3, MainHomeActivityTest.POSTS).findViewById(R.id.webViewPdf);
        assertEquals("http://docs.google.com/gview?embedded=true&url=http%3A%2F%2Flocalhost%3A8089%2Ffiles%2Fhandbook.pdf",
                shadowOf(web).getLastLoadedUrl());
        // The client claims each link and loads it in the same web view, so the last loaded URL
        // becomes the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:8089/next"));
        assertEquals("http://localhost:8089/next", shadowOf(web).getLastLoadedUrl());

        String drive = "https://drive.google.com/file/d/1/view";
        // A drive.google.com URL is loaded unchanged, without the viewer.
        web = (WebView) detail(0, "[" + MainHomeActivityTest.row("Drive", "pdf", drive) + "]").findViewById(R.id.webViewPdf);
        assertEquals(drive, shadowOf(web).getLastLoadedUrl());
    }
}
