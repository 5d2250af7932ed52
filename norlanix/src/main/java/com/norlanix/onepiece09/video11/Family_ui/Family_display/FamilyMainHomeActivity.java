/*
 * Hosts FamilyPostItemFragment in frame_content as its only screen and turns the back button into
 * a two-button dialog from activity_family_dialog_close. Back never closes the activity by itself.
 * Only the button_rate choice finishes it, while button_yes opens this package's Play Store page
 * and leaves the activity running.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_display;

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

import com.norlanix.onepiece09.video11.Family_ui.Family_fragment.FamilyPostItemFragment;
import com.norlanix.onepiece09.video11.R;

public class FamilyMainHomeActivity extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_home);
        loadDefaultFragmentView();
    }

    private void loadDefaultFragmentView() {
        int currentSelectedPosition = 0;
        loadFragmentView(currentSelectedPosition);
    }

    private void loadFragmentView(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // default shares the case-0 branch, so any position, including out-of-range ones, shows
        // FamilyPostItemFragment.
        switch (position) {
            default:
            case 0:
                fragmentTransaction.replace(R.id.frame_content, FamilyPostItemFragment.newInstance());
                break;
        }
        // commitAllowingStateLoss commits even after state has been saved, where commit would
        // throw IllegalStateException; the replacement may then be lost when the activity is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        dialogue();
    }

    public void dialogue() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_family_dialog_close);
        Button dialogYes = dialog.findViewById(R.id.button_yes);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listing URL is built from getPackageName(), so it follows whichever package
                // this code is built into.
                Intent my_callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(my_callIntent);
                dialog.dismiss();
            }
        });
        Button dialogRate = dialog.findViewById(R.id.button_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


}
