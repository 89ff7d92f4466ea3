/*
 * Handles Activity_Home clicks by the action fixed at construction. Action 0 shows the ad tagged
 * "today". Action 2 asks MyApplication to trim its cache, with the result coming back through a
 * CallbackWrapper with code 5. Every other value opens AppState.textAdLink in a viewer.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import callbacks.CallbackWrapper;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.MyApplication;
import com.safedk.android.utils.Logger;

/**
 * OnClickListener used by Activity_Home; {@code action} selects the handler.
 */
public final class HomeClickListener
        implements View.OnClickListener {

    public final int action;
    public final Activity_Home home;

    public HomeClickListener(Activity_Home home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                home.adHelper.showAd(0, "today", true, true, false);
                break;
            // The default label sits before case 2, but Java matches explicit case labels first,
            // so 2 still reaches the cache branch.
            default:
                // The textAdLink value is parsed as the URI to view.
                startActivityLogged(home, new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppState.textAdLink)));
                break;
            case 2:
                ((MyApplication) home.getApplication()).trimCacheIfLarge(new CallbackWrapper(this, 5));
                break;
        }
    }

    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // After logging, a null intent is skipped rather than passed to startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
