package com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_fragment;

import android.app.Activity;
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

/**
 *
 * class untuk listing berita
 *
 **/
public class SurabayaPostItemFragment extends Fragment {
    private static final String TAG = SurabayaPostItemFragment.class.getSimpleName();
    String APP_ID;
    String BANNER;
    String INTERSTITIAL;
    String VID;

    // A RecyclerView is a more advanced and flexible version of ListView
    private RecyclerView mRecyclerView;

    // List that stores all of the PostItems
    private List<Object> mRecyclerViewItems = new ArrayList<>();

    // Root view
    private View rootView;

    String sts_admob;
    String sts_inter_list;

    /**
     * Static method to create a new instance of the fragment
     * @return A new instance of SurabayaPostItemFragment
     */
    public static SurabayaPostItemFragment newInstance() {
        return new SurabayaPostItemFragment();
    }

    /**
     * Creates the fragment's view, the banner ad and the post list
     * @return Fragment layout's view object
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the fragment's layout
        rootView =  inflater.inflate(R.layout.fragment_surabaya_post_item, container, false);


        //load admob

        LinearLayout adslyout_banner_fragmaent = rootView.findViewById(R.id.adslyout_banner_fragmaent);

        String fileName = "file_admob";
        // Reads the "file_admob" preferences. Any key not stored yet comes back as an empty
        // string, not null, so the switch below cannot throw.
        SharedPreferences pos = getActivity().getSharedPreferences(fileName, Activity.MODE_PRIVATE);

        APP_ID = pos.getString("APP_ID", "");
        BANNER = pos.getString("BANNER", "");

        sts_admob = pos.getString("sts_admob", "");
        sts_inter_list = pos.getString("sts_inter_list", "");


        // Only "Y" adds a banner. "N", an empty string and any other value leave the banner
        // container empty.
        switch(sts_admob){
            case "Y":
                AdView adView = new AdView(getActivity());
                adView.setAdUnitId(BANNER);
                adView.setAdSize(AdSize.BANNER);
                adslyout_banner_fragmaent.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

                adView.loadAd(adRequest);
                break;
            case "N":

                break;
        }

        //end load admob


        // Get RecyclerView object from xml
        mRecyclerView = rootView.findViewById(R.id.recyclerViewPost);

        // A LinearLayoutManager is used here, this will layout the elements in a similar fashion
        // to the way ListView would layout elements. The RecyclerView.LayoutManager defines how
        // elements are laid out.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that its own size does not depend on the adapter contents.
        mRecyclerView.setHasFixedSize(true);

        // Add items into RecyclerView
        addPostItemsFromJson();

        // Initialize the adapter for RecyclerView
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new SurabayaRecyclerViewAdapter(getActivity(), mRecyclerViewItems);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Add Post items from the JSON file stored in the app's internal storage
     */
    private void addPostItemsFromJson() {
        // The fragment keeps the list when its view is created again, so it starts from empty.
        mRecyclerViewItems.clear();
        try {
            String jsonDataString = readJsonDataFromFile();
            // A read or parse error ends the loop early. Entries added before the error stay in
            // the list, so the list can be partial. A single object missing any of the keys below
            // makes getString throw, and the remaining entries are skipped.
            JSONArray postItemsJsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < postItemsJsonArray.length(); ++i) {
                JSONObject postItemObject = postItemsJsonArray.getJSONObject(i);

                String judulContentApk = postItemObject.getString("judul_content_apk");
                String contentApkStr = postItemObject.getString("content_apk");
                String imgApk = postItemObject.getString("img_apk");
                String sysdate = postItemObject.getString("sysdate");
                String appName = postItemObject.getString("app_name");
                String urlMp3Mp4 = postItemObject.getString("url_mp3_mp4");
                String jenisContent = postItemObject.getString("jenis_content");

                // The publish date is appended to the body text after one space. For example,
                // content_apk "text" and sysdate "S" give "text S". The date is also passed
                // separately as its own field.
                String contentApk = contentApkStr +" "+sysdate;

                SurabayaPost postItem = new SurabayaPost(judulContentApk, contentApk, imgApk, sysdate, appName, urlMp3Mp4, jenisContent);
                mRecyclerViewItems.add(postItem);

            }
        } catch (IOException | JSONException exception) {
            Log.e(SurabayaPostItemFragment.class.getName(), "Unable to parse JSON file.", exception);
        }
    }

    /**
     * Read Post items from the JSON file stored in the app's internal storage
     * @return String
     * @throws IOException
     */
    private String readJsonDataFromFile() throws IOException {

        // The splash screen writes its downloaded content under this same file name.
        String FILE_NAME = "post_item_json.json";
        String jsonDataString = null;

        StringBuilder builder = new StringBuilder();

        //The BufferedReader read text from a character-input stream, buffering characters
        //so as to provide for the efficient reading of characters, arrays, and lines.
        try (BufferedReader bReader = new BufferedReader(new InputStreamReader(getActivity().openFileInput(FILE_NAME), "UTF-8"))) {

            // readLine strips line breaks and the lines are joined with nothing between them. Line
            // breaks outside strings are only JSON whitespace, so the parsed value is unchanged.
            while ((jsonDataString = bReader.readLine()) != null) {
                builder.append(jsonDataString);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new String(builder);
    }

}
