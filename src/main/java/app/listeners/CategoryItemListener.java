package app.listeners;

import android.os.Build;

import app.adapter.LifecycleListener;
import callbacks.BooleanCallback;
import callbacks.ItemSelectListener;
import callbacks.CallbackWrapper;
import model.CategoryEntry;
import models.PendingItem;
import app.tasks.WallpaperLoadTask;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;

/**
 * Callbacks used by Activity_CategoryItem. The {@code type} value selects
 * the behaviour of {@link #onStart()}.
 */
public final class CategoryItemListener
        implements BooleanCallback, ItemSelectListener,
        LifecycleListener {

    /**
     * Selects the onStart branch. Only 0 does anything; every other value does nothing.
     */
    public final int type;
    public final Activity_CategoryItem activity;

    public CategoryItemListener(Activity_CategoryItem activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.isInMultiWindowMode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True loads the content at once. False starts a WallpaperLoadTask with
     * AppState.categoryItemsUrl, and its result returns through a CallbackWrapper with code 2.
     */
    @Override
    public void onEnd(Boolean result) {
        if (result) {
            activity.loadContent();
        } else {
            activity.adHelper.getClass();
            AppHelper.prepare();
            WallpaperLoadTask task = new WallpaperLoadTask(activity, new CallbackWrapper(this, 2), 0);
            activity.getClass();
            task.execute(AppState.categoryItemsUrl);
        }
    }

    /**
     * pos must be a valid index into AppState.categoryItems. A vip value of 1 that is not unlocked
     * needs the rewarded ad first. Otherwise, unless the interstitial waits for back, the ad tagged
     * "item" runs. Only then is the item opened directly.
     */
    @Override
    public void onItemSelected(int pos) {
        activity.selectedVip = ((CategoryEntry) AppState.categoryItems.get(pos)).vip;
        activity.selectedId = ((CategoryEntry) AppState.categoryItems.get(pos)).id;
        String image = activity.selectedImage = ((CategoryEntry) AppState.categoryItems.get(pos)).image;
        boolean unlocked = activity.adHelper.isUnlocked(activity.selectedId, image);
        activity.getClass();
        if (activity.selectedVip == 1 && !unlocked) {
            activity.adHelper.showRewardedAd(pos, "reward");
        } else if (!AppState.interstitialOnBack) {
            activity.adHelper.showAd(pos, "item", true, false, AppState.useMaxInterstitial);
        } else {
            Activity_CategoryItem.openItem(activity, pos);
        }
    }

    /**
     * Action strings match the tags passed to the ad helper in onItemSelected; other values are
     * ignored.
     */
    @Override
    public void complete(int pos, String action) {
        switch (action) {
            case "reward":
                // The selection is cached only while rewardEarned is set. The item is opened
                // either way.
                if (AppState.rewardEarned) {
                    AppState.unlockedItems.add(new PendingItem(activity.selectedId, activity.selectedImage));
                }
                Activity_CategoryItem.openItem(activity, pos);
                break;
            case "item":
                Activity_CategoryItem.openItem(activity, pos);
                break;
        }
    }
}
