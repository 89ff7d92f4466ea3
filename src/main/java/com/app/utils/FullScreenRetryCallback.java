/*
 * Handles the end of a full screen Admob ad that the owner showed directly, clearing the stored ad
 * before telling the owner. Mode 0 is the rewarded ad (AdLoadClickListener passes 0) and any other
 * mode is the interstitial. Closing always completes the request. When AppState.retryWithMax is
 * set, a show failure goes to the owner's rewarded or general retry instead.
 */
package com.app.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears a shown Admob rewarded (mode 0) or interstitial ad and completes or retries the request.
 */
public final class FullScreenRetryCallback extends FullScreenContentCallback {

    public final int requestCode;
    public final AppHelper owner;
    public final String placement;
    public final int mode;

    public FullScreenRetryCallback(AppHelper owner, int requestCode, String placement, int mode){
        this.mode = mode;
        this.owner = owner;
        this.requestCode = requestCode;
        this.placement = placement;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (mode){
            case 0:
                super.onAdDismissedFullScreenContent();
                // The static ad slot is cleared before dismissRewarded and completion run, so code
                // reached from those calls finds no stored rewarded ad.
                AppState.rewardedAd = null;
                owner.dismissRewarded();
                owner.callback.complete(requestCode, placement);
                break;
            default:
                // Unlike mode 0, the interstitial branch skips the superclass call; otherwise it
                // does the same clearing, teardown and completion.
                AppState.interstitialAd = null;
                owner.dismissInterstitial();
                owner.callback.complete(requestCode, placement);
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (mode){
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                AppState.rewardedAd = null;
                owner.dismissRewarded();
                // Retry through MAX only when retryWithMax is set; otherwise complete, so the caller is
                // not left waiting.
                if (AppState.retryWithMax) {
                    owner.retryRewardedAd(requestCode, placement);
                } else {
                    owner.callback.complete(requestCode, placement);
                }
                break;
            default:
                AppState.interstitialAd = null;
                owner.dismissInterstitial();
                if (AppState.retryWithMax) {
                    owner.retryAd(requestCode, placement);
                } else {
                    owner.callback.complete(requestCode, placement);
                }
                break;
        }
    }
}
