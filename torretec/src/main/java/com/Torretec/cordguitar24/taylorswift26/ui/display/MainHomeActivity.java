/*
 * Home screen that hosts PostItemFragment in frame_content and replaces the default back action
 * with an exit dialog. onCreate inflates the layout, then loads the list fragment. Pressing back
 * opens a dialog whose two buttons either open this app's Play Store page or close the activity.
 */
package com.Torretec.cordguitar24.taylorswift26.ui.display;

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

import com.Torretec.cordguitar24.taylorswift26.R;
import com.Torretec.cordguitar24.taylorswift26.ui.fragment.PostItemFragment;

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

    private void loadFragmentView(int position) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace removes any fragment already in frame_content, so only one list is shown at a
        // time.
        fragmentTransaction.replace(R.id.frame_content, PostItemFragment.newInstance());

        // This commits even after the activity state is saved, rather than throwing
        // IllegalStateException. The transaction can then be lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back never closes the screen directly. Leaving
        // happens only through the dialog's button_rate handler.
        dialogue();

    }


    public void dialogue() {
        final Dialog dialog = new Dialog(MainHomeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_close);

        Button dialogYes = dialog.findViewById(R.id.button_yes);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPackageName makes the store link point at this app's own listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        Button dialogRate = dialog.findViewById(R.id.button_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();

                finish();
            }
        });


        dialog.show();
    }
}
