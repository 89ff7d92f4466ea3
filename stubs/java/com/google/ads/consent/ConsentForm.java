// Stand-in for the consent library's ConsentForm: there is no form, so showing it (i()) reports an error.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;

    public ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void i() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onConsentFormError("Consent form is not ready to be displayed.");
        });
    }
}
