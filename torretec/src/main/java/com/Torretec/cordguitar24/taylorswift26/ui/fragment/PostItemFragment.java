/*
 * Builds a scrolling list of posts from a JSON array stored in the app's private file
 * post_item_json.json, with an optional banner ad. onCreateView inflates the layout, reads the ad
 * flag and unit id from the "file_admob" preferences, and adds a banner when the flag is "Y". It
 * then fills mRecyclerViewItems from the file and hands that list to RecyclerViewAdapter in a
 * one-column staggered grid. The file must already exist in internal storage. When reading or
 * parsing fails, the error is logged and the list keeps only the items added before the failure.
 */
package com.Torretec.cordguitar24.taylorswift26.ui.fragment;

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

import com.Torretec.cordguitar24.taylorswift26.R;
import com.Torretec.cordguitar24.taylorswift26.adapter.RecyclerViewAdapter;
import com.Torretec.cordguitar24.taylorswift26.entity.Post;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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

    /**
     * The adapter receives this same list object, so it has to be filled before the adapter is
     * created, or the adapter must be told of later changes.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private RecyclerView mRecyclerView;

    private View rootView;

    String APP_ID,BANNER,INTERSTITIAL,VID;

    String sts_admob,sts_inter_list;
    public static PostItemFragment newInstance() {
        return new PostItemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post_item, container, false);

        LinearLayout adslyout_banner_fragmaent = rootView.findViewById(R.id.adslyout_banner_fragmaent);

        // getActivity is non-null here because onCreateView runs while the fragment is attached.
        // Missing keys default to the empty string.
        SharedPreferences pos = getActivity().getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        APP_ID = pos.getString("APP_ID", "");
        BANNER = pos.getString("BANNER", "");
        sts_admob = pos.getString("sts_admob", "");
        sts_inter_list = pos.getString("sts_inter_list", "");

        // Only "Y" adds a banner, so an unset or "N" flag leaves the container empty.
        switch (sts_admob) {
            case "N" : {

                break;
            }
            case "Y" : {
                AdView adView_2 = new AdView(this.getActivity());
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


        mRecyclerView = rootView.findViewById(R.id.recyclerViewPost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);

        // Loading runs synchronously on the main thread before the adapter is built, so the
        // adapter sees the full list on its first layout.
        addPostItemsFromJson();

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerViewAdapter(getActivity(), mRecyclerViewItems);
        // Replaces the LinearLayoutManager set above: one vertical span, so a single column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        return rootView;
    }

    private void addPostItemsFromJson() {
        // The fragment keeps the list when its view is created again, so it starts from empty.
        mRecyclerViewItems.clear();
        try {
            String jsonDataString = readJsonDataFromFile();
            JSONArray postItemsJsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < postItemsJsonArray.length(); ++i) {

                JSONObject postItemObject = postItemsJsonArray.getJSONObject(i);

                // getString throws JSONException for any missing key. That ends the loop, keeping
                // the posts already added and dropping the rest.
                String judulContentApk = postItemObject.getString("judul_content_apk");
                String contentApkStr = postItemObject.getString("content_apk");
                String imgApk = postItemObject.getString("img_apk");
                String sysdate = postItemObject.getString("sysdate");
                String appName = postItemObject.getString("app_name");
                String urlMp3Mp4 = postItemObject.getString("url_mp3_mp4");
                String jenisContent = postItemObject.getString("jenis_content");


                // The date is appended to the body text after a space, so content_apk "abc" with
                // sysdate "d" gives "abc d". sysdate is also passed on separately.
                String contentApk = contentApkStr + " " + sysdate;


                Post postItem = new Post(judulContentApk, contentApk, imgApk, sysdate, appName, urlMp3Mp4, jenisContent);


                mRecyclerViewItems.add(postItem);
            }
        } catch (IOException | JSONException e) {
            Log.e(PostItemFragment.class.getName(), "Unable to parse JSON file.", e);
        }
    }

    private String readJsonDataFromFile() throws IOException {

        String line = null;
        String FILE_NAME = "post_item_json.json";
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the reader whether reading succeeds or fails, and the bytes
        // are decoded as UTF-8.
        try (BufferedReader bReader = new BufferedReader(new InputStreamReader(getActivity().openFileInput(FILE_NAME), "UTF-8"))) {


            while ((line = bReader.readLine()) != null) {
                // readLine strips line terminators and they are not re-added, so lines are joined
                // directly. JSON treats line breaks between tokens as whitespace, so parsing gives
                // the same result.
                builder.append(line);
            }
        }catch (IOException e) {
            e.printStackTrace();
        }


        return new String(builder);
    }
}
