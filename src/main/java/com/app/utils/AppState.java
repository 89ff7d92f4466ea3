package com.app.utils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Static fields are not serialized even though the class is Serializable; all fields are shared,
 * mutable and unsynchronized.
 */
public abstract class AppState implements Serializable {
    public static String bannerAdId;
    public static String statusMessage = "";
    public static String interstitialAdId;
    public static ArrayList bannerAds;
    public static String rewardedAdId;
    public static ArrayList nativeAds;
    public static String nativeAdId;
    public static boolean adsEnabled = true;
    public static String appOpenAdId;
    public static int bannerHeight;
    public static String appId;
    public static int bannerWidth;
    public static String privacyUrl;
    public static ArrayList interstitialAdList;
    public static String termsUrl;
    public static String[] titles;
    public static String moreAppsUrl;
    public static String[] subtitles;
    public static int requestTimeout = 5000;
    public static String[] descriptions;
    public static long lastAdTime;
    public static String[] iconNames;
    public static long lastUpdateTime;
    public static String[] links;
    public static double latitude;
    public static String[] labels;
    public static double longitude;
    public static String[] hints;
    public static String storeUrl;
    public static String[] messages;
    public static int adCounter;
    public static String[] tags;
    public static int minSdkVersion = 21;
    public static String[] keys;
    public static int clickCount;
    public static String[] values;
    public static String shareText;
    public static String[] names;
    public static String updateUrl;
    public static String[] codes;
    public static boolean useMaxAppOpen;
    public static String[] categories;
    public static boolean isFirstLaunch;
    public static String[] options;
    public static boolean isRated;
    public static String[] choices;
    public static boolean isDarkMode;
    public static ArrayList appList;
    public static boolean suggestEnabled;
    public static ArrayList featuredApps;
    public static boolean isVibrationOn;
    public static ArrayList newsItems;
    public static ArrayList notifications;
    public static String[] questions;
    /**
     * ConsentFlow.requestConsent writes the consent status here.
     */
    public static int consentStatus = 0;
    public static String[] answers;
    /**
     * Set by the settings' consent row, cleared by the splash. Read by the consent flow: while
     * false, any status other than 0 or 2 completes without requesting or showing a form.
     */
    public static boolean consentFromSettings;
    public static String[] captions;
    public static boolean isBannerLoaded;
    public static String[] headers;
    public static boolean isNativeLoaded;
    public static String[] footers;
    public static boolean isRewardedLoaded;
    public static String[] notes;
    public static boolean isAppOpenShown;
    public static String[] tips;
    public static String deviceId;
    public static String[] items;
    public static boolean canShowAds = true;
    public static String[] entries;
    public static int showCount;
    public static String[] imageUrls;
    public static int launchCount;
    public static String[] soundNames;
    public static int sessionCount;
    public static String[] colorNames;
    public static int adInterval = 6;
    public static String[] fontNames;
    public static int ratePromptInterval = 2;
    public static String[] prompts;
    /**
     * Stays null until an ad is assigned; readers must check for null.
     */
    public static InterstitialAd interstitialAd = null;
    public static int rewardAmount;
    public static String[] buttonTexts;
    public static RewardedAd rewardedAd = null;
    public static boolean isLoading;
    public static String[] packageNames;
    public static String serverUrl = "https://primary.example";
    public static boolean isConfigLoaded;
    public static String sessionId;
    public static String primaryServerUrl = "https://primary.example";
    public static boolean isUpdateAvailable;
    public static String authToken;
    public static String mirrorServerUrl = "https://secondary.example";
    public static String advertisingId;
    public static String contentTypeCode = "P";
    public static String sourceCode = "J";
    public static String installReferrer;
    public static String userAgent;
    public static String pushToken;
    public static List menuItems;
    public static String countryCode;
    /**
     * These strings start empty rather than null.
     */
    public static String selectedLanguage = "";
    public static List settingsItems;
    public static String languageCode;
    public static String selectedCountry = "";
    public static String categoryItemsUrl;
    public static String lastQuery = "";
    public static String packageName;
    public static String lastResult = "";
    /**
     * Only the references are final. The lists stay mutable and are not thread-safe.
     */
    public static final ArrayList pendingRequests = new ArrayList<>();
    public static final ArrayList loadedItems = new ArrayList<>();
    public static final ArrayList failedItems = new ArrayList<>();
    public static String cachedResponse = "";
    public static String cachedConfig = "";
    public static boolean isDebug = false;

    /**
     * Set from the server's settings by PrepareTask: the flags string that initAds reads, the
     * remote version, the SDK level from which the update check runs, the store links (market, then
     * web), the text ad of the exit dialog, the API base (apiPath + apiQuery) and the picture
     * folders.
     */
    public static String adFlags = "";
    public static String remoteVersion;
    public static int updateMinSdk;
    public static String storeMarketUrl;
    public static String storeWebUrl;
    public static String textAdTitle;
    public static String textAdBody;
    public static String textAdLink;
    public static String apiPath = "";
    public static String apiQuery = "";
    public static String autoPath = "";
    public static String plainPath = "";
    public static String autoSeparator = "";
    /**
     * Set by the splash: the user id, app version, SDK level and the settings suffixes of the
     * chosen server set.
     */
    public static String userId;
    public static int versionCode;
    public static String versionName;
    public static int sdkLevel;
    public static String settingsSuffix;
    public static String primarySettingsSuffix;
    public static String fallbackSettingsSuffix;
    /**
     * Ad flags read from the flags string by Activity_Splash.initAds, then ad and app state.
     */
    public static boolean isLoaded;
    public static boolean useMaxInterstitial;
    public static boolean useMaxBanners;
    public static boolean retryWithMax;
    public static int exitDialogAdMode;
    public static boolean exitDialogAdsEnabled;
    public static boolean showListAds;
    public static boolean interstitialOnBack;
    public static boolean skipAdPreload;
    public static boolean bannerLoadFailed;
    public static boolean isAdmobRewardedSkipped;
    public static boolean exitMenuVisible;
    public static boolean rewardEarned;
    public static boolean isAppInBackground;
    public static boolean wallpapers4kLoaded;
    /**
     * Lists loaded from the server: categories, a category's items, the latest items, the
     * suggestions; the list that the viewer and the greeting text read; the home screen's items,
     * the items a rewarded ad unlocked; the 4K wallpapers and the 4K list of the details screen.
     */
    public static ArrayList categoryList = new ArrayList<>();
    public static ArrayList categoryItems = new ArrayList<>();
    public static ArrayList latestItems = new ArrayList<>();
    public static ArrayList suggestedItems = new ArrayList<>();
    public static ArrayList viewerItems = new ArrayList<>();
    public static ArrayList todayItems = new ArrayList<>();
    public static final ArrayList unlockedItems = new ArrayList<>();
    public static final ArrayList wallpapers4k = new ArrayList<>();
    public static ArrayList detailWallpapers = new ArrayList<>();
    public static ArrayList productList = new ArrayList<>();
    /**
     * One entry per page of the picture viewer: file name, category id, text mode and number.
     */
    public static String[] pageImages = new String[0];
    public static String[] pageCategoryIds = new String[0];
    public static String[] pageTextModes = new String[0];
    public static String[] pageNumbers = new String[0];
}
