package handlers;

import android.os.AsyncTask;

import com.app.utils.ApiClient;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;

import java.util.HashMap;

import model.Wallpaper4K;

import org.json.JSONObject;

/**
 * Sends one view/set/share/download count of a 4K wallpaper (args: the count URL, the page
 * position) and takes the server's answer, {"view_count", "download_count", "set_count",
 * "share_count"}, into the wallpaper and, while that page is still shown, into the details' texts.
 */
public final class CountTask extends AsyncTask<String, Void, JSONObject> {
    public final Wallpaper4KDetailsActivity activity;
    public final ApiClient requester;
    public int position = -1;

    public CountTask(Wallpaper4KDetailsActivity activity) {
        this.activity = activity;
        this.requester = new ApiClient(0);
    }

    @Override
    public final JSONObject doInBackground(String... args) {
        if (args.length > 1) {
            this.position = Integer.parseInt(args[1]);
        }
        return this.requester.fetchJson(args[0], new HashMap<>());
    }

    @Override
    public final void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if (result == null) {
            activity.appHelper.logError("Wallpaper4KDetailsActivity", "CountTask", "jsonObject Null");
            return;
        }
        int views = result.optInt("view_count");
        int downloads = result.optInt("download_count");
        int sets = result.optInt("set_count");
        int shares = result.optInt("share_count");

        if (activity.wallpapers != null && this.position >= 0 && this.position < activity.wallpapers.size()) {
            Wallpaper4K wallpaper = (Wallpaper4K) activity.wallpapers.get(this.position);
            wallpaper.viewCount = views;
            wallpaper.downloadCount = downloads;
            wallpaper.setCount = sets;
            wallpaper.shareCount = shares;
        }
        // An answer for a page the user has left is kept in its wallpaper only.
        if (this.position == activity.position) {
            activity.viewsText.setText(String.valueOf(views));
            activity.downloadsText.setText(String.valueOf(downloads));
            activity.setsText.setText(String.valueOf(sets));
            activity.shareText.setText(String.valueOf(shares));
        }
    }
}
