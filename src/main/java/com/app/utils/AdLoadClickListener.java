package com.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.AngleApp.GoodMorningNightFeeling.R;
import callbacks.CallbackWrapper;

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
        // Each click replaces owner.progressDialog with a new dialog, and later callbacks dismiss
        // this one.
        owner.progressDialog = new ProgressDialog(owner.context, R.style.ProgressDialogStyle);
        owner.progressDialog.setIndeterminate(true);
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
        // Cleared before each attempt; only a granted reward sets it again.
        AppState.rewardEarned = false;
        // onStart runs before any branch, and every path after it ends in complete or a retry.
        owner.callback.onStart();
        // While the app is in the background, nothing is shown and the request completes at
        // once.
        if (!AppState.isAppInBackground) {
            if (!AppState.isAdmobRewardedSkipped) {
                // Only a preloaded AppState.rewardedAd is shown; no load is started here.
                if (AppState.rewardedAd != null && !AppState.isAppInBackground) {
                    if (owner.progressDialog.isShowing()) {
                        owner.progressDialog.dismiss();
                    }
                    // Mode 0 selects the rewarded branch, which clears the ad and then completes
                    // or retries.
                    AppState.rewardedAd.setFullScreenContentCallback(
                            new FullScreenRetryCallback(owner, requestCode, placement, 0));
                    AppState.rewardedAd.show((Activity) owner.context, new CallbackWrapper(owner, 1));
                    return;
                }
                // With no preloaded ad, the request is retried through MAX when retryWithMax is
                // set. Otherwise the progress dialog is closed and the request completes.
                owner.dismissRewarded();
                if (AppState.retryWithMax) {
                    owner.retryRewardedAd(requestCode, placement);
                    return;
                }
                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                owner.callback.complete(requestCode, placement);
                return;
            }
            // When the Admob rewarded ad is skipped, the same retry-or-complete rule applies,
            // without dismissRewarded.
            if (AppState.retryWithMax) {
                owner.retryRewardedAd(requestCode, placement);
                return;
            }
            if (owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
        } else if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        owner.callback.complete(requestCode, placement);
    }
}
