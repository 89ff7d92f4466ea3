// Stand-in for the consent library's ConsentFormListener: a = closed with a status, c = loaded, d = opened; empty by default.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a(ConsentStatus status) {
    }

    public void c() {
    }

    public void onConsentFormError(String errorDescription) {
    }

    public void d() {
    }
}
