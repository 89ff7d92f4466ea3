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
                if (Build.VERSION.SDK_INT >= 24) {
                    activity.isInMultiWindowMode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True loads the content at once. False starts a WallpaperLoadTask with AppState.categoryItemsUrl,
     * and its result returns through a CallbackWrapper with code 2.
     */
    @Override
    public void onEnd(Boolean b) {
        Activity_CategoryItem a = activity;
        if (b) {
            a.loadContent();
        } else {
            a.adHelper.getClass();
            AppHelper.prepare();
            WallpaperLoadTask task = new WallpaperLoadTask(a, new CallbackWrapper(this, 2), 0);
            a.getClass();
            task.execute(AppState.categoryItemsUrl);
        }
    }

    /**
     * pos must be a valid index into AppState.categoryItems. A lock type of 1 that is not unlocked
     * needs the rewarded ad first. Otherwise, unless the interstitial waits for back, the ad tagged "item" runs.
     * Only then is the item opened directly.
     */
    @Override
    public void onItemSelected(int pos) {
        Activity_CategoryItem a = activity;
        a.selectedVip = ((CategoryEntry) AppState.categoryItems.get(pos)).vip;
        a.selectedId = ((CategoryEntry) AppState.categoryItems.get(pos)).id;
        String itemId = a.selectedImage = ((CategoryEntry) AppState.categoryItems.get(pos)).image;
        boolean flag = a.adHelper.isUnlocked(a.selectedId, itemId);
        a.getClass();
        if (a.selectedVip == 1 && !flag) {
            a.adHelper.showRewardedAd(pos, "reward");
        } else if (!AppState.interstitialOnBack) {
            a.adHelper.showAd(pos, "item", true, false, AppState.useMaxInterstitial);
        } else {
            Activity_CategoryItem.openItem(a, pos);
        }
    }

    /**
     * Action strings match the tags passed to the ad helper in onItemSelected; other values are
     * ignored.
     */
    @Override
    public void complete(int pos, String action) {
        Activity_CategoryItem a = activity;
        switch (action) {
            case "reward":
                // The selection is cached only while rewardEarned is set. The item is opened
                // either way.
                if (AppState.rewardEarned) {
                    AppState.unlockedItems.add(new PendingItem(a.selectedId, a.selectedImage));
                }
                Activity_CategoryItem.openItem(a, pos);
                break;
            case "item":
                Activity_CategoryItem.openItem(a, pos);
                break;
        }
    }
}
