/*
 * Hosts the post list and guards the back button with an exit dialog. onCreate puts a new
 * PostItemFragment into frame_content, and a back press opens a dialog instead of closing the
 * activity.
 */
package com.weldenex.kahrisma01.mp3danlirik01.ui.display;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.weldenex.kahrisma01.mp3danlirik01.R;
import com.weldenex.kahrisma01.mp3danlirik01.ui.fragment.PostItemFragment;

public class MainHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        loadDefaultFragmentView();
    }
    private void loadDefaultFragmentView() {
        int currentSelectedPosition = 0;
        loadFragmentView(currentSelectedPosition);
    }

    /**
     * The position argument does not affect the result; every call replaces frame_content with a
     * fresh PostItemFragment. commitAllowingStateLoss lets the commit run even after state is
     * saved, and the change is lost if the activity is later restored.
     */
    private void loadFragmentView(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_content, PostItemFragment.newInstance());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        dialogue();
    }

    public void dialogue() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_close);

        Button dialogYes = dialog.findViewById(R.id.button_yes);
        dialogYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's own package through an ACTION_VIEW
                // intent, then closes the dialog.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        Button dialogRate = dialog.findViewById(R.id.button_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish, and this is the only path from a back
                // press that closes the activity.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
