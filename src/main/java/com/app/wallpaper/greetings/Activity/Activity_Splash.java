/*
 * Runs app start-up. onCreate registers this activity for lifecycle events and builds an
 * AppHelper. When the network is up, it stores the user id and the package and device details in
 * AppState, picks one of two servers with matching settings suffixes, and then starts PrepareTask.
 * The static helpers initAds and checkForUpdate read AppState fields that this class does not set,
 * such as adFlags and remoteVersion. checkForUpdate either opens the update screen or starts the
 * consent flow. The lifecycle callbacks keep AppState.isAppInBackground current for every activity
 * of the app, and without a network only a message is shown.
 */
package com.app.wallpaper.greetings.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.ConsentFlow;
import com.app.utils.AppState;
import com.google.android.gms.ads.MobileAds;
import com.safedk.android.utils.Logger;

import app.listeners.AdsInitListener;
import app.listeners.SplashCallback;
import app.tasks.PrepareTask;

import java.util.UUID;

public class Activity_Splash extends AppCompatActivity implements Application.ActivityLifecycleCallbacks {

    /**
     * Created in onCreate. initAds uses it to preload an interstitial and a banner.
     */
    public AppHelper appHelper;

    /**
     * Reads AppState.adFlags one character per position. Positions 0-4 and 6-8 become true only
     * for '1', and position 5 is a one-digit mode. A shorter string leaves the later fields
     * unchanged, and characters past index 8 are ignored.
     */
    public static void initAds(Activity_Splash splash) {
        // Initialisation is only started here, and the flag parsing below does not wait for it to
        // finish.
        MobileAds.initialize(splash, new AdsInitListener());
        // For example, "101000110" sets useMaxAppOpen, useMaxInterstitial, showListAds and
        // interstitialOnBack to true, sets exitDialogAdMode to 0, and sets isLoaded,
        // useMaxBanners, retryWithMax and skipAdPreload to false.
        for (int i = 0; i < AppState.adFlags.length(); i++) {
            switch (i) {
                case 0:
                    AppState.useMaxAppOpen = AppState.adFlags.charAt(i) == '1';
                    break;
                case 1:
                    AppState.isLoaded = AppState.adFlags.charAt(i) == '1';
                    break;
                case 2:
                    AppState.useMaxInterstitial = AppState.adFlags.charAt(i) == '1';
                    break;
                case 3:
                    AppState.useMaxBanners = AppState.adFlags.charAt(i) == '1';
                    break;
                case 4:
                    AppState.retryWithMax = AppState.adFlags.charAt(i) == '1';
                    break;
                case 5:
                    // Only one digit is read, so exitDialogAdMode is 0-9, and a non-digit character
                    // throws NumberFormatException. For example, '2' gives 2 and sets
                    // exitDialogAdsEnabled, while '0' leaves exitDialogAdsEnabled as it was.
                    AppState.exitDialogAdMode = Integer.parseInt(String.valueOf(AppState.adFlags.charAt(i)));
                    if (AppState.exitDialogAdMode > 0) {
                        AppState.exitDialogAdsEnabled = true;
                        break;
                    }
                    break;
                case 6:
                    AppState.showListAds = AppState.adFlags.charAt(i) == '1';
                    break;
                case 7:
                    AppState.interstitialOnBack = AppState.adFlags.charAt(i) == '1';
                    break;
                case 8:
                    AppState.skipAdPreload = AppState.adFlags.charAt(i) == '1';
                    break;
            }
        }
        // Both loads run only when neither useMaxBanners nor skipAdPreload is set. With
        // "000000000", for example, both run.
        if (!AppState.useMaxBanners && !AppState.skipAdPreload) {
            splash.appHelper.loadInterstitial();
            splash.appHelper.loadBanner();
        }
    }

    /**
     * Runs the version check only when the device SDK level reaches updateMinSdk. The versions
     * are compared part by part between the dots, each by its first run of digits, so "1.10" is
     * above "1.9", "1.2-beta" reads as 1.2 and a missing part counts as 0.
     */
    public static void checkForUpdate(Activity_Splash splash) {
        // Below updateMinSdk the version comparison is skipped, and control goes straight to the
        // consent flow.
        if (AppState.sdkLevel >= AppState.updateMinSdk) {
            String localVersion = AppState.versionName;
            String remoteVersion = AppState.remoteVersion;
            // A null or empty remoteVersion also skips the comparison.
            if (remoteVersion != null && !remoteVersion.isEmpty()) {
                String[] localParts = localVersion.split("\\."), remoteParts = remoteVersion.split("\\.");
                int order = 0;
                // The loop stops at the first part that differs. For "1.9" against "1.10", part 0
                // gives 1 against 1, then part 1 gives 9 against 10, so order is -1.
                for (int i = 0; order == 0 && i < Math.max(localParts.length, remoteParts.length); i++) {
                    order = Long.compare(versionPart(localParts, i), versionPart(remoteParts, i));
                }
                // Only a local version strictly below the remote one leads to the update screen.
                // Equal or newer versions fall through to consent. The splash is finished so that
                // back cannot return to it.
                if (order < 0) {
                    startActivityLogged(splash, new Intent(splash.getBaseContext(), Activity_Updated.class));
                    splash.finish();
                    return;
                }
            }
        }
        // consentFromSettings is cleared before the flow starts, and SplashCallback mode 3
        // receives the flow's result.
        AppState.consentFromSettings = false;
        new ConsentFlow(splash, new SplashCallback(splash, 3)).requestConsent();
    }

    // The first run of digits in part i of a version, 0 when the part is missing or has none.
    public static long versionPart(String[] parts, int i) {
        // The pattern keeps the first run of digits after any leading non-digits. So "beta12rc3"
        // gives "12", and "rc" gives "", which reads as 0. A digit run too long for a long makes
        // parseLong throw NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("^\\D*(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        // Registering on the Application makes this activity receive lifecycle events for every
        // activity of the app, not only its own.
        getApplication().registerActivityLifecycleCallbacks(this);
        // SplashCallback modes 0 and 1 go to the helper. Mode 2 goes to PrepareTask and mode 3 to
        // the consent flow.
        this.appHelper = new AppHelper(this, new SplashCallback(this, 0), new SplashCallback(this, 1));
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setSplashBackground(isLandscape);
        if (this.appHelper.isNetworkAvailable()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            AppState.suggestEnabled = sharedPreferences.getBoolean("setSuggest", true);
            AppState.userId = sharedPreferences.getString("userid", null);
            // The first run with a network stores a random UUID, so later launches reuse the same
            // userid.
            if (AppState.userId == null) {
                AppState.userId = UUID.randomUUID().toString();
                sharedPreferences.edit().putString("userid", AppState.userId).apply();
            }
            try {
                // If NameNotFoundException is thrown, every later assignment in this block is
                // skipped and the error is logged through appHelper.
                AppState.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                AppState.packageName = getApplicationContext().getPackageName();
                AppState.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // sdkLevel holds the device SDK level, which checkForUpdate compares with
                // updateMinSdk.
                AppState.sdkLevel = Build.VERSION.SDK_INT;
                AppState.countryCode = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                        .getNetworkCountryIso();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                this.appHelper.logError("Splash", "initial_everything", e.toString());
            }
            AppState.contentTypeCode = "P";
            // A pick of 0 or 1 makes the first server primary and the second its mirror. Any other
            // pick swaps the two, and each branch also sets matching primary and fallback
            // suffixes.
            int serverPick = AppHelper.randomInRange(0, 3);
            boolean isPrimary = serverPick == 0 || serverPick == 1;
            if (isPrimary) {
                AppState.serverUrl = "https://api-one.example";
                AppState.settingsSuffix = ".1H";
                AppState.primaryServerUrl = "https://api-one.example";
                AppState.mirrorServerUrl = "https://api-two.example";
                AppState.primarySettingsSuffix = ".1H";
                AppState.fallbackSettingsSuffix = ".2J";
            } else {
                AppState.serverUrl = "https://api-two.example";
                AppState.settingsSuffix = ".1J";
                AppState.primaryServerUrl = "https://api-two.example";
                AppState.mirrorServerUrl = "https://api-one.example";
                AppState.primarySettingsSuffix = ".1J";
                AppState.fallbackSettingsSuffix = ".2H";
            }
            // PrepareTask starts only after every AppState field above has been written.
            new PrepareTask(this, new SplashCallback(this, 2)).execute();
        } else {
            this.appHelper.showMessage("Hi Dear,", getString(R.string.no_internet_chk), true);
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written even when intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public final void setSplashBackground(boolean isLandscape) {
        RelativeLayout relativeLayout = findViewById(R.id.RelativeLayout1);
        if (isLandscape) {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_banner));
        } else {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.splash));
        }
    }

    /**
     * In these callbacks isAppInBackground becomes true when an activity is paused. It becomes
     * false when one is created, started or resumed, so it is true only while no screen of the app
     * is in front.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        AppState.isAppInBackground = false;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AppState.isAppInBackground = true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AppState.isAppInBackground = false;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AppState.isAppInBackground = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientations other than landscape or portrait, such as undefined, leave the background
        // as it is.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSplashBackground(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setSplashBackground(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
