package com.app.utils;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows a loaded Admob app open ad, or retries or completes the request when loading fails.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final int requestCode;
    public final AppHelper owner;
    public final String placement;

    public AppOpenLoadCallback(AppHelper owner, int requestCode, String placement) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.placement = placement;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Unlike the interstitial path, nothing is torn down before retrying.
        if (AppState.retryWithMax) {
            owner.retryAd(requestCode, placement);
        } else {
            if (owner.dialog.isShowing()) owner.dialog.dismiss();
            owner.callback.complete(requestCode, placement);
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        if (owner.dialog.isShowing()) owner.dialog.dismiss();
        // Stored on the owner, and the show() call below goes through this field.
        owner.appOpenAd = appOpenAd;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentListener(this, 1));
        // While the app is in the background, the app open ad is kept but not shown, and the
        // request completes at once.
        if (AppState.isAppInBackground) {
            owner.callback.complete(requestCode, placement);
        } else {
            owner.appOpenAd.show((Activity) owner.context);
        }
    }
}
