/*
 * Keeps the latest Admob rewarded ad in AppState.rewardedAd for AdLoadClickListener to show, and
 * clears it when a load fails.
 */
package com.app.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Triggered when a rewarded ad is successfully fetched or fails to load.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    /**
     * The owner argument is accepted but not stored.
     */
    public RewardedLoadCallback(AppHelper owner) {}

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        AppState.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppState.rewardedAd = null;
    }
}
