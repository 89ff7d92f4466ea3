package handlers;

import android.view.View;

import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import model.Wallpaper4K;

/**
 * Buttons of the 4K details. type 0: the sheet's handle expands or collapses the info sheet;
 * 1: the info button shows the current wallpaper's details; 2: set as wallpaper; 3: share;
 * 4: download into Pictures (after the storage permission check). Share and download fetch the
 * picture's file with Glide and go on in WallpaperRequestListener (modes 3 and 4); a locked VIP
 * wallpaper is neither shared nor downloaded.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final Wallpaper4KDetailsActivity activity;
    public final int type;

    public DetailClickListener(Wallpaper4KDetailsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                BottomSheetBehavior sheet = activity.bottomSheetBehavior;
                if (sheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            }
            case 1: {
                Wallpaper4K wallpaper = (Wallpaper4K) activity.wallpapers.get(activity.position);
                String details = "Type: " + wallpaper.type
                        + "\nViews: " + wallpaper.viewCount
                        + "\nDownloads: " + wallpaper.downloadCount
                        + "\nSets: " + wallpaper.setCount
                        + "\nShares: " + wallpaper.shareCount
                        + (wallpaper.vip == 1 ? "\nVIP wallpaper" : "");
                activity.appHelper.showMessage(wallpaper.name, details, false);
                break;
            }
            case 2:
                activity.setWallpaper();
                break;
            case 3:
                if (isLocked()) {
                    return;
                }
                fetchFile(3);
                break;
            case 4:
                if (isLocked() || !activity.checkStoragePermission()) {
                    return;
                }
                fetchFile(4);
                break;
            default:
                break;
        }
    }

    /**
     * The same rule as updateButtons: a VIP wallpaper that was not unlocked.
     */
    public final boolean isLocked() {
        return this.activity.vip == 1 && !this.activity.vipUnlocked;
    }

    public final void fetchFile(int mode) {
        activity.appHelper.showProgress("Processing...");
        Glide.with(activity).asFile()
                .load(activity.imageUrl.replace(" ", "%20"))
                .listener(new WallpaperRequestListener(activity, activity.imageUrl, mode))
                .submit();
    }
}
