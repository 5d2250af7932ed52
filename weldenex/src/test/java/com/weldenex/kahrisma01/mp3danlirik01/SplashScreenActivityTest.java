/*
 * Robolectric tests for this app's splash screen. It fetches the ad rows and the posts from a
 * local content server and stores the last ad row in the file_admob preferences and the posts in
 * the posts file. It then opens the welcome screen, which opens the home list. The tests cover the
 * stored values, an empty ad answer, 404 answers, a posts file that cannot be written, and retry
 * after a failed connection.
 */
package com.weldenex.kahrisma01.mp3danlirik01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apptest.Screens;

import com.sun.net.httpserver.HttpServer;
import com.weldenex.kahrisma01.mp3danlirik01.ui.display.MainHomeActivity;
import com.weldenex.kahrisma01.mp3danlirik01.ui.slide.WelcomeActivity;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Gives each data folder a fresh directory, which is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startStoresAdSettingsAndPostsAndReachesTheHomeListOfThisAppsPosts() throws Exception {
        server = Screens.startServer();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        Activity welcome = Screens.next();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(splash.isFinishing());
        Activity home = Screens.next();
        assertEquals(MainHomeActivity.class, home.getClass());
        RecyclerView list = Screens.listShown(home);

        // The three posts come from the stock server data.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(home).contains("Morning song"));
        SharedPreferences admob = splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        assertEquals("app-105", admob.getString("APP_ID", ""));
        assertEquals("interstitial-105", admob.getString("INTERSTITIAL", ""));
        assertTrue(splash.getFileStreamPath("post_item_json.json").length() > 0);
    }

    /** Serves the shipped posts with these ad rows, then runs the splash until it opens the welcome screen. */
    private SharedPreferences startWithAdRows(String rows) throws Exception {
        File data = folder.newFolder();
        // The path is relative to the working directory of the test run.
        Files.copy(Paths.get("../stubs/server/data/content.json"), data.toPath().resolve("content.json"));
        Files.write(data.toPath().resolve("admob.json"), rows.getBytes("UTF-8"));
        server = ContentServer.start(ContentServer.PORT, data);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(WelcomeActivity.class, Screens.next().getClass());
        // Drops the intent the welcome screen queued for the home list, so it is not left over for
        // a later call.
        shadowOf(splash.getApplication()).getNextStartedActivity();
        server.stop(0);
        // Stopped so the next call can start a server on the same PORT, and nulled so stopServer
        // does not stop it again.
        server = null;
        return splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
    }

    @Test
    public void lastAdRowOfTheAnswerIsStoredAndAnEmptyAnswerKeepsTheStoredOnes() throws Exception {
        String row = "{\"id_user\":\"105\",\"APP_ID\":\"%s\",\"BANNER\":\"b\",\"INTERSTITIAL\":\"i\","
                + "\"VID\":\"v\",\"NATIVE\":\"n\"}";
        // The rows come first, then last; the stored APP_ID is last, so each row overwrites the
        // one before it.
        SharedPreferences admob = startWithAdRows("[" + String.format(row, "first") + "," + String.format(row, "last") + "]");
        assertEquals("last", admob.getString("APP_ID", ""));

        // An empty array writes nothing, so the preference stored by the earlier run in this test
        // still holds last.
        admob = startWithAdRows("[]");
        assertEquals("last", admob.getString("APP_ID", ""));
    }

    @Test
    public void anErrorStatusOrAPostsFileThatCannotBeWrittenShowsRetry() throws Exception {
        // the ad table, then the posts table gone (404); then a folder where the posts file goes
        for (String fault : new String[] {"admob", "content", ""}) {
            File data = folder.newFolder();
            for (String table : new String[] {"admob", "content"}) {
                // The fault table is the one left out, and the server answers it with 404; an
                // empty fault keeps both tables.
                if (!table.equals(fault)) {
                    Files.copy(Paths.get("../stubs/server/data/" + table + ".json"), data.toPath().resolve(table + ".json"));
                }
            }
            if (fault.isEmpty()) {
                // A directory at the posts file's path makes the splash's write fail.
                RuntimeEnvironment.getApplication().getFileStreamPath("post_item_json.json").mkdirs();
            }
            server = ContentServer.start(ContentServer.PORT, data);
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            final View retry = splash.findViewById(R.id.btnRetry);
            Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
            // Stopped on each pass so the next pass's server can take the same port.
            server.stop(0);
            server = null;
        }
    }

    @Test
    public void connectionFailureShowsToastAndRetryStartsOverOnceTheServerIsUp() throws Exception {
        // No server is running, so the first request fails to connect.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());

        server = Screens.startServer();
        retry.performClick();

        // Retry hides itself at once and runs the chain again against the server that is now
        // running.
        assertEquals(View.GONE, retry.getVisibility());
        Screens.next();
        Screens.listShown(Screens.next());
    }
}
