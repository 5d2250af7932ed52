/*
 * Shows a list of posts parsed from a JSON file in the app's private storage, under a banner ad.
 * onCreateView reads ad unit ids from the "file_admob" preferences and adds the banner. It then
 * fills mRecyclerViewItems through addPostItemsFromJson and hands that list to
 * RecyclerViewAdapter. readJsonDataFromFile supplies the raw text, and any read or parse failure
 * logs an error and leaves the list empty or cut short.
 */
package com.weldenex.kahrisma01.mp3danlirik01.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.weldenex.kahrisma01.mp3danlirik01.R;
import com.weldenex.kahrisma01.mp3danlirik01.adapter.RecyclerViewAdapter;
import com.weldenex.kahrisma01.mp3danlirik01.entity.Post;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostItemFragment extends Fragment {
    private static final String TAG = PostItemFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private View rootView;

    String APP_ID, BANNER, INTERSTITIAL, VID, NATIVE;
    /**
     * Emptied before each load, so a new view lists the file's posts once.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();

    /**
     * Takes no arguments, because the fragment loads everything itself when its view is created.
     */
    public static PostItemFragment newInstance() {
        return new PostItemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post_item, container, false);

        String fileName = "file_admob";
        // Missing keys default to the empty string, so BANNER is empty if nothing has stored it.
        SharedPreferences pos = getActivity().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        APP_ID          = pos.getString("APP_ID", "");
        BANNER          = pos.getString("BANNER", "");
        INTERSTITIAL    = pos.getString("INTERSTITIAL", "");
        VID             = pos.getString("VID", "");
        NATIVE          = pos.getString("NATIVE", "");

        LinearLayout adslyout_banner_fragmaent;
        AdView adView_2;

        adslyout_banner_fragmaent = rootView.findViewById(R.id.adslyout_banner_fragmaent);
        adView_2 = new AdView(getActivity());
        adView_2.setAdUnitId(BANNER);
        adView_2.setAdSize(AdSize.BANNER);
        adslyout_banner_fragmaent.addView(adView_2);

        AdRequest adRequest_2 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView_2.loadAd(adRequest_2);

        mRecyclerView           = rootView.findViewById(R.id.recyclerViewPost);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // A fixed size lets the list skip measuring itself again when its items change.
        mRecyclerView.setHasFixedSize(true);

        // The list is filled before the adapter is built, so the first layout already shows every
        // parsed post without a change notification.
        addPostItemsFromJson();

        RecyclerView.Adapter recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), mRecyclerViewItems);

        // This replaces the linear manager set above, and one vertical span lays the items out in
        // a single column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(recyclerViewAdapter);

        return rootView;
    }

    private void addPostItemsFromJson() {
        // The fragment keeps the list when its view is created again, so it starts from empty.
        mRecyclerViewItems.clear();
        try {
            String jsonDataString = readJsonDataFromFile();
            JSONArray postItemsJsonArray = new JSONArray(jsonDataString);

            // getString throws JSONException when a key is missing, and the catch sits outside the
            // loop, so parsing stops at the first incomplete item while earlier items stay in the
            // list.
            for (int i = 0; i < postItemsJsonArray.length(); ++i) {
                JSONObject postItemObject = postItemsJsonArray.getJSONObject(i);
                String judulContentApk      = postItemObject.getString("judul_content_apk");
                String contentApkStr       = postItemObject.getString("content_apk");
                String imgApk               = postItemObject.getString("img_apk");
                String sysdate        = postItemObject.getString("sysdate");
                String appName              = postItemObject.getString("app_name");
                String urlMp3Mp4        = postItemObject.getString("url_mp3_mp4");
                // The displayed content is the text with sysdate appended after a space, so
                // "Intro" and "S" give "Intro S"; sysdate is also passed on its own.
                String contentApk          = contentApkStr+" "+sysdate;
                Post postItem = new Post(judulContentApk, contentApk, imgApk, sysdate, appName, urlMp3Mp4);
                mRecyclerViewItems.add(postItem);
            }
        } catch (IOException | JSONException e) {
            Log.e(PostItemFragment.class.getName(), "Unable to parse JSON file.", e);
        }
    }

    private String readJsonDataFromFile() throws IOException {
        String FILE_NAME = "post_item_json.json";
        StringBuilder builder = new StringBuilder();

        // openFileInput reads from the app's internal files directory, not from assets, and a
        // missing file throws FileNotFoundException, which the IOException catch below handles.
        try (BufferedReader bReader = new BufferedReader(new InputStreamReader(getActivity().openFileInput(FILE_NAME), "UTF-8"))) {
            String line = null;

            while ((line = bReader.readLine()) != null) {
                // readLine strips line breaks, so lines are concatenated with nothing between
                // them, which JSON parsing tolerates.
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After a read failure this returns whatever was read so far, often an empty string; new
        // JSONArray then throws, and addPostItemsFromJson logs the error.
        return new String(builder);
    }

}
