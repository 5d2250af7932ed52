/*
 * Robolectric tests of the splash start-up, which fetches a publisher row, an ad row and the post
 * list from a local HTTP server. It stores them in the file_pub and file_admob preferences and in
 * post_item_json.json, then opens WelcomeActivity and the home list. The sts_admob_pub and
 * sts_content_pub modes send the ad and post steps to the publisher URLs (AA, CA) or the bypass
 * URLs (AN, CN). Each test drives one path, and any failure must leave the retry button shown and
 * the progress bar hidden.
 */
package com.brinonix.tomandjerry02.video04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apptest.Screens;

import com.brinonix.tomandjerry02.video04.ui.display.MainHomeActivity;
import com.brinonix.tomandjerry02.video04.ui.slide.WelcomeActivity;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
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
    public TemporaryFolder data = new TemporaryFolder();

    private HttpServer server;

    /** Serves this app's publisher row with the given modes, its ad row and one post; the bypass server is down. */
    private void serve(String stsAdmobPub, String stsContentPub) throws Exception {
        // The publisher keywords end in id_apk= so the app appends its own id, while the bypass
        // keywords already carry 102; the bypass base URL points at port 1, so any step sent there
        // fails.
        String pub = "[{'id_pub':'12','nama_pub':'P','base_url_pub':'http://localhost:8089/','keyword_admob_pub':'api.php?action=admob&id_apk=',"
                + "'keyword_content_pub':'api.php?action=content&id_apk=','keyword_img_pub':'files/','base_url_bypass':'http://localhost:1/',"
                + "'keyword_admob_bypass':'api.php?action=admob&id_apk=102','keyword_content_bypass':'api.php?action=content&id_apk=102',"
                + "'keyword_img_bypass':'files/','sts_admob_pub':'" + stsAdmobPub + "','sts_content_pub':'" + stsContentPub + "'}]";
        // sts_admob N means ads off, which the second test expects to let start-up go straight on.
        String admob = "[{'id_apk':'102','APP_ID':'a','BANNER':'b','INTERSTITIAL':'i','VID':'v','NATIVE':'n','sts_admob':'N','sts_inter_list':'T','app_name':'A'}]";
        String content = "[{'id_apk':'102','judul_content_apk':'Own post','content_apk':'c','img_apk':'guide.png','sysdate':'2026-12-06 10:00:00',"
                + "'app_name':'A','url_mp3_mp4':'','jenis_content':'guide'}]";
        String[][] tables = {{"pub", pub}, {"admob", admob}, {"content", content}};
        for (String[] table : tables) {
            // Rows are written with single quotes inside Java strings; each ' becomes " here so
            // the files hold JSON, named after the table, e.g. pub.json.
            Files.write(new File(data.getRoot(), table[0] + ".json").toPath(), table[1].replace('\'', '"').getBytes("UTF-8"));
        }
        // Serves the temporary folder, so deleting a table file afterwards makes the request for
        // it fail with 404.
        server = ContentServer.start(ContentServer.PORT, data.getRoot());
    }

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

        // Each Screens.next call returns the following screen in order: welcome first, then home.
        Activity welcome = Screens.next();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(splash.isFinishing());
        Activity home = Screens.next();
        assertEquals(MainHomeActivity.class, home.getClass());
        RecyclerView list = Screens.listShown(home);

        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(home).contains("Brinonix first steps"));
        SharedPreferences pub = splash.getSharedPreferences("file_pub", Context.MODE_PRIVATE);
        assertEquals("AN", pub.getString("sts_admob_pub", ""));
        assertEquals("CN", pub.getString("sts_content_pub", ""));
        SharedPreferences admob = splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        assertEquals("interstitial-102", admob.getString("INTERSTITIAL", ""));
        assertTrue(splash.getFileStreamPath("post_item_json.json").length() > 0);
    }

    @Test
    public void modesAAAndCAAskThePublisherServerWithTheAppsIdAndAdsOffGoStraightOn() throws Exception {
        // With the bypass server down, reaching the home list shows that both steps used the
        // publisher URLs.
        serve("AA", "CA");
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        assertEquals(WelcomeActivity.class, Screens.next().getClass());
        Activity home = Screens.next();
        Screens.listShown(home);
        assertTrue(Screens.texts(home).contains("Own post"));
        assertEquals("N", splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE).getString("sts_admob", ""));
    }

    @Test
    public void failureOfTheAdStepShowsToastAndRetryAndOfThePostStepRetryAlone() throws Exception {
        // AN sends the ad step to the dead bypass server, so start-up fails at the first step,
        // with a toast.
        serve("AN", "CA");
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());
        // Clears the toast record so the later zero count covers only the retry run.
        ShadowToast.reset();

        // The old server holds the port and must stop before serve starts another on it.
        server.stop(0);
        // Now the ad step succeeds through the publisher and the post step fails on the bypass,
        // which shows retry but no toast; the stored app_name A proves the ad row was saved.
        serve("AA", "CN");
        retry.performClick();
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("A", splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE).getString("app_name", ""));
    }

    @Test
    public void anErrorStatusOrAnUnknownModeAtAnyStepShowsRetryAndAnUnknownAdStatusGoesOnWithoutAds() throws Exception {
        // the table each step asks for gone (404), then unknown ad and content modes
        String[][] faults = {{"pub", "AA", "CA"}, {"admob", "AA", "CA"}, {"content", "AA", "CA"}, {"", "AX", "CA"}, {"", "AA", "CX"}};
        // Each round starts a fresh server and splash and stops the server at its end, since the
        // next serve reuses the port.
        for (String[] fault : faults) {
            serve(fault[1], fault[2]);
            if (!fault[0].isEmpty()) {
                new File(data.getRoot(), fault[0] + ".json").delete();
            }
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            final View retry = splash.findViewById(R.id.btnRetry);
            Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
            server.stop(0);
        }

        serve("AA", "CA");
        File admob = new File(data.getRoot(), "admob.json");
        // Turns the ad row's sts_admob N, the only "N" in admob.json, into X; an unknown ad status
        // must not stop start-up.
        Files.write(admob.toPath(), new String(Files.readAllBytes(admob.toPath()), "UTF-8").replace("\"N\"", "\"X\"").getBytes("UTF-8"));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(WelcomeActivity.class, Screens.next().getClass());
    }

    @Test
    public void connectionFailureShowsToastAndRetryStartsOverOnceTheServerIsUp() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());

        server = Screens.startServer();
        // The click hides the retry button at once and runs the whole sequence again, this time
        // against a live server.
        retry.performClick();

        assertEquals(View.GONE, retry.getVisibility());
        Screens.next();
        Screens.listShown(Screens.next());
    }
}
