// Stand-in for AppLovin MAX's MaxInterstitialAd: loads fill at once with an empty ad; show reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Unlike the AppLovin SDK, loadAd here always reports a loaded empty ad, and showAd displays
 * nothing and only posts displayed, then hidden.
 */
public class MaxInterstitialAd {
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAd ad = new MaxAd();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        MaxAd ad = new MaxAd();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
        });
        handler.post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
