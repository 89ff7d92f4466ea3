package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import callbacks.ActionCallback;
import callbacks.BooleanCallback;
import callbacks.ItemSelectListener;
import callbacks.CallbackWrapper;
import app.tasks.PrepareTask;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.safedk.android.utils.Logger;

/**
 * Compound listener for Activity_Splash. The {@code type} value selects
 * the behaviour of {@link #onStart()}.
 */
public final class SplashCallback
        implements BooleanCallback, ItemSelectListener,
        ActionCallback {

    public final int type;
    public final Activity_Splash splash;

    public SplashCallback(Activity_Splash splash, int type) {
        this.type = type;
        this.splash = splash;
    }

    @Override
    public void onStart() {
        // Type 0 only reads multi-window state on API 24 and up. Every other type logs the "start"
        // event.
        switch (type) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    splash.isInMultiWindowMode();
                }
                break;
            default:
                splash.appHelper.getClass();
                AppHelper.logEvent("start", "s1");
                break;
        }
    }

    @Override
    public void onEnd(Boolean result) {
        // Logs the end, then initializes ads, then checks for an update, in that order.
        if (result) {
            splash.appHelper.getClass();
            AppHelper.logEvent("end", "s1");
            Activity_Splash.initAds(splash);
            Activity_Splash.checkForUpdate(splash);
        } else {
            splash.appHelper.getClass();
            AppHelper.logEvent("end", "s1");
            // Fallback path. It switches the server URL, replaces settingsSuffix and zeroes the
            // timeout before PrepareTask starts. The task's result returns with code 7.
            AppState.serverUrl = AppState.mirrorServerUrl;
            AppState.settingsSuffix = AppState.fallbackSettingsSuffix;
            AppState.requestTimeout = 0;
            PrepareTask task = new PrepareTask(splash, new CallbackWrapper(this, 7));
            splash.getClass();
            task.execute();
        }
    }

    /**
     * Opens NavigationDrawerMain and finishes the splash, so back does not return to it.
     * requestCode and placement are unused.
     */
    @Override
    public void complete(int requestCode, String placement) {
        splash.getClass();
        startActivityLogged(splash,
                new Intent(splash, NavigationDrawerMain.class));
        splash.finish();
    }
    /**
     * Shows the ad tagged "open"; the last argument follows AppState.useMaxAppOpen.
     */
    @Override
    public void onComplete() {
        splash.appHelper.showAd(0, "open", false,
                false, AppState.useMaxAppOpen);
    }

    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
