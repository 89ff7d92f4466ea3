/*
 * Follows an AppLovin MAX rewarded ad from load to close for one request. A load closes the
 * progress dialog and shows the ad if it is ready. Closing, a display failure or a load failure
 * completes the request with the stored code and placement. A granted reward sets
 * AppState.rewardEarned.
 */
package com.app.utils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * Executed when the state of rewarded ads from Applovin Max changes.
 */

public final class RewardedAdListener implements MaxRewardedAdListener {

    public final int requestCode;
    public final AppHelper owner;
    public final MaxRewardedAd ad;
    public final String placement;

    public RewardedAdListener(AppHelper owner, MaxRewardedAd ad, int requestCode, String placement){
        this.owner = owner;
        this.ad = ad;
        this.requestCode = requestCode;
        this.placement = placement;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if(owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        // If the ad is not ready, the method just returns, with the dialog already closed.
        if(this.ad.isReady())
            this.ad.showAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The reward flag seen at completion is whatever onUserRewarded left; AdLoadClickListener
        // resets it to false when each request starts.
        owner.callback.complete(requestCode, placement);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String placementId, MaxError error) {
        if(owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        // As on a MAX interstitial's load failure, the request completes without an ad.
        owner.callback.complete(requestCode, placement);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // No dialog is closed here, because onAdLoaded already closed it before showing.
        owner.callback.complete(requestCode, placement);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        AppState.rewardEarned = true;
    }
}
