package com.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import callbacks.ActionCallback;
import consentapi.FormLoadFailureListener;
import consentapi.FormLoadSuccessListener;
import privacy.ConsentError;
import privacy.ConsentInfo;
import privacy.FormLifecycleCallbacks;
import privacy.MainThread;
import privacy.PrivacyForm;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One class serves as both the load and the error listener; each path ends in completing the
 * flow's callback or in DismissTask.
 */
public final class FormLoadCallback implements FormLoadSuccessListener, FormLoadFailureListener {
    public final ConsentFlow state;

    public FormLoadCallback(ConsentFlow state) {
        this.state = state;
    }

    @Override
    public final void onFormLoaded(PrivacyForm form) {

        ConsentFlow state =this.state;
        // The form is stored on the flow before the status check, so it is kept even when nothing
        // is shown.
        state.formLoader= form;
        // Shows the form only when status is 2 or the flow was opened from the settings; otherwise the
        // callback completes at once.
        if (((ConsentInfo) state.consentInformation).getConsentStatus()!= 2&&!AppState.consentFromSettings) {
            ((ActionCallback) state.callback).onComplete();
            return;
        }
        Activity activity = (Activity) state.context;
        DismissTask dismissTask =new DismissTask(this);


                Handler handler = MainThread.handler;
                // Throws off the main thread, because a Dialog is built and shown below.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("Method must be call on main thread.");
                }
                // Only the first call gets past this; later calls, and a null window, fall through
                // to finishIfReady.
                if (!form.showCalled.compareAndSet(false, true)) {
                    new ConsentError(3,
                            true != form.optionsForm
                                    ? "ConsentForm#show can only be invoked once."
                                    : "Privacy options form is being loading. Please try again later.")
                            .toFormError();
                } else {
                    FormLifecycleCallbacks c = new FormLifecycleCallbacks(form, activity);
                    // Registered on the application and kept on the form, with the activity,
                    // before the dialog exists.
                    form.application.registerActivityLifecycleCallbacks(c);
                    AtomicReference atomicReference = form.lifecycleCallbacks;
                    atomicReference.set(c);
                    form.host.activity = activity;
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(form.formView);
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Width and height of -1 fill the screen, and ColorDrawable(0) makes the
                        // background transparent.
                        window.setLayout(-1, -1);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        window.setFlags(16777216, 16777216);
                        // The dismiss task is set before show, so a dismissal right after show
                        // finds it.
                        form.dismissListener.set(dismissTask);
                        dialog.show();
                        // The dialog is stored on the form only after it has been shown.
                        form.dialog=dialog;

                        form.formView.dispatchEvent("UMP_messagePresented", "");
                        return;
                    } else {
                        new ConsentError(3, "Activity with null windows is passed in.").toFormError();
                    }
                }
                dismissTask.finishIfReady();
            }


    /**
     * A load failure completes the callback without showing anything.
     */
    @Override
    public final void onFormError(com.google.android.gms.internal.ads.d_2 error) {
        ((ActionCallback) state.callback).onComplete();
    }
}
