package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Random;

import device.Device;
import device.DeviceRunner;

/**
 * Start and update, with the flag string and version rules they rest on.
 */
@RunWith(DeviceRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppHelper.random = null;
        Device.server().up("api-one.example");
    }

    @Test
    public void startLoadsTheSettingsAndOpensTheMainScreen() {
        assertNotNull(Device.launch());
        String userId = PreferenceManager.getDefaultSharedPreferences(app).getString("userid", null);
        assertEquals(userId, AppState.adUnitId);
        assertEquals(36, userId.length());
        assertEquals("000001000", AppState.language);
        assertEquals("/api.php", AppState.userCountry);
        assertEquals(1, AppState.adRequestCount);
        assertTrue(AppState.isReady);
    }

    @Test
    public void aFailingServerFallsBackToTheOther() {
        AppHelper.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        Device.server().down("api-one.example");
        assertNotNull(Device.launch());
        assertEquals("https://api-two.example", AppState.serverUrl);
        assertEquals(".2J", AppState.planCodeBasic);
        assertEquals("/images/auto/", AppState.countryLabel);
    }

    @Test
    public void withoutANetworkOnlyTheMessageShows() {
        Activity_Splash splash = offlineSplash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.no_internet_chk), shadowOf(dialog).getMessage().toString());
        Device.idleUntil(() -> false, 300);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private Activity_Splash offlineSplash() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(Activity_Splash.class).setup().get();
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenAndItsStoreLink() {
        Activity_Splash splash = offlineSplash();
        AppState.pageCount = 35;
        AppState.retryLimit = 21;
        AppState.subtitleText = "1.2.3";
        AppState.clientId = "1.2.4";
        AppState.userCity = "market://details?id=x";
        AppState.userAddress = "https://store.example/x";
        Activity_Splash.checkForUpdate(splash);
        assertTrue(splash.isFinishing());
        Activity_Updated updated = Device.next(Activity_Updated.class, 1000);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.userAddress));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        updated.findViewById(R.id.button_updated).performClick();
        assertEquals(AppState.userAddress, shadowOf(app).getNextStartedActivity().getDataString());
        updated.onBackPressed();
        assertTrue(updated.isFinishing());
    }

    @Test
    public void versionsComparePartByPartFromTheGivenSdkOn() {
        Activity_Splash splash = offlineSplash();
        AppState.subtitleText = "1.9";
        AppState.clientId = "2.0a";
        AppState.pageCount = 20;
        AppState.retryLimit = 21;
        Activity_Splash.checkForUpdate(splash);
        assertFalse(splash.isFinishing());
        AppState.pageCount = 21;
        Activity_Splash.checkForUpdate(splash);
        assertTrue(splash.isFinishing());
        for (String[] same : new String[][] {{"2.0", "1.10"}, {"1.10", "1.9"}, {"1.0-beta", "1.0"}, {"1.2", "1-0"}}) {
            splash = offlineSplash();
            AppState.subtitleText = same[0];
            AppState.clientId = same[1];
            Activity_Splash.checkForUpdate(splash);
            assertFalse(same[0] + " below " + same[1], splash.isFinishing());
        }
    }

    @Test
    public void theFlagStringSetsTheAdFlags() {
        Activity_Splash splash = offlineSplash();
        AppState.language = "101112111";
        Activity_Splash.initAds(splash);
        assertTrue(AppState.isPremium && AppState.isEnabled && AppState.isVisible && AppState.isActive);
        assertFalse(AppState.isLoaded);
        assertEquals(2, AppState.adRequestCount);
        assertTrue(AppState.isRewardedReady && AppState.isServerReachable && AppState.isBackupReachable);
        AppState.language = "01";
        Activity_Splash.initAds(splash);
        assertFalse(AppState.isPremium);
        assertTrue(AppState.isLoaded && AppState.isEnabled && AppState.isBackupReachable);
        AppState.language = "00000x";
        try {
            Activity_Splash.initAds(splash);
            throw new AssertionError("read x as a count");
        } catch (NumberFormatException expected) {
        }
        AppState.language = "000000000";
        AppState.bannerAds = null;
        Activity_Splash.initAds(splash);
        Device.idleUntil(() -> AppState.interstitialAd != null, 2000);
        assertEquals(1, AppState.bannerAds.size());
    }
}
