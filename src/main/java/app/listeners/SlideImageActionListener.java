/*
 * Reacts to the outcome of SlideImageActivity's suggestion list and ad flows. A click on a
 * suggested item stores that item's vip, id and image on the activity. It then either asks for a
 * rewarded ad tagged "reward_suggest" or opens the item at once. When a flow finishes, complete
 * receives the position and action name and unlocks an item, closes the screen or opens the zoom
 * or wallpaper screen, using state the activity and AppState already hold.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.safedk.android.utils.Logger;

public final class SlideImageActionListener implements callbacks.BooleanCallback, callbacks.ItemCallback {
    public final SlideImageActivity activity;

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

    public SlideImageActionListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Copies the clicked entry into the activity so the later "reward_suggest" action can read
        // it. position must be a valid index into AppState.suggestedItems.
        activity.itemVip = ((model.CategoryEntry) AppState.suggestedItems.get(position)).vip;
        activity.itemId = ((model.CategoryEntry) AppState.suggestedItems.get(position)).id;
        activity.itemImage = ((model.CategoryEntry) AppState.suggestedItems.get(position)).image;

        // isUnlocked checks the stored id and image, so an item already unlocked skips the ad even
        // when its vip is 1.
        boolean unlocked = activity.appHelper.isUnlocked(activity.itemId, activity.itemImage);

        // Locked items of ad type 1 need a rewarded ad first
        if ((activity.itemVip == 1) && !unlocked) {
            activity.appHelper.showRewardedAd(position, "reward_suggest");
        } else {
            // Here openSuggestedItem runs before finish, while the reward_suggest path in complete
            // calls finish first.
            SlideImageActivity.openSuggestedItem(activity, position);
            activity.finish();
        }
    }

    @Override
    public final void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.activity.isInMultiWindowMode();
        }
    }

    @Override
    public final void complete(int position, String action) {
        // action is the tag the flow was started with, e.g. "reward_suggest" from onItemClick.
        // Tags not listed here do nothing.
        switch (action) {
            case "reward":
                if (AppState.rewardEarned) {
                    // The current item goes into unlockedItems only while AppState.rewardEarned is
                    // set. continueAfterReward runs either way.
                    AppState.unlockedItems.add(new models.PendingItem(activity.currentId, activity.currentImage));
                    // Called right after the add, so it runs with the current item already in
                    // unlockedItems.
                    activity.refreshCurrentItem();
                }
                activity.continueAfterReward();
                return;
            case "reward_suggest":
                if (AppState.rewardEarned) {
                    // Uses the item stored by onItemClick (itemId and itemImage), not the page
                    // currently shown.
                    AppState.unlockedItems.add(new models.PendingItem(activity.itemId, activity.itemImage));
                }
                activity.finish();
                // finish comes before openSuggestedItem, so the new screen is started from an
                // activity that is already finishing.
                SlideImageActivity.openSuggestedItem(activity, position);
                return;
            case "back":
                activity.finish();
                return;
            case "zoom":
                // zoom and setwall open their screens directly, passing activity.imageUri. Unlike
                // the same actions in SaveImageCallback, there is no ad gate here.
                Intent zoomIntent = new Intent(activity, PinchZoom.class);
                zoomIntent.putExtra("ZOOM_IMAGE_URI", activity.imageUri);
                startActivityLogged(activity, zoomIntent);
                return;
            case "setwall":
                Intent intent = new Intent(activity, SetAsWallpaperActivity.class);
                intent.putExtra("WALLPAPER_IMAGE_URI", activity.imageUri);
                startActivityLogged(activity, intent);
                return;
            default:
                return;
        }
    }
}
