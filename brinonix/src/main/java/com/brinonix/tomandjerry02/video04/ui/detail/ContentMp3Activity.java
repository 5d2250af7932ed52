/*
 * Shows the same detail screen as ContentHomeActivity (extras, preferences, poster, optional
 * banner) and adds a button that streams url_mp3_mp4 through a MediaPlayer. Each tap toggles on
 * isPLAYING: a start tap creates a player and prepares it asynchronously, and a stop tap releases
 * it. The click listener, stopPlaying and onDestroy share isPLAYING and mediaplayer and keep them
 * in step: the flag is true while a player exists and false once it has been released and nulled.
 * The button's label, color and progress follow the same two states through setActionButtonStart
 * and setActionButtonStop.
 */
package com.brinonix.tomandjerry02.video04.ui.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinonix.tomandjerry02.video04.R;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class ContentMp3Activity extends AppCompatActivity {

    TextView txt_title, txtYear, txtDuration, txtRelase;
    ImageView imageView_poster_path;
    WebView webView_sinopsis;
    String poster_path, title, sinopsis, year, release, url_mp3_mp4;
    int id;

    LinearLayout adslyout_data, adslyout_banner_1;
    String APP_ID, BANNER, VID, INTERSTITIAL;
    String sts_admob, sts_inter_list;

    String base_url_pub, keyword_img_pub, base_url_bypass, keyword_img_bypass, sts_content_pub, urlImg;

    //java set animation
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    // set attribute playmp3
    ActionProcessButton btn_stratMp3;
    /**
     * Null except between a start tap and the matching release in stopPlaying or onDestroy, both
     * of which null it.
     */
    MediaPlayer mediaplayer;
    ProgressDialog progressDialog;
    /**
     * A boxed Boolean initialized to false, so unboxing it in the listener and in onDestroy never
     * meets null.
     */
    Boolean isPLAYING = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        setContentView(R.layout.activity_content_mp3);


        //java get admob settings

        final String fileName = "file_admob";
        final SharedPreferences getPreferencesdb = getSharedPreferences(fileName, Context.MODE_PRIVATE);

        APP_ID = getPreferencesdb.getString("APP_ID", "");
        BANNER = getPreferencesdb.getString("BANNER", "");
        // Missing preferences read as "", which matches no case in the switches below.
        sts_admob = getPreferencesdb.getString("sts_admob", "");
        sts_inter_list = getPreferencesdb.getString("sts_inter_list", "");

        poster_path = extras.getString("poster_path");
        title = extras.getString("title");
        sinopsis = extras.getString("sinopsis");
        year = extras.getString("year");
        release = extras.getString("release");
        id = extras.getInt("id");
        url_mp3_mp4 = extras.getString("url_mp3_mp4");

        setTitle(title.toUpperCase());

        imageView_poster_path = findViewById(R.id.imageView_poster_path);
        webView_sinopsis = findViewById(R.id.webView_sinopsis);

        txt_title = findViewById(R.id.txt_title);
        txtYear = findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);

        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);
        // Joins two literals into "Rating : 6.1242.986", whatever the extras hold.
        txtDuration.setText("Rating : 6.1" + "242.986");
        txtRelase.setText("Refrensi on " + url_mp3_mp4);

        //set data sinopsis
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);


        //java get pub

        final String fileNamePub = "file_pub";
        final SharedPreferences getPreferencesPub = getSharedPreferences(fileNamePub, Context.MODE_PRIVATE);


        base_url_pub = getPreferencesPub.getString("base_url_pub", "");
        keyword_img_pub = getPreferencesPub.getString("keyword_img_pub", "");

        base_url_bypass = getPreferencesPub.getString("base_url_bypass", "");
        keyword_img_bypass = getPreferencesPub.getString("keyword_img_bypass", "");
        sts_content_pub = getPreferencesPub.getString("sts_content_pub", "");


        // Looked up here so the listener registered at the end of onCreate has its target.
        // setActionButtonStart and setActionButtonStop also use this field.
        btn_stratMp3 = findViewById(R.id.btn_stratMp3);

        // Poster base URL is chosen by sts_content_pub. "CA" uses the pub pair, "CN" the bypass
        // pair, and any other value leaves urlImg unset and loads no poster.
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub + keyword_img_pub;

                break;
            case "CN":
                urlImg = base_url_bypass + keyword_img_bypass;

                break;
        }

        Picasso.with(getApplication()).load(urlImg == null ? null : urlImg + poster_path).fit().into(imageView_poster_path);


        //java admob banner
        adslyout_data = findViewById(R.id.adslyout_data);

        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        //cek admob bannner apakah aktif / tidak
        switch (sts_admob) { case "Y":

                AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);

                AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                adView_2.loadAd(adRequest_2);

                break;
            case "N":

                break;
        }



        //java play mp3
        btn_stratMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No completion listener is set. When a track ends the flag stays true, so the
                // next tap only releases the player and restores the start label.
                if (!isPLAYING) {

                    // The flag is set before the player work. If setting the source throws, the
                    // player is released and the flag cleared, so the next tap plays again.
                    isPLAYING = true;
                    // A new player is created for each start, because the previous one was
                    // released and cannot be reused.
                    mediaplayer = new MediaPlayer();

                    // prepareAsync() buffers off the UI thread, and start() runs once the source
                    // is ready. Only IOException is caught here, so other exceptions from
                    // setDataSource propagate.
                    try { mediaplayer.setDataSource(url_mp3_mp4);
                        mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // mp is the same object as mediaplayer, and playback begins only
                                // here, once buffering finishes.
                                mp.start();
                            }
                        });
                        mediaplayer.prepareAsync();
                        // The button switches to its stop state right away, before onPrepared
                        // runs, so a stop tap during buffering releases the player before it
                        // plays.
                        setActionButtonStop();

                    } catch (IOException e) {

                        // setActionButtonStop was skipped, so the button still shows the start
                        // state after this failure.
                        Log.d("error_mp3", "prepare() failed");
                        isPLAYING = false;
                        stopPlaying();
                    }


                } else {

                    // The flag is cleared before release so the state never claims playback for a
                    // released player. stopPlaying needs mediaplayer non-null, which holds because
                    // the flag was true.
                    isPLAYING = false;
                    stopPlaying();
                    setActionButtonStart();
                }


            }
        });

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        //java set audio off whe activity destroy

        if (isPLAYING) {

            isPLAYING = false;
            // The flag guards this because mediaplayer is null when nothing plays. Releasing here
            // keeps the stream from outliving the activity.
            mediaplayer.release();
            mediaplayer = null;
        }

    }


    private void stopPlaying() {

        // Precondition: mediaplayer is non-null, and both callers reach this only while a player
        // exists. Nulling it keeps onDestroy and the next start from touching a released instance.
        mediaplayer.release();
        mediaplayer = null;
    }

    private void setActionButtonStart() {

        btn_stratMp3.setText(R.string.btn_start_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this, R.color.accentColor));
        btn_stratMp3.setAlpha(0.8f);

        // Progress 0 here and 50 in setActionButtonStop are the only two progress values the
        // button receives.
        btn_stratMp3.setProgress(0);




    }

    private void setActionButtonStop() {

        btn_stratMp3.setText(R.string.btn_stop_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this, R.color.accentColorComplementary));
        btn_stratMp3.setAlpha(.8f);
        btn_stratMp3.setProgress(50);
    }

}
