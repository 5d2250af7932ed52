/*
 * Hosts a single list fragment in frame_content and turns the back key into a close dialog whose
 * two buttons either open this app's store page or finish the activity.
 */
package com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_display;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.tortafen.offifa.cac18.R;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_fragment.SurabayaPostItemFragment;

public class SurabayaMainHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surabaya_home);

        loadDefaultFragmentView();
    }

    private void loadDefaultFragmentView() {
        int currentSelectedPosition = 0;
        // Loading the first fragment view on launch.
        loadFragmentView(currentSelectedPosition);
    }

    /**
     * The position argument is never read: every call replaces frame_content with a new
     * SurabayaPostItemFragment. commitAllowingStateLoss lets the commit run even after state has
     * been saved, with the risk that the change is lost if the activity is restored.
     */
    private void loadFragmentView(int currentSelectedPosition)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_content, SurabayaPostItemFragment.newInstance());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Back never closes the activity directly; the only way out is the dialog's button_rate.
     */
    public void onBackPressed() {
        dialogue();
    }

    public void dialogue()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_surabaya_dialog_close);

        Button dialogYes = dialog.findViewById(R.id.button_yes);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed, but the activity stays open under the store page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        Button dialogRate = dialog.findViewById(R.id.button_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish(); // keluar dari apk
            }
        });



        dialog.show();
    }
}
