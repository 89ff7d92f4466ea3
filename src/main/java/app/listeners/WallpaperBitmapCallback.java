package app.listeners;

import android.graphics.Bitmap;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

/**
 * Shows the loaded image in the activity's crop view. The resource is cast, so the load must yield
 * a Bitmap.
 */
public final class WallpaperBitmapCallback extends loadtargets.ImageTarget {
    public final SetAsWallpaperActivity activity;

    public WallpaperBitmapCallback(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceLoaded(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        this.activity.cropView.setImageBitmap(bitmap);
    }
}
