/*
 * Forwards consent form events to a ConsentFormHolder: a status or an error is logged and then
 * completes the holder's listener, so the flow continues either way.
 */
package com.app.utils;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentListener extends ConsentFormListener {
	public final ConsentFormHolder holder;
	
	public ConsentListener (ConsentFormHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void a (ConsentStatus status) {
		Log.d("consentStatus_form", status.toString());
		holder.listener.onComplete();
	}
	
	@Override
	public final void c () {
		// The holder's form must be set before this fires, or this throws NullPointerException.
		holder.form.i();
	}
	
	@Override
	public final void onConsentFormError (String errorDescription) {
		Log.d("errorDescription", errorDescription);
		holder.listener.onComplete();
	}
	
	@Override
	public final void d () {
	}
}
