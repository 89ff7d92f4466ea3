/*
 * Handles the choice made in SetAsWallpaperActivity's wallpaper-target dialog, applying one bitmap
 * to the home screen, the lock screen or both. Choice 0 delegates to
 * SetAsWallpaperActivity.setWallpaper. Choices 1 and 2 scale the bitmap to the display size, hand
 * it to WallpaperManager and post a WallpaperResultRunnable two seconds later to show a success
 * message. The choice dialog is dismissed after every click.
 */
package app.listeners;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

import java.io.IOException;

public final class WallpaperChoiceListener implements DialogInterface.OnClickListener {
    public final SetAsWallpaperActivity activity;
    public final Bitmap bitmap;

    public WallpaperChoiceListener(SetAsWallpaperActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item. Values other than 0, 1 and 2 only close the
        // dialog.
        switch (which) {
            case 0:
                activity.progressDialog.show();
                SetAsWallpaperActivity.setWallpaper(activity, bitmap);
                break;

            case 1:
                // Set Wallpaper To Lock Screen
                activity.progressDialog.show();

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                try {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // The bitmap is stretched to exactly the display size, e.g. 1080 by 2340,
                    // without keeping its own aspect ratio.
                    int scaleHeight = displayMetrics.heightPixels;
                    int scaleWidth = displayMetrics.widthPixels;

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);

                    // From API 24 the lock flag limits the change to the lock screen. Older
                    // versions can only set the whole wallpaper, so there the bitmap goes to the
                    // system wallpaper instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.getDesiredMinimumWidth();
                        wallpaperManager.getDesiredMinimumHeight();

                        wallpaperManager.suggestDesiredDimensions(scaleWidth, scaleHeight);

                        wallpaperManager.setBitmap(scaledBitmap, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        wallpaperManager.setBitmap(scaledBitmap);
                    }

                    // The result message is delayed 2000 ms and is posted only when setBitmap
                    // returned without an IOException. A failure is logged and shows no message.
                    new Handler().postDelayed(new WallpaperResultRunnable(activity, 1), 2000L);
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.appHelper.logError("SetAsWallapperActivity", "setWallpaperToLockScreen", e.toString());
                }

                // The progress dialog is closed right after the call returns. By the time the
                // posted runnable runs, its isShowing check normally finds the dialog already
                // closed.
                if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
                break;

            case 2:
                // Set Wallpaper To Both Screens
                activity.progressDialog.show();

                WallpaperManager wallpaperManagerBoth = WallpaperManager.getInstance(activity);
                try {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    int scaleHeight = displayMetrics.heightPixels;
                    int scaleWidth = displayMetrics.widthPixels;

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);

                    wallpaperManagerBoth.getDesiredMinimumWidth();
                    wallpaperManagerBoth.getDesiredMinimumHeight();

                    wallpaperManagerBoth.suggestDesiredDimensions(scaleWidth, scaleHeight);

                    // Without a flag, setBitmap applies the bitmap to both the home and lock
                    // screens, unlike case 1.
                    wallpaperManagerBoth.setBitmap(scaledBitmap);

                    new Handler().postDelayed(new WallpaperResultRunnable(activity, 2), 2000L);
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.appHelper.logError("SetAsWallpaperActivity", "setWallpaperToBothScreen", e.toString());
                }

                if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
                break;
        }

        activity.alertDialog.dismiss();
    }
}
