/*
 * Builds a detail screen once in onCreate from the launching intent's extras: the title in the
 * action bar and a text view, the year, a reference line, the HTML synopsis in a WebView, and a
 * poster. The poster URL prefix comes from the "file_pub" preferences and the banner switch from
 * the "file_admob" preferences. Each of these must already hold a value, or the poster or the
 * banner does not appear. Nothing on the screen is refreshed after creation.
 */
package com.brinonix.tomandjerry02.video04.ui.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinonix.tomandjerry02.video04.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class ContentHomeActivity extends AppCompatActivity {

    TextView txt_title, txtYear, txtDuration, txtRelase;
    ImageView imageView_poster_path;
    WebView webView_sinopsis;
    String poster_path, title, sinopsis, year, release, url_mp3_mp4;
    int id;

    LinearLayout adslyout_data, adslyout_banner_1;
    String APP_ID, BANNER, VID, INTERSTITIAL;
    String sts_admob, sts_inter_list;

    String base_url_pub, keyword_img_pub, base_url_bypass, keyword_img_bypass, sts_content_pub, urlImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate. The intent must carry them with a non-null
        // "title", because title.toUpperCase() below runs with no check.
        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_home);


        //java get admob settings

        final String fileName = "file_admob";
        final SharedPreferences getPreferencesdb = getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // Each missing preference reads as "", so an unset sts_admob matches neither "Y" nor "N"
        // and no banner is added.
        APP_ID = getPreferencesdb.getString("APP_ID", "");
        BANNER = getPreferencesdb.getString("BANNER", "");
        sts_admob = getPreferencesdb.getString("sts_admob", "");
        sts_inter_list = getPreferencesdb.getString("sts_inter_list", "");

        poster_path = extras.getString("poster_path");
        title = extras.getString("title");
        sinopsis = extras.getString("sinopsis");
        year = extras.getString("year");
        release = extras.getString("release");
        // getInt gives 0 when "id" is absent.
        id = extras.getInt("id");
        url_mp3_mp4 = extras.getString("url_mp3_mp4");

        setTitle(title.toUpperCase());

        imageView_poster_path = findViewById(R.id.imageView_poster_path);
        webView_sinopsis = findViewById(R.id.webView_sinopsis);

        txt_title = findViewById(R.id.txt_title);
        txtYear = findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);

        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);
        // Two literals are joined, so the text is always "Rating : 6.1242.986", whatever the
        // extras hold.
        txtDuration.setText("Rating : 6.1" + "242.986");
        // The media URL extra is shown as the reference; a missing one prints "Refrensi on null".
        txtRelase.setText("Refrensi on " + url_mp3_mp4);

        //set data sinopsis
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);


        //java get pub

        final String fileNamePub = "file_pub";
        final SharedPreferences getPreferencesPub = getSharedPreferences(fileNamePub, Context.MODE_PRIVATE);


        base_url_pub = getPreferencesPub.getString("base_url_pub", "");
        keyword_img_pub = getPreferencesPub.getString("keyword_img_pub", "");

        base_url_bypass = getPreferencesPub.getString("base_url_bypass", "");
        keyword_img_bypass = getPreferencesPub.getString("keyword_img_bypass", "");
        sts_content_pub = getPreferencesPub.getString("sts_content_pub", "");

        // Only "CA" or "CN" set urlImg; any other value leaves it unset and loads no poster. For
        // example, "base/" + "img/" followed by poster_path "a.jpg" loads "base/img/a.jpg".
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub + keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass + keyword_img_bypass;
                break;
        }

        // fit() scales the image to the ImageView's measured bounds, so Picasso defers the request
        // until the view has been laid out.
        Picasso.with(getApplication()).load(urlImg == null ? null : urlImg + poster_path).fit().into(imageView_poster_path);


        //java admob banner
        adslyout_data = findViewById(R.id.adslyout_data);

        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        //cek admob bannner apakah aktif / tidak
        switch (sts_admob) { case "Y":

                AdView adView_2 = new AdView(this);
                // The unit ID and size are set before loadAd, as AdView requires. BANNER comes
                // from the same preference file as sts_admob.
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);

                // The request registers a single test-device ID and nothing else.
                AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                adView_2.loadAd(adRequest_2);

                break;
            // "N" behaves like any unlisted value: no ad view is created and the container stays
            // empty.
            case "N":

                break;
        }


    }


}
