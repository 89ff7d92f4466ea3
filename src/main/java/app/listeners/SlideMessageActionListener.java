package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.safedk.android.utils.Logger;

/**
 * Callbacks for SlideMesgActivity. Only the "back" action is handled, and all others are ignored.
 */
public final class SlideMessageActionListener implements callbacks.BooleanCallback, callbacks.ItemCallback {
    public final SlideMesgActivity activity;

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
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
            boolean isInMultiWindowMode = this.activity.isInMultiWindowMode();
            int interstitialCount = AppState.consentStatus;
        }
    }

    @Override
    public final void complete(int i, String str) {
        if (str.equals("back"))
            activity.finish();
    }

    @Override
    public final void onItemClick(int i) {
        // Restarts the screen at the clicked index. This instance finishes, the prepared suggestedItems
        // list becomes viewerItems, and a new SlideMesgActivity receives i as POSITION_ID.
        activity.finish();
        activity.appHelper.prepareList(AppState.suggestedItems);
        AppState.viewerItems = AppState.suggestedItems;

        Intent intent = new Intent(activity.getApplicationContext(), SlideMesgActivity.class);
        intent.putExtra("POSITION_ID", i);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
    }
}
