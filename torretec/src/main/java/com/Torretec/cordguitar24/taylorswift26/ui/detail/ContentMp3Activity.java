/*
 * Same detail screen as the home variant, plus a single button that streams url_mp3_mp4. onCreate
 * fills the views, then loads the poster and the optional banner according to the file_pub and
 * file_admob preferences, and wires the button. The click listener, stopPlaying and onDestroy
 * share isPLAYING and mediaplayer. In the shown paths, a player object exists exactly while
 * isPLAYING is true. The button's look follows that state through setActionButtonStop and
 * setActionButtonStart.
 */
package com.Torretec.cordguitar24.taylorswift26.ui.detail;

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

import com.Torretec.cordguitar24.taylorswift26.R;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class ContentMp3Activity extends AppCompatActivity {

    TextView txt_title, txtRelase, txtDuration, txtYear;
    ImageView imageView_poster_path;
    WebView webView_sinopsis;
    LinearLayout adslyout_data, adslyout_banner_1 ;
    ActionProcessButton btn_stratMp3;

    String title, sinopsis, year, release, poster_path, urlImg, url_mp3_mp4;
    String sts_admob, sts_inter_list;
    String APP_ID, BANNER, INTERSTITIAL;
    int id;
    String VID;
    FrameLayout progressBarHolder;
    ProgressDialog progressDialog;

    String base_url_pub, keyword_img_pub, sts_content_pub, base_url_bypass, keyword_img_bypass;

    MediaPlayer mediaplayer;

    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    /**
     * Toggle state for the button. It flips before any player work, so the next tap takes the
     * other branch, unless the source could not be set.
     */
    Boolean isPLAYING = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The extras must be present and must include a title: without them, the reads below or
        // title.toUpperCase() throw a NullPointerException.
        Bundle extras = getIntent().getExtras();

        setContentView(R.layout.activity_content_mp3);

        String fileName ="file_admob";
        SharedPreferences sharedPref = getSharedPreferences(fileName, MODE_PRIVATE);
        APP_ID = sharedPref.getString("APP_ID", "");
        // The preference reads default to an empty string, so a missing sts_admob selects neither
        // ad case below.
        BANNER = sharedPref.getString("BANNER", "");

        sts_admob = sharedPref.getString("sts_admob", "");
        sts_inter_list = sharedPref.getString("sts_inter_list", "");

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
        txtDuration.setText("Rating : 6.1"+"242.986");
        // As in the home screen, "Rating : 6.1"+"242.986" yields the fixed text "Rating :
        // 6.1242.986"; the reference line shows the media URL itself.
        txtRelase.setText("Refrensi on "+url_mp3_mp4);

        webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);

        /* SET PUBLISHER MODE CONTENT | IMAGE*/
        String fileNamePub ="file_pub";
        SharedPreferences sharedPrefPub = getSharedPreferences(fileNamePub, MODE_PRIVATE);
        base_url_pub = sharedPrefPub.getString("base_url_pub", "");
        keyword_img_pub = sharedPrefPub.getString("keyword_img_pub", "");

        /* SET BYPASS MODE CONTENT | IMAGE*/
        base_url_bypass = sharedPrefPub.getString("base_url_bypass", "");
        keyword_img_bypass = sharedPrefPub.getString("keyword_img_bypass", "");

        sts_content_pub = sharedPrefPub.getString("sts_content_pub", "");

        btn_stratMp3 = findViewById(R.id.btn_stratMp3);

        // Only "CA" or "CN" sets urlImg, joining either the publisher or the bypass base URL with
        // its image keyword. Any other value leaves urlImg null.
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub+keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass+keyword_img_bypass;
                break;
        }

        // The poster URL is urlImg+poster_path with no separator added, for example base B,
        // keyword K and path P give B+K+P. A null urlImg makes Picasso load nothing into the view.
        Picasso.with(this.getApplication())
                .load(urlImg == null ? null : urlImg+poster_path)
                .fit()
                .into(imageView_poster_path);

        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        // The banner is added only for the exact value "Y". The ad unit id comes from the BANNER
        // preference, and adslyout_data is found but not used here.
        switch (sts_admob) {

            case "Y" :
                final AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);

                final AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adView_2.loadAd(adRequest_2);
                break;
            case "N" :
                break;
        }

        // Each tap takes one of two branches keyed on isPLAYING. One branch creates a fresh
        // MediaPlayer and starts preparing it; the other releases the player. Because a new player
        // is made every time, playing again restarts the stream from its beginning.
        btn_stratMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isPLAYING) {

                    // The flag flips before any player call. If setDataSource throws an
                    // IOException, the catch block turns it back; other exceptions are not caught
                    // there.
                    isPLAYING = true;

                    mediaplayer = new MediaPlayer();
                    try {
                        // prepareAsync() buffers off the UI thread, and start() runs once the
                        // source is ready. Only IOException is caught.
                        mediaplayer.setDataSource(url_mp3_mp4);
                        mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        // prepareAsync returns at once. A second tap before onPrepared fires
                        // already reaches the else branch and releases the player while it is
                        // still preparing.
                        mediaplayer.prepareAsync();

                        // The stop look appears as soon as preparation begins, not when sound
                        // actually starts.
                        setActionButtonStop();

                    } catch (IOException e) {
                        // After a failure the button keeps its start look and the player is
                        // released, so the next tap plays again.
                        Log.d("error_mp3", "prepare() failed");
                        isPLAYING = false;
                        stopPlaying();
                    }
                } else {
                    // release() frees the player entirely, and stopPlaying nulls the field, so the
                    // next tap must build a new MediaPlayer.
                    isPLAYING = false;

                    stopPlaying();
                    setActionButtonStart();

                }
            }
        });
    }

    /**
     * Releases the player only while isPLAYING is true, which in the shown paths is exactly when
     * mediaplayer is non-null. Leaving the screen during playback therefore frees the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPLAYING){
            isPLAYING = false;
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    /**
     * Precondition: mediaplayer must be non-null. Both callers meet it, since one runs right after
     * the player is created and the other only while isPLAYING is true. Nulling the field keeps it
     * in step with isPLAYING becoming false.
     */
    private void stopPlaying() {

        mediaplayer.release();
        mediaplayer = null;
    }

    /**
     * Start look: start text, accent colour and progress 0, which ActionProcessButton treats as
     * its normal, idle state.
     */
    private void setActionButtonStart(){

        btn_stratMp3.setText(R.string.btn_start_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this, R.color.accentColor));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(0);

    }

    /**
     * Stop look: stop text, complementary colour and progress 50. A value between 1 and 99 shows
     * the ActionProcessButton in its in-progress state.
     */
    private void setActionButtonStop(){

        btn_stratMp3.setText(R.string.btn_stop_music);
        btn_stratMp3.setBackgroundColor(ContextCompat.getColor(this, R.color.accentColorComplementary));
        btn_stratMp3.setAlpha(0.8f);
        btn_stratMp3.setProgress(50);

    }
}
