/*
 * Plays one item's media URL from the launching intent in a VideoView, shows the item's HTML
 * synopsis, and can add a banner ad. onCreate reads the ad settings from the "file_admob"
 * preferences and copies the item fields from the intent extras into fields. It then wires a
 * MediaController to the VideoView and starts playback. The stored sts_admob flag decides whether
 * a banner is added.
 */
package com.Torretec.cordguitar24.taylorswift26.ui.detail;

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

import com.Torretec.cordguitar24.taylorswift26.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

    public class ContentMp4Activity extends AppCompatActivity {

    TextView txt_title,txtYear,txtRelase,txtDuration;
    WebView webView_sinopsis;
    ImageView imageView_poster_path;
    String poster_path,urlImg, title,sinopsis,year,release,url_mp3_mp4;
    int id;
    LinearLayout adslyout_banner_1,adslyout_data;

    String APP_ID,BANNER,INTERSTITIAL,VID;

    String sts_admob,sts_inter_list;

    String sts_content_pub,base_url_pub,keyword_img_pub,base_url_bypass,keyword_img_bypass;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The launching intent must carry extras. With none, the first getString on them
            // throws, and a missing "title" throws at toUpperCase below.
            final Bundle extras = getIntent().getExtras();
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_content_mp4);



            // Missing keys default to the empty string, so an unset sts_admob matches neither
            // switch case and no banner is shown.
            SharedPreferences pos = getSharedPreferences("file_admob", MODE_PRIVATE);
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

            setTitle(title.toUpperCase());

            webView_sinopsis = findViewById(R.id.webView_sinopsis);
            // A null base URL loads the synopsis as inline HTML with the given type and encoding,
            // so relative links inside it have nothing to resolve against.
            webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);

            /** show video */
            VideoView videoView = findViewById(R.id.videoView);

            // The controller is anchored to and drives the same VideoView, so its play, pause and
            // seek bar sit over that view and control its playback.
            MediaController mc = new MediaController(ContentMp4Activity.this);
            mc.setAnchorView(videoView);
            mc.setMediaPlayer(videoView);

            // url_mp3_mp4 must be present, since Uri.parse throws on null.
            Uri video = Uri.parse(url_mp3_mp4);
            videoView.setMediaController(mc);
            videoView.setVideoURI(video);
            // Calling start before the media is prepared is allowed, because VideoView defers
            // playback until preparation finishes.
            videoView.start();

            Log.d("url_mp4", url_mp3_mp4);


            /** business logic admob */
            adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);
            switch (sts_admob) {
                case "N" : {

                    break;
                }

                case "Y" : {
                    // The banner is built in code with the unit id from preferences and added to
                    // the layout container before its request is loaded.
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
            }
        }
    }
