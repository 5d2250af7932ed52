/*
 * Shows a video detail screen: it reads the item's fields from the launching intent, renders the
 * HTML synopsis, streams url_mp3_mp4 in a VideoView with playback controls, and adds a banner ad
 * when the stored flag allows it. Everything runs once in onCreate, which reads the "file_admob"
 * preferences before the intent extras and the views.
 */
package com.brinonix.tomandjerry02.video04.ui.detail;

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

import com.brinonix.tomandjerry02.video04.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ContentMp4Activity extends AppCompatActivity {
    int id;
    String poster_path, title, sinopsis, release, year, url_mp3_mp4;
    WebView webView_sinopsis;
    TextView txt_title, txtDuration, txtYear, txtRelase;
    ImageView imageView_poster_path;
    String urlImg;

    String keyword_img_pub;
    String keyword_img_bypass;

    LinearLayout adslyout_data, adslyout_banner_1;
    String sts_content_pub, base_url_bypass, base_url_pub;
    String APP_ID, INTERSTITIAL, BANNER, VID;
    String sts_admob ;
    String sts_inter_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras with a non-null "title" and "url_mp3_mp4",
        // because the title is upper-cased and the URL is parsed below.
        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_mp4);

         // Get SharedPreferences File
        String TABLE_SOURCE_FILEADMOB="file_admob";
        SharedPreferences pos_fileadmob = this.getSharedPreferences(TABLE_SOURCE_FILEADMOB, MODE_PRIVATE);
        APP_ID = pos_fileadmob.getString("APP_ID","");
        BANNER = pos_fileadmob.getString("BANNER","");
        sts_admob = pos_fileadmob.getString("sts_admob","");
        sts_inter_list = pos_fileadmob.getString("sts_inter_list","");

        poster_path = extras.getString("poster_path");
        title = extras.getString("title");
        sinopsis = extras.getString("sinopsis");
        year = extras.getString("year");
        release = extras.getString("release");
        id = extras.getInt("id");
        url_mp3_mp4=extras.getString("url_mp3_mp4");

        setTitle(title.toUpperCase());

        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        webView_sinopsis.loadDataWithBaseURL(null,sinopsis, "text/html", "utf-8", null);

        VideoView videoView = findViewById(R.id.videoView);

        //Creating MediaController
        MediaController mediaController= new MediaController(this);
        // The controller is anchored to the VideoView for placement and drives it as its player,
        // so its play, pause and seek controls act on this video.
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);

        //specify the location of media file
        Uri uri=Uri.parse(url_mp3_mp4);

        //Setting MediaController and URI, then starting the videoView
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        // start() may run before the stream is prepared; VideoView keeps the request and begins
        // playback once preparation finishes.
        videoView.start();
        Log.d("url_mp4",url_mp3_mp4);


        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);
        // Only "Y" adds a banner. "N", and the empty default when the preference is absent, leave
        // the layout empty.
        switch (sts_admob) {
            case "Y":
                        AdView adView_1 = new AdView(this);
                        // The ad unit id and size are both set before loadAd(), since the AdView
                        // needs them to request an ad.
                        adView_1.setAdUnitId(BANNER);
                        adView_1.setAdSize(AdSize.BANNER);
                        adslyout_banner_1.addView(adView_1);
                        AdRequest adRequest_1 = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .build();

                        adView_1.loadAd(adRequest_1);
                    break;
            case "N":

                break;

        }

    }


}
