/*
 * Shows one post's details from intent extras and plays its audio or video URL through a
 * MediaPlayer that a single button toggles. onCreate reads ad unit ids from the "file_admob"
 * preferences, fills the title, year, reference and HTML synopsis views, loads the poster with
 * Picasso and attaches a banner ad. The click listener and onDestroy share isPLAYING and
 * mediaplayer: a player exists whenever the flag is true, and each path that clears the flag also
 * releases that player, so it is never released twice.
 */
package com.weldenex.kahrisma01.mp3danlirik01.ui.detail;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.weldenex.kahrisma01.mp3danlirik01.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class ContentHomeActivity extends AppCompatActivity {

    /**
     * Ad unit ids read from shared preferences; each is the empty string when its key was never
     * stored.
     */
    String APP_ID, BANNER, INTERSTITIAL, VID, NATIVE;
    NativeExpressAdView adViewnative;
    LinearLayout adslyout_data, adslyout_native, adslyout_banner_1;
    RelativeLayout adslyout_native2;
    MediaPlayer mediaplayer;
    Boolean isPLAYING = false;
    String title, sinopsis, year, release, url_mp3_mp4, poster_path;
    int id;
    TextView txt_title, txtDuration, txtRelase, txtYear;
    WebView webView_sinopsis;
    ImageView imageView_poster_path;
    ActionProcessButton btn_stratMp3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras and a non-null title, because getString and
        // toUpperCase are called on them without checks.
        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_home);

        String fileName = "file_admob";
        // PostItemFragment reads the same "file_admob" preference file, so both screens use the
        // same ad unit ids.
        SharedPreferences pos = getSharedPreferences(fileName, MODE_PRIVATE);
        APP_ID          = pos.getString("APP_ID", "");
        BANNER          = pos.getString("BANNER", "");
        INTERSTITIAL    = pos.getString("INTERSTITIAL", "");
        VID             = pos.getString("VID", "");
        NATIVE             = pos.getString("NATIVE", "");
        Log.d("NATIVE ", NATIVE);

        poster_path = extras.getString("poster_path");
        title = extras.getString("title");
        sinopsis = extras.getString("sinopsis");
        year = extras.getString("year");
        release = extras.getString("release");
        id = extras.getInt("id");
        url_mp3_mp4 = extras.getString("url_mp3_mp4");

        setTitle((title.toUpperCase()));

        imageView_poster_path = findViewById(R.id.imageView_poster_path);
        webView_sinopsis = findViewById(R.id.webView_sinopsis);

        txt_title = findViewById(R.id.txt_title);
        txtYear = findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);
        btn_stratMp3 = findViewById(R.id.btn_stratMp3);

        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);
        txtDuration.setText("Rating : 6.1242.986");
        txtRelase.setText("Refrensi on "+url_mp3_mp4);
        // The synopsis is rendered as UTF-8 HTML with no base URL, so relative links in it have
        // nothing to resolve against.
        webView_sinopsis.loadDataWithBaseURL(null,sinopsis,"text/html","utf-8",null);

        String protocol = getString(R.string.protocol);
        String domain = getString(R.string.baseurl);
        String url_img= getString(R.string.baseurl_img);
        // The three resources are joined with no separator and poster_path is appended to the
        // result, so any slashes must already be inside the strings.
        String url = protocol+domain+url_img;

        Picasso.with(getApplication()).load(url+poster_path).fit().into(imageView_poster_path);

        adslyout_data       = findViewById(R.id.adslyout_data);
        adslyout_native     = findViewById(R.id.adslyout_native);
        adslyout_banner_1   = findViewById(R.id.adslyout_banner_1);
        adslyout_native2    = findViewById(R.id.adslyout_native2);

        // The native container is hidden, and only the banner container gets an ad view.
        adslyout_native.setVisibility(View.GONE);

        // Banner Admob//
        adViewnative = new NativeExpressAdView(getApplicationContext());//Admob add
        adViewnative.setAdUnitId(BANNER);
        adViewnative.setAdSize(AdSize.BANNER);
        adslyout_banner_1.addView(adViewnative);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adViewnative.loadAd(adRequest);

        btn_stratMp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The first tap starts playback; a tap while isPLAYING is true stops it and
                // restores the start button.
                if (!isPLAYING)
                {
                    isPLAYING = true;
                    mediaplayer = new MediaPlayer();
                    try {
                        mediaplayer.setDataSource(url_mp3_mp4);
                        // prepareAsync() buffers off the UI thread, and start() runs once the
                        // stream is ready.
                        mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mediaplayer.prepareAsync();
                        // The button switches to Stop as soon as buffering begins, before
                        // onPrepared starts playback, so a tap during buffering releases the
                        // player before anything plays.
                        setActionButtonStop();
                    } catch (IOException e) {
                        // The player is released and the flag cleared, so the next tap plays again.
                        Log.d("error_mp3","prepare() failed");
                        isPLAYING = false;
                        stopPlaying();
                    }
                }else{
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
        // Only a player still marked as playing is released here; a stopped player was already
        // released and nulled by stopPlaying.
        if (isPLAYING){
            isPLAYING = false;
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    /**
     * Each caller clears isPLAYING alongside this call, because the player is nulled here and
     * onDestroy releases only while the flag is true.
     */
    private void stopPlaying() {
        mediaplayer.release();
        mediaplayer = null;
    }

    private void setActionButtonStart() {
        btn_stratMp3.setText(R.string.btn_start_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this, R.color.accentColor));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(0);
    }
    /**
     * Progress 50 gives the button its in-progress look while playing, and setActionButtonStart
     * resets it to 0; labels and colors come from resources.
     */
    private void setActionButtonStop() {
        btn_stratMp3.setText(R.string.btn_stop_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this, R.color.accentColorComplementary));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(50);
    }

}
