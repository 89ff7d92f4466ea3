package app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * MAX native ad listener of an ad slot. which names the adapter: 0 BigItemAdapter, 1
 * RecycleImageAdapter, 2 CategoryAdapter. A loaded ad's view goes into the slot's container and the
 * ad is kept in the adapter's maxAd; a failed load hides the container.
 */
public final class NativeAdLoadListener extends MaxNativeAdListener {
    public final RecyclerView.Adapter adapter;
    public final FrameLayout container;
    public final int which;

    public NativeAdLoadListener(RecyclerView.Adapter adapter, FrameLayout container, int which) {
        this.adapter = adapter;
        this.container = container;
        this.which = which;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        switch (this.which) {
            case 0:
                ((BigItemAdapter) this.adapter).maxAd = ad;
                ((BigItemAdapter) this.adapter).adState = AdState.LOADED;
                break;
            case 1:
                ((RecycleImageAdapter) this.adapter).maxAd = ad;
                break;
            case 2:
                ((CategoryAdapter) this.adapter).maxAd = ad;
                break;
            default:
                break;
        }
        // The slot holds only the latest ad.
        this.container.removeAllViews();
        if (nativeAdView != null) {
            this.container.addView(nativeAdView);
        }
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        if (this.which == 0) {
            ((BigItemAdapter) this.adapter).adState = AdState.FAILED;
        }
        this.container.setVisibility(View.GONE);
    }
}
