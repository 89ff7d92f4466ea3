package app.adapter;

import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob listener for the BigItemAdapter banner. A loaded banner marks the adapter's adState; on
 * load failure a MAX native ad is loaded into the same holder's container instead.
 */
public final class BigAdListener extends AdListener {
    public final BigItemAdapter adapter;
    public final BigAdViewHolder holder;

    public BigAdListener(BigItemAdapter adapter, BigAdViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.adapter.adState = AdState.LOADED;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        FrameLayout adContainer = this.holder.adContainer;
        // Replaces the adapter's stored loader. 0 is the value used for BigItemAdapter.
        this.adapter.nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_AD_UNIT_ID", this.adapter.context);
        this.adapter.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this.adapter, adContainer, 0));
        this.adapter.nativeAdLoader.loadAd();
    }
}
