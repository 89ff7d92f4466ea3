/*
 * Shows the banner container when an ad loads. On failure it hides the container and hands the
 * fallback layout to the owner's showBackupBanner.
 */
package com.app.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows or hides a banner container and falls back to a backup banner when loading fails.
 */
public final class BannerLoadListener extends AdListener {

    public final AppHelper owner;
    public final FrameLayout container;
    public final LinearLayout fallbackLayout;

    public BannerLoadListener(AppHelper owner, FrameLayout container, LinearLayout fallbackLayout) {
        super();
        this.owner = owner;
        this.container = container;
        this.fallbackLayout = fallbackLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // GONE takes the failed container out of the layout, not just out of view, before the
        // backup banner is requested.
        container.setVisibility(View.GONE);
        owner.showBackupBanner(fallbackLayout);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        container.setVisibility(View.VISIBLE);
    }
}
