/*
 * Turns stored date strings into a readable form and loads post thumbnails. displayImageThumbnail
 * reads its URL parts from the "file_pub" SharedPreferences, so something must have saved those
 * values first. It picks one of two stored bases, adds the post's image name and hands the result
 * to Picasso.
 */
package com.tortafen.offifa.cac18.Surabaya_utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaPost;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SurabayaTools {

    public static String getFormatedDateSimple(String date_str) {

        // Null, empty or all-whitespace input returns "" without trying to parse.
        if (date_str == null || date_str.trim().equals("")){
            return "";
        }

        String formattedDate = "";

        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat newFormat = new SimpleDateFormat("MMMM dd, yyyy");

        try {
            // Parses a year-month-day time string and writes it again as full month name, day and
            // year; on a ParseException the "" set above is returned.
            formattedDate = newFormat.format(oldFormat.parse(date_str));
        } catch (ParseException e) {
        }

        return formattedDate;
    }

    public static void displayImageThumbnail(Context ctx, SurabayaPost p, ImageView imageView){

        try{
            String fileNamePub = "file_pub";

            SharedPreferences posPub = ctx.getSharedPreferences(fileNamePub, Context.MODE_PRIVATE);

            String base_url_pub = posPub.getString("base_url_pub", "");
            String keyword_img_pub = posPub.getString("keyword_img_pub", "");

            String base_url_bypass = posPub.getString("base_url_bypass", "");
            String keyword_img_bypass = posPub.getString("keyword_img_bypass", "");

            String sts_content_pub = posPub.getString("sts_content_pub", "");

            String urlImg = null;
            // Only "CA" and "CN" pick a base URL; any other value, including the empty default,
            // leaves urlImg null, so no image is loaded.
            switch(sts_content_pub){
                case "CA":
                    urlImg = base_url_pub + keyword_img_pub;
                    break;
                case "CN":
                    urlImg = base_url_bypass+keyword_img_bypass;
                    break;
            }

            // The image name is added only when a base was chosen and the post has a non-empty
            // name; otherwise the bare base is used.
            if(urlImg != null && p.getImgApk() != null && !p.getImgApk().equals("")){
                urlImg = urlImg + p.getImgApk();
            }


            // Skips the load both when no base was chosen (null) and when the two stored parts
            // were empty strings.
            if (!TextUtils.isEmpty(urlImg)) {
                Picasso.with(ctx)
                        .load(urlImg)
                        .into(imageView);

                Log.e("url ", " "+urlImg);
            }
        }catch (Exception e){
            // Any exception, for example a null post, is only logged, so the ImageView is left as
            // it was.
            Log.e("KORAN", "Failed when display image - "+e.getMessage());
        }

    }
}
