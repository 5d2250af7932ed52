/*
 * Runs a chain of three asynchronous requests before leaving the splash screen: a publisher
 * record, then ad settings, then a content document, each started from the previous step's success
 * callback. Each step saves its result, in SharedPreferences files "file_pub" and "file_admob" or
 * in the private file "post_item_json.json", and reads stored status codes from "file_pub" to pick
 * which server the next step asks. Any failure stops the chain and shows a Retry button that
 * restarts from the first request. Once the content is saved, an animation plays, an interstitial
 * may show, and WelcomeActivity opens.
 */
package com.Torretec.cordguitar24.taylorswift26;

import android.app.Activity;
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

import com.Torretec.cordguitar24.taylorswift26.entity.Admob;
import com.Torretec.cordguitar24.taylorswift26.entity.Publisher;
import com.Torretec.cordguitar24.taylorswift26.service.AdmobService;
import com.Torretec.cordguitar24.taylorswift26.service.PostService;
import com.Torretec.cordguitar24.taylorswift26.service.PublisherService;
import com.Torretec.cordguitar24.taylorswift26.service.impl.AdmobServiceImpl;
import com.Torretec.cordguitar24.taylorswift26.service.impl.PostServiceImpl;
import com.Torretec.cordguitar24.taylorswift26.service.impl.PublisherServiceImpl;
import com.Torretec.cordguitar24.taylorswift26.ui.slide.WelcomeActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SplashScreenActivity extends Activity {
    Button btnRetry;
    ProgressBar progressBar1;
    /**
     * Reassigned by both the publisher step and the ad step, so after a full run it points at
     * "file_admob"; showInterstitial declares its own local instead of using it.
     */
    SharedPreferences pos;
    String sts_inter_list;
    String id_apk;
    String baseurl_pub;
    String keywordPub;
    private String baseurl;
    private String keywordAd;
    private String keywordPost;

    // Prefer-admob
    String INTERSTITIAL;
    String APP_ID;
    String BANNER;
    String VID;
    String sts_admob;

    // Prefer-Pub
    String base_url_pub;
    String keyword_admob_pub;
    String keyword_content_pub;
    String keyword_img_pub;
    String keyword_admob_bypass;
    String keyword_content_bypass;
    String keyword_img_bypass;
    String base_url_bypass;
    String sts_admob_pub;
    String sts_content_pub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreenmaker);
        btnRetry = findViewById(R.id.btnRetry);
        progressBar1 = findViewById(R.id.progressBar1);
        id_apk = getString(R.string.id_apk);
        baseurl_pub = getString(R.string.baseurl_pub);
        String keyword_api = getString(R.string.keyword_api);
        String keyword_pub = getString(R.string.keyword_pub);
        String keyword_idPub = getString(R.string.keyword_idPub);
        // Query path for the publisher request, built from string resources; with keyword_api
        // "api.php", keyword_pub "pub" and keyword_idPub "7" it becomes
        // "api.php?action=pub&keyword_id_pub=7", which getDataPub joins with baseurl_pub.
        keywordPub = keyword_api + "?action=" + keyword_pub + "&keyword_id_pub=" + keyword_idPub;

        // Retry stays hidden until a step fails; a click hides it again, shows the spinner and
        // restarts at getDataPub, so all three steps run again even if only the last one failed.
        btnRetry.setVisibility(View.GONE);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar1.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.GONE);
                getDataPub();
            }
        });
        getDataPub();
    }
    /**
     * First step: fetches the publisher list, stores it in "file_pub", then picks the ad-settings
     * server from sts_admob_pub and hands over to getDataAdmob.
     */
    private void getDataPub() {
        PublisherService publisherService = new PublisherServiceImpl();
        Call<List<Publisher>> listCall = publisherService.listData(baseurl_pub,keywordPub);
        listCall.enqueue(new Callback<List<Publisher>>() {
            @Override
            public void onResponse(Call<List<Publisher>> call, Response<List<Publisher>> response) {
                // An error status has no body: it fails like a lost connection.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                String fileName = "file_pub";
                pos = getSharedPreferences(fileName, MODE_PRIVATE);
                SharedPreferences.Editor editor = pos.edit();
                // Every record writes the same keys and commits, so with several publishers the
                // last one wins; with an empty list nothing is written and the values left in
                // "file_pub" by an earlier run are used below.
                for (Publisher publisher :response.body()) {
                    editor.putString("id_pub", publisher.getIdPub().toString());
                    editor.putString("nama_pub", publisher.getNamaPub().toString());
                    editor.putString("base_url_pub", publisher.getBaseUrlPub().toString());
                    editor.putString("keyword_admob_pub", publisher.getKeywordAdmobPub().toString());
                    editor.putString("keyword_content_pub", publisher.getKeywordContentPub().toString());
                    editor.putString("keyword_img_pub", publisher.getKeywordImgPub().toString());
                    editor.putString("base_url_bypass", publisher.getBaseUrlBypass().toString());
                    editor.putString("keyword_admob_bypass", publisher.getKeywordAdmobBypass().toString());
                    editor.putString("keyword_content_bypass", publisher.getKeywordContentBypass().toString());
                    editor.putString("keyword_img_bypass", publisher.getKeywordImgBypass().toString());
                    editor.putString("sts_admob_pub", publisher.getStsAdmobPub().toString());
                    editor.putString("sts_content_pub", publisher.getStsContentPub().toString());
                    editor.commit();
                }
                String fileNamePub = "file_pub";
                // Values are read back from the stored file rather than taken from the response,
                // which is why earlier saved settings fill in when the list came back empty.
                SharedPreferences posPub = SplashScreenActivity.this.getSharedPreferences(fileNamePub, MODE_PRIVATE);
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
                // "AA": ad ids from the publisher server for this apk, "AN": from the bypass server
                switch (sts_admob_pub) {
                    case "AA":
                        // The apk id is appended straight to the keyword, so "admob&id=" with
                        // id_apk "12" gives "admob&id=12"; the bypass branch sends its keyword
                        // without the id.
                        getDataAdmob(base_url_pub, keyword_admob_pub + id_apk);
                        break;
                    case "AN":
                        getDataAdmob(base_url_bypass, keyword_admob_bypass);
                        break;
                    // No status stored yet, or an unknown one: nothing to ask, so Retry shows.
                    default:
                        onFailure(call, null);
                        break;
                }
            }
            @Override
            public void onFailure(Call<List<Publisher>> call, Throwable t) {
                // Both toasts come only from the first two steps; the content step's failure shows
                // Retry without a message.
                Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Second step: fetches ad settings from the server chosen in getDataPub, stores them in
     * "file_admob", then chooses the content server from sts_content_pub.
     */
    private void getDataAdmob(String baseUrl, String keyUrl) {
        AdmobService admobService = new AdmobServiceImpl();
        Call<List<Admob>> listCall = admobService.listData(baseUrl,keyUrl);
        listCall.enqueue(new Callback<List<Admob>>() {
            @Override
            public void onResponse(Call<List<Admob>> call, Response<List<Admob>> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                String fileName = "file_admob";
                pos = getSharedPreferences(fileName, MODE_PRIVATE);
                SharedPreferences.Editor editor = pos.edit();
                // Same last-record-wins writing as in the publisher step; the keys saved here are
                // the ones showInterstitial reads later.
                for (Admob admob :response.body()) {
                    editor.putString("APP_ID", admob.getAPPID().toString());
                    editor.putString("BANNER", admob.getBANNER().toString());
                    editor.putString("INTERSTITIAL", admob.getINTERSTITIAL().toString());
                    editor.putString("VID", admob.getVID().toString());
                    editor.putString("NATIVE", admob.getNATIVE().toString());
                    editor.putString("sts_admob", admob.getStsAdmob().toString());
                    editor.putString("sts_inter_list", admob.getStsInterList().toString());
                    editor.putString("app_name", admob.getAppName().toString());
                    editor.commit();
                }
                String fileNamePub = "file_pub";
                SharedPreferences posPub = SplashScreenActivity.this.getSharedPreferences(fileNamePub, MODE_PRIVATE);
                // "file_pub" is read again here because the content source depends on
                // sts_content_pub, which was stored in the first step.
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
                // "CA": content from the publisher server for this apk, "CN": from the bypass server
                switch (sts_content_pub) {
                    case "CA":
                        getDataPost(base_url_pub, keyword_content_pub + id_apk);
                        break;
                    case "CN":
                        getDataPost(base_url_bypass, keyword_content_bypass);
                        break;
                    default:
                        // An unknown or missing content status shows Retry, and Retry starts over
                        // from the publisher request, not from this step.
                        onFailure(call, null);
                        break;
                }
            }
            @Override
            public void onFailure(Call<List<Admob>> call, Throwable t) {
                Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Third step: downloads the content as raw text and saves it unparsed, replacing any earlier
     * copy, for later screens to read; only a completed write starts the exit animation.
     */
    private void getDataPost(String baseUrl, String keyUrl) {
        PostService postService = new PostServiceImpl();
        Call<ResponseBody> listCallPost = postService.listData(baseUrl,keyUrl);
        listCallPost.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                try {
                    // Reads the whole body into memory; an IOException here reaches the outer
                    // catch and shows Retry, just as a failed write does in the inner catch.
                    String body = response.body().string();
                    String FILE_NAME = "post_item_json.json";
                    try (FileOutputStream fos = openFileOutput(FILE_NAME, MODE_PRIVATE)) {
                        // getBytes uses the platform default charset, and MODE_PRIVATE without
                        // append mode replaces the file's previous contents.
                        fos.write(body.getBytes());
                        fos.close();
                        // The animation, and with it the move to the next screen, starts only
                        // after the file is fully written. If the write throws, Retry shows.
                        loadingAnimation();
                        progressBar1.setVisibility(View.GONE);
                        btnRetry.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Plays antirotate, then rotate, then starts the fade-out together with showInterstitial, each
     * stage launched from the previous one's onAnimationEnd.
     */
    private void loadingAnimation() {
        final ImageView imageView = findViewById(R.id.imageView);
        final Animation animation_1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
        final Animation animation_2 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.antirotate);
        final Animation animation_3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);
        imageView.startAnimation(animation_2);
        // The listener is set just after startAnimation; it still catches the end because the
        // animation only advances on later frames of the same thread.
        animation_2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
                imageView.startAnimation(animation_3);
                // Called as the fade-out begins, not after it ends, so the ad or the next screen
                // may appear while the logo is still fading.
                showInterstitial();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Reads the stored ad status and either loads and shows an interstitial before opening
     * WelcomeActivity, or opens it straight away.
     */
    public void showInterstitial() {
        // 0: show an interstitial first, 1: go on without ads, -1: unknown status
        int adState = 0;
        String fileName = "file_admob";
        SharedPreferences pos = getSharedPreferences(fileName, MODE_PRIVATE);
        // Values come from "file_admob" as saved by the ad step; if nothing was saved, sts_admob
        // is "" and the ad path is skipped.
        APP_ID = pos.getString("APP_ID", "");
        INTERSTITIAL = pos.getString("INTERSTITIAL", "");
        sts_admob = pos.getString("sts_admob", "");
        sts_inter_list = pos.getString("sts_inter_list", "");
        switch (sts_admob) {
            case "N":
                adState = 1;
                break;
            case "Y":
                break;
            // Any status other than "Y" or "N", including "", gives -1, which goes on as 1 does.
            default:
                adState = -1;
                break;
        }
        // Only adState 0, reached through "Y", tries to show an ad; both other states fall into
        // the direct path below.
        switch (adState) {
            case 0:
                // Uses the app id and interstitial unit id that the server returned, not ids built
                // into the app.
                MobileAds.initialize(SplashScreenActivity.this, APP_ID);
                final InterstitialAd admob = new InterstitialAd(getApplication());
                admob.setAdUnitId(INTERSTITIAL);
                final AdRequest adRequestPlayer = new AdRequest.Builder()
                        .addTestDevice("")
                        .build();
                admob.loadAd(adRequestPlayer);
                // Set after loadAd is called; the callbacks still come later, once loading
                // finishes.
                admob.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is shown only once it has loaded; the screen is left when it
                        // closes or fails to load, so the user moves on either way.
                        admob.show();
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // finish removes the splash from the back stack, so Back on
                        // WelcomeActivity does not return here; startActivity after finish still
                        // works because finish only schedules the close.
                        finish();
                        Intent intent = new Intent(getBaseContext(), WelcomeActivity.class);
                        startActivity(intent);
                    }
                    @Override
                    public void onAdClosed() {
                        finish();
                        Intent intent = new Intent(getBaseContext(), WelcomeActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 1:
            // Status "N" and any unknown status share this path: no ad, straight to
            // WelcomeActivity.
            default:
                finish();
                Intent intent = new Intent(getBaseContext(), WelcomeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
