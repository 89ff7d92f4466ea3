package com.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Random;

import callbacks.BooleanCallback;
import model.CategoryEntry;
import models.PendingItem;

/**
 * Ads, dialogs, logging and the greeting text drawn over pictures, for one screen. Every ad
 * request ends in callback.complete(requestCode, placement).
 */
public class AppHelper {
    public static final int[] TEXT_COLORS = {Color.WHITE, Color.YELLOW, Color.parseColor("#FFEB3B"),
            Color.parseColor("#FFE0B2"), Color.parseColor("#E1F5FE")};
    public static final int[] BACKGROUND_COLORS = {Color.parseColor("#88000000"), Color.parseColor("#884A148C"),
            Color.parseColor("#880D47A1"), Color.parseColor("#88B71C1C"), Color.parseColor("#881B5E20")};
    public static final String[] FONT_NAMES = {"sans-serif", "serif", "monospace", "sans-serif-condensed", "cursive"};
    public static final String[] BACKGROUND_IMAGES = {"#FFF8E1", "#E8F5E9", "#E3F2FD", "#FCE4EC", "#F3E5F5"};

    public static Random random;
    public static int itemNumber;

    public final Context context;
    /**
     * The context when it is an Activity, else null.
     */
    public final Activity activity;
    public final BooleanCallback callback;
    /**
     * Told when an ad request starts; the callback itself unless a second one is given.
     */
    public final BooleanCallback startCallback;
    public ProgressDialog dialog;
    public ProgressDialog progressDialog;
    public AppOpenAd appOpenAd;

    public AppHelper(Context context) {
        this(context, null, null);
    }

    public AppHelper(Context context, BooleanCallback callback) {
        this(context, callback, callback);
    }

    public AppHelper(Context context, BooleanCallback callback, BooleanCallback startCallback) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.callback = callback;
        this.startCallback = startCallback;
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInRange(int min, int max) {
        prepare();
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Makes the random source that the styles and templates are picked from.
     */
    public static void prepare() {
        if (random == null) {
            random = new Random();
        }
    }

    /**
     * The next item number, counting from 1 over the app's run.
     */
    public static synchronized int nextNumber() {
        return ++itemNumber;
    }

    /**
     * True when a rewarded ad unlocked the item with this category id and picture.
     */
    public static boolean isUnlocked(String id, String image) {
        for (Object item : AppState.unlockedItems) {
            PendingItem pending = (PendingItem) item;
            if (pending.id.equals(id) && pending.image.equals(image)) {
                return true;
            }
        }
        return false;
    }

    public static void logEvent(String event, String label) {
        Log.d("AppEvent", event + " " + label);
    }

    public final void logError(String where, String what, String message) {
        Log.e(where, what + ": " + message);
    }

    /**
     * The greeting text's style: text colour and background colour (Integers), font name and
     * message background (Strings).
     */
    public final Object[] styleValues() {
        prepare();
        return new Object[]{TEXT_COLORS[random.nextInt(TEXT_COLORS.length)],
                BACKGROUND_COLORS[random.nextInt(BACKGROUND_COLORS.length)],
                FONT_NAMES[random.nextInt(FONT_NAMES.length)],
                BACKGROUND_IMAGES[random.nextInt(BACKGROUND_IMAGES.length)]};
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A message with an OK button; exitOnOk closes the screen and the app.
     */
    public final void showMessage(String title, String message, boolean exitOnOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new ExitDialogListener(this, exitOnOk))
                .show();
    }

    public final void showProgress(String text) {
        progressDialog = new ProgressDialog(context, R.style.ProgressDialogStyle);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void showSnackbar(View layout, String text) {
        Snackbar.make(layout, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows a full-screen ad for placement: the app-open ad for "open", else an interstitial, a
     * preloaded AdMob one when asked and there is one, else from MAX when useMax, else from AdMob.
     */
    public final void showAd(int requestCode, String placement, boolean showDialog, boolean usePreloaded, boolean useMax) {
        startCallback.onStart();
        dialog = new ProgressDialog(context, R.style.ProgressDialogStyle);
        dialog.setMessage("Loading Ad...");
        dialog.setCancelable(false);
        if (showDialog) {
            dialog.show();
        }
        if (usePreloaded && AppState.interstitialAd != null) {
            dialog.dismiss();
            AppState.interstitialAd.setFullScreenContentCallback(new FullScreenRetryCallback(this, requestCode, placement, 1));
            AppState.interstitialAd.show(activity);
        } else if (placement.equals("open")) {
            AppOpenAd.load(context, AppState.appOpenAdId, new AdRequest.Builder().build(),
                    new AppOpenLoadCallback(this, requestCode, placement));
        } else if (useMax) {
            retryAd(requestCode, placement);
        } else {
            InterstitialAd.load(context, AppState.interstitialAdId, new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(this, requestCode, placement));
        }
    }

    /**
     * Asks whether to watch a rewarded ad; the watch button runs AdLoadClickListener.
     */
    public final void showRewardedAd(int requestCode, String placement) {
        AlertDialog prompt = new AlertDialog.Builder(context)
                .setTitle("Unlock")
                .setMessage("Watch a short video to unlock this item.")
                .setPositiveButton("Watch", null)
                .setNegativeButton("Cancel", null)
                .create();
        prompt.show();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new AdLoadClickListener(this, prompt, requestCode, placement));
    }

    /**
     * The interstitial from the other network, MAX, for a request whose AdMob ad failed.
     */
    public final void retryAd(int requestCode, String placement) {
        MaxInterstitialAd ad = new MaxInterstitialAd(AppState.interstitialAdId, activity);
        ad.setListener(new MaxInterstitialListener(this, ad, requestCode, placement));
        ad.loadAd();
    }

    public final void retryRewardedAd(int requestCode, String placement) {
        MaxRewardedAd ad = MaxRewardedAd.getInstance(AppState.rewardedAdId, activity);
        ad.setListener(new RewardedAdListener(this, ad, requestCode, placement));
        ad.loadAd();
    }

    /**
     * Drops the used interstitial and preloads the next one.
     */
    public final void dismissInterstitial() {
        AppState.interstitialAd = null;
        loadInterstitial();
    }

    /**
     * Closes the rewarded request's progress and preloads the next rewarded ad.
     */
    public final void dismissRewarded() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        RewardedAd.load(context, AppState.rewardedAdId, new AdRequest.Builder().build(), new RewardedLoadCallback(this));
    }

    /**
     * Preloads an AdMob interstitial into AppState.interstitialAd.
     */
    public final void loadInterstitial() {
        InterstitialAd.load(context, AppState.interstitialAdId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        AppState.interstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        AppState.interstitialAd = null;
                    }
                });
    }

    /**
     * Preloads a banner into AppState.bannerAds for the next screen that shows one.
     */
    public final void loadBanner() {
        AdView adView = new AdView(context.getApplicationContext());
        adView.setAdUnitId(AppState.bannerAdId);
        adView.setAdSize(new AdSize(320, 50));
        adView.loadAd(new AdRequest.Builder().build());
        AppState.bannerAds = new ArrayList();
        AppState.bannerAds.add(adView);
    }

    /**
     * A banner in the screen's adView layout: MAX when AppState.useMaxBanners, else AdMob (the
     * preloaded one if any), falling back to showFallbackBanner.
     */
    public final void loadBanner(FrameLayout adPlaceholder, LinearLayout adLayout) {
        if (AppState.useMaxBanners) {
            showBackupBanner(adLayout);
            return;
        }
        AdView adView;
        if (AppState.bannerAds != null && !AppState.bannerAds.isEmpty()) {
            adView = (AdView) AppState.bannerAds.remove(0);
        } else {
            adView = new AdView(context);
            adView.setAdUnitId(AppState.bannerAdId);
            adView.setAdSize(new AdSize(320, 50));
            adView.loadAd(new AdRequest.Builder().build());
        }
        adView.setAdListener(new BannerAdListener(this, adView, adPlaceholder, adLayout));
        adLayout.addView(adView);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new AdLifecycleObserver(adLayout, adView));
        }
    }

    public final void showFallbackBanner(FrameLayout adPlaceholder, LinearLayout adLayout) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(AppState.bannerAdId);
        adView.setAdSize(new AdSize(300, 250));
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
        adView.setAdListener(new BannerLoadListener(this, adPlaceholder, adLayout));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public final void showBackupBanner(LinearLayout adLayout) {
        MaxAdView adView = new MaxAdView(AppState.bannerAdId, context);
        adView.setListener(new MaxBannerListener(adView));
        adLayout.addView(adView);
        adView.loadAd();
    }

    /**
     * Opens a screen by name after an ad; the callback's complete(0, name) starts it.
     */
    public final void openScreen(String name) {
        showAd(0, name, true, false, AppState.useMaxInterstitial);
    }

    /**
     * Fills the picture viewer's per-page arrays from a list of CategoryEntry.
     */
    public final void prepareList(ArrayList items) {
        int size = items.size();
        AppState.pageImages = new String[size];
        AppState.pageCategoryIds = new String[size];
        AppState.pageTextModes = new String[size];
        AppState.pageNumbers = new String[size];
        for (int i = 0; i < size; i++) {
            CategoryEntry item = (CategoryEntry) items.get(i);
            AppState.pageImages[i] = item.image;
            AppState.pageCategoryIds[i] = item.id;
            AppState.pageTextModes[i] = item.autoImage;
            AppState.pageNumbers[i] = String.valueOf(item.number);
        }
    }

    /**
     * Draws the greeting of AppState.viewerItems' item at position over a picture: the item's
     * template picks the middle (1-3), top (4-6) or bottom (7-9) text block and the others are
     * hidden; the block takes the item's colours and font. small is for list rows.
     */
    public final void showAutoText(boolean small, int position, ImageView image, LinearLayout auto,
            LinearLayout autoTop, LinearLayout autoBottom, TextView headline, TextView message,
            TextView headlineTop, TextView messageTop, TextView headlineBottom, TextView messageBottom) {
        CategoryEntry item = (CategoryEntry) AppState.viewerItems.get(position);
        LinearLayout[] blocks = {auto, autoTop, autoBottom};
        TextView[] headlines = {headline, headlineTop, headlineBottom};
        TextView[] messages = {message, messageTop, messageBottom};
        int chosen = (item.template - 1) / 3;
        for (int i = 0; i < blocks.length; i++) {
            blocks[i].setVisibility(i == chosen ? View.VISIBLE : View.GONE);
        }
        blocks[chosen].setBackgroundColor(item.backgroundColor);
        Typeface typeface = Typeface.create(item.fontName, Typeface.BOLD);
        float size = small ? 10 : 20;
        for (TextView text : new TextView[]{headlines[chosen], messages[chosen]}) {
            text.setTextColor(item.textColor);
            text.setTypeface(typeface);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, text == headlines[chosen] ? size + 4 : size);
        }
        headlines[chosen].setText(item.headline);
        messages[chosen].setText(item.message);
    }
}
