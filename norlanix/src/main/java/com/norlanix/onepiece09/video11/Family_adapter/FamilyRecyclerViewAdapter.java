/*
 * Shows a list of content posts and sends each tap through an optional interstitial ad before
 * opening a detail screen picked by the post's content type. onBindViewHolder fills a
 * MenuItemViewHolder from a FamilyPost and installs a FamilyItemClickListener that builds the
 * Intent. The holder's onClick reads ad settings from the file_admob SharedPreferences, decides
 * whether to load an ad first, and then calls that listener. The progress dialog and the ad
 * settings live in adapter fields, so every holder writes the same ones and the latest tap's
 * values win.
 */
package com.norlanix.onepiece09.video11.Family_adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.onepiece09.video11.Family_entity.FamilyPost;
import com.norlanix.onepiece09.video11.Family_ui.Family_detail.FamilyContentHomeActivity;
import com.norlanix.onepiece09.video11.Family_ui.Family_detail.FamilyContentMp3Activity;
import com.norlanix.onepiece09.video11.Family_ui.Family_detail.FamilyContentMp4Activity;
import com.norlanix.onepiece09.video11.Family_ui.Family_detail.FamilyContentPdfActivity;
import com.norlanix.onepiece09.video11.Family_utility.FamilyTools;
import com.norlanix.onepiece09.video11.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class FamilyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Dialog dialog;
    FrameLayout progressBarHolder;
    /**
     * Shared by all holders: each tap replaces it with a new dialog, and the ad callbacks dismiss
     * whichever dialog is current when they fire.
     */
    ProgressDialog progressDialog;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    /**
     * sts_admob must be "Y" for any ad to run; sts_inter_list then picks the mode, "G" for every
     * other item, "F" for each item, anything else none. Both are overwritten on every tap.
     */
    String sts_admob, sts_inter_list;
    /**
     * The only view type, so every row uses the same layout.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private final Context mContext;
    /**
     * Each item is cast to FamilyPost when bound, so any other object in this list throws
     * ClassCastException.
     */
    private final List<Object> mRecyclerViewItems;
    /**
     * APP_ID and INTERSTITIAL are refilled from preferences on each tap before an ad is requested.
     */
    String APP_ID, INTERSTITIAL, BANNER, VID;

    public FamilyRecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        // The caller's list is kept by reference, so later changes to it reach the screen only
        // after the caller sends a RecyclerView notify call.
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Always 0, so onCreateViewHolder can ignore viewType.
        return MENU_ITEM_VIEW_TYPE;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve.
        View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_family_recycler_view, viewGroup, false);
        return new MenuItemViewHolder(menuItemLayoutView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final int viewType = getItemViewType(position);
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        final FamilyPost post = (FamilyPost) mRecyclerViewItems.get(position);
        menuItemHolder.title.setText(post.getJudulContentApk());
        menuItemHolder.short_content.setText(Html.fromHtml(post.getContentApk())); //bisa jadi teks biasa
        menuItemHolder.date.setText(post.getSysdate());
        FamilyTools.displayImageThumbnail(mContext, post, menuItemHolder.image);
        //set listener on views

        ((MenuItemViewHolder) holder).setItemClickListener(new FamilyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                final Intent intent;
                // A null content type would make the switch below throw NullPointerException, so
                // each post must carry jenis_content.
                String typeContentApp = post.getJenisContent();
                Log.d("typeContentApp", typeContentApp);
                // The match is exact and case-sensitive: "mp4" opens FamilyContentMp4Activity, but
                // "MP4" falls to default and the tap does nothing.
                switch (typeContentApp) {

                    case "mp3":
                        intent = new Intent(mContext, FamilyContentMp3Activity.class);
                        break;
                    case "mp4":
                        intent = new Intent(mContext, FamilyContentMp4Activity.class);
                        break;
                    case "pdf":
                        intent = new Intent(mContext, FamilyContentPdfActivity.class);
                        break;
                    case "guide":
                        intent = new Intent(mContext, FamilyContentHomeActivity.class);
                        break;
                    default:
                        intent = null;
                        break;
                }
                // unknown content types have no detail screen
                if (intent == null) {
                    return;
                }
                // The receiving activity must read these exact keys; "year" carries the sysdate
                // string and "release" carries the package name.
                intent.putExtra("poster_path", post.getImgApk());
                intent.putExtra("sinopsis", post.getContentApk());
                intent.putExtra("title", post.getJudulContentApk());
                intent.putExtra("year", post.getSysdate());
                intent.putExtra("release", post.getPackageNameApk());
                intent.putExtra("id", post.getIdApkContent());
                intent.putExtra("url_mp3_mp4", post.getUrlMp3Mp4());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Non-static so its click handling can reach the adapter's context, shared dialog and ad
     * fields.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FamilyItemClickListener itemClickListener;
        private TextView title;
        private TextView short_content;
        private TextView date;
        private TextView comment;
        private ImageView image;
        private LinearLayout lyt_parent;

        MenuItemViewHolder(View view) {
            super(view);


            title = view.findViewById(R.id.title);
            short_content = view.findViewById(R.id.short_content);
            date = view.findViewById(R.id.date);
            comment = view.findViewById(R.id.comment);
            image = view.findViewById(R.id.image);
            lyt_parent = view.findViewById(R.id.lyt_parent);

            // The whole row is clickable; taps land in onClick below, which ends by forwarding to
            // itemClickListener.
            view.setOnClickListener(this);

        }

        /**
         * Must be set before the first tap, since onClick calls the listener with no null check;
         * onBindViewHolder does this on each bind.
         */
        public void setItemClickListener(FamilyItemClickListener ic) {
            this.itemClickListener = ic;
        }

        @Override
        public void onClick(View v) {
            // Shown before any branch; every path below dismisses it, either at once or from an ad
            // callback.
            progressDialog = ProgressDialog.show(mContext, "Please wait.", "Finding Data ...!", true);

            // getAdapterPosition gives NO_POSITION (-1) while an update is pending; -1 % 2 is -1,
            // so mode "G" then opens the item with no ad.
            final int position = getAdapterPosition();

            String fileName = "file_admob";
            // Read afresh on each tap, so values newly stored under file_admob apply from the next
            // click; a missing key reads as "", which the outer switch sends to its default.
            SharedPreferences pos = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            APP_ID = pos.getString("APP_ID", "");
            INTERSTITIAL = pos.getString("INTERSTITIAL", "");
            sts_admob = pos.getString("sts_admob", "");
            sts_inter_list = pos.getString("sts_inter_list", "");


            // Only "Y" reaches the ad modes; the inner switch then picks one from sts_inter_list.
            switch (sts_admob) {

                case "Y":

                    switch (sts_inter_list) {

                        case "T":
                        default:

                            progressDialog.dismiss();
                            // "T", or an unknown mode, opens the item without loading an ad.
                            itemClickListener.onItemClick(v, getLayoutPosition());


                            break;

                        case "G":

                            // interstitial only on every other item
                            if (position % 2 != 0) {
                                progressDialog.dismiss();
                                itemClickListener.onItemClick(v, getLayoutPosition());
                            } else {


                                // The SDK is initialized on every ad tap, before the ad object is
                                // built with the stored INTERSTITIAL unit.
                                MobileAds.initialize(mContext, APP_ID);
                                final InterstitialAd admob = new InterstitialAd(mContext);
                                admob.setAdUnitId(INTERSTITIAL);
                                AdRequest adRequestPlayer = new AdRequest.Builder()
                                        .addTestDevice("")
                                        .build();
                                admob.loadAd(adRequestPlayer);

                                // The item opens only after the ad is closed or fails to load; a
                                // loaded ad is shown first, and the dialog is dropped so it does
                                // not cover the ad.
                                admob.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        progressDialog.dismiss();
                                        admob.show();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {

                                        progressDialog.dismiss();
                                        // A failed load still opens the item, so a missing ad
                                        // never blocks the tap.
                                        itemClickListener.onItemClick(v, getLayoutPosition());
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        // The dialog was already dropped in onAdLoaded; dismissing
                                        // it again has no effect.
                                        progressDialog.dismiss();
                                        itemClickListener.onItemClick(v, getLayoutPosition());
                                    }
                                });

                            }

                            break;
                        // Same ad flow as the even-position branch of "G", but run for every tap
                        // whatever the position.
                        case "F":

                            MobileAds.initialize(mContext, APP_ID);
                            final InterstitialAd admob = new InterstitialAd(mContext);
                            admob.setAdUnitId(INTERSTITIAL);
                            AdRequest adRequestPlayer = new AdRequest.Builder()
                                    .addTestDevice("")
                                    .build();
                            admob.loadAd(adRequestPlayer);

                            admob.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    progressDialog.dismiss();
                                    admob.show();
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {

                                    progressDialog.dismiss();
                                    itemClickListener.onItemClick(v, getLayoutPosition());
                                }

                                @Override
                                public void onAdClosed() {
                                    progressDialog.dismiss();
                                    itemClickListener.onItemClick(v, getLayoutPosition());
                                }
                            });

                            break;
                    }

                    break;

                // "N", or any other value (none stored yet), opens the item without any ad.
                case "N":
                default:

                    progressDialog.dismiss();
                    itemClickListener.onItemClick(v, getLayoutPosition());

                    break;
            }

        }
    }

}
