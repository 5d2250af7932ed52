/*
 * Reads a JSON array of posts from the app's private file post_item_json.json, turns each element
 * into a FamilyPost and shows them in a single-column RecyclerView through
 * FamilyRecyclerViewAdapter. The list is filled before the adapter is built, so the adapter has
 * every parsed post when it is attached. Back press opens the same close dialog as the home
 * screen.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_display;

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

import com.norlanix.onepiece09.video11.Family_adapter.FamilyRecyclerViewAdapter;
import com.norlanix.onepiece09.video11.Family_entity.FamilyPost;
import com.norlanix.onepiece09.video11.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyScrollingActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;

    /**
     * Filled by addPostItemsFromJson and then handed to the adapter; only FamilyPost objects are
     * added to it here.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<Object>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the Snackbar shows no action button, so the tap only
                // displays the message.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        mRecyclerView = findViewById(R.id.recyclerViewPost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        addPostItemsFromJson();
        RecyclerView.Adapter adapter = new FamilyRecyclerViewAdapter(this, mRecyclerViewItems);
        // This replaces the LinearLayoutManager set earlier; with one span and VERTICAL
        // orientation the posts still lay out as a single vertical column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);

    }


    private void addPostItemsFromJson() {

        try {
            String jsonDataString = readJsonDataFromFile();
            // If the file is missing or unreadable, readJsonDataFromFile returns "", and new
            // JSONArray("") throws a JSONException that the catch below logs, leaving the list
            // empty.
            JSONArray postItemsJsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < postItemsJsonArray.length(); ++i) {

                JSONObject postItemObject = postItemsJsonArray.getJSONObject(i);

                // getString throws JSONException when a key is absent, which ends the loop: posts
                // added before that element stay, and it and all later ones are skipped.
                String judulContentApk = postItemObject.getString("judul_content_apk");
                String contentApkStr   = postItemObject.getString("content_apk");
                String imgApk          = postItemObject.getString("img_apk");
                String sysdate         = postItemObject.getString("sysdate");
                String appName         = postItemObject.getString("app_name");
                String urlMp3Mp4       = postItemObject.getString("url_mp3_mp4");
                String jenisContent    = postItemObject.getString("jenis_content");

                // menambahkan sysdate ke excerpt content
                String contentApk = contentApkStr + " " + sysdate;

                // contentApk has sysdate appended after a space, so "Episode one" with sysdate "x"
                // gives "Episode one x", while sysdate is also passed on its own.
                FamilyPost postItem = new FamilyPost(judulContentApk, contentApk, imgApk, sysdate, appName, urlMp3Mp4,jenisContent);
                mRecyclerViewItems.add(postItem);
            }

        } catch (IOException | JSONException e) {
            Log.e(FamilyScrollingActivity.class.getName(), "Unable to parse JSON file.", e);
        }

    }

    private String readJsonDataFromFile() throws IOException {

        String FILE_NAME = "post_item_json.json";
        String jsonDataString = null;

        StringBuilder builder = new StringBuilder();

        // openFileInput reads from the app's internal files directory, not from assets;
        // try-with-resources closes the reader whether reading succeeds or fails.
        try (BufferedReader bReader = new BufferedReader(new InputStreamReader(openFileInput(FILE_NAME), "UTF-8"))) {

            while ((jsonDataString = bReader.readLine()) != null) {
                builder.append(jsonDataString);
            }

        } catch (IOException e) {
            // The error is only printed, so the method returns whatever was read so far, or "" if
            // the file could not be opened.
            e.printStackTrace();
        }

        return new String(builder);
    }


    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; only the button_rate choice in dialogue()
        // calls finish().
        dialogue();
    }

    public void dialogue() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_family_dialog_close);
        Button dialogYes = dialog.findViewById(R.id.button_yes);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent my_callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(my_callIntent);
                dialog.dismiss();
            }
        });
        Button dialogRate = dialog.findViewById(R.id.button_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }


}
