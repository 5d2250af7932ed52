/*
 * A pass-through screen: it starts the home list and finishes at once, so Back on the home list
 * never lands here.
 */
package com.brinonix.tomandjerry02.video04.ui.slide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinonix.tomandjerry02.video04.ui.display.MainHomeActivity;

/**
 * Opened by the splash once the content is stored; hands on to the home list.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainHomeActivity.class));
        finish();
    }
}
