/*
 * Shows a list of posts read from a JSON file in the app's internal storage, with an optional
 * banner ad. onCreateView inflates the layout and reads the "file_admob" preferences to decide on
 * the banner. It then fills mRecyclerViewItems through addPostItemsFromJson, which gets the file
 * text from readJsonDataFromFile, and hands the list to a RecyclerViewAdapter. The list is a
 * field, so it outlives the view and is cleared before each refill.
 */
package com.brinonix.tomandjerry02.video04.ui.fragment;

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

import com.brinonix.tomandjerry02.video04.R;
import com.brinonix.tomandjerry02.video04.adapter.RecyclerViewAdapter;
import com.brinonix.tomandjerry02.video04.entity.Post;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PostItemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PostItemFragment extends Fragment {
    private static final String TAG = PostItemFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    /**
     * Typed as Object; this fragment only adds Post items to it.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private View rootView;

    String APP_ID, INTERSTITIAL, BANNER, VID; String sts_admob ; String sts_inter_list;

    public static PostItemFragment newInstance() {
        return new PostItemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post_item, container, false);

        LinearLayout adslyout_banner_fragmaent;

        adslyout_banner_fragmaent = rootView.findViewById(R.id.adslyout_banner_fragmaent);


        // Get SharedPreferences File
        String TABLE_SOURCE_FILEADMOB="file_admob";

        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        SharedPreferences pos_fileadmob = getActivity().getSharedPreferences(TABLE_SOURCE_FILEADMOB, Context.MODE_PRIVATE);
        APP_ID = pos_fileadmob.getString("APP_ID","");
        BANNER = pos_fileadmob.getString("BANNER","");
        sts_admob = pos_fileadmob.getString("sts_admob","");
        sts_inter_list = pos_fileadmob.getString("sts_inter_list","");


        // "Y" adds a banner to the layout; "N", or the empty default for a missing key, shows
        // none.
        switch (sts_admob) {
            case "Y":
                AdView adView_2 = new AdView(getActivity());
                adView_2.setAdUnitId(BANNER);
                adView_2.setAdSize(AdSize.BANNER);
                adslyout_banner_fragmaent.addView(adView_2);
                AdRequest adRequest_2 = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

                adView_2.loadAd(adRequest_2);

                break;
            case "N":

                break;

        }



        mRecyclerView = rootView.findViewById(R.id.recyclerViewPost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // The list is filled before the adapter is built, so the first layout already shows every
        // parsed post.
        addPostItemsFromJson();


        RecyclerView.Adapter adapter = new RecyclerViewAdapter(getActivity(), mRecyclerViewItems);

        // This staggered manager with one column replaces the LinearLayoutManager set above,
        // giving a single vertical column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        mRecyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Parses the post items from the JSON file in internal storage
     */
    private void addPostItemsFromJson() {
        // The fragment keeps the list when its view is created again, so it starts from empty.
        mRecyclerViewItems.clear();
        try {
            String jsonDataString = readJsonDataFromFile();
            // An empty string from a failed read makes this constructor throw JSONException, which
            // the catch logs, leaving the list empty.
            JSONArray postItemsJsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < postItemsJsonArray.length(); ++i) {

                JSONObject postItemObject = postItemsJsonArray.getJSONObject(i);

                // Each object needs all seven keys. getString throws on a missing one, which ends
                // the loop and keeps only the posts parsed before it.
                String judulContentApk = postItemObject.getString("judul_content_apk");
                String contentApkStr = postItemObject.getString("content_apk");
                String imgApk = postItemObject.getString("img_apk");
                String sysdate= postItemObject.getString("sysdate");
                String appName= postItemObject.getString("app_name");
                String urlMp3Mp4 = postItemObject.getString("url_mp3_mp4");
                String jenisContent = postItemObject.getString("jenis_content");

                // The date is appended after a space, so content "Hello" with sysdate "x" becomes
                // "Hello x".
                String contentApk=contentApkStr+ " " + sysdate;

                /** POST ITEM **/
                Post postItem = new Post(judulContentApk, contentApk, imgApk, sysdate, appName, urlMp3Mp4  ,  jenisContent);
                mRecyclerViewItems.add(postItem);



            }
        } catch (IOException | JSONException e) {
            Log.e(PostItemFragment.class.getName(), "Unable to parse JSON file.", e);
        }
    }

    private String readJsonDataFromFile() throws IOException {
        String FILE_NAME = "post_item_json.json";
        StringBuilder builder = new StringBuilder();

        // The file is opened from the app's private storage as UTF-8, and try-with-resources
        // closes the reader even when reading fails.
        try (BufferedReader bReader = new BufferedReader(new InputStreamReader(getActivity().openFileInput(FILE_NAME), "UTF-8"))) {
            String line;
            while ((line = bReader.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined directly; whitespace
                // between JSON tokens doesn't need them.
                builder.append(line);
            }
        } catch (IOException e) {
            // A read error is printed and swallowed, so IOException does not reach the caller, and
            // the method returns whatever was read so far, possibly an empty string.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
