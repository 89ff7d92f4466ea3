// Stand-in for the consent platform's consent information: status 0 (unknown) until a request, which the service answers with 1 (not required).
package privacy;

import com.google.android.gms.internal.ads.vf;

public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean requested;
    public final vf requester;
    private int consentStatus;

    public ConsentInfo() {
        requester = new vf(this, MainThread.handler::post);
    }

    public int getConsentStatus() {
        synchronized (lock) {
            return consentStatus;
        }
    }

    void setConsentStatus(int status) {
        synchronized (lock) {
            consentStatus = status;
        }
    }
}
