/*
 * Robolectric tests of the splash start-up chain against a local stub server. The publisher
 * settings come first, then the ad settings and the posts, each stored in preferences or the post
 * file before the welcome and home screens open. A failure at any step must hide the progress bar
 * and show a retry button that starts again from the publisher. serve copies the shipped JSON
 * tables into a temporary folder with text swapped in, and one ContentServer per test serves that
 * folder.
 */
package com.Torretec.cordguitar24.taylorswift26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apptest.Screens;

import com.Torretec.cordguitar24.taylorswift26.ui.display.MainHomeActivity;
import com.Torretec.cordguitar24.taylorswift26.ui.slide.WelcomeActivity;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The shipped publisher data names this address; the failure test swaps it in the served JSON
     * for the 8090 one.
     */
    private static final String BASE = "http://localhost:8089/";

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startStoresSettingsAndReachesTheHomeListOfThisAppsPosts() throws Exception {
        server = Screens.startServer();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // Each Screens.next gives the next started screen: welcome first, with the splash
        // finishing, then home.
        Activity welcome = Screens.next();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(splash.isFinishing());
        Activity home = Screens.next();
        assertEquals(MainHomeActivity.class, home.getClass());
        RecyclerView list = Screens.listShown(home);

        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(home).contains("Torretec first steps"));
        SharedPreferences pub = splash.getSharedPreferences("file_pub", Context.MODE_PRIVATE);
        // AA and the ids ending in 101 are the shipped values, as the swaps in later tests show.
        assertEquals("AA", pub.getString("sts_admob_pub", ""));
        SharedPreferences admob = splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        assertEquals("interstitial-101", admob.getString("INTERSTITIAL", ""));
        assertTrue(splash.getFileStreamPath("post_item_json.json").length() > 0);
    }

    @Test
    public void connectionFailureShowsToastAndRetryStartsOverOnceTheServerIsUp() throws Exception {
        // No server is running yet, so the first request fails.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());

        server = Screens.startServer();
        // Retry hides itself and runs the whole chain again, this time reaching welcome and then
        // home.
        retry.performClick();

        assertEquals(View.GONE, retry.getVisibility());
        Screens.next();
        Screens.listShown(Screens.next());
    }

    /** Serves the shipped data with each given text replaced by the one after it. */
    private void serve(String... replacements) throws Exception {
        // Every call starts from the shipped files, so swaps never stack on an earlier serve call;
        // serve() with no arguments restores the shipped data.
        for (String table : new String[] {"pub", "admob", "content"}) {
            String json = new String(Files.readAllBytes(new File("../stubs/server/data", table + ".json").toPath()), StandardCharsets.UTF_8);
            for (int i = 0; i < replacements.length; i += 2) {
                // Pairs are applied in order to all three tables, so a text that appears in
                // several tables changes in each.
                json = json.replace(replacements[i], replacements[i + 1]);
            }
            Files.write(new File(folder.getRoot(), table + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        }
        // The server starts only once per test; later calls just rewrite the files in its folder.
        if (server == null) {
            server = ContentServer.start(ContentServer.PORT, folder.getRoot());
        }
    }

    @Test
    public void bypassModesTakeAdIdsAndPostsFromTheBypassKeywordsAndNoAdsGoOnToWelcome() throws Exception {
        // AN and CN send the bypass keywords unchanged; here they name another apk's rows.
        serve("\"AA\"", "\"AN\"", "\"CA\"", "\"CN\"", "id_apk=101", "id_apk=102", "\"sts_admob\": \"Y\"", "\"sts_admob\": \"N\"");
        // With sts_admob N the chain still stores the bypass ad ids and goes on to welcome.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        assertEquals(WelcomeActivity.class, Screens.next().getClass());
        SharedPreferences admob = splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        assertEquals("interstitial-102", admob.getString("INTERSTITIAL", ""));
        assertEquals("N", admob.getString("sts_admob", ""));
        String posts = new String(Files.readAllBytes(splash.getFileStreamPath("post_item_json.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(posts.contains("Brinonix first steps"));
    }

    @Test
    public void failedAdOrPostStepShowsRetryWhichStartsOverFromThePublisher() throws Exception {
        String dead = "http://localhost:8090/";
        // Only the publisher base URL is made unreachable, so the ad step fails and shows the
        // toast.
        serve("\"base_url_pub\": \"" + BASE, "\"base_url_pub\": \"" + dead);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());

        // The ad step now works and the post step (CN: bypass server) fails, without a toast.
        serve("\"CA\"", "\"CN\"", "\"base_url_bypass\": \"" + BASE, "\"base_url_bypass\": \"" + dead);
        retry.performClick();
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        // Still one toast in total, because the post-step failure shows retry without one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());

        // Back to the shipped data, so this retry completes.
        serve();
        retry.performClick();
        assertEquals(WelcomeActivity.class, Screens.next().getClass());
    }

    @Test
    public void anErrorStatusOrAnUnknownModeAtAnyStepShowsRetryAndAnUnknownAdStatusGoesOnWithoutAds() throws Exception {
        // publisher table gone (404), ad and post keywords naming no table (404), unknown modes
        String[][] faults = {{}, {"action=admob&", "action=none&"}, {"action=content&", "action=none&"},
                {"\"AA\"", "\"AX\""}, {"\"CA\"", "\"CX\""}};
        for (String[] fault : faults) {
            serve(fault);
            // An empty fault serves the shipped data and then deletes the publisher table.
            if (fault.length == 0) {
                new File(folder.getRoot(), "pub.json").delete();
            }
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            final View retry = splash.findViewById(R.id.btnRetry);
            // Every fault ends with retry shown and the progress bar hidden; the one server keeps
            // serving the folder across the loop.
            Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
        }

        // An unknown sts_admob value is not a failure: the chain still goes on to welcome.
        serve("\"sts_admob\": \"Y\"", "\"sts_admob\": \"X\"");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(WelcomeActivity.class, Screens.next().getClass());
    }
}
