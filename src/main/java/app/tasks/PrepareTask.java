/*
 * Sends the package name, version code, user id and country as parameters to the settings
 * endpoint, checks that the reply holds all thirteen keys, and copies them into static AppState
 * fields. AsyncTask runs the callback's onStart on the main thread before the request and onEnd on
 * the main thread after it. The request and parsing run on a background thread.
 */
package app.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.utils.ApiClient;
import com.app.utils.AppHelper;
import com.app.utils.AppState;

import callbacks.ItemSelectListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the app's settings from AppState.serverUrl into AppState. onStart is called before the
 * load and onEnd with the outcome after it.
 */
public final class PrepareTask extends AsyncTask<Void, Void, Boolean> {
    public final ItemSelectListener callback;
    public final ApiClient requester;
    public final AppHelper helper;

    public PrepareTask(Activity activity, ItemSelectListener callback) {
        this.callback = callback;
        // The client performs the settings request in doInBackground.
        requester = new ApiClient(0);
        // The helper is used only to log failures.
        helper = new AppHelper(activity);
    }

    @Override
    public final void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    public final Boolean doInBackground(Void... args) {
        HashMap<String, String> params = new HashMap<>();
        params.put("package", AppState.packageName);
        // The version code is sent as its decimal text; for example, 42 becomes "42".
        params.put("version", String.valueOf(AppState.versionCode));
        params.put("userid", AppState.userId);
        params.put("country", AppState.countryCode);
        // The URL is serverUrl, then "/api/settings", then settingsSuffix. A null reply is logged
        // and ends the task with false.
        JSONObject settings = requester.fetchJson(AppState.serverUrl + "/api/settings" + AppState.settingsSuffix, params);
        if (settings == null) {
            helper.logError("Prepare", "JSON", "jsonObject Null");
            return false;
        }
        // A missing key leaves every field as it was and the load fails.
        try {
            String flags = settings.getString("flags");
            String version = settings.getString("version");
            // getInt also accepts a numeric string such as "21". A value that cannot be read as an
            // int throws, and the task ends with false.
            int minSdk = settings.getInt("min_sdk");
            String storeUrl = settings.getString("store_url");
            String webUrl = settings.getString("web_url");
            String adTitle = settings.getString("ad_title");
            String adBody = settings.getString("ad_body");
            String adLink = settings.getString("ad_link");
            String apiPath = settings.getString("api_path");
            String apiQuery = settings.getString("api_query");
            String autoPath = settings.getString("auto_path");
            String plainPath = settings.getString("plain_path");
            String autoSeparator = settings.getString("auto_sep");
            AppState.adFlags = flags;
            AppState.remoteVersion = version;
            AppState.updateMinSdk = minSdk;
            AppState.storeMarketUrl = storeUrl;
            AppState.storeWebUrl = webUrl;
            AppState.textAdTitle = adTitle;
            AppState.textAdBody = adBody;
            AppState.textAdLink = adLink;
            AppState.apiPath = apiPath;
            AppState.apiQuery = apiQuery;
            AppState.autoPath = autoPath;
            AppState.plainPath = plainPath;
            AppState.autoSeparator = autoSeparator;
            return true;
        } catch (JSONException e) {
            // The message of the first missing or mistyped key is logged, and onEnd then receives
            // false.
            e.printStackTrace();
            helper.logError("Prepare", "JSON", e.getMessage());
            return false;
        }
    }

    @Override
    public final void onPostExecute(final Boolean success) {
        // onEnd gets true only when every key was read and stored.
        callback.onEnd(success);
        super.onPostExecute(success);
    }
}
