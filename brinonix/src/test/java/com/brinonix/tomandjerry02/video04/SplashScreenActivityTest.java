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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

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
    public void connectionFailureShowsToastAndRetryStartsOverOnceTheServerIsUp() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final View retry = splash.findViewById(R.id.btnRetry);
        Screens.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Connection failed ... !!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());

        server = Screens.startServer();
        retry.performClick();

        assertEquals(View.GONE, retry.getVisibility());
        Screens.next();
        Screens.listShown(Screens.next());
    }
}
