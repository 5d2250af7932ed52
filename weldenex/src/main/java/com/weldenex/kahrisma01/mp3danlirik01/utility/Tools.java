package com.weldenex.kahrisma01.mp3danlirik01.utility;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.weldenex.kahrisma01.mp3danlirik01.R;
import com.weldenex.kahrisma01.mp3danlirik01.entity.Post;

public class Tools {

    /**
     * Loads the post's image into the view from protocol + baseurl + baseurl_img + img_apk, the
     * URL the detail screen builds for its poster.
     */
    public static void displayImageThumbnail(Context paContext, Post paMasterPost, ImageView paImgView) {
        try {
            String url = paContext.getString(R.string.protocol) + paContext.getString(R.string.baseurl)
                    + paContext.getString(R.string.baseurl_img) + paMasterPost.getImgApk();
            Picasso.with(paContext)
                    .load(url)
                    .into(paImgView);
        } catch (Exception e) {
            Log.e("Tools", "Failed when display image - " + e.getMessage());
        }
    }
}
