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
    public static boolean isPremium;
    public static String[] categories;
    public static boolean isFirstLaunch;
    public static String[] options;
    public static boolean isRated;
    public static String[] choices;
    public static boolean isDarkMode;
    public static ArrayList appList;
    public static boolean isSoundOn;
    public static ArrayList featuredApps;
    public static boolean isVibrationOn;
    public static ArrayList newsItems;
    public static ArrayList notifications;
    public static String[] questions;
    /**
     * ConsentFlow.requestConsent writes the consent status here, so after that call it holds a
     * status, not a count.
     */
    public static int interstitialCount = 0;
    public static String[] answers;
    /**
     * Read by the consent flow: while false, any status other than 0 or 2 completes without
     * requesting or showing a form.
     */
    public static boolean isInterstitialShown;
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
    public static String backupServerUrl = "https://primary.example";
    public static boolean isUpdateAvailable;
    public static String authToken;
    public static String mirrorServerUrl = "https://secondary.example";
    public static String advertisingId;
    public static String platformCode = "P";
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
    public static String appVersion;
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
     * remote version, the SDK level from which the update check runs, the store links, the text
     * ad of the exit dialog, the API base (userCountry + userName) and the picture folders.
     */
    public static String language = "";
    public static String clientId;
    public static int retryLimit;
    public static String userCity;
    public static String userAddress;
    public static String fallbackServerLabel;
    public static String basicPlanLabel;
    public static String emailLabel;
    public static String userCountry = "";
    public static String userName = "";
    public static String countryLabel = "";
    public static String phoneLabel = "";
    public static String userNameCache = "";
    /**
     * Set by the splash: the user id, app version, SDK level and the request parts of the chosen
     * server set.
     */
    public static String adUnitId;
    public static int versionCode;
    public static String subtitleText;
    public static int pageCount;
    public static String planCodeBasic;
    public static String userEmail;
    public static String userPhone;
    /**
     * Ad flags read from the flags string by Activity_Splash.initAds, and ad state.
     */
    public static boolean isLoaded;
    public static boolean isEnabled;
    public static boolean isVisible;
    public static boolean isActive;
    public static int adRequestCount;
    public static boolean isReady;
    public static boolean isRewardedReady;
    public static boolean isServerReachable;
    public static boolean isBackupReachable;
    public static boolean isAdLoaded;
    public static boolean isAdmobRewardedSkipped;
    public static boolean isBannerShown;
    public static boolean isNativeShown;
    public static boolean isRewardedShown;
    public static boolean cacheEnabled;
    /**
     * Lists loaded from the server: categories, a category's items, the latest items, the
     * suggestions, the 4K wallpapers; and the list that the viewer and the greeting text read.
     */
    public static ArrayList activeItems = new ArrayList<>();
    public static ArrayList readyItems = new ArrayList<>();
    public static ArrayList visibleItems = new ArrayList<>();
    public static ArrayList locales = new ArrayList<>();
    public static ArrayList pendingItems = new ArrayList<>();
    public static ArrayList userIds = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public static final ArrayList cachedNames = new ArrayList<>();
    public static ArrayList subscriptionList = new ArrayList<>();
    public static ArrayList productList = new ArrayList<>();
    /**
     * One entry per page of the picture viewer: file name, category id, text mode and number.
     */
    public static String[] interstitialLabels = new String[0];
    public static String[] pendingLabels = new String[0];
    public static String[] soundLabels = new String[0];
    public static String[] rewardedNames = new String[0];
}
