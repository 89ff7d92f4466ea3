/*
 * Watches RecycleImageAdapter's shared AdMob banner and, on a failed load, starts a MAX native ad
 * load into the holder that showed the banner.
 */
package app.adapter;


import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFallbackListener extends AdListener {
    public NativeAdFallbackListener(RecycleImageAdapter adapter, AdContainerViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    // Falls back to an AppLovin native ad when the AdMob banner fails.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);

        // The new loader overwrites the adapter's nativeAdLoader, so the adapter keeps only the
        // latest request.
        this.adapter.nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_AD_UNIT_ID", this.adapter.activity);
        this.adapter.nativeAdLoader.setNativeAdListener(
                new NativeAdLoadListener(this.adapter, this.holder.adContainer, 1));
        this.adapter.nativeAdLoader.loadAd();
    }

    public final RecycleImageAdapter adapter;
    public final AdContainerViewHolder holder;
}
