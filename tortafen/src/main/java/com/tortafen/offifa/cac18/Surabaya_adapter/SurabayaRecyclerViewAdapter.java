/*
 * Fills a RecyclerView with posts, one layout per row showing title, HTML-rendered content, date
 * and thumbnail. Binding attaches a listener to each holder that maps the post's content type to a
 * detail activity and sends the post's fields as intent extras. A tap does not call that listener
 * straight away: the holder shows a progress dialog, reads ad settings from the "file_admob"
 * preferences, and then either opens the item at once or loads an interstitial first and opens the
 * item when the ad is closed or fails to load. Holders share the adapter's dialog and settings
 * fields, and a tap needs the listener set by an earlier bind.
 */
package com.tortafen.offifa.cac18.Surabaya_adapter;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.tortafen.offifa.cac18.R;
import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaPost;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail.SurabayaContentBookActivity;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail.SurabayaContentHomeActivity;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail.SurabayaContentMp3Activity;
import com.tortafen.offifa.cac18.Surabaya_ui.Surabaya_detail.SurabayaContentMp4Activity;
import com.tortafen.offifa.cac18.Surabaya_utility.SurabayaTools;

import java.util.List;

public class SurabayaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Single view type; getItemViewType returns it for every position, so every row uses the same
     * layout and holder class.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private final Context mContext;
    /**
     * Typed as Object, but onBindViewHolder casts each element to SurabayaPost, so the list must
     * hold only posts.
     */
    private final List<Object> mRecyclerViewItems;
    /**
     * Filled from shared preferences in MenuItemViewHolder.onClick on each tap, so they hold the
     * values read at the latest tap.
     */
    String APP_ID;
    String BANNER;
    String INTERSTITIAL;
    String VID;
    String sts_admob;
    String sts_inter_list;

    /**
     * One dialog slot for the whole adapter: each tap stores a new dialog here, and the ad
     * callbacks dismiss whatever dialog the field holds when they fire.
     */
    ProgressDialog progressDialog;

    public SurabayaRecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        mContext = context;
        mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType (int position)  {
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_surabaya_recycler_view, viewGroup, false);
        return new MenuItemViewHolder(menuItemLayoutView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        {
            MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
            // The position indexes the list directly, as there is only one view type and no offset
            // for other rows.
            final SurabayaPost post = (SurabayaPost) mRecyclerViewItems.get(position);

            // Set post title
            menuItemHolder.title.setText(post.getJudulContentApk());
            // Html.fromHtml turns the markup in the content into styled text, so tags show as
            // formatting rather than literally.
            menuItemHolder.short_content.setText(Html.fromHtml(post.getContentApk()));
            menuItemHolder.date.setText(post.getSysdate());


            // set post thumbnail
            SurabayaTools.displayImageThumbnail(mContext, post, menuItemHolder.image);

            ((MenuItemViewHolder) holder).setItemClickListener(new SurabayaItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {

                    Intent intent = null;
                    // The content type picks the screen: "guide" opens the home activity, "mp3"
                    // and "mp4" the Mp3 and Mp4 activities, "pdf" the book activity.
                    String typeContentApp = post.getJenisContent();

                    Log.d("typeContentApp",typeContentApp);

                    switch (typeContentApp) {

                        case "guide":
                            intent = new Intent( mContext, SurabayaContentHomeActivity.class);
                            break;

                        case "mp3":
                            intent = new Intent( mContext, SurabayaContentMp3Activity.class);
                            break;

                        case "mp4":
                            intent = new Intent( mContext, SurabayaContentMp4Activity.class);
                            break;

                        case "pdf":
                            intent = new Intent( mContext, SurabayaContentBookActivity.class);
                            break;
                    }
                    // unknown content types have no detail screen
                    if (intent == null) {
                        return;
                    }
                    // pass the post data to the detail activity
                    intent.putExtra("poster_path", post.getImgApk());
                    intent.putExtra("sinopsis", post.getContentApk());
                    intent.putExtra("title", post.getJudulContentApk());
                    intent.putExtra("year", post.getSysdate());
                    intent.putExtra("release", post.getPackageNameApk());
                    intent.putExtra("id", post.getIdApkContent());
                    intent.putExtra("url_mp3_mp4", post.getUrlMp3Mp4());

                    // start the activity
                    mContext.startActivity(intent);

                }
            });
        }
    }

    /**
     * Holds the row's views and acts as the row's click handler, gating the bound item listener
     * behind the ad settings.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
            // The whole row view is the tap target, so clicks anywhere on it reach onClick.
            view.setOnClickListener(this);
        }

        /**
         * Set by onBindViewHolder; onClick and the ad callbacks call it directly, so it has to be
         * set before the row is tapped.
         */
        SurabayaItemClickListener itemClickListener;

        public void setItemClickListener(SurabayaItemClickListener ic)
        {
            this.itemClickListener=ic;
        }
        @Override
        public void onClick(final View v) {

            // Shown first on every tap; each branch below dismisses it, either at once or from an
            // ad callback.
            progressDialog = ProgressDialog.show(mContext, "Please wait.",
                    "Finding Data ...!", true);

            // Captured at tap time for the "G" parity test. Example: positions 0 and 2 load an ad,
            // 1 and 3 open at once; a position of -1 gives -1 % 2 = -1 and also opens at once.
            final int position = getAdapterPosition();

            // Keys not present read as empty strings, which match no case label and so take the
            // default branches.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("file_admob", Context.MODE_PRIVATE);

            APP_ID = sharedPreferences.getString("APP_ID", "");
            INTERSTITIAL = sharedPreferences.getString("INTERSTITIAL", "");
            sts_admob = sharedPreferences.getString("sts_admob", "");
            sts_inter_list = sharedPreferences.getString("sts_inter_list", "");

            // "Y": ads enabled, "T" (or unknown) = no interstitial, "F" = interstitial on every click, "G" = on every other item
            switch (sts_admob){

                case "Y" :
                    switch (sts_inter_list) {

                        case "T":
                        default:
                            progressDialog.dismiss();
                            itemClickListener.onItemClick(v,getLayoutPosition());
                            break;

                        case "F": {

                            // One fresh interstitial per tap, built from the stored app and unit
                            // ids. The item opens only from a callback: on a failed load, or when
                            // the shown ad is closed.
                            MobileAds.initialize(mContext, APP_ID);
                            final InterstitialAd admob = new InterstitialAd(mContext);
                            admob.setAdUnitId(INTERSTITIAL);
                            AdRequest adRequestPlayer = new AdRequest.Builder().addTestDevice("").build();
                            admob.loadAd(adRequestPlayer);
                            admob.setAdListener(new AdListener() {

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // Only the ad is shown here; the item opens later from
                                    // onAdClosed.
                                    progressDialog.dismiss();
                                    admob.show();
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    progressDialog.dismiss();
                                    // A failed load still opens the item, so the tap is not lost
                                    // when no ad is available.
                                    itemClickListener.onItemClick(v,getLayoutPosition());
                                }

                                @Override
                                public void onAdClosed() {
                                    progressDialog.dismiss();
                                    // getLayoutPosition is read when the callback fires; the
                                    // listener set in onBindViewHolder ignores it and opens the
                                    // post captured at bind time.
                                    itemClickListener.onItemClick(v,getLayoutPosition());
                                }
                            });
                            break;
                        }

                        case "G": {

                            // Even positions go through the same ad flow as "F"; odd ones open at
                            // once.
                            if (position % 2 == 0) {
                                MobileAds.initialize(mContext, APP_ID);
                                final InterstitialAd admob = new InterstitialAd(mContext);
                                admob.setAdUnitId(INTERSTITIAL);
                                AdRequest adRequestPlayer = new AdRequest.Builder().addTestDevice("").build();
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
                                        itemClickListener.onItemClick(v,getLayoutPosition());
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        progressDialog.dismiss();
                                        itemClickListener.onItemClick(v,getLayoutPosition());
                                    }
                                });
                                break;

                            } else {
                                progressDialog.dismiss();
                                itemClickListener.onItemClick(v,getLayoutPosition());
                                break;
                            }

                        }

                    }
                // Ends the "Y" case so it does not fall through into the "N" branch.
                break;

                // With "N", or no value stored yet, no ad is loaded and the item opens at once.
                case "N":
                default:
                    progressDialog.dismiss();
                    itemClickListener.onItemClick(v,getLayoutPosition());
            break;

            }



        }
    }

}
