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
        Activity_Splash splash = this.splash;
        // Type 0 only reads multi-window state on API 24 and up. Every other type logs the "start"
        // event.
        switch (type) {
            case 0:
                if (Build.VERSION.SDK_INT >= 24) {
                    splash.isInMultiWindowMode();
                    int _r = AppState.consentStatus;
                }
                break;
            default:
                splash.appHelper.getClass();
                AppHelper.logEvent("start", "s1");
                int _r = AppState.consentStatus;
                break;
        }
    }

    @Override
    public void onEnd(Boolean b) {
        Activity_Splash splash = this.splash;
        // Logs the end, then initializes ads, then checks for an update, in that order.
        if (b) {
            splash.appHelper.getClass();
            AppHelper.logEvent("end", "s1");
            int _r = AppState.consentStatus;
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
     * Opens NavigationDrawerMain and finishes the splash, so back does not return to it. pos and
     * iconUrl are unused.
     */
    @Override
    public void complete(int pos, String iconUrl) {
        Activity_Splash splash = this.splash;
        splash.getClass();
        int _r = AppState.consentStatus;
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

    public static void startActivityLogged(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }
}
