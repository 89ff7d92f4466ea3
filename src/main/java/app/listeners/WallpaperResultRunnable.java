/*
 * Delayed task that closes the wallpaper progress dialog if it is still open and shows a success
 * message chosen by mode.
 */
package app.listeners;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

public final class WallpaperResultRunnable implements Runnable {
    public final int mode;
    public final SetAsWallpaperActivity activity;

    /**
     * mode picks the message: 0 for the home screen, 1 for the lock screen, and any other value
     * for a generic one. WallpaperChoiceListener posts 1 and 2.
     */
    public WallpaperResultRunnable(SetAsWallpaperActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // isShowing is checked first because the code that posted this task may already
                // have closed the dialog.
                if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
                activity.appHelper.showMessage("Congratulation!", "Wallpaper was Set to Home Screen Successfully", false);
                break;
            case 1:
                if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
                activity.appHelper.showMessage("Congratulation!", "Wallpaper was set to Lock Screen Successfully", false);
                break;
            default:
                if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
                activity.appHelper.showMessage("Congratulation!", "Wallpaper was Set Successfully", false);
                break;
        }
    }
}
