/*
 * Builds a native ad view from a layout and fills its headline, advertiser, body and
 * call-to-action views with the ad's text. It then places the view as the only child of the
 * container.
 */
package com.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Executes when the Admob Native Ad loads fully.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final AppHelper owner;
    public final FrameLayout container;

    public NativeAdLoadedListener(AppHelper owner, FrameLayout container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        LayoutInflater inflater = (LayoutInflater) owner.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null parent inflates the view detached; it is attached to the container at the end,
        // which is why the lint warning is suppressed.
        @SuppressLint("InflateParams")
        NativeAdView adView = (NativeAdView) inflater.inflate(
                R.layout.adv_native_adview, null);

        // Each asset view is registered before its text is set, because the getter returns the
        // registered view. A null headline shows as empty text.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        adView.setBodyView(adView.findViewById(R.id.ad_body));
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setNativeAd(nativeAd);
        // Clearing the container first means a later load replaces the earlier ad instead of
        // stacking on top of it.
        container.removeAllViews();
        container.addView(adView);
    }
}
