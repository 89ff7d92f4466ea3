/*
 * Reacts to an Admob full screen ad being closed or failing to show, using mode to decide how to
 * read the load callback that created it. Mode 0 treats the callback as an
 * InterstitialLoadCallback and any other mode as an AppOpenLoadCallback; the owner, request code
 * and placement come from that callback. Closing always completes the request. A show failure is
 * retried through the owner when AppState.retryWithMax is set and completed otherwise.
 */
package com.app.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Handles dismissal and show failures of Admob interstitial (mode 0) and app open (mode 1) ads.
 */
public final class FullScreenContentListener extends FullScreenContentCallback {

    public final AdLoadCallback callback;
    public final int mode;

    /**
     * The callback must match mode, since each branch casts it without a check.
     * InterstitialLoadCallback passes itself with 0 and AppOpenLoadCallback with 1.
     */
    public FullScreenContentListener(AdLoadCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                InterstitialLoadCallback interstitialCallback = (InterstitialLoadCallback) callback;
                super.onAdDismissedFullScreenContent();
                // The interstitial is torn down here only when AppState.skipAdPreload is
                // false. The request is completed either way.
                if(!AppState.skipAdPreload){
                    interstitialCallback.owner.dismissInterstitial();
                }
                interstitialCallback.owner.callback.complete(
                        interstitialCallback.requestCode, interstitialCallback.placement);
                break;
            default:
                // App open dismissal only completes the request; unlike the interstitial branch,
                // it makes no teardown call.
                AppOpenLoadCallback appOpenCallback = (AppOpenLoadCallback) callback;
                super.onAdDismissedFullScreenContent();
                appOpenCallback.owner.callback.complete(
                        appOpenCallback.requestCode, appOpenCallback.placement);
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (mode) {
            case 0:
                InterstitialLoadCallback interstitialCallback = (InterstitialLoadCallback) callback;
                super.onAdFailedToShowFullScreenContent(adError);
                if(!AppState.skipAdPreload){
                    interstitialCallback.owner.dismissInterstitial();
                }
                // With retryWithMax set, a failed show is retried through MAX and the request is
                // not completed here.
                if(AppState.retryWithMax){
                    interstitialCallback.owner.retryAd(
                            interstitialCallback.requestCode, interstitialCallback.placement);
                }
                else {
                    interstitialCallback.owner.callback.complete(interstitialCallback.requestCode,
                            interstitialCallback.placement);
                }
                break;
            default:
                AppOpenLoadCallback appOpenCallback = (AppOpenLoadCallback) callback;
                super.onAdFailedToShowFullScreenContent(adError);
                if (AppState.retryWithMax) {
                    appOpenCallback.owner.retryAd(appOpenCallback.requestCode, appOpenCallback.placement);
                } else {
                    // Only the app open branch closes the owner's dialog before completing; the
                    // interstitial show-failure branch leaves the dialog as it is.
                    if (appOpenCallback.owner.dialog.isShowing())
                        appOpenCallback.owner.dialog.dismiss();
                    appOpenCallback.owner.callback.complete(
                            appOpenCallback.requestCode, appOpenCallback.placement);
                }
                break;
        }
    }
}
