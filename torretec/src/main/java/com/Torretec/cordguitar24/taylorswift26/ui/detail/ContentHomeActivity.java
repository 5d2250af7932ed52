/*
 * Detail screen for one item received through Intent extras: title, year, an HTML synopsis, a
 * reference line and a poster. Two SharedPreferences files, file_pub and file_admob, decide where
 * the poster comes from and whether a banner ad is shown. All work happens once in onCreate, with
 * no later refresh or teardown.
 */
package com.Torretec.cordguitar24.taylorswift26.ui.detail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Torretec.cordguitar24.taylorswift26.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class ContentHomeActivity extends AppCompatActivity {

    TextView txt_title, txtRelase, txtDuration, txtYear;
    ImageView imageView_poster_path;
    WebView webView_sinopsis;
    LinearLayout adslyout_data, adslyout_banner_1 ;

    String title, sinopsis, year, release, poster_path, urlImg, url_mp3_mp4;
    String sts_admob, sts_inter_list;
    String APP_ID, BANNER, INTERSTITIAL;
    String base_url_pub, keyword_img_pub, sts_content_pub, base_url_bypass,
            keyword_img_bypass;
    int id;
    String VID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The launching Intent must carry extras that include a title. With no extras at all, or
        // no title, the calls made on them below throw a NullPointerException.
        Bundle extras = getIntent().getExtras();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_home);

        String fileName ="file_admob";
        SharedPreferences sharedPref = getSharedPreferences(fileName, MODE_PRIVATE);
        // Each preference read falls back to an empty string, so these fields are never null. With
        // sts_admob empty, the ad switch below matches neither case and no banner is added.
        APP_ID = sharedPref.getString("APP_ID", "");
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
        // The two literals join with no separator, so the view shows "Rating : 6.1242.986"
        // whatever the item is.
        txtDuration.setText("Rating : 6.1"+"242.986");
        txtRelase.setText("Refrensi on "+url_mp3_mp4);

        // With a null base URL the WebView loads the synopsis as HTML from about:blank, so its
        // markup is rendered rather than shown as text.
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

        // Only CA and CN assign urlImg. CA joins the publisher pair and CN the bypass pair; any
        // other value leaves urlImg unassigned, and no poster is loaded.
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub+keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass+keyword_img_bypass;
                break;
        }

        // The poster URL is built by plain concatenation: base B, keyword K and poster_path P give
        // B+K+P with no separators added, so the stored parts must carry their own slashes. When
        // urlImg is null, Picasso gets a null path and loads nothing. fit() waits until the image
        // view has been measured.
        Picasso.with(this.getApplication())
                .load(urlImg == null ? null : urlImg+poster_path)
                .fit()
                .into(imageView_poster_path);

        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        // A banner is shown only when sts_admob is exactly "Y". "N" and any other value, including
        // the empty default, add nothing. The AdView is built in code with the BANNER unit id and
        // placed in adslyout_banner_1; adslyout_data is looked up but not filled here.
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
    }
}
