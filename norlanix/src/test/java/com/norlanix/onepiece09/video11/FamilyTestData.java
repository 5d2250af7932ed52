/*
 * Sets up the app's stored state the way the splash screen leaves it, then drives the home list.
 * store writes the pub and admob preferences and a six-post JSON file, setAds rewrites only the
 * admob preferences, home builds the home activity, tap clicks a row and takes the intent it
 * started, and detail chains all of these to open the screen for one row. store must run before
 * home so the activity finds the posts and settings it reads. Tests call setAds again between taps
 * to switch the ad mode without rewriting the posts.
 */
package com.norlanix.onepiece09.video11;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import apptest.Screens;

import com.norlanix.onepiece09.video11.Family_ui.Family_display.FamilyMainHomeActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Writes what the splash stores (prefs and the posts file) and opens the screens that read it. */
public final class FamilyTestData {

    /**
     * Row 3's link, on the port that ContentServer.PORT names; the docs-viewer test expects it
     * percent-encoded inside the viewer URL.
     */
    public static final String PDF = "http://localhost:8089/files/handbook.pdf";
    /**
     * Row 4's link, which the PDF screen loads unchanged.
     */
    public static final String DRIVE = "https://drive.google.com/file/d/abc/view";

    private FamilyTestData() {
    }

    /**
     * Builds one post object by plain formatting. Values go in unescaped, so none may hold a
     * double quote or a backslash. app_name is the same for every row.
     */
    private static String post(String title, String content, String img, String date, String url, String type) {
        return String.format("{\"judul_content_apk\":\"%s\",\"content_apk\":\"%s\",\"img_apk\":\"%s\",\"sysdate\":\"%s\","
                + "\"app_name\":\"Norlanix\",\"url_mp3_mp4\":\"%s\",\"jenis_content\":\"%s\"}", title, content, img, date, url, type);
    }

    /** Rows: 0 guide, 1 mp3, 2 mp4, 3 pdf, 4 pdf on drive, 5 an unknown type. */
    public static void store(String stsAdmob, String interList) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the preferences are written before the call returns and any
        // screen built afterwards reads them.
        context.getSharedPreferences("file_pub", Context.MODE_PRIVATE).edit()
                .putString("base_url_pub", "http://localhost:8089/").putString("keyword_img_pub", "files/")
                .putString("base_url_bypass", "http://localhost:1/").putString("keyword_img_bypass", "none/")
                .putString("sts_content_pub", "CA").commit();
        // The ad settings go through setAds so a test can later change them alone.
        setAds(stsAdmob, interList);
        // Six posts in row order 0 to 5, one day apart. Their types are guide, mp3, mp4, pdf, pdf
        // and gallery. gallery matches no detail screen, so tapping row 5 starts nothing.
        String json = "[" + post("First steps", "<b>Start</b> here", "guide.png", "2026-12-01 10:00:00", "", "guide")
                + "," + post("Theme song", "Listen", "mp3.png", "2026-12-02 10:00:00", "http://localhost:8089/files/theme.mp3", "mp3")
                + "," + post("Opening video", "Watch", "mp4.png", "2026-12-03 10:00:00", "http://localhost:8089/files/opening.mp4", "mp4")
                + "," + post("Handbook", "Read", "pdf.png", "2026-12-04 10:00:00", PDF, "pdf")
                + "," + post("Drive book", "Read", "pdf.png", "2026-12-05 10:00:00", DRIVE, "pdf")
                + "," + post("Gallery", "Look", "song.png", "2026-12-06 10:00:00", "", "gallery") + "]";
        // Replaces any earlier file of that name in the app's private files; the stream closes
        // even if the write fails.
        try (FileOutputStream out = context.openFileOutput("post_item_json.json", Context.MODE_PRIVATE)) {
            out.write(json.getBytes("UTF-8"));
        }
    }

    /**
     * Rewrites only the admob preferences. stsAdmob "Y" turns ads on and "N" turns them off.
     * interList picks when the interstitial shows, per the home tests: "T" never, "G" on even
     * rows, "F" on every row. Empty or other values open rows at once.
     */
    public static void setAds(String stsAdmob, String interList) {
        RuntimeEnvironment.getApplication().getSharedPreferences("file_admob", Context.MODE_PRIVATE).edit()
                .putString("BANNER", "banner-103").putString("INTERSTITIAL", "interstitial-103")
                .putString("sts_admob", stsAdmob).putString("sts_inter_list", interList).commit();
    }

    /**
     * Builds the home activity through create, start, resume and visible. Its list fills later, so
     * callers use Screens.listShown before reading rows.
     */
    public static Activity home() {
        return Robolectric.buildActivity(FamilyMainHomeActivity.class).setup().get();
    }

    /** Taps the row at the position; the intent it starts, if any, without idling the looper. */
    public static Intent tap(Activity screen, int position) {
        // Waits until the list shows rows, since a freshly built home may have none yet.
        RecyclerView list = Screens.listShown(screen);
        Screens.tap(list, position);
        // Pops the next started intent off the application's queue, so each tap sees only its own.
        // It is null when the tap has started nothing yet, as when an interstitial must fail first
        // on a later looper turn.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The detail screen that a tap on the row opens with ads off. */
    public static Activity detail(int position) throws IOException {
        // Ads off ("N"), so the tap starts the detail screen at once with no interstitial.
        store("N", "");
        Intent intent = tap(home(), position);
        assertNotNull(intent);
        // Builds the started screen fully, as home does.
        return Screens.open(intent);
    }
}
