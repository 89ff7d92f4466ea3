/*
 * Reacts to banner load results in one of two modes set by the constructor. Mode 0 shows the
 * banner on success. On failure it hides the banner, marks AppState.bannerLoadFailed and asks the
 * AppHelper for a fallback banner. Mode 1 passes each result, with its stored strings, on to a jh0
 * owner. The shared Object fields hold different values in each mode and are cast back on every
 * call.
 */
package com.app.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.jh0;

/**
 * Manages the presentation of the Admob Banner and its state.
 */
public final class BannerAdListener extends AdListener {

    public final int mode;
    public final AdView adView;
    /**
     * In mode 0, owner is an AppHelper, layout the placeholder and extra the ad layout. In mode 1,
     * owner is a jh0, layout the ad unit id and extra the placement.
     */
    public final Object owner;
    public final Object layout;
    public final Object extra;

    //Admob
    public BannerAdListener(AppHelper owner, AdView adView, FrameLayout adPlaceholder, LinearLayout adLayout) {
        super();
        this.mode = 0;
        this.owner = owner;
        this.adView = adView;
        this.layout = adPlaceholder;
        this.extra = adLayout;
    }

    public BannerAdListener(jh0 owner, String adUnitId, AdView adView, String placement) {
        super();
        this.mode = 1;
        this.owner = owner;
        this.layout = adUnitId;
        this.adView = adView;
        this.extra = placement;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        switch (mode) {
            case 0:
                super.onAdFailedToLoad(adError);
                // Mode 0 hides the failed banner and hands the placeholder and layout to
                // showFallbackBanner.
                adView.setVisibility(View.GONE);
                AppState.bannerLoadFailed = true;
                ((AppHelper) owner).showFallbackBanner(
                        (FrameLayout) layout, (LinearLayout) extra);
                break;
            default:
                ((jh0) owner).A1(jh0.z1(adError), (String) extra);
                break;
        }
    }


    @Override
    public void onAdLoaded() {
        switch (mode) {
            case 0:
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                break;
            default:
                ((jh0) owner).O0(adView, (String) layout, (String) extra);
                break;
        }
    }
}
