/*
 * Holds the context, the listener that ConsentListener completes and the form it calls; a
 * ConsentCallback is stored as an ActionCallback.
 */
package com.app.utils;

import android.content.Context;

import com.google.ads.consent.ConsentForm;

import callbacks.ActionCallback;
import handlers.ConsentCallback;

public final class ConsentFormHolder {
	public final Context context;
	public final ActionCallback listener;
	public ConsentForm form;
	
	public ConsentFormHolder (Context context, ConsentCallback listener) {
		this.context = context;
		this.listener = listener;
	}
}
