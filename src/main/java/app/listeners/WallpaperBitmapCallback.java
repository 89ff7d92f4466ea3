/*
 * Glide target that hands a loaded bitmap to the cropping view of SetAsWallpaperActivity.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class WallpaperBitmapCallback extends CustomTarget<Bitmap> {
    public final SetAsWallpaperActivity activity;

    public WallpaperBitmapCallback(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.activity.cropview.setImageBitmap(resource);
    }

    /**
     * Clearing leaves cropview's current bitmap in place. There is no failure override, so a
     * failed load leaves the view unchanged.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
