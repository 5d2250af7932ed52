/*
 * Runs the start-up sequence as a chain of three asynchronous requests, each begun from the
 * success callback of the one before. The first fetches publisher settings into the "file_pub"
 * preferences, the second fetches ad settings into "file_admob", and the third writes a raw
 * content JSON to a private file. The publisher status values stored in the first step decide
 * which server and key the second and third requests use. After the file is written, two rotations
 * play, then an interstitial may be shown before WelcomeActivity opens. A failure at any step
 * shows Retry, which restarts the chain from the publisher request.
 */
package com.brinonix.tomandjerry02.video04;

import android.app.Activity;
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

import com.brinonix.tomandjerry02.video04.entity.Admob;
import com.brinonix.tomandjerry02.video04.entity.Publisher;
import com.brinonix.tomandjerry02.video04.service.AdmobService;
import com.brinonix.tomandjerry02.video04.service.PostService;
import com.brinonix.tomandjerry02.video04.service.PublisherService;
import com.brinonix.tomandjerry02.video04.service.impl.AdmobServiceImpl;
import com.brinonix.tomandjerry02.video04.service.impl.PostServiceImpl;
import com.brinonix.tomandjerry02.video04.service.impl.PublisherServiceImpl;
import com.brinonix.tomandjerry02.video04.ui.slide.WelcomeActivity;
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

/**
 * The string fields are plain copies of stored preference values, refreshed after each write so
 * the switch statements and requests read current values.
 */
public class SplashScreenActivity extends Activity {
    private String baseurl, keywordAd, keywordPost;
    /**
     * Set once in onCreate and reused by every getDataPub call, including retries.
     */
    String baseurl_pub, keywordPub;
    /**
     * Reassigned by each response handler to whichever preference file it is about to write.
     */
    SharedPreferences pos;
    /**
     * Each is filled from "file_pub" or "file_admob" just before use, or from a resource string in
     * the case of id_apk.
     */
    String APP_ID, BANNER, VID, INTERSTITIAL, keyword_admob_pub, base_url_pub,
            keyword_content_pub, id_apk, keyword_admob_bypass, base_url_bypass, keyword_content_bypass,
            keyword_img_bypass, keyword_img_pub, sts_admob_pub, sts_content_pub,
            sts_admob, sts_inter_list;
    /**
     * Retry and the progress bar are kept opposite: a failure shows Retry and hides the bar, and a
     * click does the reverse.
     */
    Button btnRetry;
    ProgressBar progressBar1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain btnRetry, progressBar1 and imageView; the later lookups find
        // them by these ids.
        setContentView(R.layout.splashscreenmaker);
        btnRetry = findViewById(R.id.btnRetry) ;
        progressBar1 = findViewById(R.id.progressBar1);

        // Appended to the publisher keys in the "AA" and "CA" branches, but not to the bypass
        // keys.
        id_apk = getString(R.string.id_apk);

        baseurl_pub = getString(R.string.baseurl_pub);
        //WILL GET PUBLISHER
        String keyword_api  = getString(R.string.keyword_api);
        String keyword_pub = getString(R.string.keyword_pub);
        String keyword_idPub = getString(R.string.keyword_idPub);
        // With keyword_api "api.php", keyword_pub "pub" and keyword_idPub "7", the query becomes
        // "api.php?action=pub&keyword_id_pub=7".
        keywordPub =keyword_api+"?action="+keyword_pub+"&keyword_id_pub="+keyword_idPub;
        // Hidden until the first failure.
        btnRetry.setVisibility(View.GONE);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar1.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.GONE);
                // Restarts from the publisher step, whichever step failed, so all three requests
                // run again.
                getDataPub();
            }
        });
        // First attempt; the rest of the chain is driven from the callbacks below.
        getDataPub();
    }
    /**
     * HERE WILL GET DATA PUB
     */
    private void getDataPub(){
        PublisherService publisherService     = new PublisherServiceImpl();
        Call<List<Publisher>> listCall  = publisherService.listData(baseurl_pub,keywordPub);
        // The call runs off the main thread, and Retrofit on Android delivers its callbacks on the
        // main thread, so the handlers can change views directly.
        listCall.enqueue(new Callback<List<Publisher>>() {
            @Override
            public void onResponse(Call<List<Publisher>> call, Response<List<Publisher>> response) {
                // An error status has no body: it fails like a lost connection.
                if (!response.isSuccessful()) {
                    // Reuses this callback's own failure handler, so an error status gets the same
                    // toast and Retry as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }
                String fileName = "file_pub";
                pos = getSharedPreferences(fileName, MODE_PRIVATE);
                SharedPreferences.Editor editor = pos.edit();
                // Every element writes the same keys, so only the last publisher's values remain.
                // An empty list writes nothing and leaves whatever an earlier run stored. A null
                // field makes toString throw inside the callback.
                for (Publisher publisher:response.body()){
                    editor.putString("id_pub",publisher.getIdPub().toString());
                    editor.putString("nama_pub",publisher.getNamaPub().toString());
                    editor.putString("base_url_pub",publisher.getBaseUrlPub().toString());
                    editor.putString("keyword_admob_pub",publisher.getKeywordAdmobPub().toString());
                    editor.putString("keyword_content_pub",publisher.getKeywordContentPub().toString());
                    editor.putString("keyword_img_pub",publisher.getKeywordImgPub().toString());
                    editor.putString("base_url_bypass",publisher.getBaseUrlBypass().toString());
                    editor.putString("keyword_admob_bypass",publisher.getKeywordAdmobBypass().toString());
                    editor.putString("keyword_content_bypass",publisher.getKeywordContentBypass().toString());
                    editor.putString("keyword_img_bypass",publisher.getKeywordImgBypass().toString());
                    editor.putString("sts_admob_pub",publisher.getStsAdmobPub().toString());
                    editor.putString("sts_content_pub",publisher.getStsContentPub().toString());
                    // commit writes synchronously, so the reads just below see the new values.
                    editor.commit();
                }

                String fileNamePub="file_pub";
                // Values are read back from the file rather than from the list. If nothing was
                // ever stored, every value is an empty string, and the switch falls to its
                // default.
                SharedPreferences posPub = getSharedPreferences(fileNamePub, MODE_PRIVATE);
                 base_url_pub = posPub.getString("base_url_pub","");
                 keyword_admob_pub = posPub.getString("keyword_admob_pub","");
                 keyword_content_pub = posPub.getString("keyword_content_pub","");
                 keyword_img_pub = posPub.getString("keyword_img_pub","");
                 base_url_bypass = posPub.getString("base_url_bypass","");
                 keyword_admob_bypass=posPub.getString("keyword_admob_bypass","");
                 keyword_content_bypass = posPub.getString("keyword_content_bypass","");
                 keyword_img_bypass = posPub.getString("keyword_img_bypass","");
                 sts_admob_pub = posPub.getString("sts_admob_pub","");
                 sts_content_pub = posPub.getString("sts_content_pub","");
                // "AA" loads the ad ids from the publisher server, "AN" from the bypass server
                switch (sts_admob_pub){
                    case "AA":
                        // For example, key "get_admob&id=" with id_apk "12" gives
                        // "get_admob&id=12".
                        String keyAdmobPub = keyword_admob_pub+id_apk;
                        getDataAdmob(base_url_pub,keyAdmobPub);
                        break;
                    case "AN":
                        getDataAdmob(base_url_bypass,keyword_admob_bypass);
                        break;
                    // No status stored yet, or an unknown one: nothing to ask, so Retry shows.
                    default:
                        // The Throwable argument is not read by onFailure, so null is passed.
                        onFailure(call, null);
                        break;
                }

            }

            @Override
            public void onFailure(Call<List<Publisher>> call, Throwable t) {
                // Same message for HTTP errors, network errors and unknown status values.
                Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }
    /**
     * HERE WILL GET DATA ADMOB
     */
    private void getDataAdmob(String baseUrl, String keyUrl){
        // Called only from getDataPub with a server and key chosen by sts_admob_pub.
        AdmobService admobService     = new AdmobServiceImpl();
        Call<List<Admob>> listCall  = admobService.listData(baseUrl,keyUrl);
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
                // As with publishers, the last element wins and an empty list leaves earlier
                // values in place. "NATIVE" and "app_name" are stored but not read in this class.
                for (Admob admob:response.body()){
                    editor.putString("APP_ID",admob.getAPPID().toString());
                    editor.putString("BANNER",admob.getBANNER().toString());
                    editor.putString("INTERSTITIAL",admob.getINTERSTITIAL().toString());
                    editor.putString("VID",admob.getVID().toString());
                    editor.putString("NATIVE",admob.getNATIVE().toString());
                    // sts_admob is read later by showInterstitial to decide whether an ad is
                    // shown.
                    editor.putString("sts_admob",admob.getStsAdmob().toString());
                    editor.putString("sts_inter_list",admob.getStsInterList().toString());
                    editor.putString("app_name",admob.getAppName().toString());
                    editor.commit();
                }

                String fileNamePub="file_pub";
                // Re-reads the publisher values stored by getDataPub to pick the content source.
                SharedPreferences posPub = getSharedPreferences(fileNamePub, MODE_PRIVATE);
                base_url_pub = posPub.getString("base_url_pub","");
                keyword_admob_pub = posPub.getString("keyword_admob_pub","");
                keyword_content_pub = posPub.getString("keyword_content_pub","");
                keyword_img_pub = posPub.getString("keyword_img_pub","");
                base_url_bypass = posPub.getString("base_url_bypass","");
                keyword_admob_bypass=posPub.getString("keyword_admob_bypass","");
                keyword_content_bypass = posPub.getString("keyword_content_bypass","");
                keyword_img_bypass = posPub.getString("keyword_img_bypass","");
                sts_admob_pub = posPub.getString("sts_admob_pub","");
                sts_content_pub = posPub.getString("sts_content_pub","");
                // "CA" takes content from the publisher server with id_apk appended, "CN" from the
                // bypass server with the key as stored. Any other value shows Retry, as in the ad
                // step.
                switch (sts_content_pub){
                    case "CA":
                        String keyContentPub = keyword_content_pub+id_apk;
                        getDataPost(base_url_pub,keyContentPub);
                        break;
                    case "CN":
                        getDataPost(base_url_bypass,keyword_content_bypass);
                        break;
                    default:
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
     * HERE WILL GET DATA POST
     */
    private void getDataPost(String baseUrl, String keyUrl){
        PostService postService     = new PostServiceImpl();
        // The body is left unparsed; it is stored as raw text.
        Call<ResponseBody> listCallPost  = postService.listData(baseUrl,keyUrl);
        listCallPost.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                try {
                    // The body can be read into a string only once, so it is kept in body for the
                    // file write.
                    String body  = response.body().string();

                    String FILE_NAME = "post_item_json.json";
                    // MODE_PRIVATE replaces any earlier copy of the file, so each successful run
                    // leaves only the latest content.
                    try (FileOutputStream fos = openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
                        // getBytes uses the platform default charset.
                        fos.write(body.getBytes());
                        fos.close();
                        // The animation, and with it the move to the next screen, starts only
                        // after the file has been written. A write error shows Retry.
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
                // Unlike the two earlier steps, no toast is shown here; only Retry and the
                // progress bar change.
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays "antirotate", then "rotate", then starts "abc_fade_out" and calls showInterstitial in
     * the same step, so the decision about the ad is made while the fade plays.
     */
    private void loadingAnimation(){
        final ImageView imageView   =   findViewById(R.id.imageView);
        final   Animation   animation_1 =   AnimationUtils.loadAnimation(getBaseContext(),R.anim.rotate);
        final   Animation   animation_2 =   AnimationUtils.loadAnimation(getBaseContext(),R.anim.antirotate);
        final   Animation animation_3 =   AnimationUtils.loadAnimation(getBaseContext(),R.anim.abc_fade_out);
        // Started before the listener is attached; the listener set just below is what moves on to
        // the second rotation.
        imageView.startAnimation(animation_2);
        animation_2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each animation's end triggers the next, so the sequence runs once and does not
                // loop.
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
                // Runs once per splash run, at the end of the second rotation.
                showInterstitial();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Depends on "file_admob" having been written by getDataAdmob; if the value was never stored,
     * sts_admob is empty and the default branch opens WelcomeActivity without an ad.
     */
    public void showInterstitial(){
        String fileName = "file_admob";
        SharedPreferences pos   = getSharedPreferences(fileName, MODE_PRIVATE);
        APP_ID = pos.getString("APP_ID","");
        INTERSTITIAL = pos.getString("INTERSTITIAL","");
        sts_admob = pos.getString("sts_admob","");
        sts_inter_list = pos.getString("sts_inter_list","");
        // "Y" shows an interstitial before the welcome screen, "N" goes there directly
        switch (sts_admob){
            case "Y":
                // Initialised with the stored app id only when an ad is to be shown.
                MobileAds.initialize(this,APP_ID);
                // Created with the application context rather than the activity.
                final InterstitialAd admob     = new InterstitialAd(getApplication());
                admob.setAdUnitId(INTERSTITIAL);
                AdRequest adRequestPlayer   = new AdRequest.Builder().
                        addTestDevice("").
                        build();
                // Loading is asynchronous; the screen stays on the fading image until one of the
                // listener methods runs.
                admob.loadAd(adRequestPlayer);
                admob.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Shows the ad as soon as it loads; WelcomeActivity opens only when it is
                        // closed.
                        admob.show();

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load leads to the same next screen as having no ad, so a load
                        // failure never blocks start-up.
                        finish();
                        Intent welcomeIntent   = new Intent(getBaseContext(),WelcomeActivity.class);
                        startActivity(welcomeIntent);
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the ad is the only path from a shown ad to WelcomeActivity.
                        finish();
                        Intent welcomeIntent   = new Intent(getBaseContext(),WelcomeActivity.class);
                        startActivity(welcomeIntent);
                    }
                });
                break;
            // Any value other than "Y" goes on without ads, as "N" does.
            case "N":
            default:
                // finish only marks this activity to close, so the startActivity call after it
                // still opens WelcomeActivity, and the splash screen is not kept on the back
                // stack.
                finish();
                Intent welcomeIntent = new Intent(getBaseContext(),WelcomeActivity.class);
                startActivity(welcomeIntent);
                break;
        }
    }
}
