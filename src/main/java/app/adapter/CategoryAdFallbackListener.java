/*
 * Watches a CategoryAdapter's AdMob banner and, on a failed load, starts a MAX native ad load into
 * the same holder's container using the adapter's activity.
 */
package app.adapter;


import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class CategoryAdFallbackListener extends AdListener {
    public CategoryAdFallbackListener(CategoryAdapter adapter, CategoryAdContainerViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    // Falls back to an AppLovin native ad when the AdMob banner fails.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // The new loader replaces the adapter's nativeAdLoader field, so the adapter keeps only
        // the latest request.
        this.adapter.nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_AD_UNIT_ID", this.adapter.activity);
        this.adapter.nativeAdLoader.setNativeAdListener(
                new NativeAdLoadListener(this.adapter, this.holder.adContainer, 2));
        this.adapter.nativeAdLoader.loadAd();
    }

    public final CategoryAdapter adapter;
    public final CategoryAdContainerViewHolder holder;
}
