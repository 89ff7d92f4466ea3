package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import model.CategoryItem;

/**
 * Adapter for the category list (model.CategoryItem rows: picture and name). When
 * AppState.showListAds is set, an ad slot follows every three categories. A tap on a row opens
 * Activity_CategoryItem with the extras "cid", "name" and "mode".
 */
public final class CategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final int AD_INTERVAL = 3;

    public CategoryAdapter(Activity activity, ArrayList list, int mode) {
        super();
        this.activity = activity;
        this.items = list;
        this.mode = mode;
        this.appHelper = new AppHelper(activity);
    }

    @Override
    public int getItemCount() {
        if (AppState.showListAds) {
            // One ad per three categories, rounded down. Example: 6 categories give 8 positions,
            // with ads at 3 and 7.
            return this.items.size() + this.items.size() / AD_INTERVAL;
        }
        return this.items.size();
    }

    // Type 1 is an ad and 0 a category; with ads interleaved, every fourth slot holds an ad.
    @Override
    public int getItemViewType(int position) {
        if (AppState.showListAds && position % (AD_INTERVAL + 1) == AD_INTERVAL) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_recycle_image_small, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_adview, parent, false);
            return new CategoryAdContainerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Turns an adapter position into a list index by subtracting the ads before it.
            int index = AppState.showListAds ? position - position / (AD_INTERVAL + 1) : position;
            bindItem((CategoryViewHolder) holder, index);
        } else {
            bindAd((CategoryAdContainerViewHolder) holder);
        }
    }

    public void bindItem(CategoryViewHolder holder, int position) {
        CategoryItem item = (CategoryItem) this.items.get(position);
        String url = AppState.serverUrl + item.image.replace(" ", "%20");

        // Category pictures carry no greeting text and no lock.
        holder.vipBadge.setVisibility(View.GONE);
        holder.autoLayout.setVisibility(View.GONE);
        holder.autoTopLayout.setVisibility(View.GONE);
        holder.autoBottomLayout.setVisibility(View.GONE);

        TextView nameText = holder.itemView.findViewById(R.id.tv_test);
        nameText.setText(item.name);
        nameText.setVisibility(View.VISIBLE);

        // "N": the listener draws no greeting text over a category picture.
        Glide.with(this.activity).load(url)
                .transform(new CenterCrop())
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new CategoryImageLoadListener(this, url, "N", position, holder))
                .into(holder.image);

        // The row remembers its list index for onClick.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.image.setTag(position);
        holder.image.setOnClickListener(this);
    }

    /**
     * Same choice as RecycleImageAdapter: useMaxBanners false shares one AdMob banner across the ad
     * slots (a failed banner falls back to a MAX native ad), true loads a MAX native ad per bind.
     */
    public void bindAd(CategoryAdContainerViewHolder adHolder) {
        if (!AppState.useMaxBanners) {
            adHolder.adContainer.removeAllViews();
            if (this.adView == null) {
                AdView newAdView = new AdView(this.activity);
                newAdView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
                newAdView.setAdSize(new AdSize(300, 250));
                this.adView = newAdView;
                adHolder.adContainer.addView(this.adView);
                this.adView.setAdListener(new CategoryAdFallbackListener(this, adHolder));
                this.adView.loadAd(new AdRequest.Builder().build());
            } else {
                // A view can have only one parent, so the banner leaves the previous slot first.
                ViewGroup parent = (ViewGroup) this.adView.getParent();
                if (parent != null) {
                    parent.removeView(this.adView);
                }
                this.adView.resume();
                adHolder.adContainer.addView(this.adView);
            }
        } else {
            this.nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_AD_UNIT_ID", this.activity);
            this.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, adHolder.adContainer, 2));
            this.nativeAdLoader.loadAd();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CategoryAdContainerViewHolder) {
            ((CategoryAdContainerViewHolder) holder).adContainer.removeAllViews();
            if (this.adView != null) {
                // Same rule as the other adapters: the banner is paused for reuse; once
                // AppState.bannerLoadFailed is set, it is destroyed so the next slot loads a new one.
                if (!AppState.bannerLoadFailed) {
                    this.adView.pause();
                } else {
                    this.adView.destroy();
                    this.adView = null;
                }
            }
        }
    }

    /**
     * Opens the tapped category's items: "cid" the category id, "name" its name, "mode" 0 for the
     * gallery or 1 for the messages.
     */
    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        CategoryItem item = (CategoryItem) this.items.get(position);
        Intent intent = new Intent(this.activity, Activity_CategoryItem.class);
        intent.putExtra("cid", item.id);
        intent.putExtra("name", item.name);
        intent.putExtra("mode", this.mode);
        this.activity.startActivity(intent);
    }

    public final Activity activity;
    public final ArrayList items;
    public final AppHelper appHelper;
    public final int mode;
    public AdView adView;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd maxAd;
}
