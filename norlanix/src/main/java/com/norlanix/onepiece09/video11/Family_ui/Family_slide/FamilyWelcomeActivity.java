/*
 * A pass-through screen: it starts FamilyMainHomeActivity and finishes at once, so Back on the
 * home list never lands here.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_slide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlanix.onepiece09.video11.Family_ui.Family_display.FamilyMainHomeActivity;

/**
 * Opened by the splash once the content is stored; hands on to the home list.
 */
public class FamilyWelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, FamilyMainHomeActivity.class));
        finish();
    }
}
