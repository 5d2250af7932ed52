/*
 * Runs a chain of three background requests at startup, each started from the success callback of
 * the one before: publisher settings, then ad settings, then the post JSON. Each stage saves what
 * it gets to private SharedPreferences ("file_pub", "file_admob") or to a private file, and later
 * stages read their URLs, keywords and status codes back from that storage. A failure at any stage
 * shows the Retry button, and Retry starts the chain again from the publisher request. Once the
 * posts are saved, two rotation animations play in turn, a progress dialog opens, and
 * showInterstitial decides whether an ad comes before the welcome screen.
 */
package com.tortafen.offifa.cac18;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaAdmob;
import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaPublisher;
import com.tortafen.offifa.cac18.Surabaya_service.SurabayaAdmobService;
import com.tortafen.offifa.cac18.Surabaya_service.SurabayaPostService;
import com.tortafen.offifa.cac18.Surabaya_service.SurabayaPublisherService;
import com.tortafen.offifa.cac18.Surabaya_service.Surabaya_impl.SurabayaAdmobServiceImpl;
import com.tortafen.offifa.cac18.Surabaya_service.Surabaya_impl.SurabayaPostServiceImpl;
import com.tortafen.offifa.cac18.Surabaya_service.Surabaya_impl.SurabayaPublisherServiceImpl;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_slide.SurabayaWelcomeActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SurabayaSplashScreenActivity extends Activity {
    Button btnRetry;
    String id_apk;
    ProgressBar progressBar1;
    String baseurl_pub;
    String keywordPub;
    /**
     * Holds whichever preferences file was opened last: "file_pub" after the first stage and
     * "file_admob" after the second.
     */
    SharedPreferences pos;
    /**
     * The fields from here to sts_content_pub are copies of the "file_pub" values. Both the
     * publisher and the ad callbacks reload them from storage before they choose the next request.
     */
    String base_url_pub;
    String keyword_admob_pub;
    String keyword_content_pub;
    String keyword_img_pub;
    String base_url_bypass;
    String keyword_admob_bypass;
    String keyword_content_bypass;
    String keyword_img_bypass;
    String sts_admob_pub;
    String sts_content_pub;
    private String baseurl;
    private String keywordAd;
    private String keywordPost;
    /**
     * Created when the second animation ends. Every branch of showInterstitial dismisses it, so it
     * must exist before that method runs.
     */
    ProgressDialog progressDialog;
    String APP_ID;
    String INTERSTITIAL;
    String sts_admob;
    String sts_inter_list;
    String VID;
    String BANNER;
    /**
     * Reads the settings in strings.xml, builds the publisher query and starts the first request
     * at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surabaya_splash_screen);
        btnRetry = findViewById(R.id.btnRetry);
        progressBar1 = findViewById(R.id.progressBar1);
        id_apk = getString(R.string.id_apk);
        baseurl_pub = getString(R.string.baseurl_pub);
        String keyword_api = getString(R.string.keyword_api);
        String keyword_pub = getString(R.string.keyword_pub);
        String keyword_idPub = getString(R.string.keyword_idPub);
        // For example, keyword_api "api.php", keyword_pub "pub" and keyword_idPub "7" give
        // "api.php?action=pub&keyword_id_pub=7".
        keywordPub = keyword_api + "?action=" + keyword_pub + "&keyword_id_pub=" + keyword_idPub;
        // Retry stays hidden while a request is running. Only the failure callbacks make it
        // visible.
        btnRetry.setVisibility(View.GONE);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always starts from the first stage, even if a later stage was the one
                // that failed, and it shows the spinner again.
                progressBar1.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.GONE);
                getDataPub();
            }
        });
        getDataPub();
    }
    /**
     * Fetches the publisher list, stores it in "file_pub", and uses its sts_admob_pub code to pick
     * the URL and keyword for the ad-settings request.
     */
    private void getDataPub(){
        SurabayaPublisherService publisherService = new SurabayaPublisherServiceImpl();
        Call<List<SurabayaPublisher>> listCall = publisherService.listData(baseurl_pub, keywordPub);
        // Retrofit on Android delivers these callbacks on the main thread, so they can change
        // views directly.
        listCall.enqueue(new Callback<List<SurabayaPublisher>>() {
            @Override
            public void onResponse(Call<List<SurabayaPublisher>> call, Response<List<SurabayaPublisher>> response) {
                // An error status has no body: it fails like a lost connection.
                if (!response.isSuccessful()) {
                    // Calls this callback's own onFailure, so an HTTP error gets the same toast
                    // and Retry as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }
                String fileName = "file_pub";
                pos = getSharedPreferences(fileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pos.edit();
                // Every element writes the same keys, so with several publishers the last one
                // wins. An empty list writes nothing, and the reads below then return the values
                // saved on an earlier launch, or "" on a first run.
                for (SurabayaPublisher p : response.body()) {
                    editor.putString("id_pub", p.getIdPub().toString());
                    editor.putString("nama_pub", p.getNamaPub().toString());
                    editor.putString("base_url_pub", p.getBaseUrlPub().toString());
                    editor.putString("keyword_admob_pub", p.getKeywordAdmobPub().toString());
                    editor.putString("keyword_content_pub", p.getKeywordContentPub().toString());
                    editor.putString("keyword_img_pub", p.getKeywordImgPub().toString());
                    editor.putString("base_url_bypass", p.getBaseUrlBypass().toString());
                    editor.putString("keyword_admob_bypass", p.getKeywordAdmobBypass().toString());
                    editor.putString("keyword_content_bypass", p.getKeywordContentBypass().toString());
                    editor.putString("keyword_img_bypass", p.getKeywordImgBypass().toString());
                    editor.putString("sts_admob_pub", p.getStsAdmobPub().toString());
                    editor.putString("sts_content_pub", p.getStsContentPub().toString());
                    // commit writes to storage before it returns, so the values can be read back
                    // straight after the loop.
                    editor.commit();
                }
                String fileNamePub = "file_pub";
                SharedPreferences posPub = getSharedPreferences(fileNamePub, Context.MODE_PRIVATE);
                // Reads the values back from storage instead of from the loop variable, so they
                // are set even when the list was empty.
                base_url_pub = posPub.getString("base_url_pub", "");
                keyword_admob_pub = posPub.getString("keyword_admob_pub", "");
                keyword_content_pub = posPub.getString("keyword_content_pub", "");
                keyword_img_pub = posPub.getString("keyword_img_pub", "");
                base_url_bypass = posPub.getString("base_url_bypass", "");
                keyword_admob_bypass = posPub.getString("keyword_admob_bypass", "");
                keyword_content_bypass = posPub.getString("keyword_content_bypass", "");
                keyword_img_bypass = posPub.getString("keyword_img_bypass", "");
                sts_admob_pub = posPub.getString("sts_admob_pub", "");
                sts_content_pub = posPub.getString("sts_content_pub", "");
                // "AA" sends id_apk appended to the admob keyword to the pub URL. "AN" sends the
                // bypass keyword unchanged to the bypass URL. Any other value, including the ""
                // default, has nothing to ask, so Retry shows.
                switch (sts_admob_pub) {
                    case "AA":
                        getDataAdmob(base_url_pub, keyword_admob_pub + id_apk);
                        break;
                    case "AN":
                        getDataAdmob(base_url_bypass, keyword_admob_bypass);
                        break;
                    default:
                        // The throwable is null here. onFailure never reads it, so this only shows
                        // the toast and Retry.
                        onFailure(call, null);
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<SurabayaPublisher>> call, Throwable t) {
                Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Second stage. It fetches the ad settings into "file_admob", which showInterstitial reads
     * later, and then chooses the post request from sts_content_pub.
     */
    private void getDataAdmob(String urlAdmobPub, String keyAdmobPub) {
        SurabayaAdmobService admobService = new SurabayaAdmobServiceImpl();
        Call<List<SurabayaAdmob>> listCall = admobService.listData(urlAdmobPub, keyAdmobPub);
        listCall.enqueue(new Callback<List<SurabayaAdmob>>() {
            @Override
            public void onResponse(Call<List<SurabayaAdmob>> call, Response<List<SurabayaAdmob>> response) {
                if (!response.isSuccessful()) {
                    // Sends an HTTP error status to the same toast and Retry handling as a lost
                    // connection.
                    onFailure(call, new HttpException(response));
                    return;
                }
                String fileName = "file_admob";
                pos = getSharedPreferences(fileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pos.edit();
                // As with publishers, each element overwrites the same keys, so only the last
                // entry's values survive.
                for (SurabayaAdmob p : response.body()) {
                    editor.putString("APP_ID", p.getAPPID().toString());
                    editor.putString("BANNER", p.getBANNER().toString());
                    editor.putString("INTERSTITIAL", p.getINTERSTITIAL().toString());
                    editor.putString("VID", p.getVID().toString());
                    editor.putString("NATIVE", p.getNATIVE().toString());
                    editor.putString("sts_admob", p.getStsAdmob().toString());
                    editor.putString("sts_inter_list", p.getStsInterList().toString());
                    editor.putString("app_name", p.getAppName().toString());
                    editor.commit();
                }
                String fileNamePub = "file_pub";
                SharedPreferences posPub = getSharedPreferences(fileNamePub, Context.MODE_PRIVATE);
                // These reads come from "file_pub", not from the ad response. The content routing
                // depends only on what the first stage stored.
                base_url_pub = posPub.getString("base_url_pub", "");
                keyword_admob_pub = posPub.getString("keyword_admob_pub", "");
                keyword_content_pub = posPub.getString("keyword_content_pub", "");
                keyword_img_pub = posPub.getString("keyword_img_pub", "");
                base_url_bypass = posPub.getString("base_url_bypass", "");
                keyword_admob_bypass = posPub.getString("keyword_admob_bypass", "");
                keyword_content_bypass = posPub.getString("keyword_content_bypass", "");
                keyword_img_bypass = posPub.getString("keyword_img_bypass", "");
                sts_admob_pub = posPub.getString("sts_admob_pub", "");
                sts_content_pub = posPub.getString("sts_content_pub", "");
                // "CA" appends id_apk to the content keyword and uses the pub URL. "CN" uses the
                // bypass URL and keyword as stored. Any other value fetches no posts, and Retry
                // shows.
                switch (sts_content_pub) {
                    case "CA":
                        getDataPost(base_url_pub, keyword_content_pub + id_apk);
                        break;
                    case "CN":
                        getDataPost(base_url_bypass, keyword_content_bypass);
                        break;
                    default:
                        onFailure(call, null);
                        break;
                }
            }
            @Override
            public void onFailure(Call<List<SurabayaAdmob>> call, Throwable t) {
                Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Last stage. It saves the raw response text as post_item_json.json in the app's private
     * files. On success it starts the animations and hides both the spinner and Retry.
     */
    private void getDataPost(String urlContentPub, String keyContentPub) {
        SurabayaPostService postService = new SurabayaPostServiceImpl();
        Call<ResponseBody> listCallPost = postService.listData(urlContentPub, keyContentPub);
        listCallPost.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                String body = null;
                try {
                    // The response can be read only once, so its text is kept in body and written
                    // from there.
                    body = response.body().string();
                    String FILE_NAME = "post_item_json.json";
                    // openFileOutput in MODE_PRIVATE replaces any file from an earlier launch
                    // instead of adding to it.
                    try (FileOutputStream fos = openFileOutput(FILE_NAME, MODE_PRIVATE)) {
                        // String.getBytes uses the platform default charset, which is UTF-8 on
                        // Android.
                        fos.write(body.getBytes());
                        fos.close();
                        // The animation starts only after the file has been written and closed. If
                        // the write throws, Retry shows.
                        loadingAnimation();
                        progressBar1.setVisibility(View.GONE);
                        btnRetry.setVisibility(View.GONE);
                    }  catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }
            // Unlike the two earlier stages, a failure here shows no toast. Only Retry appears.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Plays "antirotate", then "rotate", then a fade-out on the logo. The end of the second
     * animation opens the progress dialog and hands control to showInterstitial.
     */
    private void loadingAnimation() {
        final ImageView imageView = findViewById(R.id.imageView);
        final Animation animation_1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
        Animation animation_2 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.antirotate);
        final Animation animation_3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);
        imageView.startAnimation(animation_2);
        // Adding the listener after startAnimation still works, because the animation runs on
        // later frames and ends after this method returns.
        animation_2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains the second animation from the end of the first, so they never overlap.
                imageView.startAnimation(animation_1);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation_1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is indeterminate and is shown before showInterstitial is called,
                // because every path in that method dismisses it.
                progressDialog = ProgressDialog.show(SurabayaSplashScreenActivity.this, "Please wait.",
                        "Finding Data ...!", true);
                // The fade-out runs while the ad loads or the next screen opens.
                imageView.startAnimation(animation_3);
                showInterstitial();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Reads the ad settings saved by getDataAdmob. "Y" loads an interstitial and moves on once it
     * fails or is closed. "N", or any other value, opens the welcome screen at once.
     */
    public void showInterstitial() {
        String fileName = "file_admob";
        SharedPreferences sp = getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Values come from "file_admob". If the ad stage never saved anything, sts_admob is "" and
        // the default branch runs.
        APP_ID = sp.getString("APP_ID", "");
        INTERSTITIAL = sp.getString("INTERSTITIAL", "");
        sts_admob = sp.getString("sts_admob", "");
        sts_inter_list = sp.getString("sts_inter_list", "");
        switch (sts_admob) {
            case "Y":
                // Initializes the ads SDK with the stored app ID before any ad is requested.
                MobileAds.initialize(this, APP_ID);
                // The ad is built with the application context, not this activity.
                final InterstitialAd interstitial = new InterstitialAd(getApplication());
                interstitial.setAdUnitId(INTERSTITIAL);
                AdRequest adRequestPlayer = new AdRequest.Builder()
                        .addTestDevice("")
                        .build();
                interstitial.loadAd(adRequestPlayer);
                // The listener is set after loadAd, which works because loading finishes later
                // through these callbacks.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Dismisses the dialog before the ad is shown, so the dialog does not stay
                        // on top of it.
                        progressDialog.dismiss();
                        interstitial.show();
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        progressDialog.dismiss();
                        // Finishing the splash first means the back button from the welcome screen
                        // does not return here.
                        finish();
                        Intent i = new Intent(getBaseContext(), SurabayaWelcomeActivity.class);
                        startActivity(i);
                    }
                    @Override
                    public void onAdClosed() {
                        // Closing the ad leads to the same exit as a failed load: dismiss the
                        // dialog, finish, open the welcome screen.
                        progressDialog.dismiss();
                        finish();
                        Intent i = new Intent(getBaseContext(), SurabayaWelcomeActivity.class);
                        startActivity(i);
                    }
                });
                break;
            // "N" and any unknown code skip the ad and go straight to the welcome screen.
            case "N":
            default:
                progressDialog.dismiss();
                finish();
                Intent intent = new Intent(getBaseContext(), SurabayaWelcomeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
