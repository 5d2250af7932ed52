/*
 * Formats date strings for display and loads a post's thumbnail into an ImageView with Picasso.
 * The image URL is built from values in the private "file_pub" preferences, so those must be
 * stored before displayImageThumbnail runs; with nothing stored, no image is loaded.
 */
package com.brinonix.tomandjerry02.video04.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.brinonix.tomandjerry02.video04.entity.Post;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Tools {

    /**
     * Null, blank and unparsable input all return an empty string. Otherwise the text is read with
     * the "yyyy-MM-dd hh:mm:ss" pattern and written as full month name, two-digit day, comma and
     * four-digit year, with month names in the default locale.
     */
    public static String getFormatedDateSimple (String date_str) {
        String dateStr = null;

        if (date_str == null || date_str.trim().equals("")) {
            return "";
        }

        SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat destDf = new SimpleDateFormat("MMMM dd, yyyy");

        // parse the date string into Date object
        try {
            dateStr = destDf.format(srcDf.parse(date_str));
        } catch (ParseException e) {
                dateStr = "";
        }

        return dateStr;
    }

    /**
     * The URL is base, then image keyword, then the post's getImgApk value. The base and keyword
     * pair comes from "file_pub" and is chosen by sts_content_pub. Any exception is logged instead
     * of thrown.
     */
    public static void displayImageThumbnail(Context paContext, Post paMasterPost, ImageView paImgView){
        try{
            String url = null;
            String sts_content_pub = null;

            SharedPreferences pos = paContext.getSharedPreferences("file_pub", Context.MODE_PRIVATE);
            String base_url_pub = pos.getString("base_url_pub", "");
            String keyword_img_pub = pos.getString("keyword_img_pub", "");
            String base_url_bypass = pos.getString("base_url_bypass", "");
            String keyword_img_bypass = pos.getString("keyword_img_bypass", "");
            sts_content_pub = pos.getString("sts_content_pub", "");

            // Only "CA" and "CN" set url. Any other value, including the empty default, leaves it
            // null, so nothing is loaded.
            switch (sts_content_pub)
            {
                case "CA":
                    url = base_url_pub + keyword_img_pub;
                    break;
                case "CN":
                    url = base_url_bypass + keyword_img_bypass;
                    break;
            }

            // If the image name is empty, the bare base-plus-keyword URL is still loaded.
            if(url != null && paMasterPost.getImgApk() != null && !paMasterPost.getImgApk().equals("")){
                url = url + paMasterPost.getImgApk();
            }

            if (!TextUtils.isEmpty(url)) {
                Picasso.with(paContext)
                        .load(url)
                        .into(paImgView);
                Log.e("url " , " " + url);
            }
        } catch (Exception e) {
            Log.e("KORAN", "Failed when display image - " + e.getMessage());
        }
    }
}
