/*
 * Decides the step after the consent form: FormLoadCallback registers it as the shown form's
 * dismiss listener and also runs it directly when the form cannot be shown.
 */
package com.app.utils;

import callbacks.ActionCallback;
import privacy.ConsentInfo;

public final class DismissTask {
    public final FormLoadCallback callback;

    public DismissTask(FormLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Completes the callback when status is 3; otherwise shows the form again.
     */
    public final void finishIfReady() {
        if (((ConsentInfo) callback.flow.consentInformation).getConsentStatus() == 3) {
            ((ActionCallback) callback.flow.callback).onComplete();
            return;
        }
        // showForm builds a new form, which comes back through onFormLoaded.
        callback.flow.showForm();
    }
}
