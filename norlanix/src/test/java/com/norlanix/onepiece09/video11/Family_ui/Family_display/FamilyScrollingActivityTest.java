/*
 * Opens the scrolling screen by explicit intent with ads on. It checks that the screen lists the
 * stored posts without any banner, that its floating button shows the placeholder snackbar, and
 * that back shows the exit dialog whose button_rate finishes the screen.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import apptest.Screens;

import com.google.android.gms.ads.AdView;
import com.norlanix.onepiece09.video11.FamilyTestData;
import com.norlanix.onepiece09.video11.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FamilyScrollingActivityTest {

    @Test
    public void explicitIntentListsThePostsWithoutBannerFabShowsSnackbarAndBackTheExitDialog() throws Exception {
        FamilyTestData.store("Y", "T");
        // Built directly, not through a tap, so no ad mode decides whether it opens.
        Activity scrolling = Screens.open(new Intent(RuntimeEnvironment.getApplication(), FamilyScrollingActivity.class));

        assertEquals(6, Screens.listShown(scrolling).getAdapter().getItemCount());
        assertTrue(Screens.texts(scrolling).contains("First steps"));
        // Even with ads stored on, no AdView exists anywhere in the window.
        assertNull(Screens.find(scrolling.getWindow().getDecorView(), AdView.class));

        scrolling.findViewById(R.id.fab).performClick();
        // The snackbar shows only after the looper runs.
        Screens.idleUntil(() -> Screens.texts(scrolling).contains("Replace with your own action"));

        scrolling.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_rate).performClick();
        assertTrue(scrolling.isFinishing());
    }
}
