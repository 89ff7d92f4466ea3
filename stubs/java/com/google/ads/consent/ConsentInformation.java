// Stand-in for the consent library's ConsentInformation: one per application, stores the status it is given.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * In this stub, e() makes a new instance whenever the application context differs, and k only
 * writes the status and source to preferences.
 */
public class ConsentInformation {
    private static ConsentInformation instance;

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation e(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    public void k(ConsentStatus status, String source) {
        SharedPreferences prefs = context.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
        prefs.edit().putString("consent_status", status.name()).putString("consent_source", source).apply();
    }
}
