package com.app.utils;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Triggered when Admob interstitials are fetched or encounter fetching error.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final int requestCode;
    public final AppHelper owner;
    public final String placement;

    public InterstitialLoadCallback(AppHelper owner, int requestCode, String placement) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.placement = placement;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // Same rule as a show failure: the interstitial is dropped and preloaded again only while
        // ads are preloaded (skipAdPreload false).
        if(!AppState.skipAdPreload){
            owner.dismissInterstitial();
        }
        // A retry leaves the dialog showing. It is dismissed only when giving up and completing.
        if (AppState.retryWithMax) {
            owner.retryAd(requestCode, placement);
        } else {
            if (owner.dialog.isShowing())
                owner.dialog.dismiss();
            owner.callback.complete(requestCode, placement);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        if (owner.dialog.isShowing()) owner.dialog.dismiss();
        // The listener is registered before show() so that dismissal and show failure reach it.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentListener(this, 0));
        // owner.context must be an Activity, or this cast fails.
        interstitialAd.show((Activity) owner.context);
    }
}
