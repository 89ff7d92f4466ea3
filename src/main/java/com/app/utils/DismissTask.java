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
        FormLoadCallback c = callback;
        if (((ConsentInfo) c.state.consentInformation).getConsentStatus() == 3) {
            ((ActionCallback) c.state.callback).onComplete();
            return;
        }
        c.state.showForm();
    }
}
