/*
 * Test helper that fakes what the splash screen leaves behind, then opens the home list. open
 * stores the publisher and ad settings in two preference files and writes one post per kind to the
 * posts file, and only then builds the home activity, so the activity finds them when it is
 * created; detail opens the home list and taps one row.
 */
package com.tortafen.offifa.cac18;

import android.app.Activity;
import android.app.Application;

import apptest.Screens;

import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_display.SurabayaMainHomeActivity;

import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Stores what the splash stores, with the given ad statuses, and opens the home list. */
final class SurabayaHome {

    /** One post of each kind, in this order; each post's url_mp3_mp4 is handbook.<kind>. */
    static final String[] KINDS = {"guide", "mp3", "mp4", "pdf"};

    private SurabayaHome() {
    }

    /** The home list over one post of each kind, or of each kind given. */
    static Activity open(String stsAdmob, String stsInterList, String... kinds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Mode 0 is private, and commit writes before it returns, so the values are in place when
        // the activity below is created.
        app.getSharedPreferences("file_pub", 0).edit().putString("base_url_pub", "http://localhost:8089/")
                .putString("keyword_img_pub", "files/").putString("sts_content_pub", "CA").commit();
        app.getSharedPreferences("file_admob", 0).edit().putString("BANNER", "b").putString("sts_admob", stsAdmob)
                .putString("sts_inter_list", stsInterList).commit();
        JSONArray posts = new JSONArray();
        // No kinds given means all four, in KINDS order, which the tests rely on to pair row
        // positions with screens.
        if (kinds.length == 0) {
            kinds = KINDS;
        }
        for (int i = 0; i < kinds.length; i++) {
            // Each post's sysdate ends in its one-based position, so every row's date text
            // differs.
            posts.put(new JSONObject().put("judul_content_apk", "Post " + kinds[i]).put("content_apk", "<b>Read</b> " + kinds[i])
                    .put("img_apk", kinds[i] + ".png").put("sysdate", "2026-12-0" + (i + 1) + " 10:00:00").put("app_name", "A")
                    .put("url_mp3_mp4", "http://localhost:8089/files/handbook." + kinds[i]).put("jenis_content", kinds[i]));
        }
        try (OutputStream out = app.openFileOutput("post_item_json.json", 0)) {
            out.write(posts.toString().getBytes("UTF-8"));
        }
        return Robolectric.buildActivity(SurabayaMainHomeActivity.class).setup().get();
    }

    /** The detail screen that a tap on the row opens, with the given ad status and no interstitial. */
    static Activity detail(String stsAdmob, int position) throws Exception {
        Screens.tap(Screens.listShown(open(stsAdmob, "T")), position);
        return Screens.next();
    }
}
