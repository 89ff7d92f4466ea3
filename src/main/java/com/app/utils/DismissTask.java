package com.app.utils;

import callbacks.ActionCallback;
import privacy.ConsentInfo;

public final class DismissTask {
    public final FormLoadCallback callback;

    public DismissTask(FormLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Completes the callback only when status is 3, but calls showForm every time, so a new form
     * is loaded even after completion.
     */
    public final void finishIfReady() {
        FormLoadCallback c = callback;
        if (((ConsentInfo) c.state.consentInformation).getConsentStatus() == 3) {
            ((ActionCallback) c.state.callback).onComplete();
        }
        c.state.showForm();
    }
}
