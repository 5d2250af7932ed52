/*
 * Robolectric tests of the splash start-up, run against a copy of the project's shipped server
 * data edited by text swaps. serve builds that copy and restarts the server on it, and retryShown
 * waits for the failure state. Moving the publisher base URL to port 1 makes steps sent to the
 * publisher fail, while the status swaps choose publisher or bypass URLs, so each test picks which
 * step fails.
 */
package com.norlanix.onepiece09.video11;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import apptest.Screens;

import com.google.android.gms.ads.AdView;
import com.norlanix.onepiece09.video11.Family_ui.Family_display.FamilyMainHomeActivity;
import com.norlanix.onepiece09.video11.Family_ui.Family_slide.FamilyWelcomeActivity;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FamilySplashScreenActivityTest {

    /**
     * A path relative to the test run's working directory; serve reads the three tables and the
     * files folder from it.
     */
    private static final String DATA = "../stubs/server/data";
    private static final String PUB_URL = "\"base_url_pub\": \"http://localhost:8089/\"";
    /**
     * Nothing listens on port 1, so putting this in place of PUB_URL makes publisher requests fail
     * on connection.
     */
    private static final String DEAD_PUB_URL = "\"base_url_pub\": \"http://localhost:1/\"";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The server on a copy of the shipped data, each pair of texts swapped in every table; its folder. */
    private File serve(String... swaps) throws IOException {
        // Stops any earlier server first, because the new one binds the same port.
        stopServer();
        File dir = tmp.newFolder();
        File files = new File(dir, "files");
        files.mkdir();
        for (File file : new File(DATA, "files").listFiles()) {
            Files.copy(file.toPath(), new File(files, file.getName()).toPath());
        }
        for (String table : new String[] {"pub", "admob", "content"}) {
            String json = new String(Files.readAllBytes(new File(DATA, table + ".json").toPath()), UTF_8);
            // Swaps come in pairs, swaps[i] replaced by swaps[i + 1] in every table, so the array
            // needs even length; with none the tables are copied unchanged.
            for (int i = 0; i < swaps.length; i += 2) {
                json = json.replace(swaps[i], swaps[i + 1]);
            }
            Files.write(new File(dir, table + ".json").toPath(), json.getBytes(UTF_8));
        }
        server = ContentServer.start(ContentServer.PORT, dir);
        return dir;
    }

    /**
     * Waits for the retry button, checks the progress bar was hidden with it, and returns the
     * button for a later click.
     */
    private static View retryShown(Activity splash) {
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
        return retry;
    }

    @Test
    public void startStoresSettingsAndReachesTheHomeListOfThisAppsPosts() throws Exception {
        server = Screens.startServer();
        Activity splash = Robolectric.buildActivity(FamilySplashScreenActivity.class).setup().get();

        Activity welcome = Screens.next();
        assertEquals(FamilyWelcomeActivity.class, welcome.getClass());
        assertTrue(splash.isFinishing());
        Activity home = Screens.next();
        assertEquals(FamilyMainHomeActivity.class, home.getClass());
        RecyclerView list = Screens.listShown(home);

        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(home).contains("Norlanix first steps"));
        SharedPreferences pub = splash.getSharedPreferences("file_pub", Context.MODE_PRIVATE);
        // The shipped data use AA, so this run takes the publisher URLs.
        assertEquals("AA", pub.getString("sts_admob_pub", ""));
        SharedPreferences admob = splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        assertEquals("interstitial-103", admob.getString("INTERSTITIAL", ""));
        assertTrue(splash.getFileStreamPath("post_item_json.json").length() > 0);
    }

    @Test
    public void connectionFailureShowsToastAndRetryStartsOverOnceTheServerIsUp() throws Exception {
        Activity splash = Robolectric.buildActivity(FamilySplashScreenActivity.class).setup().get();
        View retry = retryShown(splash);
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());

        server = Screens.startServer();
        retry.performClick();

        assertEquals(View.GONE, retry.getVisibility());
        // The click hides retry and shows the progress bar again before any response arrives.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar1).getVisibility());
        Screens.next();
        Screens.listShown(Screens.next());
    }

    @Test
    public void anErrorStatusOrAnUnknownModeAtAnyStepShowsRetryAndAnUnknownAdStatusGoesOnWithoutAds() throws Exception {
        // the table each step asks for gone (404), then unknown ad and content modes
        String[][] faults = {{"pub"}, {"admob"}, {"content"}, {"", "\"AA\"", "\"AX\""}, {"", "\"CA\"", "\"CX\""}};
        for (String[] fault : faults) {
            File dir = serve(Arrays.copyOfRange(fault, 1, fault.length));
            if (!fault[0].isEmpty()) {
                new File(dir, fault[0] + ".json").delete();
            }
            retryShown(Robolectric.buildActivity(FamilySplashScreenActivity.class).setup().get());
        }

        // sts_admob Y becomes X: an unknown ad status still reaches the welcome screen.
        serve("\"sts_admob\": \"Y\"", "\"sts_admob\": \"X\"");
        Robolectric.buildActivity(FamilySplashScreenActivity.class).setup();
        assertEquals(FamilyWelcomeActivity.class, Screens.next().getClass());
    }

    @Test
    public void bypassStatusesAnAndCnTakeTheBypassUrlsAndAdsOffGoStraightOn() throws Exception {
        // The publisher URL is dead and both statuses switch to bypass, so reaching the list
        // proves both steps used the bypass URLs; sts_admob N leaves no banner.
        serve(PUB_URL, DEAD_PUB_URL, "\"AA\"", "\"AN\"", "\"CA\"", "\"CN\"", "\"sts_admob\": \"Y\"", "\"sts_admob\": \"N\"");
        Robolectric.buildActivity(FamilySplashScreenActivity.class).setup();

        Screens.freshPicasso();
        Screens.next();
        Activity home = Screens.next();
        RecyclerView list = Screens.listShown(home);
        assertEquals(4, list.getAdapter().getItemCount());
        assertNull(Screens.find(home.getWindow().getDecorView(), AdView.class));
        final ImageView thumbnail = list.getChildAt(0).findViewById(R.id.image);
        // The thumbnail loads, so under CN the image folder comes from the bypass pair too.
        Screens.idleUntil(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void adStepFailureShowsToastAndPostStepFailureOnlyRetry() throws Exception {
        // AA with a dead publisher URL fails at the ad step, which shows the toast.
        serve(PUB_URL, DEAD_PUB_URL);
        retryShown(Robolectric.buildActivity(FamilySplashScreenActivity.class).setup().get());
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // AN moves the ad step to the bypass URL, which succeeds and stores sts_admob Y; under CA
        // the post step still hits the dead publisher URL, so it fails with retry, no toast and no
        // post file.
        serve(PUB_URL, DEAD_PUB_URL, "\"AA\"", "\"AN\"");
        Activity splash = Robolectric.buildActivity(FamilySplashScreenActivity.class).setup().get();
        retryShown(splash);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("Y", splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE).getString("sts_admob", ""));
        assertFalse(splash.getFileStreamPath("post_item_json.json").exists());
    }
}
