/*
 * Shows the details of one audio item passed in through intent extras (title, year, HTML synopsis
 * and poster) and streams its audio from the same URL through a MediaPlayer that one button
 * toggles. Two preference files drive the rest: file_pub chooses which base URL and keyword prefix
 * the poster path is appended to, and file_admob decides whether a banner ad is added above the
 * content. The click listener, stopPlaying and onDestroy share isPLAYING and mediaplayer. The
 * player is non-null while the flag is true, so each path that clears the flag also releases the
 * player.
 */
package com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail;

import android.app.ProgressDialog;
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

import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tortafen.offifa.cac18.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class SurabayaContentMp3Activity extends AppCompatActivity{

    TextView txt_title,txtYear,txtDuration,txtRelase;
    WebView webView_sinopsis;
    ImageView imageView_poster_path;

    /**
     * True from the tap that creates a player until that player is released; the click listener
     * and onDestroy read it to decide whether mediaplayer must be released. Reaching the end of
     * the track does not clear it, so the next tap stops rather than restarts.
     */
    Boolean isPLAYING = false;
    MediaPlayer mediaplayer;
    ActionProcessButton btn_stratMp3;

    String BANNER;
    String APP_ID;
    String INTERSTITIAL;
    String VID;

    //// admob string
    String sts_admob;
    String sts_inter_list;

    //Animation variables
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    /// data passing
    String poster_path;
    String title;
    String sinopsis;
    String year;
    String release;
    int id;
    /**
     * Used twice: shown as text in txtRelase and handed to MediaPlayer as the stream source.
     */
    String url_mp3_mp4;

    //buat ngurusin konten
    String base_url_pub;
    String keyword_img_pub;
    String base_url_bypass;
    String keyword_img_bypass;
    String sts_content_pub;
    /**
     * Stays null when sts_content_pub is neither "CA" nor "CN", and the poster load below checks
     * for that case.
     */
    String urlImg;

    LinearLayout adslyout_banner_1,adslyout_data;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, and title must be present, because it is
        // upper-cased with no null check; a missing title throws a NullPointerException in
        // onCreate.
        Bundle extras = getIntent().getExtras();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_surabaya_content_mp3);

        final String fileName = "file_admob";
        // Every value defaults to an empty string, so an unset sts_admob matches neither case
        // below and no banner is added.
        SharedPreferences pos = getSharedPreferences(fileName, MODE_PRIVATE);
        APP_ID = pos.getString("APP_ID", "");
        BANNER = pos.getString("BANNER", "");
        sts_admob = pos.getString("sts_admob", "");
        sts_inter_list = pos.getString("sts_inter_list", "");

        poster_path = extras.getString("poster_path");
        title = extras.getString("title");
        sinopsis = extras.getString("sinopsis");
        year = extras.getString("year");
        release = extras.getString("release");
        id = extras.getInt("id");
        url_mp3_mp4 = extras.getString("url_mp3_mp4");

        this.setTitle(title.toUpperCase());

        imageView_poster_path = findViewById(R.id.imageView_poster_path);
        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        txt_title = findViewById(R.id.txt_title);
        txtYear = findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);

        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);
        txtDuration.setText("Rating : 6.1242.986");
        txtRelase.setText("Refrensi on " + url_mp3_mp4);

        // A null base URL makes the WebView render sinopsis as an HTML string instead of fetching
        // a page.
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);

        final String fileNamePub = "file_pub";
        SharedPreferences posPub = getSharedPreferences(fileNamePub, MODE_PRIVATE);
        base_url_pub = posPub.getString("base_url_pub", "");
        keyword_img_pub = posPub.getString("keyword_img_pub", "");
        base_url_bypass = posPub.getString("base_url_bypass", "");
        keyword_img_bypass = posPub.getString("keyword_img_bypass", "");
        sts_content_pub = posPub.getString("sts_content_pub", "");

        btn_stratMp3 = findViewById(R.id.btn_stratMp3);

        // pick the image base URL by content status
        switch (sts_content_pub)
        {
            // With status "CA" the final poster URL is base_url_pub, then keyword_img_pub, then
            // poster_path, joined with no separator.
            case "CA":
                urlImg = base_url_pub + keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass + keyword_img_bypass;
                break;
        }
        // Concatenating onto a null urlImg would produce a string that starts with "null", so a
        // null path is handed to Picasso instead.
        Picasso.with(getApplication())
                .load(urlImg == null ? null : urlImg + poster_path)
                .fit()
                .into(imageView_poster_path);

        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        switch (sts_admob)
        {
            case "N":
                break;
            // The banner is built in code and added to adslyout_banner_1 before its ad request is
            // sent.
            case "Y": //// layout banner top admob /////
                AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);
                AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adView_2.loadAd(adRequest_2);
                break;
        }


        btn_stratMp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!isPLAYING)
                {
                    isPLAYING = true;
                    mediaplayer = new MediaPlayer();
                    try {
                        mediaplayer.setDataSource(url_mp3_mp4);
                        // prepareAsync() buffers off the UI thread, and start() runs once the
                        // source is ready.
                        mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mediaplayer.prepareAsync();
                        // The button takes its stop look as soon as preparation is queued, before
                        // any audio plays; start() comes later from the listener above.
                        setActionButtonStop();
                    } catch (IOException e) {
                        // The player is released and the flag cleared, so the next tap plays again.
                        Log.d("error_mp3", "prepare() failed");
                        isPLAYING = false;
                        stopPlaying();
                    }
                }
                else
                {
                  // The flag is cleared before release, so onDestroy will not try to release the
                  // same player again.
                  isPLAYING = false;
                  stopPlaying();
                  setActionButtonStart();
                }
            }
        });

    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Only a live player is released here; after a stop or a failed setDataSource the flag is
     * already false and mediaplayer is null.
     */
    protected void onDestroy() {
        super.onDestroy();
        if(isPLAYING)
        {
            isPLAYING = false;
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    /**
     * Requires a non-null mediaplayer, and each caller invokes it only after a player was created.
     * Nulling the field drops the released instance so it is never reused.
     */
    private void stopPlaying() {
        mediaplayer.release();
        mediaplayer = null;
    }

    /**
     * Progress 0 and accentColor mark the idle state that matches isPLAYING being false.
     */
    private void setActionButtonStart()
    {
        btn_stratMp3.setText(R.string.btn_start_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this,R.color.accentColor));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(0);
    }

    /**
     * Called only after prepareAsync has been queued, so a setDataSource failure leaves the button
     * in its start look.
     */
    private void setActionButtonStop()
    {
        btn_stratMp3.setText(R.string.btn_stop_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this,R.color.accentColorComplementary));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(50);
    }
}
