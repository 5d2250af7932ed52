package com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tortafen.offifa.cac18.R;

/**
 * Detail screen for one video item. It streams url_mp3_mp4 in a VideoView with a MediaController,
 * and playback starts only after the banner decision below.
 */
public class SurabayaContentMp4Activity extends AppCompatActivity {

    VideoView videoView;
    boolean mediaStarted;

    TextView txt_title,txtYear,txtDuration,txtRelase;
    WebView webView_sinopsis;
    ImageView imageView_poster_path;

    String BANNER;
    String APP_ID;
    String INTERSTITIAL;
    String VID;

    //// admob string
    String sts_admob;
    String sts_inter_list;

    /// data passing
    String poster_path;
    String title;
    String sinopsis;
    String year;
    String release;
    int id;
    String url_mp3_mp4;

    LinearLayout adslyout_banner_1,adslyout_data;

    //buat ngurusin konten
    String base_url_pub;
    String keyword_img_pub;
    String base_url_bypass;
    String keyword_img_bypass;
    String sts_content_pub;
    String urlImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading the extras only touches the intent, so doing it before super.onCreate has no
        // effect on setup.
        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_surabaya_content_mp4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final String fileName = "file_admob";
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
        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);

        //mp4 control
        videoView = findViewById(R.id.videoView);
        Log.d("url_mp4", url_mp3_mp4);

        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        // With "N", video starts at once. With "Y", it waits until the banner either loads or
        // fails, so playback begins in both outcomes. Any other value plays at once, as "N" does.
        switch (sts_admob)
        {
            case "N":
            default:
                runMedia();
                break;

            case "Y":
                //// layout banner top admob /////
                AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);

                AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adView_2.loadAd(adRequest_2);

                // onAdLoaded and onAdFailedToLoad both lead to runMedia; the other two callbacks
                // do nothing.
                adView_2.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        runMedia();
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdFailedToLoad(int reason) {
                        runMedia();
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the ad is closed.
                    }
                });
                break;
        }
    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The first call builds a controller, anchors it to videoView and binds it to that view for
     * play, pause and seek. A banner that refreshes calls this again: the video plays on
     * undisturbed.
     */
    public void runMedia()
    {
        if (mediaStarted) {
            return;
        }
        mediaStarted = true;
        MediaController mc = new MediaController(this);
        mc.setAnchorView(videoView);
        mc.setMediaPlayer(videoView);
        // Uri.parse does no validation; it wraps whatever string was passed in the intent.
        Uri video = Uri.parse(url_mp3_mp4);

        videoView.setMediaController(mc);
        videoView.setVideoURI(video);
        videoView.start();
    }
}
