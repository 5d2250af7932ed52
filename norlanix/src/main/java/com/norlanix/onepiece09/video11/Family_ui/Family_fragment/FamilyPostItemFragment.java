/*
 * Builds a screen that lists posts read from a JSON file in the app's internal storage, optionally
 * topped by a banner ad. onCreateView inflates the layout and reads ad settings from the
 * "file_admob" preferences. It adds and loads an AdView only when sts_admob is "Y", then fills
 * mRecyclerViewItems through addPostItemsFromJson before handing that list to
 * FamilyRecyclerViewAdapter. addPostItemsFromJson gets the raw text from readJsonDataFromFile and
 * turns each array element into a FamilyPost. Read or parse failures are only logged, so the
 * screen still shows, with an empty or partly filled list.
 */
package com.norlanix.onepiece09.video11.Family_ui.Family_fragment;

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

import com.norlanix.onepiece09.video11.Family_adapter.FamilyRecyclerViewAdapter;
import com.norlanix.onepiece09.video11.Family_entity.FamilyPost;
import com.norlanix.onepiece09.video11.R;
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

public class FamilyPostItemFragment extends Fragment {

    // Log tag.
    private static final String TAG = FamilyPostItemFragment.class.getSimpleName();

    private View rootView;
    // The Recycler view


    private RecyclerView mRecyclerView;

    // The list of post items.
    private List<Object>  mRecyclerViewItems = new ArrayList<>();


    /**
     * APP_ID, BANNER, sts_admob and sts_inter_list are filled from the "file_admob" preferences in
     * onCreateView, each defaulting to an empty string when its key is absent.
     */
    String VID,
            APP_ID,
            BANNER,
            INTERSTITIAL,
            sts_admob,
            sts_inter_list;

    /**
     * Takes no arguments, because each instance reads its ad settings and post data itself when
     * its view is created.
     */
    public static FamilyPostItemFragment newInstance(){

        return new FamilyPostItemFragment();

    }
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_post_item, container, false);

         LinearLayout adslyout_banner_fragmaent = rootView.findViewById(R.id.adslyout_banner_fragmaent);
         String fileName = "file_admob";
         // getActivity() is used without a null check, so this relies on the fragment being
         // attached while onCreateView runs.
         SharedPreferences file_admob = getActivity().getSharedPreferences(fileName, Context.MODE_PRIVATE);
         APP_ID = file_admob.getString("APP_ID", "");
         BANNER = file_admob.getString("BANNER", "");
         sts_admob = file_admob.getString("sts_admob", "");
         sts_inter_list = file_admob.getString("sts_inter_list", "");


         // Only "Y" creates a banner; "N", the empty default and any other value leave the banner
         // layout empty.
         switch (sts_admob) {
             case "Y":
                 AdView adView_2 = new AdView(getActivity());
                 // The ad unit ID and size are set before the view is added and loadAd is called.
                 adView_2.setAdUnitId(BANNER);
                 adView_2.setAdSize(AdSize.BANNER);
                 adslyout_banner_fragmaent.addView(adView_2);
                 AdRequest adRequest_2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                 adView_2.loadAd(adRequest_2);
                 break;
             case "N":
                 break;
         }
         
         
        // Get a reference to the Recycler view

        mRecyclerView = rootView.findViewById(R.id.recyclerViewPost);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // To improve performance where the content of each item has a fixed size, add this.
        mRecyclerView.setHasFixedSize(true);



         // The list must be filled before the adapter is built, since the adapter receives this
         // same list object.
         addPostItemsFromJson();


        // call the constructor of FamilyRecyclerViewAdapter to send the reference and data to Adapter
        RecyclerView.Adapter<RecyclerView.ViewHolder> mRecyclerViewAdapter =
                new FamilyRecyclerViewAdapter(getActivity(),
                        mRecyclerViewItems);

        //gunakan staggeredgridlayoutmanager
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // Set the Recycler view's adapter.
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        return rootView;
    }
    
    
    /**
     * Parses the whole file as one JSON array and appends one FamilyPost per element, in array
     * order.
     */
    private void addPostItemsFromJson()//jsonArray read from the app's internal file
    {
        // The fragment keeps the list when its view is created again, so it starts from empty.
        mRecyclerViewItems.clear();
        try {
            String jsonDataString = readJsonDataFromFile();
            JSONArray postItemsJsonArray = new JSONArray(jsonDataString);


            // getString throws JSONException when an element lacks any of the seven keys, which
            // ends the loop; posts added before that element stay in the list.
            for (int i = 0; i < postItemsJsonArray.length(); ++i) {

                JSONObject postItemObject = postItemsJsonArray.getJSONObject(i);

                String judulContentApk = postItemObject.getString("judul_content_apk");
                String contentApkStr = postItemObject.getString("content_apk");
                String imgApk = postItemObject.getString("img_apk");
                String sysdate = postItemObject.getString("sysdate");
                String appName = postItemObject.getString("app_name");
                String urlMp3Mp4 = postItemObject.getString("url_mp3_mp4");
                String jenisContent = postItemObject.getString("jenis_content");
                // The shown content is the text with the sysdate value appended after a space, so
                // content_apk "Hello" with sysdate "s1" becomes "Hello s1"; sysdate is also passed
                // on unchanged.
                String contentApk = contentApkStr + " " + sysdate;



                FamilyPost postItem = new FamilyPost(
                        judulContentApk,
                        contentApk,
                        imgApk,
                        sysdate,
                        appName,
                        urlMp3Mp4,
                        jenisContent
                );
                mRecyclerViewItems.add(postItem);

            }
        } catch (final IOException | JSONException e) {
            // Also reached when the file could not be read, because readJsonDataFromFile then
            // returns an empty or partial string that JSONArray rejects.
            Log.e(FamilyPostItemFragment.class.getName(), "Unable to parse JSON file.", e);
        }
    }

    /**
     * Reads the named file from the app's private files as UTF-8 and joins its lines with no
     * separator, which JSON parsing tolerates since line breaks are only whitespace.
     */
    private String readJsonDataFromFile() throws IOException
    {

        // NAMA FILE JGN LUPA
        String FILE_NAME = "post_item_json.json";

        StringBuilder builder = new StringBuilder();

        try (BufferedReader bReader = new BufferedReader(
                    new InputStreamReader(
                            getActivity().openFileInput(FILE_NAME), "UTF-8"))) {
            String jsonDataString = null;

            while ((jsonDataString = bReader.readLine()) != null) {
                builder.append(jsonDataString);
            }



        } catch (IOException e) {
            // A missing or unreadable file is swallowed here, so the caller gets whatever text was
            // read so far, possibly an empty string, instead of an exception.
            e.printStackTrace();
        }

        return new String(builder);
    }

}
