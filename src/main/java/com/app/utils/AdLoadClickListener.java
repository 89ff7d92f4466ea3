package com.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.AngleApp.GoodMorningNightFeeling.R;
import callbacks.CallbackWrapper;
import callbacks.BooleanCallback;

/**
 * Dismisses the prompt and shows an Admob rewarded ad, falling back to a retry
 * or completing the request when none can be shown.
 */
public final class AdLoadClickListener implements View.OnClickListener {

    public final AppHelper owner;
    public final AlertDialog dialog;
    public final int requestCode;
    public final String placement;

    public AdLoadClickListener(AppHelper owner, AlertDialog dialog, int requestCode, String placement){
        this.owner = owner;
        this.dialog = dialog;
        this.requestCode = requestCode;
        this.placement = placement;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Context context = owner.context;
        // Each click replaces owner.progressDialog with a new dialog, and later callbacks dismiss
        // this one.
        owner.progressDialog = new ProgressDialog(context, R.style.ProgressDialogStyle);
        owner.progressDialog.setIndeterminate(true);
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
        // Cleared before each attempt; only a granted reward sets it again.
        AppState.isNativeShown = false;
        BooleanCallback callback = owner.callback;
        // onStart runs before any branch, and every path after it ends in complete or a retry.
        callback.onStart();
        // If a rewarded ad is already marked shown, nothing is shown and the request completes at
        // once.
        if (!AppState.isRewardedShown) {
            if (!AppState.isAdmobRewardedSkipped) {
                // Only a preloaded AppState.rewardedAd is shown; no load is started here.
                if (AppState.rewardedAd != null && !AppState.isRewardedShown) {
                    if (owner.progressDialog.isShowing()) {
                        owner.progressDialog.dismiss();
                    }
                    // Mode 0 selects the rewarded branch, which clears the ad and then completes
                    // or retries.
                    AppState.rewardedAd.setFullScreenContentCallback(
                            new FullScreenRetryCallback(owner, requestCode, placement, 0));
                    AppState.rewardedAd.show((Activity) context, new CallbackWrapper(owner, 1));
                    return;
                }
                // With no preloaded ad, the request is retried while the app is active. Otherwise
                // the progress dialog is closed and the request completes.
                owner.dismissRewarded();
                if (AppState.isActive) {
                    owner.retryRewardedAd(requestCode, placement);
                    return;
                }
                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                callback.complete(requestCode, placement);
                return;
            }
            // When the Admob rewarded ad is skipped, the same retry-or-complete rule applies,
            // without dismissRewarded.
            if (AppState.isActive) {
                owner.retryRewardedAd(requestCode, placement);
                return;
            }
            if (owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
        } else if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        callback.complete(requestCode, placement);
    }
}
