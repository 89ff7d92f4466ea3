/*
 * Ties an ad view's cleanup to a lifecycle: when the observed owner reaches ON_DESTROY, the ad
 * view is taken out of its layout and then destroyed.
 */
package com.app.utils;

import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdView;

class AdLifecycleObserver implements LifecycleObserver {

    public final LinearLayout layout;
    public final AdView adView;

    public AdLifecycleObserver(LinearLayout layout, AdView adView) {
        this.layout = layout;
        this.adView = adView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        layout.removeView(adView);
        adView.destroy();
    }
}
