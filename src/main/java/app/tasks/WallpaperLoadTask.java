package app.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.utils.AppHelper;
import com.app.utils.ApiClient;
import com.app.utils.AppState;

import callbacks.ItemSelectListener;

import model.CategoryEntry;

import java.util.ArrayList;
import java.util.HashMap;

import fragments.WallpaperFragment;

import model.Wallpaper4K;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One task with three modes, fixed at construction. Modes 0 and 1 report to an ItemSelectListener
 * and publish their lists through AppState. Mode 2 fills items and updates the WallpaperFragment
 * directly in onPostExecute.
 */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {
    public final int mode;
    public final Object listener;
    public final ApiClient requester;
    // Holds the context; the 4K mode overwrites it with the last wallpaper number
    public Object context;
    /**
     * The 4K constructor creates this list, but modes 0 and 1 replace it with a new one on every
     * run.
     */
    public ArrayList items;
    // Suggested items in modes 0 and 1, the helper in the 4K mode
    public Object extra;

    // Mode 0 loads category items, mode 1 the latest wallpapers
    public WallpaperLoadTask(Context ctx, ItemSelectListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.requester = new ApiClient(0);
        this.context = ctx;
    }

    // 4k Wallpaper
    public WallpaperLoadTask(FragmentActivity activity, WallpaperFragment fragment) {
        // Only this constructor sets items and extra. If the other constructor is given a mode
        // other than 0 or 1, both stay null.
        this.mode = 2;
        this.listener = fragment;
        this.items = new ArrayList<>();
        this.requester = new ApiClient(0);
        this.extra = new AppHelper(activity);
    }


    @Override
    public final Boolean doInBackground(final String... args) {
        String msg, jsonSt;
        final int mode = this.mode;
        switch (mode) {
            case 0 -> {
                AppHelper helper = new AppHelper((Context) context);
                items = new ArrayList<>();
                JSONObject jsonObject = requester.fetchJson(args[0], new HashMap<>());
                if (jsonObject != null) {
                    try {
                        // "HDwallpaper" holds the main list. A missing key, or a missing field in
                        // any entry, jumps to the outer handler and the task returns false.
                        JSONArray latest = jsonObject.getJSONArray("HDwallpaper");

                        for (int i = 0; i < latest.length(); i++) {

                            JSONObject jsonObject1 = latest.getJSONObject(i);
                            CategoryEntry categoryItem = new CategoryEntry();

                            String categoryN = jsonObject1.getString("cat_name");
                            String categoryId = jsonObject1.getString("cid");

                            // A non-numeric "allbody" or "vip" fails the load like a missing key.
                            int ads = Integer.parseInt(jsonObject1.getString("allbody")), bookmarks, downloads, rating;

                            int number = AppHelper.nextNumber();
                            AppHelper.prepare();

                            // When "allbody" equals 1 the template comes from randomInRange(1, 5);
                            // every other value uses randomInRange(1, 9).
                            if (ads == 1) {
                                rating = AppHelper.randomInRange(1, 5);
                            } else {
                                rating = AppHelper.randomInRange(1, 9);
                            }

                            // The array is read by position: two Integers for text and background
                            // colour, then the font name and the background image as Strings.
                            // Despite their names, bookmarks and downloads hold these colours.
                            Object[] values = helper.styleValues();
                            bookmarks = (Integer) values[0];
                            downloads = (Integer) values[1];
                            jsonSt = (String) values[2];
                            String bgNews = (String) values[3];

                            String clId, clName;
                            int isPremium;
                            String descriptionN, imageUrl, imageUrl1, author;
                            // Content type "P" reads the picture fields. Otherwise mean and author are
                            // read, image and headline stay empty, autoImage is "N" and vip is 0.
                            // Both paths read "mesg". A null content type throws
                            // NullPointerException.
                            if (AppState.contentTypeCode.equals("P")) {
                                imageUrl = jsonObject1.getString("images");
                                imageUrl1 = jsonObject1.getString("mesg");
                                isPremium = Integer.parseInt(jsonObject1.getString("vip"));
                                clId = jsonObject1.getString("autoimg");
                                clName = jsonObject1.getString("headline");
                                descriptionN = "";
                                author = "";
                            } else {
                                imageUrl1 = jsonObject1.getString("mesg");
                                descriptionN = jsonObject1.getString("mean");
                                author = jsonObject1.getString("author");
                                clId = "N";
                                isPremium = 0;
                                imageUrl = clName = "";
                            }

                            categoryItem.name = categoryN;
                            categoryItem.image = imageUrl;
                            categoryItem.message = imageUrl1;
                            categoryItem.meaning = descriptionN;
                            categoryItem.author = author;
                            categoryItem.id = categoryId;
                            categoryItem.number = number;
                            categoryItem.vip = isPremium;
                            categoryItem.autoImage = clId;
                            categoryItem.headline = clName;
                            categoryItem.type = "Q";
                            categoryItem.textColor = bookmarks;
                            categoryItem.backgroundColor = downloads;
                            categoryItem.template = rating;
                            categoryItem.fontName = jsonSt;
                            categoryItem.backgroundImage = bgNews;

                            items.add(categoryItem);
                        }

                        // This is published before the suggestions are parsed, so the main list
                        // survives a failure in "HDsuggest".
                        AppState.categoryItems = items;

                        try {
                            // A fresh list on each run. Entries added before a failure stay in
                            // extra but are not published.
                            extra = new ArrayList<>();

                            JSONArray popular = jsonObject.getJSONArray("HDsuggest");

                            for (int i = 0; i < popular.length(); i++) {

                                JSONObject jsonObject1 = popular.getJSONObject(i);

                                CategoryEntry categoryItem = new CategoryEntry();
                                String categoryN = jsonObject1.getString("cat_name"), IdC = jsonObject1.getString("cid");

                                int ads = Integer.parseInt(jsonObject1.getString("allbody"));

                                int bookmarks, downloads, rating;

                                int number = AppHelper.nextNumber();
                                AppHelper.prepare();

                                if (ads == 1) {
                                    rating = AppHelper.randomInRange(1, 5);
                                } else {
                                    rating = AppHelper.randomInRange(1, 9);
                                }


                                Object[] values = helper.styleValues();
                                bookmarks = (Integer) values[0];
                                downloads = (Integer) values[1];
                                jsonSt = (String) values[2];
                                String bgNews = (String) values[3];

                                String clId, clName;
                                int isPremium;
                                String descriptionN, imagesN, imageUrl, author;
                                if (AppState.contentTypeCode.equals("P")) {
                                    imageUrl = jsonObject1.getString("images");
                                    imagesN = jsonObject1.getString("mesg");
                                    isPremium = Integer.parseInt(jsonObject1.getString("vip"));
                                    clId = jsonObject1.getString("autoimg");
                                    clName = jsonObject1.getString("headline");
                                    descriptionN = "";
                                    author = "";
                                } else {
                                    imagesN = jsonObject1.getString("mesg");
                                    descriptionN = jsonObject1.getString("mean");
                                    author = jsonObject1.getString("author");
                                    clId = "N";
                                    isPremium = 0;
                                    imageUrl = clName = "";
                                }

                                categoryItem.name = categoryN;
                                categoryItem.image = imageUrl;
                                categoryItem.message = imagesN;
                                categoryItem.meaning = descriptionN;
                                categoryItem.author = author;
                                categoryItem.id = IdC;
                                categoryItem.number = number;
                                categoryItem.vip = isPremium;
                                categoryItem.autoImage = clId;
                                categoryItem.headline = clName;
                                categoryItem.type = "Q";
                                categoryItem.textColor = bookmarks;
                                categoryItem.backgroundColor = downloads;
                                categoryItem.template = rating;
                                categoryItem.fontName = jsonSt;
                                categoryItem.backgroundImage = bgNews;

                                ((ArrayList) extra).add(categoryItem);

                            }

                            // suggestedItems and extra share the same list instance.
                            AppState.suggestedItems = (ArrayList) extra;
                            return true;

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            msg = e.getMessage();
                            helper.logError("LoadCatItem", "JSON", msg);


                            // In mode 0, missing or malformed suggestions still count as success.
                            // After the error is logged, suggestedItems falls back to the main list.
                            AppState.suggestedItems = AppState.categoryItems;
                            return true;
                        }

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                } else {
                    msg = "jsonObject Null";
                }
                helper.logError("LoadCatItem", "JSON", msg);

                return false;
            }
            case 1 -> {
                AppHelper helper = new AppHelper((Context) context);

                items = new ArrayList<>();

                JSONObject jsonObject = requester.fetchJson(args[0], new HashMap<>());
                if (jsonObject != null) {
                    try {
                        JSONArray latest = jsonObject.getJSONArray("HDwallpaper");

                        for (int i = 0; i < latest.length(); i++) {

                            JSONObject jsonObject1 = latest.getJSONObject(i);
                            CategoryEntry categoryItem = new CategoryEntry();

                            String categoryN = jsonObject1.getString("cat_name");
                            String categoryId = jsonObject1.getString("cid");

                            int Ads = Integer.parseInt(jsonObject1.getString("allbody")), bookmarks, downloads, rating;

                            int number = AppHelper.nextNumber();
                            AppHelper.prepare();


                            if (Ads == 1) {
                                rating = AppHelper.randomInRange(1, 5);
                            } else {
                                rating = AppHelper.randomInRange(1, 9);
                            }

                            Object[] values = helper.styleValues();
                            bookmarks = (Integer) values[0];
                            downloads = (Integer) values[1];
                            jsonSt = (String) values[2];
                            String bgNews = (String) values[3];

                            String clId, clName;
                            int isPremium;
                            String descriptionN, imageUrl, imageUrl1, author;
                            if (AppState.contentTypeCode.equals("P")) {
                                imageUrl = jsonObject1.getString("images");
                                imageUrl1 = jsonObject1.getString("mesg");
                                isPremium = Integer.parseInt(jsonObject1.getString("vip"));
                                clId = jsonObject1.getString("autoimg");
                                clName = jsonObject1.getString("headline");
                                descriptionN = "";
                                author = "";
                            } else {
                                imageUrl1 = jsonObject1.getString("mesg");
                                descriptionN = jsonObject1.getString("mean");
                                author = jsonObject1.getString("author");
                                clId = "N";
                                isPremium = 0;
                                imageUrl = clName = "";
                            }

                            categoryItem.name = categoryN;
                            categoryItem.image = imageUrl;
                            categoryItem.message = imageUrl1;
                            categoryItem.meaning = descriptionN;
                            categoryItem.author = author;
                            categoryItem.number = number;
                            categoryItem.vip = isPremium;
                            categoryItem.id = categoryId;
                            categoryItem.autoImage = clId;
                            categoryItem.headline = clName;
                            categoryItem.type = "Q";
                            categoryItem.textColor = bookmarks;
                            categoryItem.backgroundColor = downloads;
                            categoryItem.template = rating;
                            categoryItem.fontName = jsonSt;
                            categoryItem.backgroundImage = bgNews;

                            items.add(categoryItem);
                        }

                        // Mode 1 publishes to latestItems, while mode 0 uses categoryItems.
                        AppState.latestItems = items;

                        // Initialize ArrayList
                        extra = new ArrayList<>();

                        try {

                            JSONArray popular = jsonObject.getJSONArray("HDsuggest");

                            for (int i = 0; i < popular.length(); i++) {

                                JSONObject jsonObject1 = popular.getJSONObject(i);
                                CategoryEntry categoryItem = new CategoryEntry();

                                // Getting Category Name
                                String topn = jsonObject1.getString("cat_name");
                                String descriptionN, imageUrl, imageUrl1, clId, clName, author;
                                int isPremium;

                                String IdC = jsonObject1.getString("cid");

                                // Suggestions in mode 1 never read "allbody", so the template
                                // always comes from randomInRange(1, 9). This value becomes the
                                // entry's number.
                                int ads = AppHelper.nextNumber();
                                int bookmarks, rating;

                                AppHelper.prepare();

                                rating = AppHelper.randomInRange(1, 9);

                                int download1;

                                Object[] values = helper.styleValues();

                                bookmarks = (Integer) values[0];
                                download1 = (Integer) values[1];
                                jsonSt = (String) values[2];
                                String bgNews = (String) values[3];

                                if (AppState.contentTypeCode.equals("P")) {
                                    imageUrl = jsonObject1.getString("images");
                                    imageUrl1 = jsonObject1.getString("mesg");
                                    isPremium = Integer.parseInt(jsonObject1.getString("vip"));
                                    clId = jsonObject1.getString("autoimg");
                                    clName = jsonObject1.getString("headline");
                                    descriptionN = "";
                                    author = "";
                                } else {
                                    imageUrl1 = jsonObject1.getString("mesg");
                                    descriptionN = jsonObject1.getString("mean");
                                    author = jsonObject1.getString("author");
                                    imageUrl = "";
                                    isPremium = 0;
                                    clId = "N";
                                    clName = "";
                                }

                                categoryItem.name = topn;
                                categoryItem.image = imageUrl;
                                categoryItem.message = imageUrl1;
                                categoryItem.meaning = descriptionN;
                                categoryItem.author = author;
                                categoryItem.id = IdC;
                                categoryItem.number = ads;
                                categoryItem.vip = isPremium;
                                categoryItem.autoImage = clId;
                                categoryItem.headline = clName;
                                categoryItem.type = "Q";
                                categoryItem.textColor = bookmarks;
                                categoryItem.backgroundColor = download1;
                                categoryItem.template = rating;
                                categoryItem.fontName = jsonSt;
                                categoryItem.backgroundImage = bgNews;


                                ((ArrayList) extra).add(categoryItem);

                            }

                            AppState.suggestedItems = (ArrayList) extra;
                            return true;

                        } catch (JSONException | NumberFormatException e) {
                            // As in mode 0, missing or malformed suggestions still count as
                            // success, and suggestedItems falls back to the list just published.
                            e.printStackTrace();
                            msg = e.getMessage();
                            helper.logError("LoadLatest", "JSON", msg);
                            AppState.suggestedItems = AppState.latestItems;
                            return true;
                        }

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                } else {
                    msg = "jsonObject Null";
                }
                helper.logError("LoadLatest", "JSON", msg);

                return false;
            }
            default -> {
                JSONObject jsonObject = requester.fetchJson(args[0], new HashMap<>());
                if (jsonObject != null) {
                    try {

                        // Every mode other than 0 and 1 lands here. It depends on the items and
                        // extra set by the 4K constructor.
                        JSONArray jsonArray = jsonObject.getJSONArray("4K_WALLPAPER");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonWall = jsonArray.getJSONObject(i);

                            // This is overwritten for every entry, so after the loop context holds
                            // the last wallpaper's "no". An empty array leaves it untouched.
                            context = jsonWall.getString("no");
                            String wallImage = jsonWall.getString("image_id"),
                                    Url = jsonWall.getString("image_url"),
                                    thumbImg = jsonWall.getString("image_thumb_url"),
                                    name = jsonWall.getString("image_name"),
                                    type = jsonWall.getString("type");

                            // getInt also accepts numeric strings. A missing key or a non-numeric
                            // value throws JSONException.
                            int viewCount = jsonWall.getInt("view_count");
                            int downloadCount = jsonWall.getInt("download_count");
                            int setCount = jsonWall.getInt("set_count");
                            int shareCount = jsonWall.getInt("share_count");

                            // These keys must be present; a missing one aborts the whole load.
                            String catId = jsonWall.getString("cat_id");
                            String catName = jsonWall.getString("cat_name");
                            String tags = jsonWall.getString("tags");
                            String clId = jsonWall.getString("clid");
                            String clName = jsonWall.getString("clname");

                            int vip = jsonWall.getInt("vip");

                            Wallpaper4K item = new Wallpaper4K(wallImage, name, Url, thumbImg, type, viewCount, downloadCount, setCount, shareCount, vip);
                            items.add(item);
                        }

                        return true;


                    } catch (Exception e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                        ((AppHelper) extra).logError("Load4KWall", "JSON", msg);
                    }
                } else {
                    ((AppHelper) extra).logError("Load4KWall", "JSON", "jsonObject Null");
                }

                return false;
            }
        }

    }
    @Override
    public final void onPreExecute() {
        final int mode = this.mode;
        final Object listener = this.listener;
        switch (mode) {
            // Only the list modes send onStart; mode 2 gives its fragment no start callback.
            case 0, 1 -> {
                ((ItemSelectListener) listener).onStart();
                super.onPreExecute();
            }
            default -> {
                super.onPreExecute();
            }
        }
    }

    @Override
    public final void onPostExecute(final Boolean result) {
        final int mode = this.mode;
        final Object listener = this.listener;
        switch (mode) {
            case 0, 1 -> {
                ((ItemSelectListener) listener).onEnd(result);
                super.onPostExecute(result);
            }
            default -> {
                final WallpaperFragment wallpaperFragment = (WallpaperFragment) listener;
                final ArrayList tempList = this.items;
                // The progress view is hidden either way; on failure the empty view shows.
                if (result) {
                    wallpaperFragment.binding.progressView.setVisibility(View.GONE);
                    // This is set on every successful load, including one that returned no
                    // wallpapers.
                    AppState.wallpapers4kLoaded = true;

                    if (tempList.size() > 0) {
                        // This appends, so each successful load adds its wallpapers after those
                        // already cached.
                        AppState.wallpapers4k.addAll(tempList);

                        wallpaperFragment.binding.adapter.notifyDataSetChanged();
                        wallpaperFragment.binding.recyclerView.setAdapter(wallpaperFragment.binding.adapter);
                    } else {
                        wallpaperFragment.binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    wallpaperFragment.binding.progressView.setVisibility(View.GONE);
                    wallpaperFragment.binding.emptyView.setVisibility(View.VISIBLE);
                }

                super.onPostExecute(result);
            }
        }
    }

}
