/*
 * Binds CategoryEntry thumbnails into a RecyclerView and, when AppState.showListAds is set, mixes
 * ad rows in among them. getItemCount and getItemViewType give the slot layout, and
 * onBindViewHolder maps a thumbnail slot back to a list index for bindItem. Ad slots either share
 * one AdMob banner held in adView or start a MAX native load. bindItem builds each image URL from
 * AppState paths, sets the VIP badge from unlock state, and attaches listeners that carry the list
 * index. settings must be assigned before any thumbnail is tapped, since ItemClickListener reads
 * it.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;
import com.app.utils.AppHelper;
import com.applovin.mediation.MaxAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import model.CategoryEntry;
import ui.AdapterSettings;

/**
 * Adapter for CategoryEntry thumbnails. When AppState.showListAds is set, an ad slot follows
 * every nine entries.
 */
public final class RecycleImageAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference. appHelper is built from the same activity and is also used by
     * ImageLoadListener.
     */
    public RecycleImageAdapter(Activity activity, ArrayList list) {
        super();
        this.activity = activity;
        this.items = list;
        appHelper = new AppHelper(activity);
    }

    @Override
    public int getItemCount() {
        int itemCount;
        if (AppState.showListAds) {
            // There is one ad per full group of nine. For example, 20 entries give 20 / 9 = 2 ads,
            // so 22 slots, while 8 entries give none.
            itemCount = (items.size() / 9) + items.size();
        } else {
            itemCount = items.size();
        }

        return itemCount;
    }

    // With ads interleaved, every tenth slot holds an ad.
    @Override
    public int getItemViewType(int position) {
        int viewType;
        int n = 0;

        if (AppState.showListAds) {
            // For example, positions 9, 19 and 29 are ads, because 19 % 10 = 9.
            viewType = position % 10;
            if (viewType == 9) {
                n = 1;
            }

            return n;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // Type 0 inflates the small thumbnail row and any other type inflates the ad row.
        if (viewtype == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_recycle_image_small, parent, false);

            return new WallpaperViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_adview, parent, false);
            return new AdContainerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        getItemCount();

        if (type == 0) {

            // Counts the ad slots that come before this position. When ads are off, nothing is
            // subtracted.
            int adCount = (AppState.showListAds ? position / 10 : 0);

            if (holder instanceof WallpaperViewHolder) {
                // Position 23 has 23 / 10 = 2 ads above it, so it shows entry 21. Slots below 9
                // map to themselves. Only a WallpaperViewHolder is bound.
                bindItem(holder, position >= 9 ? position - adCount : position);
            }
        } else {
            AdContainerViewHolder adHolder = (AdContainerViewHolder) holder;
            // Same choice as in BigItemAdapter. useMaxBanners false shares one AdMob 300x250 banner
            // across ad slots; true starts a new MAX native load on each bind.
            if (!AppState.useMaxBanners) {
                // The slot is cleared so that a leftover native ad or banner does not stack with
                // the new content.
                adHolder.adContainer.removeAllViews();
                // The first ad slot creates the shared banner, and later slots move the same
                // instance.
                if (this.adView == null) {
                    AdRequest adRequest = (new AdRequest.Builder()).build();
                    AdView newAdView = new AdView(this.activity);
                    newAdView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
                    newAdView.setAdSize(new AdSize(300, 250));
                    this.adView = newAdView;
                    adHolder.adContainer.addView(this.adView);
                    this.adView.loadAd(adRequest);
                    // If this banner fails to load, NativeAdFallbackListener loads a MAX native ad
                    // into the same holder instead.
                    this.adView.setAdListener(new NativeAdFallbackListener(this, adHolder));
                } else {
                    // The banner must leave its old slot first, because a View with a parent
                    // cannot be added again.
                    ViewGroup parent = (ViewGroup) this.adView.getParent();
                    if (parent != null) {
                        parent.removeView(this.adView);
                    }
                    // This undoes the pause applied in onViewRecycled.
                    this.adView.resume();

                    adHolder.adContainer.addView(this.adView);
                }
            } else {
                // Each bind starts a new request and overwrites nativeAdLoader.
                MaxNativeAdLoader loader = new MaxNativeAdLoader("YOUR_MAX_AD_UNIT_ID", this.activity);

                this.nativeAdLoader = loader;
                loader.setNativeAdListener(new NativeAdLoadListener(this, adHolder.adContainer, 1));
                loader.loadAd();
            }
        }
    }

    /**
     * position is a list index. Spaces in the category id and file name become %20 for the URL
     * only.
     */
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        String folderUrl;

        CategoryEntry entry = (CategoryEntry) (items.get(position));
        String textMode = entry.autoImage;
        String categoryId = entry.id.replace(" ", "%20");
        String fileName = entry.image.replace(" ", "%20");

        if (entry.vip == 1) {
            // The unlock check uses the raw id and image, not the encoded ones.
            boolean unlocked = AppHelper.isUnlocked(entry.id, entry.image);

            if (unlocked) {
                ((WallpaperViewHolder) holder).vipBadge.setImageResource(R.drawable.ic_vip_inactive);
            } else {
                ((WallpaperViewHolder) holder).vipBadge.setImageResource(R.drawable.ic_vip);
            }
            ((WallpaperViewHolder) holder).vipBadge.setVisibility(View.VISIBLE);

        } else {
            ((WallpaperViewHolder) holder).vipBadge.setVisibility(View.GONE);
        }


        // Text mode "N" hides the three auto layouts and builds serverUrl + plainPath +
        // category + "/" + file. Any other mode builds serverUrl + autoPath + category +
        // autoSeparator + file, with no slash added.
        if (textMode.equals("N")) {
            ((WallpaperViewHolder) holder).autoLayout.setVisibility(View.GONE);
            ((WallpaperViewHolder) holder).autoTopLayout.setVisibility(View.GONE);
            ((WallpaperViewHolder) holder).autoBottomLayout.setVisibility(View.GONE);
            // For example, with category "Good Day" and file "a b.jpg", the URL ends in plainPath
            // + "Good%20Day/a%20b.jpg".
            folderUrl = AppState.serverUrl + AppState.plainPath + categoryId + "/";
        } else {
            // Any mode other than "N", including "Y", leaves the auto layouts' visibility as it
            // was. ImageLoadListener fills them only for "Y".
            folderUrl = AppState.serverUrl + AppState.autoPath + categoryId + AppState.autoSeparator;
        }

        String url = folderUrl + fileName;

        // dontAnimate turns off Glide's crossfade. The listener receives the encoded file name for
        // its failure log, along with the list index that showAutoText needs.
        Glide.with(activity).load(url).dontAnimate().transform(new CenterCrop())
                .placeholder(R.drawable.placeholder_wall).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new ImageLoadListener(this, fileName, textMode, position, (WallpaperViewHolder) holder))
                .into(((WallpaperViewHolder) holder).image);

        ((WallpaperViewHolder) holder).image.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * Only ad holders need cleanup here. Thumbnail holders are left unchanged.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AdContainerViewHolder) {
            ((AdContainerViewHolder) holder).adContainer.removeAllViews();
            // Clearing the container above detaches the banner if this slot held it, so a null
            // parent means no slot shows it.
            AdView currentAdView = this.adView;
            // A banner that already moved on to another slot stays as it is there.
            if (currentAdView != null && currentAdView.getParent() == null) {
                // Same rule as in BigItemAdapter. An unloaded banner is paused for reuse; once
                // AppState.bannerLoadFailed is set, it is destroyed and cleared so the next slot
                // loads a new one.
                if (!AppState.bannerLoadFailed) {
                    currentAdView.pause();
                } else {
                    currentAdView.destroy();
                    this.adView = null;
                }
            }
        }
    }

    public final Activity activity;
    /**
     * Holds CategoryEntry objects. ImageLoadListener also publishes this list to
     * AppState.viewerItems.
     */
    public final ArrayList items;
    public final AppHelper appHelper;
    /**
     * The one banner shared by every ad slot. It is dropped only when a recycle finds
     * AppState.bannerLoadFailed set.
     */
    public AdView adView;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd maxAd;
    /**
     * The constructor never sets this, so it stays null until assigned from outside, and
     * ItemClickListener reads it on every tap.
     */
    public AdapterSettings settings;
}
