package com.norlanix.onepiece09.video11.Family_ui.Family_detail;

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

import com.norlanix.onepiece09.video11.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FamilyContentMp4Activity extends AppCompatActivity {
    String poster_path, title, sinopsis, year, release, url_mp3_mp4;
    ImageView imageView_poster_path;
    TextView txtRelase, txtYear, txtDuration, txt_title;
    WebView webView_sinopsis;
    VideoView videoView;
    boolean mediaStarted;
    int id;
    String urlImg;
    LinearLayout adslyout_banner_1;
    LinearLayout adslyout_data;

    // contoh data json ADMOB BANNER
    String APP_ID,BANNER,INTERSTITIAL,VID;
    // status admob
    String sts_admob;
    String sts_inter_list;

    String base_url_bypass, keyword_img_bypass;
    String base_url_pub, keyword_img_pub;
    String sts_content_pub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. The intent must carry extras, or every bacaData call below
        // throws a NullPointerException.
        Bundle bacaData = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_content_mp4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // ambil data admob
        String fileName = "file_admob";
        // A missing key reads as "", which the switch below treats as "N": no banner, and the
        // video plays at once.
        SharedPreferences pos = getSharedPreferences(fileName, MODE_PRIVATE);
        APP_ID = pos.getString("APP_ID", "");
        BANNER = pos.getString("BANNER", "");
        sts_admob = pos.getString("sts_admob", "");
        sts_inter_list = pos.getString("sts_inter_list", "");

        // ambil data dari intent
        poster_path  = bacaData.getString("poster_path");
        title        = bacaData.getString("title");
        sinopsis     = bacaData.getString("sinopsis");
        year         = bacaData.getString("year");
        release      = bacaData.getString("release");
        id           = bacaData.getInt("id");
        url_mp3_mp4 = bacaData.getString("url_mp3_mp4");

        // The title extra is required, because a null title throws here.
        setTitle(title.toUpperCase());

        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);

        videoView = findViewById(R.id.videoView);

        // The url_mp3_mp4 extra is required, since runMedia parses it later.
        Log.d("url_mp4", url_mp3_mp4);

        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);
        // tampilkan banner
        switch (sts_admob){
            case "N":
            default:
                runMedia();
                break;

            case "Y":

                AdView adView_2 = new AdView(this);

                adView_2.setAdUnitId(BANNER);

                adView_2.setAdSize(AdSize.BANNER);

                // Add the AdView to the view hierarchy. The view will have no size
                // until the ad is loaded.

                adslyout_banner_1.addView(adView_2);

                // Create an ad request. Check logcat output for the hashed device ID to
                // get test ads on a physical device.
                AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

                // Start loading the ad in the background.
                adView_2.loadAd(adRequest_2);
                // Both a loaded ad and a failed request start the video, so a failed ad request
                // never holds back playback.
                adView_2.setAdListener(new AdListener(){

                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.

                        runMedia();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.

                        runMedia();

                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                    }
                });

                break;

        }
    }

    /**
     * The action bar up arrow behaves exactly like the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Attaches a MediaController to the VideoView and plays url_mp3_mp4. VideoView holds the start
     * request until the stream is prepared, so start may follow setVideoURI directly. A banner
     * that refreshes calls this again: the video already set up plays on undisturbed.
     */
    public  void runMedia(){
        if (mediaStarted) {
            return;
        }
        mediaStarted = true;

        MediaController mc = new MediaController(FamilyContentMp4Activity.this);
        mc.setAnchorView(videoView);
        mc.setMediaPlayer(videoView);
        Uri video = Uri.parse(url_mp3_mp4);
        videoView.setMediaController(mc);
        videoView.setVideoURI(video);
        videoView.start();

    }



}
