/*
 * Startup screen that fetches ad settings and then post data from a server, saves both on the
 * device, plays an animation, offers an interstitial ad and then opens WelcomeActivity. The steps
 * chain through callbacks: onCreate builds the URLs, getDataAdmob saves ad ids to "file_admob" and
 * calls getDataPost, and getDataPost writes "post_item_json.json" and starts loadingAnimation.
 * When that animation ends it calls showInterstitial, whose ad callbacks open the welcome screen.
 * Any request or write failure shows Retry, which starts the chain again from the ad request. The
 * saved preferences and JSON file are what the post list fragment reads later.
 */
package com.weldenex.kahrisma01.mp3danlirik01;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.weldenex.kahrisma01.mp3danlirik01.entity.Admob;
import com.weldenex.kahrisma01.mp3danlirik01.service.AdmobService;
import com.weldenex.kahrisma01.mp3danlirik01.service.PostService;
import com.weldenex.kahrisma01.mp3danlirik01.service.impl.AdmobServiceImpl;
import com.weldenex.kahrisma01.mp3danlirik01.service.impl.PostServiceImpl;
import com.weldenex.kahrisma01.mp3danlirik01.ui.slide.WelcomeActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SplashScreenActivity extends Activity{

    /**
     * Request URL parts, built once in onCreate and reused by every retry.
     */
    private String baseurl;
    private String keywordAd;
    private String keywordPost;

    Button btnRetry;
    ProgressBar progressBar1;

    //admob
    SharedPreferences pos;
    String APP_ID;
    String BANNER;
    String INTERSTITIAL;
    String VID;
    String NATIVE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreenmaker);

        /*Load Component Container*/
        btnRetry = findViewById(R.id.btnRetry);
        progressBar1 = findViewById(R.id.progressBar1);

        /*Set Value property*/
        String protocol = getString(R.string.protocol);
        String id_user = getString(R.string.id_user);
        String domain = getString(R.string.baseurl);
        String keyword_gandos = getString(R.string.keyword_gandos);
        String keyword_admob = getString(R.string.keyword_admob);
        String keyword_content = getString(R.string.keyword_content);
        String id_apk = getString(R.string.id_apk);

        baseurl = protocol + domain;
        // Example: with keyword_gandos "g", keyword_admob "a" and id_apk "7", keywordAd is
        // "g?action=a&keyword_id_user=7". The ad query sends id_apk under keyword_id_user, while
        // the post query sends both id_user and id_apk.
        keywordAd = keyword_gandos+"?action="+keyword_admob+"&keyword_id_user="+id_apk;
        keywordPost = keyword_gandos+"?action="+keyword_content+"&keyword_id_user="+id_user+"&keyword_id_apk="+id_apk;


        // Retry starts hidden and is shown only by a failure callback.
        btnRetry.setVisibility(View.GONE);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry brings back the spinner and restarts from the ad request, so the post
                // request is made again as well.
                progressBar1.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.GONE);
                getDataAdmob();
            }
        });
        getDataAdmob();

    }


    private void getDataAdmob(){
        AdmobService admobService;
        admobService = new AdmobServiceImpl();
        Call<List<Admob>> listCall = admobService.listData(baseurl, keywordAd);

        // The call runs asynchronously; on Android, Retrofit delivers callbacks on the main
        // thread, so views can be changed here directly.
        listCall.enqueue(new Callback<List<Admob>>() {
            @Override
            public void onResponse(Call<List<Admob>> call, Response<List<Admob>> response) {
                // An error status has no body: it fails like a lost connection.
                if (!response.isSuccessful()) {
                    // Calling onFailure directly reuses its toast and Retry handling; the return
                    // keeps getDataPost from running.
                    onFailure(call, new HttpException(response));
                    return;
                }
                String fileName = "file_admob";
                pos = getSharedPreferences(fileName, Activity.MODE_PRIVATE);

                SharedPreferences.Editor mEdit1 = pos.edit();

                // Every entry writes the same keys, so with several entries the last one's values
                // stay. An empty list writes nothing but still goes on to getDataPost.
                for(Admob admob : response.body()){

                    mEdit1.putString("APP_ID", admob.getAPPID().toString());
                    mEdit1.putString("BANNER", admob.getBANNER().toString());
                    mEdit1.putString("INTERSTITIAL", admob.getINTERSTITIAL().toString());
                    mEdit1.putString("VID", admob.getVID().toString());
                    mEdit1.putString("NATIVE", admob.getNATIVE().toString());

                    // commit() writes synchronously on each pass, so the ids are on disk before
                    // the post request starts.
                    mEdit1.commit();
                }

                // Post data is requested only after the ad ids are saved; showInterstitial later
                // reads them from the same file.
                getDataPost();
            }

            @Override
            public void onFailure(Call<List<Admob>> call, Throwable t) {
                // Only a failed ad request shows a toast; a failed post request shows Retry
                // without a message.
                Toast.makeText(getBaseContext(), "Connection failed ... !!!!", Toast.LENGTH_SHORT).show();
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });
    }

    private void getDataPost() {

        PostService postService;
        postService = new PostServiceImpl();
        Call<ResponseBody> listCallPost = postService.listData(baseurl, keywordPost);

        listCallPost.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                try {

                    // string() reads the whole body into memory; an IOException here goes to the
                    // outer catch and then to onFailure.
                    String body = response.body().string();
                    String FILE_NAME = "post_item_json.json";

                    //The FileOutputStream is meant for writing streams of raw bytes such as image data
                    try (FileOutputStream fos = openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
                        // getBytes() uses the platform default charset, which on Android is UTF-8,
                        // matching the UTF-8 reader in the post fragment.
                        fos.write(body.getBytes());
                        fos.close();

                        // The animation and UI reset run only after the file is written
                        // successfully; a failure shows Retry.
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
                // Resets the UI only; pressing Retry starts again from the ad request, not from
                // this one.
                btnRetry.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
            }
        });

    }

    private void loadingAnimation(){

        // Chain: the anti-rotate animation plays, then rotate when it ends, then fade-out together
        // with the interstitial request.
        final ImageView imageView = findViewById(R.id.imageView);
        final Animation rotateAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
        final Animation antiRotateAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.antirotate);
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);
        imageView.startAnimation(antiRotateAnimation);

        antiRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(fadeOutAnimation);
                // The ad is requested while the image fades out; leaving this screen waits for the
                // ad listener below.
                showInterstitial();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    public void showInterstitial() {

        //admob
        String fileName = "file_admob";
        // Reads the ids saved by getDataAdmob, falling back to "" if none were saved.
        SharedPreferences pos = getSharedPreferences(fileName, Activity.MODE_PRIVATE);

        APP_ID = pos.getString("APP_ID", "");
        INTERSTITIAL = pos.getString("INTERSTITIAL", "");

        MobileAds.initialize(this, APP_ID);
        final InterstitialAd admob = new InterstitialAd(getApplication());
        admob.setAdUnitId(INTERSTITIAL);

        AdRequest adRequestPlayer = new AdRequest.Builder()
                .addTestDevice("")
                .build();

        // Loading is asynchronous, so the listener set just after this still receives its
        // callbacks.
        admob.loadAd(adRequestPlayer);

        admob.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown as soon as it loads; leaving this screen then waits for
                // onAdClosed.
                admob.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load and a closed ad both finish this activity and open
                // WelcomeActivity, so the user goes on either way and Back does not return to the
                // splash screen.
                finish();
                Intent i = new Intent(getBaseContext(), WelcomeActivity.class);
                startActivity(i);
            }

            @Override
            public void onAdClosed() {
                finish();
                Intent i = new Intent(getBaseContext(), WelcomeActivity.class);
                startActivity(i);
            }
        });
    }

}
