package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_Consent;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.listeners.CategoryItemListener;
import app.listeners.ClickHandler;
import app.listeners.HomeClickListener;
import app.listeners.SplashCallback;
import handlers.ConsentCallback;

/**
 * One callback for several callers; the code picks what each call does and what owner is:
 * 1 a rewarded ad's reward (AppHelper), 2 the retried item load (CategoryItemListener),
 * 5 the trimmed image cache (HomeClickListener), 6 the settings' consent flow (ClickHandler),
 * 7 the splash's settings load from the fallback server (SplashCallback), 8 the main screen's ads
 * (NavigationDrawerMain), 10, 11 and 15 the ads of PinchZoom, SetAsWallpaperActivity and
 * Wallpaper4KDetailsActivity, 16 the home screen's "today" ad (Activity_Home).
 */
public final class CallbackWrapper implements BooleanCallback, ItemSelectListener, ConsentCallback,
        OnUserEarnedRewardListener {
    public final Object owner;
    public final int code;

    public CallbackWrapper(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onStart() {
        AppHelper.logEvent("start", "c" + code);
    }

    @Override
    public void onEnd(Boolean result) {
        AppHelper.logEvent("end", "c" + code);
        switch (code) {
            case 2: {
                CategoryItemListener listener = (CategoryItemListener) owner;
                if (result) {
                    listener.activity.loadContent();
                } else {
                    listener.activity.adHelper.showMessage("Sorry", "The items could not be loaded.", false);
                }
                break;
            }
            case 7: {
                Activity_Splash splash = ((SplashCallback) owner).splash;
                // The fallback server was the last one to try.
                if (result) {
                    Activity_Splash.initAds(splash);
                    Activity_Splash.checkForUpdate(splash);
                } else {
                    splash.appHelper.showMessage("Hi Dear,", "The server could not be reached. Please try again later.", true);
                }
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        switch (code) {
            case 5:
                ((HomeClickListener) owner).home.finish();
                break;
            case 6: {
                Activity_Settings settings = (Activity_Settings) ((ClickHandler) owner).target;
                settings.startActivity(new Intent(settings, Activity_Consent.class));
                break;
            }
        }
    }

    @Override
    public void complete(int requestCode, String placement) {
        switch (code) {
            case 8: {
                Activity activity = (Activity) owner;
                if (placement.equals("settings")) {
                    activity.startActivity(new Intent(activity, Activity_Settings.class));
                } else if (placement.equals("privacy")) {
                    activity.startActivity(new Intent(activity, Activity_Privacy.class));
                }
                break;
            }
            case 10:
            case 11:
            case 15:
                if (placement.equals("back")) {
                    ((Activity) owner).finish();
                }
                break;
            case 16:
                if (placement.equals("today")) {
                    Activity_Home.openToday((Activity_Home) owner);
                }
                break;
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // Same flag as a MAX reward: the item asked for is unlocked.
        AppState.rewardEarned = true;
    }
}
