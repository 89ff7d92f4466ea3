/*
 * Runs the ad, consent and rating paths under DeviceRunner and records how each one ends. recorder
 * appends the request code followed by the placement to done, so "[3reward]" means request 3
 * completed once for the reward placement. Asynchronous steps are awaited with Device.idleUntil,
 * which takes a condition and a limit in milliseconds and returns whether the condition became
 * true. AppState flags are static, and most tests reset the ones they set before returning.
 */
package com.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.ads.consent.ConsentForm;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ads.NativeAdCallback;
import callbacks.BooleanCallback;
import device.Device;
import device.DeviceRunner;
import handlers.ConsentCallback;
import privacy.CachedProvider;
import privacy.FormData;
import privacy.FormInfo;
import privacy.FormMessenger;
import privacy.FormView;
import privacy.PrivacyComponent;
import privacy.PrivacyForm;
import rating.RatePrompt;

/**
 * Ads, consent and the rate prompt: each request ends in its caller's callback.
 */
@RunWith(DeviceRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> done = new ArrayList<>();
    private final BooleanCallback recorder = new BooleanCallback() {
        public void onStart() {
        }

        public void complete(int requestCode, String placement) {
            done.add(requestCode + placement);
        }
    };

    /**
     * Builds a fully set-up blank activity for helpers that need a real Activity.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void backAdsFinishTheScreenAfterABanner() {
        Device.server();
        AppState.interstitialOnBack = true;
        AppState.useMaxBanners = false;
        // The back path runs once with each interstitial network. Both times the zoom screen must
        // already hold an AdView banner in its adView layout and must be finishing within three
        // seconds of back.
        for (boolean max : new boolean[]{false, true}) {
            AppState.useMaxInterstitial = max;
            Intent intent = new Intent(app, PinchZoom.class)
                    .putExtra("ZOOM_IMAGE_URI", Uri.parse("https://api-one.example/images/plain/1/gm1.png"));
            PinchZoom zoom = Robolectric.buildActivity(PinchZoom.class, intent).setup().get();
            assertTrue(((LinearLayout) zoom.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
            zoom.onBackPressed();
            assertTrue(Device.idleUntil(zoom::isFinishing, 3000));
        }
        AppState.interstitialOnBack = false;
    }

    @Test
    public void rewardedAdsCompleteAndRewardOnlyWhenGranted() {
        // Setting retryWithMax with no rewardedAd loaded makes the request load an ad. It starts
        // from the confirm dialog's positive button. Without grantReward the request still
        // completes, with rewardEarned left false.
        AppHelper helper = new AppHelper(activity(), recorder);
        AppState.retryWithMax = true;
        AppState.rewardedAd = null;
        AppState.rewardEarned = false;
        helper.showRewardedAd(3, "reward");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait also requires a new rewardedAd, so the next request finds one loaded.
        Device.idleUntil(() -> done.size() == 1 && AppState.rewardedAd != null, 3000);
        assertEquals("[3reward]", done.toString());
        assertFalse(AppState.rewardEarned);
        // grantReward is cleared in finally, so a failed wait cannot leave it set for later tests.
        RewardedAd.grantReward = true;
        try {
            helper.showRewardedAd(4, "reward");
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Device.idleUntil(() -> done.size() == 2, 3000);
        } finally {
            RewardedAd.grantReward = false;
        }
        assertEquals("4reward", done.get(1));
        assertTrue(AppState.rewardEarned);
        AppState.retryWithMax = false;
    }

    @Test
    public void aPreloadedInterstitialIsShownAndReplaced() {
        // loadInterstitial fills AppState.interstitialAd. Showing it must complete request 5 and
        // leave a different ad object in its place.
        AppHelper helper = new AppHelper(activity(), recorder);
        AppState.interstitialAd = null;
        helper.loadInterstitial();
        Device.idleUntil(() -> AppState.interstitialAd != null, 2000);
        Object first = AppState.interstitialAd;
        helper.showAd(5, "today", true, true, false);
        Device.idleUntil(() -> done.size() == 1 && AppState.interstitialAd != null, 3000);
        assertEquals("[5today]", done.toString());
        assertTrue(AppState.interstitialAd != first);
    }

    @Test
    public void failedAdsFallBackToTheOtherNetwork() {
        Activity activity = activity();
        AppHelper helper = new AppHelper(activity, recorder);
        // A banner load error hides the failed banner and puts an AdView into the frame in its
        // place.
        FrameLayout frame = new FrameLayout(activity);
        AdView banner = new AdView(activity);
        new BannerAdListener(helper, banner, frame, new LinearLayout(activity)).onAdFailedToLoad(new LoadAdError(3, "no fill", "t"));
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof AdView);
        // After a native load failure, a NativeAdView must appear in the same frame.
        new NativeAdCallback(helper, frame, 3).onNativeAdLoadFailed("unit", null);
        assertTrue(Device.idleUntil(() -> frame.getChildAt(0) instanceof NativeAdView, 2000));
        // With retryWithMax off, an interstitial load failure completes request 7 at once. With it
        // on, request 8 completes later, together with the showAd request 6, making three entries.
        helper.showAd(6, "item", false, false, false);
        AppState.retryWithMax = false;
        new InterstitialLoadCallback(helper, 7, "item").onAdFailedToLoad(new LoadAdError(3, "no fill", "t"));
        assertEquals("[7item]", done.toString());
        AppState.retryWithMax = true;
        new InterstitialLoadCallback(helper, 8, "item").onAdFailedToLoad(new LoadAdError(3, "no fill", "t"));
        assertTrue(Device.idleUntil(() -> done.size() == 3, 3000));
        assertTrue(done.contains("8item") && done.contains("6item"));
        // A rewarded load failure must close the progress dialog opened here and complete request
        // 9 as the fourth entry.
        helper.showProgress("Loading...");
        new RewardedAdListener(helper, MaxRewardedAd.getInstance("unit", activity), 9, "reward").onAdLoadFailed("unit", null);
        assertFalse(helper.progressDialog.isShowing());
        assertEquals("9reward", done.get(3));
        AppState.retryWithMax = false;
    }

    @Test
    public void consentCompletesWhetherOrNotAFormExists() {
        Activity activity = activity();
        int[] completed = {0};
        ConsentCallback callback = () -> completed[0]++;
        AppState.consentFromSettings = false;
        // With consentFromSettings off, the first request completes only asynchronously. The
        // second completes inside the call and leaves consentStatus at 1, and showForm also
        // completes at once.
        new ConsentFlow(activity, callback).requestConsent();
        assertEquals(0, completed[0]);
        Device.idleUntil(() -> completed[0] == 1, 2000);
        new ConsentFlow(activity, callback).requestConsent();
        assertEquals(2, completed[0]);
        assertEquals(1, AppState.consentStatus);
        new ConsentFlow(activity, callback).showForm();
        assertEquals(3, completed[0]);
        ConsentFormHolder holder = new ConsentFormHolder(activity, callback);
        ConsentListener listener = new ConsentListener(holder);
        holder.form = new ConsentForm(activity, listener);
        // After the listener call, the fourth completion arrives asynchronously, which the wait
        // and the count check.
        listener.c();
        Device.idleUntil(() -> completed[0] == 4, 2000);
        assertEquals(4, completed[0]);
    }

    @Test
    public void aLoadedFormShowsOnlyWhenAskedAndOnce() {
        Activity activity = activity();
        int[] completed = {0};
        ConsentFlow flow = new ConsentFlow(activity, (ConsentCallback) () -> completed[0]++);
        flow.consentInformation = PrivacyComponent.from(activity).consentInfoProvider.get();
        PrivacyForm form = new PrivacyForm(app, new FormMessenger(), new FormInfo(), new FormData(),
                new CachedProvider(() -> new FormView(activity)));
        AppState.consentFromSettings = false;
        // With consentFromSettings off, a loaded form completes the flow straight away. With it
        // on, the form is shown, records the presented event and keeps a dismiss listener, and a
        // second load while it is shown completes without showing it again.
        new FormLoadCallback(flow).onFormLoaded(form);
        assertEquals(1, completed[0]);
        AppState.consentFromSettings = true;
        new FormLoadCallback(flow).onFormLoaded(form);
        assertTrue(form.dialog.isShowing());
        assertEquals("UMP_messagePresented", form.formView.lastEvent);
        assertNotNull(form.dismissListener.get());
        new FormLoadCallback(flow).onFormLoaded(form);
        assertEquals(2, completed[0]);
        // The stored consent status is set by reflection to 3, after which finishIfReady gives the
        // third completion.
        ReflectionHelpers.setField(flow.consentInformation, "consentStatus", 3);
        ((DismissTask) form.dismissListener.get()).finishIfReady();
        assertEquals(3, completed[0]);
    }

    @Test
    public void theRatePromptOpensTheMarketOnce() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // With 1 stored, the launch counts 2, enough for the prompt to show here.
        prefs.edit().putInt("launchcount", 1).commit();
        assertNotNull(Device.launch());
        assertTrue(RatePrompt.dialog.isShowing());
        ViewGroup content = RatePrompt.dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.AngleApp.GoodMorningNightFeeling", market.getDataString());
        assertTrue(prefs.getBoolean("rateclicked", false));
        assertFalse(RatePrompt.dialog.isShowing());
    }
}
