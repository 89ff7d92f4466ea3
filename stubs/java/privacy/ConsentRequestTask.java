// Stand-in for the consent platform's consent request: the service answers "not required" (status 1) and has no form, so it ends in the failure listener.
package privacy;

import android.app.Activity;

import com.google.android.gms.internal.ads.vf;

import consentapi.FormLoadFailureListener;
import consentapi.FormLoadSuccessListener;
import consentapi.RequestParameters;

public final class ConsentRequestTask implements Runnable {
    private final vf requester;
    private final Activity activity;
    private final RequestParameters params;
    private final FormLoadSuccessListener successListener;
    private final FormLoadFailureListener failureListener;

    public ConsentRequestTask(vf requester, Activity activity, RequestParameters params,
            FormLoadSuccessListener successListener, FormLoadFailureListener failureListener) {
        this.requester = requester;
        this.activity = activity;
        this.params = params;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        requester.info.setConsentStatus(1);
        failureListener.onFormError(new ConsentError(3, "No available form can be built.").toFormError());
    }
}
