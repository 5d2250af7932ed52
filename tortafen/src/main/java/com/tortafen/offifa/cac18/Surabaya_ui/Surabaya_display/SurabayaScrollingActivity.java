/*
 * Builds a one-column list of posts from a JSON array stored in the app's private files and shows
 * it in a RecyclerView through SurabayaRecyclerViewAdapter. readJsonDataFromFile supplies the raw
 * text, and addPostItemsFromJson turns each array element into a SurabayaPost in
 * mRecyclerViewItems. onCreate must run that fill before it builds the adapter on the same list.
 * Back presses open a close dialog instead of leaving.
 */
package com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_display;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.tortafen.offifa.cac18.R;
import com.tortafen.offifa.cac18.Surabaya_adapter.SurabayaRecyclerViewAdapter;
import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaPost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurabayaScrollingActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    // The list of elements that will be shown as item in the list.
    private List<Object> mRecyclerViewItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surabaya_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        mRecyclerView = findViewById(R.id.recyclerViewPost);
        // Linear Layout Manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to the adapter's contents will not change the view's own
        // size.
        mRecyclerView.setHasFixedSize(true);

        // Add elements to the RecyclerView
        addPostItemsFromJson();
        // Creating the RecyclerView adapter
        RecyclerView.Adapter adapter = new SurabayaRecyclerViewAdapter(this, mRecyclerViewItems);

        // Setting the adapter to the recycler view
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The one-span vertical staggered grid set just before replaces the LinearLayoutManager
        // from above. The adapter is attached after the list has been filled, so it sees every
        // parsed post.
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The first parse failure stops the loop and is logged, but posts added before it stay in the
     * list. Text that is not a JSON array makes the JSONArray constructor throw, which leaves the
     * list empty.
     */
    private void addPostItemsFromJson() {
        try {
            String jsonDataString = readJsonDataFromFile();
            JSONArray postItemsJsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < postItemsJsonArray.length(); ++i) {

                JSONObject postItemObject = postItemsJsonArray.getJSONObject(i);

                // getString throws JSONException when a key is absent, so every element needs all
                // seven keys.
                String judulContentApk = postItemObject.getString("judul_content_apk");
                String contentApkStr = postItemObject.getString("content_apk");
                String imgApk = postItemObject.getString("img_apk");
                String sysdate = postItemObject.getString("sysdate");
                String appName = postItemObject.getString("app_name");
                String urlMp3Mp4 = postItemObject.getString("url_mp3_mp4");
                String jenisContent = postItemObject.getString("jenis_content");

                final String SPACE_N = " ";

                // The body shown for a post is content_apk, a space, then sysdate: content "Hello"
                // with sysdate "X" becomes "Hello X".
                String contentApk =
                        contentApkStr + SPACE_N +
                                sysdate;

                SurabayaPost postItem = new SurabayaPost(judulContentApk, contentApk, imgApk,sysdate, appName, urlMp3Mp4, jenisContent);

                mRecyclerViewItems.add(postItem);
            }
        } catch (IOException | JSONException e) {
            Log.e(SurabayaScrollingActivity.class.getName(), "Unable to parse JSON file.", e);
        }
    }

    /**
     * Returns the content of a file in a single string.
     *
     * @return String The json file as a single string.
     */
    private String readJsonDataFromFile() throws IOException {

        final String FILE_NAME = "post_item_json.json";

        StringBuilder builder = new StringBuilder();
        // openFileInput reads from the app's private files directory, and try-with-resources
        // closes the reader on every path.
        try (BufferedReader bReader = new BufferedReader(
                    new InputStreamReader(openFileInput(FILE_NAME), "UTF-8"))) {

            String jsonDataString;
            while ((jsonDataString = bReader.readLine()) != null) {
                // readLine strips line breaks and none are added back, so the file becomes a
                // single line, which JSON parsing does not need.
                builder.append(jsonDataString);
            }
        } catch (IOException e) {
            // A read failure is printed, not thrown, so the caller gets whatever text was read
            // before it, possibly none.
            e.printStackTrace();
        }
        return new String(builder);
    }

    public void onBackPressed() {
        dialogue();
    }

    public void dialogue()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_surabaya_dialog_close);

        Button dialogYes = dialog.findViewById(R.id.button_yes);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens this package's Play Store page and dismisses the dialog; the activity
                // stays open.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        Button dialogRate = dialog.findViewById(R.id.button_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Of the two buttons, only this one ends the activity.
                finish(); // keluar dari apk
            }
        });

        dialog.show();
    }
}
