/*
 * Shows a document from the intent's url_mp3_mp4 in a WebView, with an optional banner from the
 * "file_admob" preferences added above it. A URL whose host is drive.google.com loads as is. Any
 * other URL is wrapped in the docs.google.com gview embed. MyBrowser then keeps later link taps
 * inside the same WebView.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_detail;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.norlanix.onepiece09.video11.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.StringTokenizer;

public class FamilyContentPdfActivity extends AppCompatActivity {

    String url,url_mp3_mp4;
    // contoh data json ADMOB BANNER
    String APP_ID,BANNER,INTERSTITIAL,VID;
    // status admob
    String sts_admob;
    String sts_inter_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bacaData = getIntent().getExtras();
        setContentView(R.layout.activity_family_content_pdf);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        WebView wv=findViewById(R.id.webViewPdf);
        LinearLayout adslyout_banner_fragmaent= findViewById( R.id.adslyout_banner_fragmaent);

        // ambil data admob
        String fileName = "file_admob";
        SharedPreferences pos = getSharedPreferences(fileName, MODE_PRIVATE);
        APP_ID = pos.getString("APP_ID", "");
        BANNER = pos.getString("BANNER", "");
        sts_admob = pos.getString("sts_admob", "");
        sts_inter_list = pos.getString("sts_inter_list", "");


        // Only "Y" adds a banner; "N", and the "" that a missing key yields, add no ad view.
        switch (sts_admob){
            case "N":
                break;

            case "Y":

                AdView adView_2 = new AdView(this);

                adView_2.setAdUnitId(BANNER);

                adView_2.setAdSize(AdSize.BANNER);

                // Add the AdView to the view hierarchy. The view will have no size
                // until the ad is loaded.

                adslyout_banner_fragmaent.addView(adView_2);

                // Create an ad request. Check logcat output for the hashed device ID to
                // get test ads on a physical device.
                AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

                // Start loading the ad in the background.
                adView_2.loadAd(adRequest_2);

                break;

        }


        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.setWebViewClient(new MyBrowser());

        url_mp3_mp4 = bacaData.getString("url_mp3_mp4");

        // skip the scheme, the second token is the host
        StringTokenizer st = new StringTokenizer(url_mp3_mp4, "/");
        st.nextToken();
        String kedua = st.nextToken();

        switch (kedua){

            case "drive.google.com":
                url = url_mp3_mp4;
                break;
            default:

                // Uri.encode escapes the URL's ":", "/", "?" and "&", so the whole URL travels as
                // one value of the url parameter instead of splitting into extra viewer
                // parameters.
                url = "https://docs.google.com/gview?embedded=true&url="+Uri.encode(url_mp3_mp4);
                break;

        }

        wv.loadUrl(url);

    }

    /**
     * Loading every requested URL into the same view and returning true keeps navigation inside
     * this WebView instead of handing it to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
