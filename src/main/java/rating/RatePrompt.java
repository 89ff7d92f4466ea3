/*
 * Counts launches of the main screen in default shared preferences and builds the rating dialog in
 * code. The dialog shows only once the count reaches AppState.ratePromptInterval and while
 * "rateclicked" is unset. The dialog is kept in the static dialog field. The Later button's
 * listener receives it, and AdsTest reads it.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.ActionClickListener;
import com.app.utils.AppState;

/**
 * Asks the user to rate the app, from the AppState.ratePromptInterval-th launch of the main screen
 * on, until the rate button has been tapped once ("rateclicked").
 */
public final class RatePrompt {
    public static Dialog dialog;

    public static void showIfDue(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The count is incremented and saved before either check, so suppressed calls still count.
        // With an interval of 3, a stored 2 becomes 3 and this call shows the dialog.
        int launches = prefs.getInt("launchcount", 0) + 1;
        prefs.edit().putInt("launchcount", launches).apply();
        if (prefs.getBoolean("rateclicked", false) || launches < AppState.ratePromptInterval) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setTitle("Rate this app");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("If you enjoy the app, please take a moment to rate it.");
        Button rate = new Button(context);
        rate.setText("Rate");
        // The Rate button's listener gets the context and a preferences editor. AdsTest shows that
        // a tap starts the market page, stores rateclicked and closes the dialog, so later calls
        // return early.
        rate.setOnClickListener(new ActionClickListener(context, prefs.edit()));
        Button later = new Button(context);
        later.setText("Later");
        // Later's listener gets mode 1, no editor and the dialog just built.
        later.setOnClickListener(new ActionClickListener(1, null, dialog));
        layout.addView(text);
        layout.addView(rate);
        layout.addView(later);
        dialog.setContentView(layout);
        dialog.show();
    }
}
