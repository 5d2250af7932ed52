/*
 * Opens a document URL from the intent extras in a WebView. Links on drive.google.com load as they
 * are, and any other host is wrapped into a viewer URL. The "file_admob" preferences decide first
 * whether a banner ad is added to the layout, and an inner WebViewClient keeps every later
 * navigation inside the same WebView.
 */
package com.brinonix.tomandjerry02.video04.ui.detail;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.brinonix.tomandjerry02.video04.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.StringTokenizer;

public class ContentPdfActivity extends AppCompatActivity {
    String sts_admob ;
    String APP_ID, INTERSTITIAL, BANNER, VID, sts_inter_list;
    String url;
    String url_mp3_mp4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        setContentView(R.layout.activity_content_pdf);

        WebView wv;
        LinearLayout adslyout_banner_fragmaent;


        wv = findViewById(R.id.webViewPdf);
        adslyout_banner_fragmaent = findViewById(R.id.adslyout_banner_fragmaent);



        // Get SharedPreferences File
        String TABLE_SOURCE_FILEADMOB="file_admob";
        SharedPreferences pos_fileadmob = this.getSharedPreferences(TABLE_SOURCE_FILEADMOB, MODE_PRIVATE);
        APP_ID = pos_fileadmob.getString("APP_ID","");
        BANNER = pos_fileadmob.getString("BANNER","");
        sts_admob = pos_fileadmob.getString("sts_admob","");
        sts_inter_list = pos_fileadmob.getString("sts_inter_list","");

        // Only "Y" shows the banner; "N", or the empty default when the key is missing, adds
        // nothing.
        switch (sts_admob) {
            case "Y":
                AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_fragmaent.addView(adView_2);
                AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

                adView_2.loadAd(adRequest_2);

                break;
            case "N":
                break;
        }

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Installed before loadUrl below, so redirects and link taps from the first page are
        // already handled by MyBrowser.
        wv.setWebViewClient(new MyBrowser());

        url_mp3_mp4 = extras.getString("url_mp3_mp4");
        String delims = "/";
        StringTokenizer st = new StringTokenizer(url_mp3_mp4, delims);

        st.nextToken();
        String domain = st.nextToken();  // get domain

        // Drive links open directly, other documents go through the Google Docs viewer
        switch (domain) {
            case "drive.google.com":
                url=url_mp3_mp4;
                break;

            default:
                // Uri.encode escapes the whole link, including its slashes and query characters,
                // so it travels as the single url parameter of the viewer address.
                url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url_mp3_mp4);
                break;
        }

        wv.loadUrl(url);

    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the page in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

}
