/*
 * Shows a document whose URL comes from the intent inside a WebView, with an optional banner ad.
 * onCreate reads the ad settings and adds a banner when the flag is "Y". It then configures the
 * WebView and picks the URL to load. Links on drive.google.com load as they are, and any other
 * link is wrapped in the Google Docs viewer with the source URL as an encoded query parameter.
 * MyBrowser keeps later navigation inside the same WebView.
 */
package com.Torretec.cordguitar24.taylorswift26.ui.detail;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.Torretec.cordguitar24.taylorswift26.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.StringTokenizer;

    public class ContentPdfActivity extends AppCompatActivity {

    String url_mp3_mp4,url;

    String APP_ID,BANNER,INTERSTITIAL,VID;

    String sts_admob,sts_inter_list;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final Bundle extras = getIntent().getExtras();
            setContentView(R.layout.activity_content_pdf);

            final WebView wv = findViewById(R.id.webViewPdf);

            LinearLayout adslyout_banner_fragmaent = findViewById(R.id.adslyout_banner_fragmaent);


            SharedPreferences pos = getSharedPreferences("file_admob", MODE_PRIVATE);
            APP_ID = pos.getString("APP_ID", "");
            BANNER = pos.getString("BANNER", "");
            sts_admob = pos.getString("sts_admob", "");
            sts_inter_list = pos.getString("sts_inter_list", "");

            // Only "Y" adds a banner, so the empty default for a missing key shows none.
            switch (sts_admob) {
                case "N" : {

                    break;
                }
                case "Y" : {
                    AdView adView_2 = new AdView(this);
                    adView_2.setAdUnitId(BANNER);
                    adView_2.setAdSize(AdSize.BANNER);
                    adslyout_banner_fragmaent.addView(adView_2);

                    AdRequest adRequest_2 = new AdRequest.Builder()
                            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                            .build();
                    adView_2.loadAd(adRequest_2);
                    break;
                }
            }




            WebSettings webSettings = wv.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            wv.setWebViewClient(new MyBrowser());

            url_mp3_mp4 = extras.getString("url_mp3_mp4");
            StringTokenizer st = new StringTokenizer(url_mp3_mp4, "/");

            st.nextToken(); // scheme, e.g. http:
            String domain = st.nextToken(); // host


            // The match is exact, so a host written with a port or in other letter case, such as
            // "drive.google.com:443", goes to the default branch.
            switch (domain) {
                case "drive.google.com" : {

                    url = url_mp3_mp4;
                    break;
                }
                default: {
                    url = "http://docs.google.com/gview?embedded=true&url="+ Uri.encode(url_mp3_mp4);
                    break;
                }
            }

            wv.loadUrl(url);
        }

        /**
         * Returning true after loading the URL into the same view keeps links tapped in the page
         * inside this WebView instead of handing them to an outside browser.
         */
        private class MyBrowser extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        }
    }
