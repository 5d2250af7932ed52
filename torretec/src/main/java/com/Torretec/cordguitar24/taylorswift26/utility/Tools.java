/*
 * Builds a post's thumbnail URL from stored preferences and loads it into an image view with
 * Picasso, logging exceptions instead of passing them on.
 */
package com.Torretec.cordguitar24.taylorswift26.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.Torretec.cordguitar24.taylorswift26.entity.Post;
import com.squareup.picasso.Picasso;

public class Tools {

    /**
     * Loads the post's image into the view. The URL prefix comes from "file_pub": "CA" selects the
     * publisher base URL and image keyword, "CN" the bypass pair.
     */
    public static void displayImageThumbnail(Context paContext, Post paMasterPost, ImageView paImgView) {
        try {
            String url = null;

            SharedPreferences pos = paContext.getSharedPreferences("file_pub", Context.MODE_PRIVATE);
            // Any value other than "CA" or "CN", or a missing key, leaves url null, so no image
            // loads.
            switch (pos.getString("sts_content_pub", "")) {
                case "CA":
                    url = pos.getString("base_url_pub", "") + pos.getString("keyword_img_pub", "");
                    break;
                case "CN":
                    url = pos.getString("base_url_bypass", "") + pos.getString("keyword_img_bypass", "");
                    break;
            }

            // The image name is appended only after a chosen prefix; base "b/", keyword "k/" and
            // image "x.jpg" give "b/k/x.jpg".
            if (url != null && paMasterPost.getImgApk() != null && !paMasterPost.getImgApk().equals("")) {
                url = url + paMasterPost.getImgApk();
            }

            // An empty prefix with no image name is skipped.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(paContext)
                        .load(url)
                        .into(paImgView);
            }
        } catch (Exception e) {
            // Exceptions such as a null post end here rather than reaching the caller.
            Log.e("Tools", "Failed when display image - " + e.getMessage());
        }
    }
}
