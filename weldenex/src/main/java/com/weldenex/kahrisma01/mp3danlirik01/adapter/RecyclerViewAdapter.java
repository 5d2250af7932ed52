/*
 * Binds a list of Post objects into identical rows and turns a row tap into opening
 * ContentHomeActivity, with that post's fields passed as intent extras. Each bind attaches a fresh
 * ItemClickListener to the holder. The holder's click handler then either calls that listener at
 * once or waits for an interstitial ad, configured from private preferences, to close or to fail
 * to load. The list is kept by reference, so later changes the caller makes to it appear only
 * after the adapter is notified.
 */
package com.weldenex.kahrisma01.mp3danlirik01.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.weldenex.kahrisma01.mp3danlirik01.R;
import com.weldenex.kahrisma01.mp3danlirik01.entity.Post;
import com.weldenex.kahrisma01.mp3danlirik01.ui.detail.ContentHomeActivity;
import com.weldenex.kahrisma01.mp3danlirik01.utility.Tools;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Typed as Object, but onBindViewHolder casts every entry to Post, so any other element throws
     * ClassCastException when its row is bound.
     */
    private final List<Object> mRecyclerViewItems;
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    /**
     * These adapter-level fields are shared by all holders; every click that takes the ad path
     * overwrites APP_ID and INTERSTITIAL from preferences.
     */
    String APP_ID, BANNER, INTERSTITIAL, VID, NATIVE;

    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    /**
     * Holds one row's views. The whole item view is the click target, and the navigation action is
     * whichever listener the latest bind installed.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView title;
        private TextView short_content;
        private TextView date;
        private TextView comment;
        private ImageView image;
        private LinearLayout lyt_parent;
        ItemClickListener itemClickListener;

        MenuItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            short_content = view.findViewById(R.id.short_content);
            date = view.findViewById(R.id.date);
            comment = view.findViewById(R.id.comment);
            image = view.findViewById(R.id.image);
            lyt_parent = view.findViewById(R.id.lyt_parent);
            view.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener ic){
            this.itemClickListener = ic;
        }

        @Override
        public void onClick(final View v) {
            // getAdapterPosition reflects pending data changes and returns NO_POSITION (-1) while
            // an item is being removed. Since -1 % 2 is -1 in Java, such a click skips the ad.
            // Example: positions 0, 2 and 4 go through the ad; 1 and 3 navigate directly.
            int position = getAdapterPosition();

            // Every other item shows an interstitial ad before opening the detail screen
            if((position % 2) != 0){
                this.itemClickListener.onItemClick(v, getLayoutPosition());
            }else{
                String fileName = "file_admob";
                // Ad identifiers are read from this preferences file on every tap of an even row,
                // so values stored there take effect on the next tap.
                SharedPreferences pos = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                APP_ID = pos.getString("APP_ID", "");

                INTERSTITIAL = pos.getString("INTERSTITIAL", "");
                MobileAds.initialize(mContext, APP_ID);

                final InterstitialAd admob = new InterstitialAd(mContext);
                admob.setAdUnitId(INTERSTITIAL);
                AdRequest adRequestPlayer = new AdRequest.Builder().addTestDevice("").build();
                // Loading is asynchronous, so navigation waits for one of the listener callbacks
                // below rather than happening here.
                admob.loadAd(adRequestPlayer);

                admob.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Showing the ad defers navigation to onAdClosed, so the detail screen
                        // opens only after the user dismisses the ad.
                        admob.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load still navigates, so the tap is not lost when no ad can be
                        // loaded.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }

                    @Override
                    public void onAdClosed() {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }


                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches return MENU_ITEM_VIEW_TYPE, so every row uses the same layout.
        if (position % 2==0) {
            return MENU_ITEM_VIEW_TYPE;
        } else {
            return MENU_ITEM_VIEW_TYPE;
        }
       }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View menuItemLayoutView;

        // The switch has only a default branch, so every viewType inflates the same row layout.
        // attachToRoot is false because RecyclerView adds the view itself.
        switch(viewType){
            default:
                menuItemLayoutView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adapter_recycler_view, viewGroup, false);
                return new MenuItemViewHolder(menuItemLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        final Post  post = (Post) mRecyclerViewItems.get(position);
        menuItemHolder.title.setText(post.getJudulContentApk());
        // The body is parsed as HTML, so tags in the post content render as styled text rather
        // than raw markup.
        menuItemHolder.short_content.setText(Html.fromHtml(post.getContentApk()));
        menuItemHolder.date.setText(post.getSysdate());
        Tools.displayImageThumbnail(mContext, post, menuItemHolder.image);

        ((MenuItemViewHolder) holder).setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(mContext, ContentHomeActivity.class);
                // The extra keys differ from the Post field names: image goes under poster_path,
                // content under sinopsis, sysdate under year and package name under release. Any
                // reader of this intent must use these same keys.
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
}
