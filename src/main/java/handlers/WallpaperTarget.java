package handlers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

/**
 * Receives the 4K picture as a bitmap and sets it as wallpaper. screen: 0 home screen, 1 lock
 * screen, 2 both (the choices of setWallpaper's dialog), any other value the plain setBitmap of
 * releases without separate screens. Then the progress closes and a message tells the outcome.
 */
public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final Wallpaper4KDetailsActivity activity;
    public final int screen;

    public WallpaperTarget(Wallpaper4KDetailsActivity activity, int screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);
        String message;
        try {
            switch (this.screen) {
                case 0:
                    wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM);
                    message = "Wallpaper was Set to Home Screen Successfully";
                    break;
                case 1:
                    wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK);
                    message = "Wallpaper was set to Lock Screen Successfully";
                    break;
                case 2:
                    wallpaperManager.setBitmap(resource, null, true,
                            WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                    message = "Wallpaper was Set Successfully";
                    break;
                default:
                    wallpaperManager.setBitmap(resource);
                    message = "Wallpaper was Set Successfully";
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.appHelper.logError("Wallpaper4KDetailsActivity", "setWallpaper", e.toString());
            dismissProgress();
            this.activity.appHelper.showMessage("Sorry!", "The wallpaper could not be set.", false);
            return;
        }
        dismissProgress();
        this.activity.appHelper.showMessage("Congratulation!", message, false);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        dismissProgress();
        this.activity.appHelper.logError("Wallpaper4KDetailsActivity", "setWallpaper", "Glide_onLoadFailed:" + this.activity.imageUrl);
        this.activity.appHelper.showMessage("Sorry!", "The picture could not be loaded.", false);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The bitmap is handed to WallpaperManager at once and not kept, so there is nothing to
        // release.
    }

    public final void dismissProgress() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
