/*
 * Shows one item's details from intent extras in the same way as the book screen, but with no
 * download. Title, year and a reference line go into text views, and the HTML sinopsis goes into a
 * WebView. The poster address comes from "file_pub" preferences, and a banner ad is added when
 * "file_admob" holds "Y". All of this work is done once, in onCreate.
 */
package com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tortafen.offifa.cac18.R;
import com.squareup.picasso.Picasso;

public class SurabayaContentHomeActivity extends AppCompatActivity {
    ImageView imageView_poster_path;
    WebView webView_sinopsis;
    LinearLayout adslyout_data, adslyout_banner_1;
    String poster_path, title, sinopsis, year, release;
    int id;
    TextView txt_title, txtYear, txtDuration, txtRelase;

    String sts_inter_list, APP_ID, INTERSTITIAL, BANNER,
            VID,sts_admob, base_url_pub, keyword_img_pub, urlImg, base_url_bypass, keyword_img_bypass,
            sts_content_pub, url_mp3_mp4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading the extras before super.onCreate works because the launching intent is already
        // set when onCreate is called.
        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surabaya_content_home);
        // This needs a theme with an action bar, because otherwise getSupportActionBar returns
        // null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String fileName = "file_admob";
        SharedPreferences pos = getSharedPreferences(fileName,MODE_PRIVATE);
        APP_ID = pos.getString("APP_ID","");
        BANNER = pos.getString("BANNER","");
        sts_admob = pos.getString("sts_admob","");
        sts_inter_list = pos.getString("sts_inter_list","");

        // Variable Get Data
        poster_path = extras.getString("poster_path");
        title = extras.getString("title");
        sinopsis = extras.getString("sinopsis");
        year = extras.getString("year");
        release = extras.getString("release");
        id = extras.getInt("id");
        // On this screen url_mp3_mp4 only feeds the reference line, and nothing here downloads it.
        url_mp3_mp4 = extras.getString("url_mp3_mp4");


        setTitle(title.toUpperCase());

        // Referensi ke ID Widget
        imageView_poster_path = findViewById(R.id.imageView_poster_path);
        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        txt_title = findViewById(R.id.txt_title);
        txtYear = findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);

        // Assign
        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);
        txtDuration.setText("Rating : 6.1242.986");
        // With url_mp3_mp4 "u" the line reads "Refrensi on u", and a missing extra shows "Refrensi
        // on null".
        txtRelase.setText("Refrensi on "+ url_mp3_mp4);

        // html string format
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);


        // Get Image File
        String fileNamePub = "file_pub";
        SharedPreferences posPub = getSharedPreferences(fileNamePub,MODE_PRIVATE);
        base_url_pub = posPub.getString("base_url_pub","");
        keyword_img_pub = posPub.getString("keyword_img_pub","");
        base_url_bypass = posPub.getString("base_url_bypass","");
        keyword_img_bypass = posPub.getString("keyword_img_bypass","");
        sts_content_pub = posPub.getString("sts_content_pub","");

        // "CA" selects base_url_pub + keyword_img_pub and "CN" selects the bypass pair.
        // poster_path is appended to the result; any other value loads no poster.
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub+keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass+keyword_img_bypass;
                break;
        }

        // For "CN" with bypass base "B2", keyword "K2/" and poster_path "p.jpg", the address is
        // "B2K2/p.jpg". fit() waits for layout and then scales the image to the view.
        Picasso.with(getApplication())
                .load(urlImg == null ? null : urlImg+poster_path)
                .fit()
                .into(imageView_poster_path);

        //admob

        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        // Check status
        switch (sts_admob) {
            case "Y":
                // Banner 1
                AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);
                // The registered test device id makes that device receive test ads.
                AdRequest adRequest_2 =new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adView_2.loadAd(adRequest_2);

                break;
            case "N":
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
