// Stand-in for Google Mobile Ads' NativeAd: an empty ad whose texts are "".
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public String getHeadline() {
        return "";
    }

    public String getAdvertiser() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
