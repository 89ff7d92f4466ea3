/*
 * Ties an AppLovin MAX banner view's visibility and auto refresh to its load results; the other
 * listener callbacks do nothing.
 */
package com.app.utils;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

/**
 * Manages the presentation of the Applovin Banner and its state.
 */
public final class MaxBannerListener implements MaxAdViewAdListener {

    public final MaxAdView view;

    public MaxBannerListener(MaxAdView view) {
        this.view = view;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        view.setVisibility(View.VISIBLE);
        // Auto refresh is restarted on every successful load, undoing the stop made by any earlier
        // failure.
        view.startAutoRefresh();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        view.setVisibility(View.GONE);
        // The hidden view also stops refreshing, so it stays hidden until a load started elsewhere
        // succeeds.
        view.stopAutoRefresh();
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
