/*
 * Static helpers used when showing posts: one turns a stored date-time string into a long-form
 * date, the other loads a post's thumbnail with Picasso from a URL assembled from values in the
 * "file_pub" preferences.
 */
package com.norlanix.onepiece09.video11.Family_utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.norlanix.onepiece09.video11.Family_entity.FamilyPost;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class FamilyTools {

    /**
     * Returns an empty string for null, blank or unparseable input; otherwise the full month name,
     * the two-digit day and the year.
     */
    public static String getFormatedDateSimple(String inputDate) {

        String outputDate = "";

        if(inputDate != null && !inputDate.trim().equals("")) {

            // Both formats use the device's default locale, so the month name follows the device
            // language.
            SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            SimpleDateFormat newFormat = new SimpleDateFormat("MMMM dd, yyyy");

            try {

                outputDate = newFormat.format(oldFormat.parse(inputDate));

            } catch (ParseException e) {

            }

        }

        return outputDate;

    }
    
    public static void displayImageThumbnail(final Context ctx, FamilyPost post, ImageView ivThumb) {

        try
        {


            String fileNamePub = "file_pub";
            SharedPreferences file_pub = ctx.getSharedPreferences(fileNamePub, Context.MODE_PRIVATE);
            String
                    base_url_pub=file_pub.getString("base_url_pub", ""),
                    keyword_img_pub=file_pub.getString("keyword_img_pub", ""),
                    base_url_bypass=file_pub.getString("base_url_bypass", ""),
                    keyword_img_bypass=file_pub.getString("keyword_img_bypass", ""),
                    sts_content_pub=file_pub.getString("sts_content_pub", "");


            String urlImg=null;
            // "CA" picks the pub base URL and keyword, "CN" the bypass pair; any other status
            // leaves urlImg null, so no image is loaded.
            switch (sts_content_pub) {
                case "CA":
                    urlImg = base_url_pub+keyword_img_pub;
                    break;
                case "CN":
                    urlImg = base_url_bypass+keyword_img_bypass;
                    break;
            }




            // The image name is appended only when a prefix exists, so base "b/", keyword "k/" and
            // image "p.jpg" give "b/k/p.jpg".
            if (urlImg != null && post.getImgApk() != null && !post.getImgApk().equals("")) {

                urlImg=urlImg+post.getImgApk();

            }

            // Skips loading when the assembled URL is null or empty, for example when the status
            // is "CA" but the preference values and the image name are all empty.
            if(!TextUtils.isEmpty(urlImg)) {

                Picasso.with(ctx).load(urlImg).into(ivThumb);

                Log.e("url ", " "+urlImg);

            }
        }
        catch(Exception e)
        {
            // Any failure, including a null post or context, is logged and the ImageView is left
            // unchanged.
            Log.e("KORAN", "Failed when display image - " + e.getMessage());
        }

    }
}
