/*
 * Shows one item's details, passed in as intent extras, and loads its poster from an address built
 * out of "file_pub" preferences. It may also add a banner ad, depending on "file_admob"
 * preferences. Its button starts DownloadFile, an AsyncTask that saves url_mp3_mp4 as a PDF in the
 * external storage folder testthreepdf and then opens it through viewPDF. doInBackground and
 * viewPDF must agree on the folder and file name, because viewPDF rebuilds the path from
 * nama_file_pdf. The progress dialog lives in pDialog, which the task and onDestroy share.
 */
package com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tortafen.offifa.cac18.R;
import com.tortafen.offifa.cac18.Surabaya_utility.SurabayaFileDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

public class SurabayaContentBookActivity extends AppCompatActivity {
    ImageView imageView_poster_path;
    WebView webView_sinopsis;
    LinearLayout adslyout_data, adslyout_banner_1;
    Button btn_favorite;

    /**
     * nama_file_pdf is set once in onCreate and read both when a download starts and when viewPDF
     * rebuilds the saved path.
     */
    String poster_path, title, sinopsis, year, release, nama_file_pdf, url_mp3_mp4;
    int id;
    TextView txt_title, txtYear, txtDuration, txtRelase;

    String sts_inter_list, APP_ID, INTERSTITIAL, BANNER,
            VID,sts_admob, base_url_pub, keyword_img_pub, urlImg, base_url_bypass, keyword_img_bypass,
            sts_content_pub;

    /**
     * Set in DownloadFile.onPreExecute and dismissed in onPostExecute or onDestroy, whichever
     * runs.
     */
    private ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setContentView(R.layout.activity_surabaya_content_book);

        String fileName = "file_admob";
        // The "" defaults match no switch case below, so missing keys show no banner.
        SharedPreferences pos = getSharedPreferences(fileName,MODE_PRIVATE);
        APP_ID = pos.getString("APP_ID","");
        BANNER = pos.getString("BANNER","");
        sts_admob = pos.getString("sts_admob","");
        sts_inter_list = pos.getString("sts_inter_list","");

        // Variable Get Data
        poster_path = extras.getString("poster_path");
        title = extras.getString("title");
        sinopsis = extras.getString("sinopsis");
        year = extras.getString("year");
        release = extras.getString("release");
        id = extras.getInt("id");
        url_mp3_mp4 = extras.getString("url_mp3_mp4");

        // getName keeps only the part after the last separator, so a title "a/b" gives "b.pdf" and
        // the file stays directly inside the download folder.
        nama_file_pdf = new File(title+".pdf").getName();

        setTitle(title.toUpperCase());

        // Referensi ke ID Widget
        imageView_poster_path = findViewById(R.id.imageView_poster_path);
        webView_sinopsis = findViewById(R.id.webView_sinopsis);
        txt_title = findViewById(R.id.txt_title);
        txtYear = findViewById(R.id.txt_year);
        txtDuration = findViewById(R.id.txt_duration);
        txtRelase = findViewById(R.id.txt_release);

        // Assign
        txt_title.setText(title.toUpperCase());
        txtYear.setText(year);
        txtDuration.setText("Rating : 6.1242.986");
        txtRelase.setText("Refrensi on "+ url_mp3_mp4);

        // html string format
        webView_sinopsis.loadDataWithBaseURL(null, sinopsis, "text/html", "utf-8", null);


        // Get Image File
        String fileNamePub = "file_pub";
        SharedPreferences posPub = getSharedPreferences(fileNamePub,MODE_PRIVATE);
        base_url_pub = posPub.getString("base_url_pub","");
        keyword_img_pub = posPub.getString("keyword_img_pub","");
        base_url_bypass = posPub.getString("base_url_bypass","");
        keyword_img_bypass = posPub.getString("keyword_img_bypass","");
        sts_content_pub = posPub.getString("sts_content_pub","");

        btn_favorite = findViewById(R.id.btn_favorite);

        // "CA" takes the pub pair and "CN" takes the bypass pair. The image address is prefix +
        // keyword + poster_path; any other value loads no poster.
        switch (sts_content_pub) {
            case "CA":
                urlImg = base_url_pub+keyword_img_pub;
                break;
            case "CN":
                urlImg = base_url_bypass+keyword_img_bypass;
                break;
        }

        // For "CA" with base "B", keyword "K/" and poster_path "p.jpg", the address is "BK/p.jpg".
        // fit() scales the image to the ImageView's measured size and waits for layout before
        // loading.
        Picasso.with(getApplication())
                .load(urlImg == null ? null : urlImg+poster_path)
                .fit()
                .into(imageView_poster_path);

        //admob

        adslyout_data = findViewById(R.id.adslyout_data);
        adslyout_banner_1 = findViewById(R.id.adslyout_banner_1);

        // Check status
        switch (sts_admob) {
            case "Y":
                // Banner 1
                AdView adView_2 = new AdView(this);
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_1.addView(adView_2);
                // Registering a test device id makes that device receive test ads instead of live
                // ones.
                AdRequest adRequest_2 =new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adView_2.loadAd(adRequest_2);

                break;
            case "N":
                break;
        }

        //Click Listener Download
        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPDF(url_mp3_mp4, nama_file_pdf);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow acts as back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    // A download can outlive this screen (a rotation, say): its dialog goes with the window, and
    // the later dismiss in onPostExecute does nothing.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    //Download the PDF, then open it with an installed application
    public void downloadPDF(String url_mp3_mp4, String nama_file_pdf){
        // execute runs AsyncTasks one at a time on the serial executor, so a second tap queues
        // behind the first download.
        new DownloadFile().execute(url_mp3_mp4,nama_file_pdf);
    }

    public void viewPDF(){
        // This must match doInBackground: the external storage root, the folder "testthreepdf" and
        // the same file name. Applying getName again there leaves nama_file_pdf unchanged.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/testthreepdf/" + nama_file_pdf);

        Uri path = Uri.fromFile(pdfFile);

        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path,"application/pdf");
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP alone.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // If no installed app handles PDFs, startActivity throws, and a short toast is shown
        // instead.
        try{
            startActivity(pdfIntent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The inputs are the url and then the file name. The Boolean result tells onPostExecute
     * whether to open the file.
     */
    private class DownloadFile extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is indeterminate and is shown on the UI thread before doInBackground
            // starts.
            pDialog = ProgressDialog.show(SurabayaContentBookActivity.this, "Please wait.", "Finding Data ...!", true);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // strings[0] and strings[1] follow the order of the arguments that downloadPDF passes
            // to execute.
            String fileUrl = strings[0];
            String fileName = new File(strings[1]).getName();
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "testthreepdf");
            // mkdir returns false when the folder already exists, and the result is ignored. A
            // folder that could not be made surfaces as the IOException from createNewFile below.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);
            try{
                // createNewFile leaves an existing file in place and returns false without an
                // error, so a repeated download targets the same path.
                pdfFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
                return false;
            }
            // A failed or empty download is not opened.
            return SurabayaFileDownloader.downloadFile(fileUrl, pdfFile) && pdfFile.length() > 0;
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            super.onPostExecute(downloaded);
            // Runs on the UI thread once doInBackground returns.
            pDialog.dismiss();
            // downloaded is never null here, because doInBackground returns only true or false.
            if (!downloaded) {
                Toast.makeText(getApplicationContext(),"Download failed",Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(),"View PDf successfully",Toast.LENGTH_SHORT).show();
            // The file is opened from the path that viewPDF rebuilds, not from pdfFile, which
            // exists only inside doInBackground.
            viewPDF();

        }
    }
}
