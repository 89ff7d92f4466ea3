/*
 * Handles SlideMesgActivity callbacks. A finished flow tagged "back" closes the screen, and a
 * click on a suggested item reopens the screen at that item's index.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.safedk.android.utils.Logger;

public final class SlideMessageActionListener implements callbacks.BooleanCallback, callbacks.ItemCallback {
    public final SlideMesgActivity activity;

    /**
     * Logs a fixed message and starts the intent from context. A null intent starts nothing.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public SlideMessageActionListener(SlideMesgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.activity.isInMultiWindowMode();
        }
    }

    @Override
    public final void complete(int requestCode, String placement) {
        // Only the "back" placement has an effect. Any other placement, and requestCode, are
        // ignored.
        if (placement.equals("back"))
            activity.finish();
    }

    @Override
    public final void onItemClick(int position) {
        // Restarts the screen at the clicked index. This instance finishes, the prepared
        // suggestedItems list becomes viewerItems, and a new SlideMesgActivity receives position as
        // POSITION_ID.
        activity.finish();
        activity.appHelper.prepareList(AppState.suggestedItems);
        AppState.viewerItems = AppState.suggestedItems;

        // The intent is built with the application context but started from the activity.
        Intent intent = new Intent(activity.getApplicationContext(), SlideMesgActivity.class);
        intent.putExtra("POSITION_ID", position);
        startActivityLogged(activity, intent);
    }
}
