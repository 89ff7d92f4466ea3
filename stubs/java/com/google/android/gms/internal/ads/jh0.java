// Stand-in for a shrunk ads banner holder: keeps the last banner result it is given (O0 loaded, A1 failed).
package com.google.android.gms.internal.ads;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;

public class jh0 {
    public View view;
    public String adUnitId;
    public String placement;
    public String error;

    public static String z1(LoadAdError error) {
        return error.getMessage();
    }

    public void A1(String error, String placement) {
        this.view = null;
        this.error = error;
        this.placement = placement;
    }

    public void O0(View view, String adUnitId, String placement) {
        this.view = view;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.error = null;
    }
}
