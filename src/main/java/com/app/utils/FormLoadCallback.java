/*
 * Receives the outcome of a consent form load for one ConsentFlow. A loaded form is kept on the
 * flow. When the status check allows, it is shown in a full-screen, non-cancelable translucent
 * dialog with a DismissTask as its dismiss listener. When the form was already shown or the window
 * is null, the DismissTask runs at once instead. A load error just completes the flow's callback.
 */
package com.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import callbacks.ActionCallback;
import consentapi.FormLoadFailureListener;
import consentapi.FormLoadSuccessListener;
import privacy.ConsentError;
import privacy.ConsentInfo;
import privacy.FormLifecycleCallbacks;
import privacy.PrivacyForm;


public final class FormLoadCallback implements FormLoadSuccessListener, FormLoadFailureListener {
    public final ConsentFlow flow;

    public FormLoadCallback(ConsentFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onFormLoaded(PrivacyForm form) {

        flow.form= form;
        // Shows the form only when status is 2 or the flow was opened from the settings; otherwise
        // the callback completes at once.
        if (((ConsentInfo) flow.consentInformation).getConsentStatus()!= 2&&!AppState.consentFromSettings) {
            ((ActionCallback) flow.callback).onComplete();
            return;
        }
        Activity activity = (Activity) flow.context;
        DismissTask dismissTask =new DismissTask(this);


                // The form must be shown on the main thread; otherwise this throws
                // IllegalStateException.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("Method must be call on main thread.");
                }
                // showCalled lets each form be shown at most once; a second attempt builds an
                // error whose message depends on optionsForm and falls through to finishIfReady.
                if (!form.showCalled.compareAndSet(false, true)) {
                    new ConsentError(3,
                            true != form.optionsForm
                                    ? "ConsentForm#show can only be invoked once."
                                    : "Privacy options form is being loading. Please try again later.")
                            .toFormError();
                } else {
                    // Lifecycle callbacks are registered on the application and kept on the form
                    // before the dialog is built.
                    FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form, activity);
                    form.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    form.lifecycleCallbacks.set(lifecycleCallbacks);
                    form.host.activity = activity;
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(form.formView);
                    // Not cancelable, so a back press does not close the dialog.
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The window fills the screen and its background is transparent.
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Passing the flag as both value and mask turns on hardware acceleration
                        // without changing other flags.
                        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                        // The dismiss listener is set before show, so a dismissal reaches
                        // DismissTask.
                        form.dismissListener.set(dismissTask);
                        dialog.show();
                        form.dialog=dialog;

                        form.formView.dispatchEvent("UMP_messagePresented", "");
                        return;
                    } else {
                        new ConsentError(3, "Activity with null windows is passed in.").toFormError();
                    }
                }
                // Reached when show was already called or the window is null: status 3 completes
                // the callback, and any other status loads the form again.
                dismissTask.finishIfReady();
            }


    /**
     * Any load or build error completes the flow's callback, so the app continues without consent
     * UI.
     */
    @Override
    public final void onFormError(com.google.android.gms.internal.ads.d_2 error) {
        ((ActionCallback) flow.callback).onComplete();
    }
}
