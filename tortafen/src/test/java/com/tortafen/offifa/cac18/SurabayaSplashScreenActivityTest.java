/*
 * Robolectric tests for the splash screen's start-up chain against a local content server. The
 * splash reads the publisher row, then the ad row, then the posts, and stores them in the file_pub
 * and file_admob preferences and the posts file. It then opens the welcome screen, which hands on
 * to the home list. The publisher row's sts_admob_pub and sts_content_pub codes pick, step by
 * step, between the publisher URL and the bypass URL. serveBypass builds tables in which only the
 * bypass URL answers, so that choice shows. A failing step hides the progress bar and shows the
 * retry button.
 */
package com.tortafen.offifa.cac18;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apptest.Screens;

import com.sun.net.httpserver.HttpServer;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_display.SurabayaMainHomeActivity;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_slide.SurabayaWelcomeActivity;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurabayaSplashScreenActivityTest {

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
        Activity splash = Robolectric.buildActivity(SurabayaSplashScreenActivity.class).setup().get();

        Activity welcome = Screens.next();
        assertEquals(SurabayaWelcomeActivity.class, welcome.getClass());
        assertTrue(splash.isFinishing());
        Activity home = Screens.next();
        assertEquals(SurabayaMainHomeActivity.class, home.getClass());
        RecyclerView list = Screens.listShown(home);

        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(home).contains("Tortafen first steps"));
        SharedPreferences pub = splash.getSharedPreferences("file_pub", Context.MODE_PRIVATE);
        assertEquals("AA", pub.getString("sts_admob_pub", ""));
        SharedPreferences admob = splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        assertEquals("interstitial-104", admob.getString("INTERSTITIAL", ""));
        assertTrue(splash.getFileStreamPath("post_item_json.json").length() > 0);
    }

    @Test
    public void connectionFailureShowsToastAndRetryStartsOverOnceTheServerIsUp() throws Exception {
        // No server is running, so the first request fails to connect.
        Activity splash = Robolectric.buildActivity(SurabayaSplashScreenActivity.class).setup().get();
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());

        server = Screens.startServer();
        // Retry starts the whole chain again and hides itself at once, before any answer arrives.
        retry.performClick();

        assertEquals(View.GONE, retry.getVisibility());
        Screens.next();
        Screens.listShown(Screens.next());
    }

    /**
     * Serves a pub row whose own URL is dead and whose bypass URL is the server, with the given
     * statuses, an admob row with ads off and one post; the data folder.
     */
    private File serveBypass(String stsAdmobPub, String stsContentPub) throws Exception {
        // A fresh temp folder for each call, so a table deleted in one run does not affect the
        // next.
        File dir = Files.createTempDirectory("data").toFile();
        // Key and value pairs, with the key at each even index and its value at the next odd one.
        // base_url_pub points at a port nothing listens on, so only the bypass URL answers.
        String[] pub = {"id_pub", "14", "nama_pub", "P", "base_url_pub", "http://localhost:1/",
                "keyword_admob_pub", "api.php?action=admob&id_apk=", "keyword_content_pub", "api.php?action=content&id_apk=",
                "keyword_img_pub", "files/", "base_url_bypass", "http://localhost:8089/",
                "keyword_admob_bypass", "api.php?action=admob&id_apk=104", "keyword_content_bypass",
                "api.php?action=content&id_apk=104", "keyword_img_bypass", "files/",
                "sts_admob_pub", stsAdmobPub, "sts_content_pub", stsContentPub};
        String[] admob = {"id_apk", "104", "APP_ID", "a", "BANNER", "b", "INTERSTITIAL", "i", "VID", "v", "NATIVE", "n",
                "sts_admob", "N", "sts_inter_list", "T", "app_name", "A"};
        String[] post = {"id_apk", "104", "judul_content_apk", "Bypass post", "content_apk", "c", "img_apk", "x.png",
                "sysdate", "2026-12-01 10:00:00", "app_name", "A", "url_mp3_mp4", "", "jenis_content", "guide"};
        String[][] tables = {pub, admob, post};
        String[] names = {"pub", "admob", "content"};
        for (int t = 0; t < 3; t++) {
            StringBuilder row = new StringBuilder();
            // Each table becomes a one-row JSON array, with [{ before the first key and a comma
            // before each later one: the pairs a,1,b,2 give [{"a":"1","b":"2"}].
            for (int i = 0; i < tables[t].length; i += 2) {
                row.append(i == 0 ? "[{\"" : ",\"").append(tables[t][i]).append("\":\"").append(tables[t][i + 1]).append('"');
            }
            Files.write(new File(dir, names[t] + ".json").toPath(), row.append("}]").toString().getBytes("UTF-8"));
        }
        // Kept in the field so stopServer stops it; the folder is returned so a caller can remove
        // or edit a table.
        server = ContentServer.start(ContentServer.PORT, dir);
        return dir;
    }

    @Test
    public void anAndCnTakeTheBypassUrlAndAdsOffOpensTheWelcomeScreen() throws Exception {
        // AN and CN both name the bypass URL, so every step reaches the server and no toast
        // appears.
        serveBypass("AN", "CN");
        Robolectric.buildActivity(SurabayaSplashScreenActivity.class).setup();

        assertEquals(SurabayaWelcomeActivity.class, Screens.next().getClass());
        Activity home = Screens.next();
        Screens.listShown(home);
        assertTrue(Screens.texts(home).contains("Bypass post"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anErrorStatusOrAnUnknownModeAtAnyStepShowsRetryAndAnUnknownAdStatusGoesOnWithoutAds() throws Exception {
        // the table each step asks for gone (404), then unknown ad and content modes
        String[][] faults = {{"pub", "AN", "CN"}, {"admob", "AN", "CN"}, {"content", "AN", "CN"}, {"", "AX", "CN"}, {"", "AN", "CX"}};
        for (String[] fault : faults) {
            File dir = serveBypass(fault[1], fault[2]);
            if (!fault[0].isEmpty()) {
                // A deleted table file is answered with 404.
                new File(dir, fault[0] + ".json").delete();
            }
            Activity splash = Robolectric.buildActivity(SurabayaSplashScreenActivity.class).setup().get();
            final View retry = splash.findViewById(R.id.btnRetry);
            Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
            // Each pass starts its own server on the same port, so this one is stopped before the
            // next pass.
            server.stop(0);
        }

        File admob = new File(serveBypass("AN", "CN"), "admob.json");
        // The only quoted N in admob.json is the value of sts_admob, so this turns sts_admob into
        // X; the splash still reaches the welcome screen.
        Files.write(admob.toPath(), new String(Files.readAllBytes(admob.toPath()), "UTF-8").replace("\"N\"", "\"X\"").getBytes("UTF-8"));
        Robolectric.buildActivity(SurabayaSplashScreenActivity.class).setup();
        assertEquals(SurabayaWelcomeActivity.class, Screens.next().getClass());
    }

    @Test
    public void caTakesThePublisherUrlAndAFailedPostStepOffersRetryWithoutToast() throws Exception {
        // AN fetches the ad row through the bypass, while CA sends the posts request to the dead
        // publisher URL.
        serveBypass("AN", "CA");
        Activity splash = Robolectric.buildActivity(SurabayaSplashScreenActivity.class).setup().get();
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);

        assertNull(ShadowToast.getLatestToast());
        // The ad step finished and stored sts_admob before the post step failed, and no posts file
        // was written.
        assertEquals("N", splash.getSharedPreferences("file_admob", Context.MODE_PRIVATE).getString("sts_admob", ""));
        assertFalse(splash.getFileStreamPath("post_item_json.json").exists());
    }
}
