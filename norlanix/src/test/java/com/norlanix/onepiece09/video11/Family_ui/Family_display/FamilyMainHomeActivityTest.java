/*
 * Checks the home list built from the stored posts, how a row tap reaches a detail screen under
 * each ad mode, and the back-press exit dialog. Each test stores the data first, builds the home
 * activity, then taps rows through FamilyTestData.tap. That call returns null when the screen
 * waits on an interstitial, and openedAfterTheAd then idles the looper until the delayed intent
 * appears. Ad modes are switched with setAds between taps on the same activity, so the mode in
 * force is the one stored at tap time.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_display;

import static com.norlanix.onepiece09.video11.FamilyTestData.home;
import static com.norlanix.onepiece09.video11.FamilyTestData.setAds;
import static com.norlanix.onepiece09.video11.FamilyTestData.store;
import static com.norlanix.onepiece09.video11.FamilyTestData.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apptest.Screens;

import com.google.android.gms.ads.AdView;
import com.norlanix.onepiece09.video11.FamilyTestData;
import com.norlanix.onepiece09.video11.Family_ui.Family_detail.FamilyContentHomeActivity;
import com.norlanix.onepiece09.video11.Family_ui.Family_detail.FamilyContentMp3Activity;
import com.norlanix.onepiece09.video11.Family_ui.Family_detail.FamilyContentMp4Activity;
import com.norlanix.onepiece09.video11.Family_ui.Family_detail.FamilyContentPdfActivity;
import com.norlanix.onepiece09.video11.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FamilyMainHomeActivityTest {

    /**
     * Started only by the thumbnail test; stopServer stops it when it is set.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Text of one child view of a row, by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The AdView under the banner container, or null when no banner was added.
     */
    private static View banner(Activity home) {
        return Screens.find(home.findViewById(R.id.adslyout_banner_fragmaent), AdView.class);
    }

    /** The class the next started intent names, once the interstitial stand-in has failed. */
    private static String openedAfterTheAd() {
        // A dialog is showing while the interstitial loads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        final Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it popped; idleUntil fails after ten seconds
        // if none comes.
        Screens.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The failed load also dismisses the dialog before the screen opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return started[0].getComponent().getClassName();
    }

    @Test
    public void homeListShowsEachPostWithDateThumbnailAndABannerOnlyWhenAdsAreOn() throws Exception {
        server = Screens.startServer();
        // A new Picasso, as the thumbnail wait needs a live dispatcher.
        Screens.freshPicasso();
        store("Y", "T");
        Activity home = home();
        RecyclerView list = Screens.listShown(home);

        // One row per stored post, row 5's unknown type included.
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("First steps", text(row, R.id.title));
        // The short text drops the HTML tags and adds the date: "<b>Start</b> here" becomes "Start
        // here 2026-12-01 10:00:00".
        assertEquals("Start here 2026-12-01 10:00:00", text(row, R.id.short_content));
        assertEquals("2026-12-01 10:00:00", text(row, R.id.date));
        final ImageView image = row.findViewById(R.id.image);
        // The thumbnail loads from the content server.
        Screens.idleUntil(() -> image.getDrawable() != null);
        assertNotNull(banner(home));

        // The list's view made again (as on a return from the back stack) shows each post once.
        Screens.remakeView(home, R.id.frame_content);
        // Still 6, not 12: rebuilding the view must not add the posts to the list a second time.
        assertEquals(6, Screens.listShown(home).getAdapter().getItemCount());

        setAds("N", "T");
        // With ads off, a newly built home has no AdView.
        assertNull(banner(home()));
    }

    @Test
    public void rowTapOpensTheDetailScreenOfThePostsType() throws Exception {
        store("N", "");
        Activity home = home();
        // Screens expected for rows 0 to 3. Row 4 is also a PDF, and row 5 is checked below.
        Class<?>[] screens = {FamilyContentHomeActivity.class, FamilyContentMp3Activity.class,
            FamilyContentMp4Activity.class, FamilyContentPdfActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = tap(home, i);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Ads off, so no interstitial dialog appears.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // The title extra holds the post title as stored, not upper-cased.
        assertEquals("Theme song", tap(home, 1).getStringExtra("title"));
        // Row 5's type matches no screen, so no intent is started.
        assertNull(tap(home, 5));
    }

    @Test
    public void unsetOrUnknownAdModesOpenThePostAtOnce() throws Exception {
        // Empty ad settings count as unset.
        store("", "");
        Activity home = home();
        assertNotNull(tap(home, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Ads on but an interstitial mode other than T, G or F: the row still opens at once.
        setAds("Y", "X");
        assertNotNull(tap(home, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withAdsOnTOpensAtOnceGShowsTheInterstitialOnEvenRowsAndFOnEveryRow() throws Exception {
        store("Y", "T");
        Activity home = home();
        // Mode "T" opens the row at once.
        assertNotNull(tap(home, 0));

        setAds("Y", "G");
        // Under "G", odd row 1 opens at once, while even row 2 first shows the interstitial. Its
        // intent comes only after the ad fails.
        assertNotNull(tap(home, 1));
        assertNull(tap(home, 2));
        assertEquals(FamilyContentMp4Activity.class.getName(), openedAfterTheAd());

        setAds("Y", "F");
        // Under "F", odd row 1 also waits on the interstitial.
        assertNull(tap(home, 1));
        assertEquals(FamilyContentMp3Activity.class.getName(), openedAfterTheAd());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsOpenTheStorePageOrCloseTheApp() throws Exception {
        store("N", "");
        Activity home = home();
        // Back does not finish the home screen; it shows the exit dialog.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // button_yes starts a view intent for the app's store page, found by package name. It
        // closes the dialog and leaves the screen open.
        dialog.findViewById(R.id.button_yes).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.norlanix.onepiece09.video11", page.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The second back shows a new dialog; its button_rate finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_rate).performClick();
        assertTrue(home.isFinishing());
    }
}
