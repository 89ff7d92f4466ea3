package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.safedk.android.utils.Logger;

/**
 * Handles SlideImageActivity callbacks: clicks in the suggestion list and named actions that
 * arrive from ads or menu taps.
 */
public final class SlideImageActionListener implements callbacks.BooleanCallback, callbacks.ItemCallback {
    public final SlideImageActivity activity;

    /**
     * Logs the call, then starts the activity. A null intent is skipped silently instead of
     * throwing.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public SlideImageActionListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Copies the clicked entry into the activity so the later "reward_suggest" action can read
        // it. position must be a valid index into AppState.suggestedItems.
        activity.adType = ((model.CategoryEntry) AppState.suggestedItems.get(position)).vip;
        activity.itemId = ((model.CategoryEntry) AppState.suggestedItems.get(position)).id;
        activity.itemLabel = ((model.CategoryEntry) AppState.suggestedItems.get(position)).image;

        boolean isRewarded = activity.appHelper.isUnlocked(activity.itemId, activity.itemLabel);

        // Locked items of ad type 1 need a rewarded ad first
        if ((activity.adType == 1) && !isRewarded) {
            // The "reward_suggest" tag matches the onAction case that records and opens the item.
            activity.appHelper.showRewardedAd(position, "reward_suggest");
        } else {
            SlideImageActivity.openSuggestedItem(activity, position);
            activity.finish();
        }
    }

    @Override
    public final void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isInMultiWindowMode = this.activity.isInMultiWindowMode();
            int interstitialCount = AppState.consentStatus;
        }
    }

    @Override
    public final void complete(int position, String action) {
        switch (action) {
            case "reward":
                if (AppState.rewardEarned) {
                    // The current item goes into unlockedItems only while AppState.rewardEarned is
                    // set. continueAfterReward runs either way.
                    AppState.unlockedItems.add(new models.PendingItem(activity.currentId, activity.currentLabel));
                    activity.refreshCurrentItem();
                }
                activity.continueAfterReward();
                return;
            case "reward_suggest":
                if (AppState.rewardEarned) {
                    // Uses the item stored by onItemClick (itemId and itemLabel), not the page
                    // currently shown.
                    AppState.unlockedItems.add(new models.PendingItem(activity.itemId, activity.itemLabel));
                }
                activity.finish();
                SlideImageActivity.openSuggestedItem(activity, position);
                return;
            case "back":
                activity.finish();
                return;
            case "zoom":
                // Each target screen gets the same imageUri under its own extra key,
                // ZOOM_IMAGE_URI or WALLPAPER_IMAGE_URI.
                Intent show_on_zoom_action = new Intent(activity, PinchZoom.class);
                show_on_zoom_action.putExtra("ZOOM_IMAGE_URI", activity.imageUri);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, show_on_zoom_action);
                return;
            case "setwall":
                Intent intent = new Intent(activity, SetAsWallpaperActivity.class);
                intent.putExtra("WALLPAPER_IMAGE_URI", activity.imageUri);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
                return;
            // Unknown actions are ignored.
            default:
                return;
        }
    }
}
