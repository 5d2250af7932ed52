/*
 * Shows each Post in a list with its title, its HTML-rendered text, its date and a thumbnail, and
 * opens a detail screen picked by the post's content type when the row is tapped. Binding attaches
 * an ItemClickListener to the view holder. The holder's own click handler first reads ad settings
 * from the SharedPreferences file "file_admob" and may load and show an interstitial ad. It calls
 * that listener right away, after the ad closes, or when the ad fails to load. The ad-setting
 * fields and progressDialog live on the adapter and are overwritten on every click from any row.
 */
package com.Torretec.cordguitar24.taylorswift26.adapter;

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

import com.Torretec.cordguitar24.taylorswift26.R;
import com.Torretec.cordguitar24.taylorswift26.entity.Post;
import com.Torretec.cordguitar24.taylorswift26.ui.detail.ContentHomeActivity;
import com.Torretec.cordguitar24.taylorswift26.ui.detail.ContentMp3Activity;
import com.Torretec.cordguitar24.taylorswift26.ui.detail.ContentMp4Activity;
import com.Torretec.cordguitar24.taylorswift26.ui.detail.ContentPdfActivity;
import com.Torretec.cordguitar24.taylorswift26.utility.Tools;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type getItemViewType returns; the bind switch reaches the same branch through
     * default for any other value anyway.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    /**
     * The list is kept by reference and typed Object, but onBindViewHolder casts every element to
     * Post, so any other element type throws ClassCastException when its row is bound.
     */
    private final List<Object> mRecyclerViewItems;
    private final Context mContext;

    /**
     * Written on each click in MenuItemViewHolder.onClick; only APP_ID, INTERSTITIAL, sts_admob
     * and sts_inter_list are assigned there.
     */
    String APP_ID;
    String INTERSTITIAL;
    String BANNER;
    String VID;
    String sts_admob;
    String sts_inter_list;

    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    FrameLayout progressBarHolder;
    Dialog dialog;
    /**
     * Shown at the start of each click and dismissed when the post opens directly or when the ad
     * finishes loading or fails to load.
     */
    ProgressDialog progressDialog;


    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the layout must
        // contain every id that MenuItemViewHolder looks up.
        View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_recycler_view, viewGroup, false);
        return new RecyclerViewAdapter.MenuItemViewHolder(menuItemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        final Post post = (Post) mRecyclerViewItems.get(position);
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
            default:
                RecyclerViewAdapter.MenuItemViewHolder menuItemHolder = (RecyclerViewAdapter.MenuItemViewHolder) viewHolder;

                menuItemHolder.title.setText(post.getJudulContentApk());
                // Content is parsed as HTML so tags appear as styled text rather than raw markup.
                menuItemHolder.short_content.setText(Html.fromHtml(post.getContentApk()));
                menuItemHolder.date.setText(post.getSysdate());
                Tools.displayImageThumbnail(mContext, post, menuItemHolder.image);
                break;
        }
        ((MenuItemViewHolder) viewHolder).setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = null;
                String typeContentApp = post.getJenisContent();
                Log.d("typeContentApp", typeContentApp);
                // Matching uses String equals, so it is case-sensitive: a type of "mp3" opens
                // ContentMp3Activity and "guide" opens ContentHomeActivity, while "MP3" sets no
                // intent.
                switch (typeContentApp) {
                    case "pdf":
                        intent = new Intent(mContext, ContentPdfActivity.class);
                        break;
                    case "mp3":
                        intent = new Intent(mContext, ContentMp3Activity.class);
                        break;
                    case "mp4":
                        intent = new Intent(mContext, ContentMp4Activity.class);
                        break;
                    case "guide":
                        intent = new Intent(mContext, ContentHomeActivity.class);
                        break;
                }
                // unknown content types have no detail screen
                if (intent == null) {
                    return;
                }
                // Every detail activity receives the same seven extras whatever the type. The keys
                // differ from the field names, for example "year" carries sysdate and "release"
                // carries packageNameApk, so receivers must read these exact keys.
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
     * Holds the row views and sends every tap through onClick, which checks the ad settings before
     * it calls itemClickListener; that listener is only assigned in onBindViewHolder.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title, short_content, date, comment;
        private ImageView image;
        private LinearLayout lyt_parent;
        ItemClickListener itemClickListener;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            short_content = itemView.findViewById(R.id.short_content);
            date = itemView.findViewById(R.id.date);
            comment = itemView.findViewById(R.id.comment);
            image = itemView.findViewById(R.id.image);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);

            // The whole row is the click target, so a tap anywhere on it starts the ad check.
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener ic) {
            this.itemClickListener = ic;
        }

        /**
         * Shows a progress dialog, then reloads the ad settings from preferences and chooses
         * between opening the post at once and going through an interstitial first.
         */
        @Override
        public void onClick(final View v) {
            progressDialog = ProgressDialog.show(mContext, "Please wait.",
                    "Finding Data ...!", true);
            // Used only for the even/odd rule in "G" mode. While an item is being removed this can
            // be NO_POSITION (-1); -1 % 2 is -1 in Java, so that tap falls to the default branch
            // and opens directly.
            final int position = getAdapterPosition();
            String fileName = "file_admob";
            // Missing keys read as empty strings; those and unknown modes open the post at once.
            SharedPreferences pos = mContext.getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);
            APP_ID = pos.getString("APP_ID", "");
            INTERSTITIAL = pos.getString("INTERSTITIAL", "");
            sts_admob = pos.getString("sts_admob", "");
            sts_inter_list = pos.getString("sts_inter_list", "");
            // Decision table: sts_admob "Y" with sts_inter_list "F" shows an ad on every tap, with
            // "G" only on even positions, and with "T" opens directly; sts_admob "N" opens
            // directly.
            switch (sts_admob) {
                case "Y":
                    switch (sts_inter_list) {
                        case "T":
                        default:
                            progressDialog.dismiss();
                            itemClickListener.onItemClick(v, getLayoutPosition());
                            break;
                        case "G":
                            // interstitial only on even positions
                            int parity = position % 2;
                            // Example: position 4 gives 0 and loads an ad; position 5 gives 1 and
                            // opens the post immediately.
                            switch (parity) {
                                case 0:
                                    // The SDK is initialised on every such tap with the app id
                                    // read from preferences, before the ad unit id from
                                    // INTERSTITIAL is set.
                                    MobileAds.initialize(mContext, APP_ID);
                                    final InterstitialAd admob = new InterstitialAd(mContext);
                                    admob.setAdUnitId(INTERSTITIAL);
                                    AdRequest adRequestPlayer = new AdRequest
                                            .Builder()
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
                                            itemClickListener.onItemClick(v, getLayoutPosition());
                                        }
                                    });
                                    break;
                                default:
                                    progressDialog.dismiss();
                                    itemClickListener.onItemClick(v, getLayoutPosition());
                                    break;
                            }
                            break;
                        case "F":
                            // Same load, show and open flow as the even-position branch of "G",
                            // but applied to every tap whatever its position.
                            MobileAds.initialize(mContext, APP_ID);
                            final InterstitialAd admob = new InterstitialAd(mContext);
                            admob.setAdUnitId(INTERSTITIAL);
                            AdRequest adRequestPlayer = new AdRequest
                                    .Builder()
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
                                    itemClickListener.onItemClick(v, getLayoutPosition());
                                }
                            });
                            break;
                    }
                    break;
                // "N" and any other value skip ads entirely and open the post right after closing
                // the dialog.
                case "N":
                default:
                    progressDialog.dismiss();
                    itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

}
