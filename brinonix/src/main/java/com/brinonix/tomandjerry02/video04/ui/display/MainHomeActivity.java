/*
 * Hosts the post list fragment in its content frame and replaces the back key with a confirmation
 * dialog. onCreate installs the fragment once. After that, pressing back only shows the dialog,
 * whose two buttons either open this app's store page or close the activity.
 */
package com.brinonix.tomandjerry02.video04.ui.display;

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

import com.brinonix.tomandjerry02.video04.R;
import com.brinonix.tomandjerry02.video04.ui.fragment.PostItemFragment;

public class MainHomeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        loadDefaultFragmentView();
    }

    /**
     * Displays the initial fragment in the content frame
     */
    private void loadDefaultFragmentView() {
        final int currentSelectedPosition = 0;
        loadFragmentView(currentSelectedPosition);
    }

    /**
     * Replaces the content frame with the post list fragment
     *
     * @param currentFragment - fragment index
     */
    private void loadFragmentView(int currentFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_content, PostItemFragment.newInstance());
        // Allows the commit even after the activity state has been saved, so it does not throw for
        // that reason, though the change can be lost if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never finishes the activity directly; only the button_rate
        // handler in the dialog does.
        dialogue();

    }






    public void dialogue(){
        final Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView, and the content view must
        // be set before findViewById can find the buttons.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView (R.layout.dialog_close);
        Button dialogYes = dialog.findViewById (R.id.button_yes);
        dialogYes.setOnClickListener (new View.OnClickListener()
        {
            public void onClick(View v) {
                // Opens the store listing for this package and dismisses the dialog; the activity
                // stays open.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);

                dialog.dismiss ();

            }
        });


        Button dialogRate = dialog.findViewById (R.id.button_rate);
        dialogRate.setOnClickListener (new View.OnClickListener()
        {
            public void onClick(View v) {
                dialog.dismiss ();
                finish();
            }
        });


        dialog.show();
    }


}
