/*
 * Runs the startup sequence as a chain of three asynchronous requests, each started only from the
 * previous one's success callback. Publisher settings are stored in the "file_pub" preferences,
 * and their sts_admob_pub value picks the server for ad settings, which go to "file_admob".
 * sts_content_pub then picks the server for content, whose raw body is written to the private file
 * "post_item_json.json". After that an animation plays, and showInterstitial either shows an ad
 * first or goes straight to FamilyWelcomeActivity. A failure at any step shows Retry, which
 * restarts the chain from the publisher request.
 */
package com.norlanix.onepiece09.video11;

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

import com.norlanix.onepiece09.video11.Family_entity.FamilyAdmob;
import com.norlanix.onepiece09.video11.Family_entity.FamilyPublisher;
import com.norlanix.onepiece09.video11.Family_service.FamilyAdmobService;
import com.norlanix.onepiece09.video11.Family_service.FamilyPostService;
import com.norlanix.onepiece09.video11.Family_service.FamilyPublisherService;
import com.norlanix.onepiece09.video11.Family_service.Family_impl.AdmobServiceImpl;
import com.norlanix.onepiece09.video11.Family_service.Family_impl.PostServiceImpl;
import com.norlanix.onepiece09.video11.Family_service.Family_impl.PublisherServiceImpl;
import com.norlanix.onepiece09.video11.Family_ui.Family_slide.FamilyWelcomeActivity;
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

public class FamilySplashScreenActivity extends Activity {

    SharedPreferences pos;
    Button btnRetry;
    ProgressBar progressBar1;
    ProgressDialog progressDialog;

    /**
     * Filled from string resources and from the two preference files during the chain. Most of
     * these fields are only assigned here.
     */
    String id_apk, base_url_pub, keyword_content_pub, keyword_img_pub, keyword_admob_pub, APP_ID, BANNER, INTERSTITIAL, VID,
            sts_admob, keywordPub, baseurl_pub;
    String base_url_bypass, keyword_content_bypass, keyword_img_bypass, keyword_admob_bypass;
    String sts_content_pub, sts_admob_pub, sts_inter_list;


    private String baseurl,keywordPost, keywordAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_splash_screen);

        btnRetry = findViewById(R.id.btnRetry);
        progressBar1 = findViewById(R.id.progressBar1);

        // id_apk is appended to the pub keywords in the "AA" and "CA" branches, so the pub server
        // receives this app's id.
        id_apk = getString(R.string.id_apk);
        baseurl_pub = getString(R.string.baseurl_pub);
        // Query path for the publisher request: the API keyword, then "?action=" with the pub
        // keyword, then "&keyword_id_pub=" with the publisher id, all taken from string resources.
        keywordPub = getString(R.string.keyword_api) + "?action=" + getString(R.string.keyword_pub) + "&keyword_id_pub=" + getString(R.string.keyword_idPub);

        // Retry stays hidden while a request is running. Clicking it swaps back to the progress
        // bar and starts the whole chain again, because later steps need the values the publisher
        // step stores.
        btnRetry.setVisibility(View.GONE);
        btnRetry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressBar1.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.GONE);
                        getDataPub();
                    }
                }
        );
        getDataPub();
    }

    /**
     * First step. It stores the publisher settings and picks the ad-settings request. Both HTTP
     * errors and connection failures end in the same onFailure, which shows Retry.
     */
    private void getDataPub() {
        FamilyPublisherService familyPublisherService = new PublisherServiceImpl();
        Call<List<FamilyPublisher>> publisherCall = familyPublisherService.listData(baseurl_pub, keywordPub);
        publisherCall.enqueue(new Callback<List<FamilyPublisher>>() {
            @Override
            public void onResponse(Call<List<FamilyPublisher>> call, Response<List<FamilyPublisher>> response) {
                // An error status has no body: it fails like a lost connection.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                pos = getSharedPreferences("file_pub", Context.MODE_PRIVATE);
                SharedPreferences.Editor posEdit = pos.edit();
                // Every list item writes the same keys and commits, so the last item's values are
                // kept. An empty list writes nothing, and the switch below then works from values
                // stored on an earlier run, or from empty strings.
                for (FamilyPublisher publisher : response.body()) {
                    posEdit.putString("id_pub", publisher.getIdPub().toString());
                    posEdit.putString("nama_pub", publisher.getNamaPub().toString());
                    posEdit.putString("base_url_pub", publisher.getBaseUrlPub().toString());
                    posEdit.putString("keyword_admob_pub", publisher.getKeywordAdmobPub().toString());
                    posEdit.putString("keyword_content_pub", publisher.getKeywordContentPub().toString());
                    posEdit.putString("keyword_img_pub", publisher.getKeywordImgPub().toString());
                    posEdit.putString("base_url_bypass", publisher.getBaseUrlBypass().toString());
                    posEdit.putString("keyword_admob_bypass", publisher.getKeywordAdmobBypass().toString());
                    posEdit.putString("keyword_content_bypass", publisher.getKeywordContentBypass().toString());
                    posEdit.putString("keyword_img_bypass", publisher.getKeywordImgBypass().toString());
                    posEdit.putString("sts_admob_pub", publisher.getStsAdmobPub().toString());
                    posEdit.putString("sts_content_pub", publisher.getStsContentPub().toString());
                    posEdit.commit();
                }
                // The values are read back from storage, not from the response, so the switch
                // below sees whatever "file_pub" now holds.
                SharedPreferences posPub = getSharedPreferences("file_pub", Context.MODE_PRIVATE);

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

                // "AA" uses the pub URL with id_apk appended to the admob keyword. "AN" uses the
                // bypass keyword as it is. Any other value (none stored yet, or unknown) has nothing
                // to ask, so Retry shows.
                switch (sts_admob_pub) {
                    case "AA":
                        getDataAdmob(base_url_pub, keyword_admob_pub + id_apk);
                        break;
                    case "AN":
                        getDataAdmob(base_url_bypass, keyword_admob_bypass);
                        break;
                    default:
                        // A null Throwable is fine here because onFailure only updates the UI.
                        onFailure(call, null);
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<FamilyPublisher>> call, Throwable t) {
                Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Second step. It stores ad settings in "file_admob", then picks the content request from
     * sts_content_pub, which the publisher step stored.
     */
    private void getDataAdmob(String urlAdmob, String keyAdmob) {
        FamilyAdmobService familyAdmobService = new AdmobServiceImpl();
        Call<List<FamilyAdmob>> admobCall = familyAdmobService.listData(urlAdmob, keyAdmob);
        admobCall.enqueue(new Callback<List<FamilyAdmob>>() {
            @Override
            public void onResponse(Call<List<FamilyAdmob>> call, Response<List<FamilyAdmob>> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                pos = getSharedPreferences("file_admob", Context.MODE_PRIVATE);
                SharedPreferences.Editor posEdit = pos.edit();
                // As with the publisher list, each item overwrites the same keys, so the last item
                // wins and an empty list leaves earlier values in place.
                for (FamilyAdmob ad : response.body()) {
                    posEdit.putString("APP_ID", ad.getAPPID().toString());
                    posEdit.putString("BANNER", ad.getBANNER().toString());
                    posEdit.putString("INTERSTITIAL", ad.getINTERSTITIAL().toString());
                    posEdit.putString("VID", ad.getVID().toString());
                    posEdit.putString("NATIVE", ad.getNATIVE().toString());
                    posEdit.putString("sts_admob", ad.getStsAdmob().toString());
                    posEdit.putString("sts_inter_list", ad.getStsInterList().toString());
                    posEdit.putString("app_name", ad.getAppName().toString());
                    posEdit.commit();
                }
                // Re-reads the publisher values from "file_pub". This step runs only from the
                // publisher callback, so they have already been written.
                SharedPreferences posPub = getSharedPreferences("file_pub", Context.MODE_PRIVATE);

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

                // This mirrors the admob switch. "CA" appends id_apk to the pub content keyword,
                // and "CN" uses the bypass keyword unchanged. Other values show Retry.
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
            public void onFailure(Call<List<FamilyAdmob>> call, Throwable t) {
                Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Last network step. It saves the content response as raw text and starts the animation. Retry
     * is hidden only after the write succeeds.
     */
    private void getDataPost(String urlContent, String keyContent) {
        FamilyPostService familyPostService = new PostServiceImpl();
        Call<ResponseBody> postCall = familyPostService.listData(urlContent, keyContent);
        postCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                String body;
                try {
                    // string() reads the whole body into memory, and getBytes below encodes it
                    // with the platform default charset.
                    body = response.body().string();

                    String FILE_NAME = "post_item_json.json";

                    // MODE_PRIVATE replaces any earlier content of the file. The explicit close is
                    // followed by a second close from try-with-resources, which a FileOutputStream
                    // ignores.
                    try (FileOutputStream fos = openFileOutput(FILE_NAME, MODE_PRIVATE)) {
                        try {
                            fos.write(body.getBytes());
                            fos.close();
                            // The animation only starts once the file is written. Any read or
                            // write error goes to onFailure instead, and Retry shows.
                            loadingAnimation();

                            progressBar1.setVisibility(View.GONE);
                            btnRetry.setVisibility(View.GONE);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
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

                // Unlike the other two steps, this failure shows no toast. It only brings back
                // Retry.
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays antirotate, then rotate. When rotate ends, it opens the progress dialog, fades the
     * image and calls showInterstitial. The dialog must exist before showInterstitial, because
     * every branch there dismisses it.
     */
    private void loadingAnimation() {
        final ImageView imageView;

        imageView = findViewById(R.id.imageView);

        final Animation animation_1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
        final Animation animation_2 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.antirotate);
        final Animation animation_3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);


        imageView.startAnimation(animation_2);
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
                progressDialog = ProgressDialog.show(FamilySplashScreenActivity.this, "Please wait.", "Finding Data ...!", true);
                imageView.startAnimation(animation_3);
                showInterstitial();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Ad settings come from "file_admob". "Y" loads an interstitial and moves on once it fails or
     * is closed. "N", or any other value, moves on at once.
     */
    public void showInterstitial() {

        // Reads from "file_admob", which the ad-settings step wrote before the content request was
        // sent.
        SharedPreferences pos = getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        APP_ID = pos.getString("APP_ID", "");
        INTERSTITIAL = pos.getString("INTERSTITIAL", "");
        sts_admob = pos.getString("sts_admob", "");
        sts_inter_list = pos.getString("sts_inter_list", "");

        switch (sts_admob) {
            case "Y":
                // The SDK is set up with the stored APP_ID before the interstitial is built with
                // the stored INTERSTITIAL unit id.
                MobileAds.initialize(FamilySplashScreenActivity.this, APP_ID);
                final InterstitialAd admob = new InterstitialAd(FamilySplashScreenActivity.this.getApplication());
                admob.setAdUnitId(INTERSTITIAL);
                AdRequest adRequestPlayer = new AdRequest.Builder()
                        .addTestDevice("")
                        .build();
                // loadAd returns at once, and the listener set next receives the result later. A
                // load failure and a closed ad both lead to the same hand-off.
                admob.loadAd(adRequestPlayer);
                admob.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The dialog is dismissed before the ad is shown. The activity then waits
                        // for onAdClosed to move on.
                        progressDialog.dismiss();
                        admob.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        progressDialog.dismiss();
                        // This activity is finished and the welcome screen started, so Back from
                        // there does not return to the splash screen.
                        finish();
                        Intent intent = new Intent(FamilySplashScreenActivity.this.getBaseContext(), FamilyWelcomeActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdClosed() {
                        progressDialog.dismiss();
                        finish();
                        Intent intent = new Intent(FamilySplashScreenActivity.this.getBaseContext(), FamilyWelcomeActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            // "N" falls through to default, so every value except "Y" dismisses the dialog and
            // goes straight to the welcome screen without an ad.
            case "N":
            default:
                progressDialog.dismiss();
                finish();
                Intent intent = new Intent(FamilySplashScreenActivity.this.getBaseContext(), FamilyWelcomeActivity.class);
                startActivity(intent);
                break;
        }

    }
}
