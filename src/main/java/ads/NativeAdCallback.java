/*
 * Fills a dialog's placeholder with a MAX native ad, and on a MAX failure requests an AdMob native
 * ad for the same placeholder instead. Whichever network answers, its view ends up in the one
 * placeholder passed in.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.utils.NativeAdLoadedListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * MAX native ad of a dialog's placeholder (mode 3, the exit dialog); when it fails, an AdMob
 * native ad is loaded into the same placeholder.
 */
public final class NativeAdCallback extends MaxNativeAdListener {
    public final AppHelper owner;
    public final FrameLayout placeholder;
    public final int mode;

    public NativeAdCallback(AppHelper owner, FrameLayout placeholder, int mode) {
        this.owner = owner;
        this.placeholder = placeholder;
        this.mode = mode;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // Clears the placeholder first, so the new ad view is its only child.
        placeholder.removeAllViews();
        placeholder.addView(nativeAdView);
        placeholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // The AdMob request uses owner's context and AppState.nativeAdId, and hands the same
        // placeholder to NativeAdLoadedListener, so the AdMob ad lands where the MAX ad would have
        // gone.
        new AdLoader.Builder(owner.context, AppState.nativeAdId)
                .forNativeAd(new NativeAdLoadedListener(owner, placeholder))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
