/*
 * Covers the splash start-up: loading remote settings into AppState, falling back to a second
 * server and showing the no-network message. It also covers the update check and how initAds reads
 * the ad flag string. Offline tests build the splash with no active network, so it stops at the
 * message. They then call the static checkForUpdate and initAds with AppState fields set by hand.
 * The @After step restores the random source and brings the first server back up for later tests.
 */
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
        // Removes the fixed random source set by the fallback test and brings api-one back up, so
        // later tests start from the normal server setup.
        AppHelper.random = null;
        Device.server().up("api-one.example");
    }

    @Test
    public void startLoadsTheSettingsAndOpensTheMainScreen() {
        assertNotNull(Device.launch());
        String userId = PreferenceManager.getDefaultSharedPreferences(app).getString("userid", null);
        assertEquals(userId, AppState.userId);
        // The stored user id has 36 characters, the length of a hyphenated UUID string, and
        // matches AppState.userId.
        assertEquals(36, userId.length());
        assertEquals("000001000", AppState.adFlags);
        assertEquals("/api.php", AppState.apiPath);
        assertEquals(1, AppState.exitDialogAdMode);
        assertTrue(AppState.exitDialogAdsEnabled);
    }

    @Test
    public void aFailingServerFallsBackToTheOther() {
        // nextInt always returns 0, making any server choice drawn from AppHelper.random
        // repeatable while api-one is marked down.
        AppHelper.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        Device.server().down("api-one.example");
        assertNotNull(Device.launch());
        // URL, settings suffix and auto path all take the second server's values.
        assertEquals("https://api-two.example", AppState.serverUrl);
        assertEquals(".2J", AppState.settingsSuffix);
        assertEquals("/images/auto/", AppState.autoPath);
    }

    @Test
    public void withoutANetworkOnlyTheMessageShows() {
        Activity_Splash splash = offlineSplash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.no_internet_chk), shadowOf(dialog).getMessage().toString());
        // Runs the looper 300 ms; finding no started activity shows the splash does not move on
        // offline.
        Device.idleUntil(() -> false, 300);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private Activity_Splash offlineSplash() {
        // A null active network makes the shadow connectivity service report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(Activity_Splash.class).setup().get();
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenAndItsStoreLink() {
        Activity_Splash splash = offlineSplash();
        // SDK 35 is at least the minimum 21, and remote 1.2.4 beats local 1.2.3 in the last part,
        // so the check finishes the splash and opens the update screen.
        AppState.sdkLevel = 35;
        AppState.updateMinSdk = 21;
        AppState.versionName = "1.2.3";
        AppState.remoteVersion = "1.2.4";
        AppState.storeMarketUrl = "market://details?id=x";
        AppState.storeWebUrl = "https://store.example/x";
        Activity_Splash.checkForUpdate(splash);
        assertTrue(splash.isFinishing());
        Activity_Updated updated = Device.next(Activity_Updated.class, 1000);
        // Registering a browser for the web link and turning on activity checks makes any
        // unresolvable intent fail; the started web URL shows the button ended on the link that
        // resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.storeWebUrl));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        updated.findViewById(R.id.button_updated).performClick();
        assertEquals(AppState.storeWebUrl, shadowOf(app).getNextStartedActivity().getDataString());
        updated.onBackPressed();
        assertTrue(updated.isFinishing());
    }

    @Test
    public void versionsComparePartByPartFromTheGivenSdkOn() {
        Activity_Splash splash = offlineSplash();
        AppState.versionName = "1.9";
        AppState.remoteVersion = "2.0a";
        // At SDK 20, below the minimum 21, nothing happens; at 21 the first parts compare 1 < 2
        // and an update starts.
        AppState.sdkLevel = 20;
        AppState.updateMinSdk = 21;
        Activity_Splash.checkForUpdate(splash);
        assertFalse(splash.isFinishing());
        AppState.sdkLevel = 21;
        Activity_Splash.checkForUpdate(splash);
        assertTrue(splash.isFinishing());
        // Each pair is local then remote, and none counts as older. For 1.10 against 1.9, a text
        // compare would put "1.9" higher, but per part 10 > 9. A fresh splash is built each pass
        // because isFinishing stays true.
        for (String[] same : new String[][] {{"2.0", "1.10"}, {"1.10", "1.9"}, {"1.0-beta", "1.0"}, {"1.2", "1-0"}}) {
            splash = offlineSplash();
            AppState.versionName = same[0];
            AppState.remoteVersion = same[1];
            Activity_Splash.checkForUpdate(splash);
            assertFalse(same[0] + " below " + same[1], splash.isFinishing());
        }
    }

    @Test
    public void theFlagStringSetsTheAdFlags() {
        Activity_Splash splash = offlineSplash();
        // The flag string is read by position: in "101112111" the 2 at index 5 becomes
        // exitDialogAdMode 2, and the other positions set the listed switches.
        AppState.adFlags = "101112111";
        Activity_Splash.initAds(splash);
        assertTrue(AppState.useMaxAppOpen && AppState.useMaxInterstitial && AppState.useMaxBanners && AppState.retryWithMax);
        assertFalse(AppState.isLoaded);
        assertEquals(2, AppState.exitDialogAdMode);
        assertTrue(AppState.showListAds && AppState.interstitialOnBack && AppState.skipAdPreload);
        // A two-character string still parses; index 0 turns useMaxAppOpen off here while isLoaded
        // comes out true, the reverse of the first string.
        AppState.adFlags = "01";
        Activity_Splash.initAds(splash);
        assertFalse(AppState.useMaxAppOpen);
        assertTrue(AppState.isLoaded && AppState.useMaxInterstitial && AppState.skipAdPreload);
        // A non-digit at index 5 is read as a count and throws NumberFormatException; reaching the
        // AssertionError means it was not read.
        AppState.adFlags = "00000x";
        try {
            Activity_Splash.initAds(splash);
            throw new AssertionError("read x as a count");
        } catch (NumberFormatException expected) {
        }
        // All zeros with bannerAds null leave one banner entry after initAds.
        AppState.adFlags = "000000000";
        AppState.bannerAds = null;
        Activity_Splash.initAds(splash);
        Device.idleUntil(() -> AppState.interstitialAd != null, 2000);
        assertEquals(1, AppState.bannerAds.size());
    }
}
