// Stand-in for the consent platform's consent form: an empty form view; load reports it loaded.
package privacy;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import consentapi.FormLoadFailureListener;
import consentapi.FormLoadSuccessListener;

public final class PrivacyForm {
    public final Application application;
    public final FormMessenger host;
    public final FormInfo info;
    public final FormData data;
    public final FormView formView;
    public final boolean optionsForm = false;
    public final AtomicBoolean showCalled = new AtomicBoolean(false);
    public final AtomicReference lifecycleCallbacks = new AtomicReference();
    public final AtomicReference dismissListener = new AtomicReference();
    public Dialog dialog;

    public PrivacyForm(Application application, FormMessenger host, FormInfo info, FormData data, CachedProvider viewProvider) {
        this.application = application;
        this.host = host;
        this.info = info;
        this.data = data;
        this.formView = (FormView) viewProvider.get();
    }

    /**
     * Unlike the real form, which can fail to load, this always posts success on the main thread
     * and ignores failureListener.
     */
    public void load(FormLoadSuccessListener successListener, FormLoadFailureListener failureListener) {
        MainThread.handler.post(() -> successListener.onFormLoaded(this));
    }
}
