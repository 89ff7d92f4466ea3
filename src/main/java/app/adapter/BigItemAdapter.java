/*
 * Binds Wallpaper4K entries into full-size RecyclerView rows and mixes ad rows in among them.
 * getItemCount and getItemViewType lay out the slots. onBindViewHolder maps a wallpaper slot back
 * to a list index for bindItem, or fills an ad row, and onViewRecycled pauses or drops the banner.
 * One AdMob banner kept in adView moves between ad rows, so binding and recycling must keep it
 * attached to at most one container. The AppState flags are read on every call rather than stored.
 */
package app.adapter;

import android.content.Context;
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
import java.util.List;

import model.Wallpaper4K;

/**
 * Adapter for full-size wallpaper rows. When AppState.showListAds is set, an ad slot follows
 * every six wallpapers. Otherwise every position is a wallpaper.
 */
public final class BigItemAdapter extends RecyclerView.Adapter {
    /**
     * Used for the AdView, the MAX loader and Glide requests.
     */
    public final Context context;
    /**
     * Holds Wallpaper4K entries, cast on bind. Indexes here are list indexes, not adapter
     * positions.
     */
    public final List items;
    public final AppHelper appHelper;
    /**
     * The one banner shared by all ad slots. It is created on the first AdMob bind and cleared
     * only when recycling finds AppState.bannerLoadFailed set.
     */
    public AdView adView;
    /**
     * Overwritten on each MAX bind, so only the latest loader is kept.
     */
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd maxAd;
    public AdState adState;

    /**
     * The list is kept by reference, so changes to it show up on the next bind.
     */
    public BigItemAdapter(Context context, ArrayList arrayList, int i) {
        this.context = context;
        this.items = arrayList;
        this.appHelper = new AppHelper(context);
    }

    @Override
    public int getItemCount() {
        int itemCount;
        if (AppState.showListAds) {
            // There is one ad per full group of six. For example, 13 wallpapers give 13 / 6 = 2
            // ads, so 15 slots, while 5 wallpapers give no ad.
            itemCount = (this.items.size() / 6) + this.items.size();
        } else {
            itemCount = this.items.size();
        }

        return itemCount;
    }

    // With ads interleaved, every seventh slot holds an ad.
    @Override
    public int getItemViewType(int position) {
        if (AppState.showListAds) {
            int viewType = position % 7;
            // For example, positions 6, 13 and 20 are ads, because 13 % 7 = 6.
            return viewType == 6 ? 1 : 0;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the wallpaper row and any other type inflates the ad row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_4kwallpaper_big, parent, false);

            return new BigItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_adview, parent, false);

            return new BigAdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        getItemCount();
        if (viewType == 0) {
            // This subtracts the ads above the slot. Position 8 has 8 / 7 = 1 ad before it, so it
            // shows item 7, while positions 0 to 5 map to themselves.
            int displayPosition = position;
            if (AppState.showListAds) {
                int adCount = position / 7;
                if (position >= 6) {
                    displayPosition = position - adCount;
                }
            }

            this.bindItem(holder, displayPosition);
        } else {
            BigAdViewHolder adHolder = (BigAdViewHolder) holder;
            // AppState.useMaxBanners picks the network: false uses an AdMob 300x250 banner, true a
            // MAX native ad.
            if (!AppState.useMaxBanners) {
                // The slot is cleared first so that a native ad or banner left in the recycled
                // container does not stack with the new one.
                adHolder.adContainer.removeAllViews();
                if (this.adView == null) {
                    AdRequest adRequest = (new AdRequest.Builder()).build();
                    AdView newAdView = new AdView(this.context);
                    newAdView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
                    newAdView.setAdSize(new AdSize(300, 250));
                    this.adView = newAdView;
                    // The banner is attached before its request starts, and BigAdListener is given
                    // this holder for its callbacks.
                    adHolder.adContainer.addView(this.adView);
                    this.adView.loadAd(adRequest);
                    this.adView.setAdListener(new BigAdListener(this, adHolder));
                } else {
                    // A View can have only one parent, so addView below would throw if the banner
                    // were still inside another slot.
                    ViewGroup parent = (ViewGroup) this.adView.getParent();
                    if (parent != null) {
                        parent.removeView(this.adView);
                    }
                    // This undoes the pause that onViewRecycled applies to a banner that has not
                    // loaded.
                    this.adView.resume();

                    adHolder.adContainer.addView(this.adView);
                }
            } else {
                // Each bind starts a fresh request, and the holder's container is handed to
                // NativeAdLoadListener.
                MaxNativeAdLoader loader = new MaxNativeAdLoader("YOUR_MAX_AD_UNIT_ID", this.context);
                this.nativeAdLoader = loader;
                loader.setNativeAdListener(new NativeAdLoadListener(this, adHolder.adContainer, 0));
                loader.loadAd();
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BigAdViewHolder) {
            ((BigAdViewHolder) holder).adContainer.removeAllViews();
            // Clearing the container above detaches the banner if this slot held it, so a null
            // parent means it now sits in no slot.
            AdView currentAdView = this.adView;
            // A banner that already moved on to another slot stays as it is there.
            if (currentAdView != null && currentAdView.getParent() == null) {
                // A banner that has not loaded is only paused, so the next ad slot can reuse it.
                // Once AppState.bannerLoadFailed is set, it is destroyed and cleared, and the next
                // slot loads a fresh one.
                if (!AppState.bannerLoadFailed) {
                    currentAdView.pause();
                } else {
                    currentAdView.destroy();
                    this.adView = null;
                }
            }
        }

    }

    /**
     * Takes a list index, not an adapter position. A negative index returns at once and leaves the
     * holder showing its previous row.
     */
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0) {
            Wallpaper4K item = (Wallpaper4K) this.items.get(position);
            BigItemViewHolder bigItemHolder = (BigItemViewHolder) holder;

            // The path is appended directly, with no separator, so any slash must come from
            // serverUrl or imagePath.
            String imageUrl = AppState.serverUrl + item.imagePath;
            // CenterCrop fills the view, the placeholder shows until the load ends, and ALL caches
            // both the source and the transformed image on disk.
            Glide.with(this.context).load(imageUrl).transform(new CenterCrop())
                    .placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new BigImageLoadListener(this, item.imagePath, bigItemHolder)).into(bigItemHolder.image);

            bigItemHolder.title.setText(item.name);


            // Visibility is set in every branch because recycled holders keep the last row's
            // state. Only type "image" hides the live badge; any other type shows it.
            if (item.type.equals("image")) {
                bigItemHolder.liveBadge.setVisibility(View.GONE);
            } else {
                bigItemHolder.liveBadge.setImageResource(R.drawable.ic_live);
                bigItemHolder.liveBadge.setVisibility(View.VISIBLE);
            }

            // A vip value of exactly 1 shows the badge, using the inactive icon once the item is
            // unlocked. Any other value hides it.
            if (item.vip == 1) {
                if (item.vipUnlocked) {
                    bigItemHolder.vipBadge.setImageResource(R.drawable.ic_vip_inactive);
                } else {
                    bigItemHolder.vipBadge.setImageResource(R.drawable.ic_vip);
                }

                bigItemHolder.vipBadge.setVisibility(View.VISIBLE);
            } else {
                bigItemHolder.vipBadge.setVisibility(View.GONE);
            }

            // The listener receives the list index, not the adapter position.
            bigItemHolder.image.setOnClickListener(new BigItemClickListener(this, position));
        }
    }

}
