/*
 * Shows one item's detail screen: title, year, a reference line built from the media URL, an HTML
 * synopsis and a poster, all taken from the launching Intent's extras. Two private preference
 * files steer the rest. "file_pub" picks the base URL and image keyword that prefix the poster
 * path, and "file_admob" decides whether a banner ad is added. Everything happens once in
 * onCreate, where the views are filled directly and nothing is refreshed later. The up arrow
 * behaves like back.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.onepiece09.video11.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class FamilyContentHomeActivity extends AppCompatActivity {

    int id;
    String poster_path,title,sinopsis,year,release,url_mp3_mp4;
    WebView webView_sinopsis;
    TextView txt_title,txtYear,txtDuration,txtRelase;
    ImageView imageView_poster_path;

    //CONTENT PUB
    String base_url_pub,keyword_img_pub,
            base_url_bypass,keyword_img_bypass,
            sts_content_pub,urlImg;

    //ADMOB
    String APP_ID,BANNER,INTERSTITIAL,VID,sts_admob;
    String sts_inter_list;

    LinearLayout adslyout_banner_1,adslyout_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Intent must carry extras with at least "title", because both setTitle and the title
        // view call toUpperCase on it directly. An Intent with no extras leaves this null.
        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_content_home);
        //TOOLBAR
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //ADMOB PUB CODE
        final String FILE_ADMOB = "file_admob", APP_ADMOB = "APP_ID",BANNER_ADMOB="BANNER",
                STS_ADMOB="sts_admob",STS_ADMOB_INTER_LIST="sts_inter_list";
        // Preference values missing from the file come back as "". That matches no case in the
        // switches below, so no banner is shown.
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
        // getInt returns 0 when the "id" extra is absent.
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

        // The synopsis string is rendered as HTML, not plain text, so any tags in it take effect.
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

        // Only "CA" and "CN" set urlImg. Any other value, including the empty default, leaves it
        // null and no poster is loaded. The poster URL is the prefix plus poster_path: base "b/",
        // keyword "k/" and path "p.jpg" give "b/k/p.jpg".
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

        // Only "Y" adds a banner: a new AdView with the BANNER unit ID from preferences goes into
        // adslyout_banner_1 and loads at once. "N" and any other value leave the layout empty.
        switch (sts_admob){
            case "Y":
                String  TEXT_DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";
                AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);

                // The request names one test device, which gets test ads while other devices get
                // ordinary ad requests.
                AdRequest adRequest_2 = new AdRequest.Builder().addTestDevice(TEXT_DEVICE).build();
                adView_2.loadAd(adRequest_2);
                break;
            case "N":
                break;
        }

    }

    /**
     * Returning true marks the up event as handled after it has been passed to the back action.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
