/*
 * Acts as a pass-through screen: it opens the home list and finishes itself right away.
 */
package com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_slide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_display.SurabayaMainHomeActivity;

/**
 * Opened by the splash once the content is stored; hands on to the home list.
 */
public class SurabayaWelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SurabayaMainHomeActivity.class));
        // Finishing removes this screen from the back stack, so Back from the home list never
        // lands here again.
        finish();
    }
}
