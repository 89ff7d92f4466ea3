/*
 * Runs the consent request and form in one of two modes, chosen by the constructor used. Built
 * with a context and callback, requestConsent reads the consent status and records it in AppState.
 * It then either completes the callback or queues a request task whose outcome reaches
 * FormLoadCallback. showForm builds the pending form and loads it with FormLoadCallback listeners
 * too. Built with six providers, get assembles a PrivacyForm from their values. The same Object
 * fields hold different types in each mode, so each method's casts only hold in the mode it
 * belongs to.
 */
package com.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import callbacks.ActionCallback;
import consentapi.RequestParameters;
import privacy.CachedProvider;
import privacy.ConsentError;
import privacy.ConsentInfo;
import privacy.ConsentRequestTask;
import privacy.ConsentSettings;
import privacy.FormData;
import privacy.FormInfo;
import privacy.FormLoader;
import privacy.FormMessenger;
import privacy.PrivacyComponent;
import privacy.PrivacyForm;
import privacy.Provider;
import privacy.ValueProvider;

import com.google.android.gms.internal.ads.vf;
import com.google.android.gms.internal.ads.zz;
import com.google.android.gms.internal.measurement.m3_2;


public final class ConsentFlow implements Provider {
    /**
     * Typed as Object so the two constructors can store either a context and callback or providers
     * in the same fields.
     */
    public final Object context;
    public final Object callback;
    public Object consentInformation;
    public Object requestParams;
    public Object form;
    public Object formBuilder;

    public ConsentFlow(Context context, ActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void requestConsent() {
        formBuilder = new AppHelper((Context) context);
        RequestParameters requestConfig = new RequestParameters();
        requestConfig.underAge = false;
        // requestParams is built from a config with underAge set to false.
        requestParams=new RequestParameters(requestConfig);
        consentInformation= PrivacyComponent.from((Context) context).consentInfoProvider.get();

        // Keeps the consent status for the check below.
        AppState.consentStatus=((ConsentInfo) this.consentInformation).getConsentStatus();

        // Completes at once when status is neither 2 nor 0 and the flow was not opened from the
        // settings or status is 1. Status 3 from the settings, for example, still requests.
        if (((ConsentInfo) this.consentInformation).getConsentStatus() != 2&&((ConsentInfo) this.consentInformation).getConsentStatus()!=0&& (!AppState.consentFromSettings||
                AppState.consentStatus==1)) {
            ((ActionCallback) callback).onComplete();
        } else {
            ConsentInfo consentInformation= (ConsentInfo) this.consentInformation;
            Activity activity = (Activity) context;
            RequestParameters params = (RequestParameters) requestParams;
            // Both listeners are FormLoadCallback objects on this flow, since that class handles
            // both a loaded form and an error.
            FormLoadCallback loadCallback = new FormLoadCallback(this);
            FormLoadCallback errorCallback = new FormLoadCallback(this);
            // The requested flag is set under the consent info's lock before the request task is
            // queued with execute.
            synchronized (consentInformation.lock) {
                consentInformation.requested = true;
            }
            vf requester = consentInformation.requester;
            requester.d.execute(new ConsentRequestTask(requester, activity, params, loadCallback, errorCallback));
        }
    }

    public final void showForm(){
        Context context =(Context) this.context;
        FormLoadCallback callback = new FormLoadCallback(this);
        FormLoadCallback errorCallback = new FormLoadCallback(this);

        FormLoader loader = (FormLoader) PrivacyComponent.from(context).formLoaderProvider.get();

        // This check runs after the loader is fetched; calling showForm off the main thread throws
        // IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }

        FormData form = (FormData) loader.pendingForm.get();
        // With no pending form, the error goes to onFormError, which completes the flow's
        // callback.
        if (form == null) {
            errorCallback.onFormError(new ConsentError(3, "No available form can be built.").toFormError());
        } else {
            m3_2 formConfig = (m3_2) loader.configProvider.get();
            formConfig.e = form ;

            PrivacyComponent component = (PrivacyComponent) formConfig.d;

            // The form from this provider loads with this flow's FormLoadCallback listeners, so a
            // loaded form returns to onFormLoaded.
            zz formFactory = new zz(component, form);
            CachedProvider formProvider = formFactory.g;
            ((PrivacyForm) formProvider.get()).load(callback , errorCallback );
        }
    }

    // Provider mode: the fields hold providers for the parts of the form.
    public ConsentFlow(ValueProvider applicationProvider, CachedProvider settingsProvider, CachedProvider messengerProvider,
            CachedProvider infoProvider, CachedProvider formDataProvider, CachedProvider viewProvider) {
        this.context = applicationProvider;
        this.callback = settingsProvider;
        this.consentInformation = messengerProvider;
        requestParams = infoProvider;
        this.form = formDataProvider;
        this.formBuilder = viewProvider;
    }

    @Override
    public final Object get() {
        // Each provider's value is fetched in field order; the view provider itself, not its
        // value, goes to the new PrivacyForm.
        Application application = (Application) ((CachedProvider) context).get();
        ConsentSettings settings = (ConsentSettings) ((CachedProvider) callback).get();
        FormMessenger messenger = (FormMessenger) ((CachedProvider) consentInformation).get();
        FormInfo info = (FormInfo) ((CachedProvider) requestParams).get();
        FormData data = (FormData) ((CachedProvider) form).get();
        CachedProvider viewProvider = (CachedProvider) this.formBuilder;
        return new PrivacyForm(application, messenger, info, data, viewProvider);
    }
    }
