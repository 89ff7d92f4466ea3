/*
 * Runs one of several click actions, chosen by actionType, using two untyped arguments whose types
 * depend on that choice. Types 0 to 2 close a dialog held in argument2. Type 3 reports a list item
 * position to the adapter's listener. Type 4, or any other value outside 0 to 3, opens the store
 * page, records the rating click and dismisses the rating prompt. onClick casts the arguments
 * without checks, so each constructor must store the types its action expects.
 */
package com.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.safedk.android.utils.Logger;

import adapters.ItemAdapter;
import adapters.ItemViewHolder;
import adapters.OnItemClickListener;
import rating.RatePrompt;

/**
 * Handles clicks that dismiss or cancel a dialog, report a list item click
 * or open the store page from the rating dialog, depending on the action type.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object argument1;
    public final Object argument2;

    public ActionClickListener(int actionType, Object argument1, Object argument2){
        this.actionType = actionType;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    /**
     * Fixes actionType at 4 and stores the context in argument2 and the editor in argument1. This
     * is the reverse of the parameter order, because the default branch reads them that way.
     */
    public ActionClickListener(Context context, SharedPreferences.Editor editor){
        this.actionType = 4;
        this.argument2 = context;
        this.argument1 = editor;
    }

    @Override
    public void onClick(View v) {

        // Case 3 is written after default but is still matched by value. Only types other than 0
        // to 3 reach the default branch.
        switch (actionType) {

            case 0:
                ((AlertDialog) argument2).dismiss();
                break;
            case 1:
                ((Dialog) argument2).cancel();
                break;
            case 2:
                ((Dialog) argument2).cancel();
                break;
            default:
                Context context = (Context) argument2;
                SharedPreferences.Editor preferencesEditor = (SharedPreferences.Editor) argument1;
                startActivityLogged(context, new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(context.getString(R.string.appirator_market_url),
                                context.getPackageName()))));
                // A null editor still opens the store and closes the prompt; only the rateclicked
                // flag is skipped.
                if (preferencesEditor != null) {
                    preferencesEditor.putBoolean("rateclicked", true);
                    preferencesEditor.commit();
                }
                RatePrompt.dialog.dismiss();
                break;
            case 3:
                final OnItemClickListener listener = ((ItemAdapter) argument1).listener;
                if (listener != null) {
                    ItemViewHolder holder = (ItemViewHolder) argument2;
                    listener.onItemClick(holder.getPosition());
                }
                break;
        }
    }

    /**
     * Writes the debug log entry before the null check, so a null intent is logged and then
     * ignored without starting anything.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
