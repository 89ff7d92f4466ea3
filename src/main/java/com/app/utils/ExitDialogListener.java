/*
 * Closes the clicked dialog and, when exitOnDismiss is set, finishes the owner's activity and ends
 * the process.
 */
package com.app.utils;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and, if requested, closes the app.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener{

    public final AppHelper owner;
    public final boolean exitOnDismiss;

    public ExitDialogListener(AppHelper owner, boolean exitOnDismiss) {
        this.owner = owner;
        this.exitOnDismiss = exitOnDismiss;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(exitOnDismiss){
            owner.activity.finish();
            // System.exit ends the whole process at once, not just the finished activity.
            System.exit(0);
        }
    }
}
