/*
 * Shows the same detail screen as the home variant and adds one button that streams the audio at
 * the "url_mp3_mp4" extra. onCreate reads the ad and publisher preferences, fills the views from
 * the Intent extras, loads the poster and possibly a banner, then wires the button. The button,
 * onDestroy and stopPlaying share two fields. isPLAYING says whether mediaplayer holds a player
 * that has not been released, and mediaplayer is null whenever no player is live. Any new path
 * that creates or releases the player must update both together, or stopPlaying and onDestroy will
 * act on the wrong state.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_detail;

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

import com.norlanix.onepiece09.video11.R;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class FamilyContentMp3Activity extends AppCompatActivity {

    int id;
    String poster_path,title,sinopsis,year,release,url_mp3_mp4;
    WebView webView_sinopsis;
    TextView txt_title,txtYear,txtDuration,txtRelase;
    ImageView imageView_poster_path;
    /**
     * Stays true after a track ends on its own, because no completion listener clears it. The next
     * tap then takes the stop branch and only releases the player.
     */
    Boolean isPLAYING=false;
    /**
     * Created anew on each start tap and set back to null on every release.
     */
    MediaPlayer mediaplayer;

    //ANIMASI
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    FrameLayout progressBarHolder;
    ProgressDialog progressDialog;

    //CONTENT PUB
    String base_url_pub,keyword_img_pub,
            base_url_bypass,keyword_img_bypass,
            sts_content_pub,urlImg;

    //ADMOB
    String APP_ID,BANNER,INTERSTITIAL,VID,sts_admob;
    String sts_inter_list;

    LinearLayout adslyout_banner_1,adslyout_data;
    ActionProcessButton btn_stratMp3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read after super.onCreate, and "title" must be present because it is
        // upper-cased below.
        Bundle extras = getIntent().getExtras();
        //TOOLBAR
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setContentView(R.layout.activity_family_content_mp3);

        //ADMOB PUB CODE
        final String FILE_ADMOB = "file_admob", APP_ADMOB = "APP_ID",BANNER_ADMOB="BANNER",
                STS_ADMOB="sts_admob",STS_ADMOB_INTER_LIST="sts_inter_list";
        SharedPreferences pos = getSharedPreferences(FILE_ADMOB, Context.MODE_PRIVATE);

        APP_ID = pos.getString(APP_ADMOB, "");
        BANNER = pos.getString(BANNER_ADMOB, "");
        sts_admob = pos.getString(STS_ADMOB, "");
        sts_inter_list = pos.getString(STS_ADMOB_INTER_LIST, "");

        //FETCH DATA
        poster_path = extras.getString("poster_path");
        title = extras.getString("title");
        sinopsis = extras.getString("sinopsis");
        year = extras.getString("year");
        release = extras.getString("release");
        id = extras.getInt("id");
        url_mp3_mp4 = extras.getString("url_mp3_mp4");

        setTitle(title.toUpperCase());

        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        imageView_poster_path = findViewById(R.id.imageView_poster_path);
        txt_title = findViewById(R.id.txt_title);
        txtYear = findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);

        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);
        txtDuration.setText("Rating : 6.1242.986");
        txtRelase.setText("Refrensi on "+url_mp3_mp4);

        webView_sinopsis.loadDataWithBaseURL(null,sinopsis,
                "text/html", "utf-8", null);

        //PUB
        final String FILE_PUB = "file_pub",
                BASE_URL_PUB = "base_url_pub", KEY_WORD_IMG_PUB = "keyword_img_pub",
                BASE_URL_BYPASS = "base_url_bypass", KEY_WORD_IMG_BYPASS = "keyword_img_bypass",
                STS_CONTENT_PUB = "sts_content_pub";
        SharedPreferences posPub = getSharedPreferences(FILE_PUB, Context.MODE_PRIVATE);

        base_url_pub = posPub.getString(BASE_URL_PUB, "");
        keyword_img_pub = posPub.getString(KEY_WORD_IMG_PUB, "");
        base_url_bypass = posPub.getString(BASE_URL_BYPASS, "");
        keyword_img_bypass = posPub.getString(KEY_WORD_IMG_BYPASS, "");
        sts_content_pub = posPub.getString(STS_CONTENT_PUB, "");

        // The button is looked up here, but its listener is only set at the end of onCreate. It
        // keeps the layout's look until the first tap.
        btn_stratMp3 = findViewById(R.id.btn_stratMp3);

        // Only "CA" and "CN" choose an image prefix. For any other value, urlImg stays null and no
        // poster is loaded.
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub + keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass + keyword_img_bypass;
                break;
        }

        //PICASSO IMAGE
        Picasso.with(getApplication())
                .load(urlImg == null ? null : urlImg+poster_path)
                .fit()
                .into(imageView_poster_path);

        //ADMOB
        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        // Same banner rule as the home screen: only "Y" adds and loads a banner in
        // adslyout_banner_1, and other values show none.
        switch (sts_admob){
            case "Y":
                String  TEXT_DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";
                AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);

                AdRequest adRequest_2 = new AdRequest.Builder().addTestDevice(TEXT_DEVICE).build();
                adView_2.loadAd(adRequest_2);
                break;
            case "N":
                break;
        }

        btn_stratMp3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap toggles playback. The first tap starts a new player and the next tap
                // releases it. The flag flips before preparing; if setDataSource throws
                // IOException, the player is released and the flag cleared, so the button keeps
                // its start look and the next tap plays again.
                if(!isPLAYING){
                    isPLAYING=true;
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

                        // The button switches to its stop look as soon as preparation is queued,
                        // before any audio starts. It therefore reads stop while the stream is
                        // still buffering.
                        setActionButtonStop();

                    } catch (IOException e) {
                        Log.d("error_mp3", "prepare() failed");
                        isPLAYING=false;
                        // Releases the player made above, so a failed attempt leaves no live
                        // player and mediaplayer is null for the next tap.
                        stopPlaying();
                    }
                }else{
                    // Stop branch: release the player, then restore the start look so the next tap
                    // plays again.
                    isPLAYING=false;
                    stopPlaying();
                    setActionButtonStart();
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Releases the player only when the flag says one is live, so the stream does not keep its
     * resources after the screen closes. When the flag is false, mediaplayer is already null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isPLAYING){
            isPLAYING=false;
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    /**
     * Requires a non-null mediaplayer. Every caller reaches it only right after creating a player
     * or while isPLAYING is true.
     */
    private void stopPlaying() {
        mediaplayer.release();
        mediaplayer = null;
    }

    /**
     * Restores the idle look: the start label, an accentColor background and progress 0, against
     * progress 50 in setActionButtonStop.
     */
    private void setActionButtonStart() {
        btn_stratMp3.setText(R.string.btn_start_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(FamilyContentMp3Activity.this, R.color.accentColor));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(0);
    }

    /**
     * Playing look: the stop label and the complementary colour, with alpha 0.8 as in the idle
     * look.
     */
    private void setActionButtonStop() {
        btn_stratMp3.setText(R.string.btn_stop_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(FamilyContentMp3Activity.this, R.color.accentColorComplementary));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(50);
    }
}
