/*
 * Binds a list of Post items to identical rows that show a title, an HTML-rendered preview, a date
 * and a thumbnail, and turns a row tap into opening a detail screen chosen by the post's content
 * type. onBindViewHolder gives each MenuItemViewHolder an ItemClickListener that builds and starts
 * the Intent. The holder's own onClick runs first: it shows a progress dialog and reads ad
 * settings from the "file_admob" preferences. It then either calls that listener at once, or loads
 * an interstitial ad and calls the listener from the ad callbacks. The progress dialog and the ad
 * setting strings are adapter fields shared by every holder and overwritten on each click.
 */
package com.brinonix.tomandjerry02.video04.adapter;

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

import com.brinonix.tomandjerry02.video04.R;
import com.brinonix.tomandjerry02.video04.entity.Post;
import com.brinonix.tomandjerry02.video04.ui.detail.ContentHomeActivity;
import com.brinonix.tomandjerry02.video04.ui.detail.ContentMp3Activity;
import com.brinonix.tomandjerry02.video04.ui.detail.ContentMp4Activity;
import com.brinonix.tomandjerry02.video04.ui.detail.ContentPdfActivity;
import com.brinonix.tomandjerry02.video04.utility.Tools;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference, not copied; its size is the row count and each element is cast to Post
     * when bound, so any other element type fails with ClassCastException.
     */
    private final List<Object> mRecyclerViewItems;
    /**
     * The only view type, so every row inflates the same layout and getItemViewType never varies.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    Dialog dialog;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    FrameLayout progressBarHolder;
    /**
     * One dialog for the whole adapter: each click assigns a new one here, and the ad callbacks
     * dismiss whichever dialog this field holds when they fire.
     */
    ProgressDialog progressDialog;
    /**
     * Filled from the "file_admob" preferences inside onClick on every tap, so they reflect the
     * latest stored values.
     */
    String APP_ID, INTERSTITIAL, BANNER, sts_admob, sts_inter_list,VID;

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


        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_recycler_view, viewGroup, false);
        return new MenuItemViewHolder(menuItemLayoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        final Post post = (Post) mRecyclerViewItems.get(position);

        menuItemHolder.title.setText(post.getJudulContentApk());
        // The content is HTML, so it is rendered to styled text for the preview instead of showing
        // raw tags.
        menuItemHolder.short_content.setText(Html.fromHtml(post.getContentApk()));
        menuItemHolder.date.setText(post.getSysdate());

        // After the thumbnail is loaded through Tools, the click callback is replaced on every
        // bind so it captures the Post now shown in this row, not one left from a recycled
        // binding.
        Tools.displayImageThumbnail(mContext, post, menuItemHolder.image);

        ((MenuItemViewHolder) holder).setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Stays null when the content type matches no case, which the guard below turns
                // into doing nothing.
                Intent intent = null;

                String typeContentApp = post.getJenisContent();
                Log.d("typeContentApp",typeContentApp);
                // String switch matching is exact and case-sensitive: "mp4" opens
                // ContentMp4Activity, but "MP4" matches no case and the tap does nothing.
                switch (typeContentApp) {

                    case "mp4" :
                        intent = new Intent(mContext, ContentMp4Activity.class);
                        break;
                    case "mp3" :
                        intent = new Intent(mContext, ContentMp3Activity.class);
                        break;
                    case "pdf" :
                        intent = new Intent(mContext, ContentPdfActivity.class);
                        break;
                    case "guide" :
                        intent = new Intent(mContext,ContentHomeActivity.class);
                        break;

                }
                // unknown content types have no detail screen
                if (intent == null) {
                    return;
                }

                // Receiving screens read these exact keys, and the keys do not follow the field
                // names: "year" carries sysdate and "release" carries packageNameApk.
                intent.putExtra("poster_path", post.getImgApk());
                intent.putExtra("sinopsis", post.getContentApk());
                intent.putExtra("title", post.getJudulContentApk());
                intent.putExtra("year", post.getSysdate());
                intent.putExtra("release", post.getPackageNameApk());
                // idApkContent and packageNameApk are not set by the Post constructor, so these
                // extras are null unless their setters were called.
                intent.putExtra("id", post.getIdApkContent());
                intent.putExtra("url_mp3_mp4",post.getUrlMp3Mp4());
                mContext.startActivity(intent);

            }

        });
    }

    /**
     * Handles the raw tap itself and only then hands off to itemClickListener, so every navigation
     * passes through the ad decision in onClick first.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView title;
        private TextView short_content;
        private TextView date;
        private TextView comment;

        private ImageView image;

        private LinearLayout lyt_parent;

        /**
         * Assigned by onBindViewHolder on each bind; onClick calls it on every path, so it must be
         * set before the row can be tapped.
         */
        ItemClickListener itemClickListener;

        MenuItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            short_content = view.findViewById(R.id.short_content);
            date = view.findViewById(R.id.date);
            comment = view.findViewById(R.id.comment);

            image = view.findViewById(R.id.image);
            lyt_parent = view.findViewById(R.id.lyt_parent);

            // The whole row is the click target, routed to onClick below.
            view.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener ic)
        {
            this.itemClickListener = ic;
        }

        @Override
        public void onClick(View v) {

            // Shown before any branch so progress is visible while an ad may load; every branch
            // dismisses it, either at once or in onAdLoaded or onAdFailedToLoad.
            progressDialog = ProgressDialog.show(mContext, "Please wait.",
                    "Finding Data ...!", true);

            // Captured now for the parity test, while the callbacks ask getLayoutPosition when
            // they run. If the row is no longer bound this is RecyclerView.NO_POSITION (-1), and
            // -1 % 2 is -1 in Java, so mode "G" opens the detail directly.
            final int position = getAdapterPosition();

            // Read on every click, so new stored values apply on the next tap without rebinding;
            // any missing key yields "", which falls to the default branches.
            SharedPreferences pos = mContext.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
            APP_ID = pos.getString("APP_ID", "");
            INTERSTITIAL = pos.getString("INTERSTITIAL", "");
            sts_admob = pos.getString("sts_admob", "");
            sts_inter_list = pos.getString("sts_inter_list","");

            // sts_admob "Y" enables ads, and "N" opens the detail screen directly, as does any
            // other value, including the empty default.
            switch (sts_admob){
                case "Y" :
                    // "T" (or an unknown mode) never shows an ad, "F" tries one on every click,
                    // and "G" tries one only on even positions.
                    switch (sts_inter_list){
                        case "T" :
                        default:
                            //open detail without interstitial
                            progressDialog.dismiss();
                            itemClickListener.onItemClick(v, getLayoutPosition());
                            break;
                        case "F":
                            //show inters on every click
                            MobileAds.initialize(mContext, APP_ID);
                            // A fresh ad object per tap. The listener drives the rest: a loaded ad
                            // dismisses the dialog and is shown, closing it opens the detail, and
                            // a load failure dismisses the dialog and opens the detail instead.
                            final InterstitialAd admobfreq = new InterstitialAd(mContext);
                            admobfreq.setAdUnitId(INTERSTITIAL);//Unit Id Interstitial
                            AdRequest adRequestPlayerFreq = new AdRequest.Builder().addTestDevice("").build();//tes device pada masing masing smartphone.
                            admobfreq.loadAd(adRequestPlayerFreq);
                            admobfreq.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    progressDialog.dismiss();
                                    admobfreq.show();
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
                        case "G" :
                            // Position is zero-based: position 3 opens the detail straight away,
                            // while positions 0, 2 and 4 try an ad first.
                            if (position % 2 != 0) {
                                //jika ganjil
                                //call activity detail
                                progressDialog.dismiss();
                                itemClickListener.onItemClick(v, getLayoutPosition());
                            }else{
                                //jika genap
                                //show inters

                                MobileAds.initialize(mContext, APP_ID);
                                // Same load, show and callback sequence as mode "F", reached only
                                // for even positions.
                                final InterstitialAd admobreg = new InterstitialAd(mContext);
                                admobreg.setAdUnitId(INTERSTITIAL);//Unit Id Interstitial
                                AdRequest adRequestPlayerReg = new AdRequest.Builder().addTestDevice("").build();//tes device pada masing masing smartphone.
                                admobreg.loadAd(adRequestPlayerReg);
                                admobreg.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        progressDialog.dismiss();
                                        admobreg.show();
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

                            }
                            break;
                    }
                    break;
                case "N" :
                default:
                    progressDialog.dismiss();
                    itemClickListener.onItemClick(v, getLayoutPosition());
                    break;
            }

        }
    }
}
