/*
 * Fetches a JSON document from the URL in the first argument on a background thread and turns it
 * into item lists, with one parse path per mode. Modes 0 and 1 build CategoryEntry lists from the
 * "HDwallpaper" array and a suggestion list from "HDsuggest", publish them into AppState fields,
 * and report start and end through an ItemSelectListener. Any other mode, set to 2 by the fragment
 * constructor, reads the "4K_WALLPAPER" array into Wallpaper4K items and, back on the main thread,
 * appends them to AppState and updates the fragment's views. The fields context and extra change
 * type with the mode, so each branch casts them to what its constructor stored.
 */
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

public final class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Set once by a constructor and read by all three callbacks. Modes 0 and 1 come from the
     * caller, the fragment constructor fixes it at 2, and any value other than 0 or 1 takes the 4K
     * paths.
     */
    public final int mode;
    /**
     * Holds an ItemSelectListener in modes 0 and 1 and a WallpaperFragment in the 4K mode. The
     * callbacks cast it by mode, so a listener that does not match the mode fails with
     * ClassCastException.
     */
    public final Object listener;
    /**
     * Both constructors create it with argument 0. Each doInBackground branch uses it for one
     * fetchJson call with an empty parameter map.
     */
    public final ApiClient requester;
    // Holds the context; the 4K mode overwrites it with the last wallpaper number
    public Object context;
    /**
     * Raw list that holds CategoryEntry objects in modes 0 and 1 and Wallpaper4K objects in the 4K
     * mode. Modes 0 and 1 assign a fresh list at the start of each run, so it is null before
     * doInBackground. The 4K mode keeps the list its constructor created and appends to it.
     */
    public ArrayList items;
    // Suggested items in modes 0 and 1, the helper in the 4K mode
    public Object extra;

    // Mode 0 loads category items, mode 1 the latest wallpapers
    public WallpaperLoadTask(Context context, ItemSelectListener listener, int mode) {
        // This constructor leaves items and extra null; doInBackground creates both for modes 0
        // and 1.
        this.mode = mode;
        this.listener = listener;
        this.requester = new ApiClient(0);
        this.context = context;
    }

    // 4k Wallpaper
    public WallpaperLoadTask(FragmentActivity activity, WallpaperFragment fragment) {
        // The mode is fixed at 2 and context is left null, so in this mode context only ever holds
        // a wallpaper number string set during parsing.
        this.mode = 2;
        this.listener = fragment;
        // The list is created here because the 4K branch of doInBackground only appends to it and
        // never reassigns it.
        this.items = new ArrayList<>();
        this.requester = new ApiClient(0);
        this.extra = new AppHelper(activity);
    }


    /**
     * Runs off the main thread and returns true when parsing succeeded. Only args[0] is read, as
     * the URL for fetchJson, so running the task with no arguments throws
     * ArrayIndexOutOfBoundsException. Each branch for modes 0 and 1 writes its lists into AppState
     * from this background thread.
     */
    @Override
    public final Boolean doInBackground(final String... args) {
        // fontName is shared by all branches and overwritten for each entry. msg collects the
        // error text for the single log call at the end of each branch.
        String msg, fontName;
        switch (mode) {
            case 0 -> {
                // The helper is built from context on each run and serves both styleValues and
                // error logging. In this mode context must be a Context, or the cast throws.
                AppHelper helper = new AppHelper((Context) context);
                items = new ArrayList<>();
                // A null result from fetchJson skips parsing, and the branch logs "jsonObject
                // Null" before returning false.
                JSONObject jsonObject = requester.fetchJson(args[0], new HashMap<>());
                if (jsonObject != null) {
                    try {
                        // A missing "HDwallpaper" key throws JSONException into the outer handler,
                        // so categoryItems keeps its previous value and the run returns false. An
                        // empty array publishes an empty categoryItems list and goes on to the
                        // suggestions.
                        JSONArray entries = jsonObject.getJSONArray("HDwallpaper");

                        for (int i = 0; i < entries.length(); i++) {

                            JSONObject entryJson = entries.getJSONObject(i);
                            CategoryEntry entry = new CategoryEntry();

                            // The name comes from "cat_name", not the "category_name" key that
                            // CategoryLoadTask reads.
                            String categoryName = entryJson.getString("cat_name");
                            String categoryId = entryJson.getString("cid");

                            // A non-numeric "allbody" or "vip" fails the load like a missing key.
                            int allBody = Integer.parseInt(entryJson.getString("allbody")), textColor, backgroundColor, template;

                            // nextNumber is taken before prepare, and prepare runs before the
                            // template and style values are drawn. All four CategoryEntry loops
                            // repeat this order for every entry.
                            int number = AppHelper.nextNumber();
                            AppHelper.prepare();

                            // Example: an "allbody" of "1" draws the template from
                            // randomInRange(1, 5), while "0", "2" or any other integer draws from
                            // randomInRange(1, 9).
                            if (allBody == 1) {
                                template = AppHelper.randomInRange(1, 5);
                            } else {
                                template = AppHelper.randomInRange(1, 9);
                            }

                            // The array is read by position: two Integers for text and background
                            // colour, then the font name and the background image as Strings.
                            Object[] values = helper.styleValues();
                            // A ClassCastException from these casts, or an index error if the
                            // array has fewer than four values, is not caught by the JSON handlers
                            // and escapes doInBackground.
                            textColor = (Integer) values[0];
                            backgroundColor = (Integer) values[1];
                            fontName = (String) values[2];
                            String backgroundImage = (String) values[3];

                            String autoImage, headline;
                            int vip;
                            String meaning, image, message, author;
                            // Content type "P" reads the picture fields. Otherwise mean and author
                            // are read, image and headline stay empty, autoImage is "N" and vip is
                            // 0. Both paths read "mesg". A null content type throws
                            // NullPointerException.
                            if (AppState.contentTypeCode.equals("P")) {
                                image = entryJson.getString("images");
                                message = entryJson.getString("mesg");
                                vip = Integer.parseInt(entryJson.getString("vip"));
                                autoImage = entryJson.getString("autoimg");
                                headline = entryJson.getString("headline");
                                meaning = "";
                                author = "";
                            } else {
                                message = entryJson.getString("mesg");
                                meaning = entryJson.getString("mean");
                                author = entryJson.getString("author");
                                autoImage = "N";
                                vip = 0;
                                image = headline = "";
                            }

                            // Values from the JSON, from the content-type branch and from the
                            // style helper are all copied onto the entry. These loops always set
                            // type to "Q", whatever the content type.
                            entry.name = categoryName;
                            entry.image = image;
                            entry.message = message;
                            entry.meaning = meaning;
                            entry.author = author;
                            entry.id = categoryId;
                            entry.number = number;
                            entry.vip = vip;
                            entry.autoImage = autoImage;
                            entry.headline = headline;
                            entry.type = "Q";
                            entry.textColor = textColor;
                            entry.backgroundColor = backgroundColor;
                            entry.template = template;
                            entry.fontName = fontName;
                            entry.backgroundImage = backgroundImage;

                            items.add(entry);
                        }

                        // categoryItems is published before the suggestions are parsed, so a
                        // failure there still leaves the new main list in place.
                        AppState.categoryItems = items;

                        try {
                            // extra gets a new list before "HDsuggest" is read. If parsing fails,
                            // the suggestions read so far stay in extra but never reach
                            // suggestedItems.
                            extra = new ArrayList<>();

                            // Suggestions are parsed exactly like the main entries, including the
                            // "allbody" template choice. A missing "HDsuggest" key throws
                            // JSONException into the inner handler below.
                            JSONArray suggestions = jsonObject.getJSONArray("HDsuggest");

                            for (int i = 0; i < suggestions.length(); i++) {

                                JSONObject entryJson = suggestions.getJSONObject(i);

                                CategoryEntry entry = new CategoryEntry();
                                String categoryName = entryJson.getString("cat_name"), categoryId = entryJson.getString("cid");

                                int allBody = Integer.parseInt(entryJson.getString("allbody"));

                                int textColor, backgroundColor, template;

                                int number = AppHelper.nextNumber();
                                AppHelper.prepare();

                                if (allBody == 1) {
                                    template = AppHelper.randomInRange(1, 5);
                                } else {
                                    template = AppHelper.randomInRange(1, 9);
                                }


                                Object[] values = helper.styleValues();
                                textColor = (Integer) values[0];
                                backgroundColor = (Integer) values[1];
                                fontName = (String) values[2];
                                String backgroundImage = (String) values[3];

                                String autoImage, headline;
                                int vip;
                                String meaning, message, image, author;
                                if (AppState.contentTypeCode.equals("P")) {
                                    image = entryJson.getString("images");
                                    message = entryJson.getString("mesg");
                                    vip = Integer.parseInt(entryJson.getString("vip"));
                                    autoImage = entryJson.getString("autoimg");
                                    headline = entryJson.getString("headline");
                                    meaning = "";
                                    author = "";
                                } else {
                                    message = entryJson.getString("mesg");
                                    meaning = entryJson.getString("mean");
                                    author = entryJson.getString("author");
                                    autoImage = "N";
                                    vip = 0;
                                    image = headline = "";
                                }

                                entry.name = categoryName;
                                entry.image = image;
                                entry.message = message;
                                entry.meaning = meaning;
                                entry.author = author;
                                entry.id = categoryId;
                                entry.number = number;
                                entry.vip = vip;
                                entry.autoImage = autoImage;
                                entry.headline = headline;
                                entry.type = "Q";
                                entry.textColor = textColor;
                                entry.backgroundColor = backgroundColor;
                                entry.template = template;
                                entry.fontName = fontName;
                                entry.backgroundImage = backgroundImage;

                                ((ArrayList) extra).add(entry);

                            }

                            // suggestedItems and extra share the same list instance.
                            AppState.suggestedItems = (ArrayList) extra;
                            return true;

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            msg = e.getMessage();
                            helper.logError("LoadCatItem", "JSON", msg);


                            // In mode 0, missing or malformed suggestions still count as success.
                            // After the error is logged, suggestedItems falls back to the main
                            // list.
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
                // Reached only when fetchJson returned null or the main array failed to parse. msg
                // then holds either the exception message or "jsonObject Null".
                helper.logError("LoadCatItem", "JSON", msg);

                return false;
            }
            case 1 -> {
                // Mode 1 parses the main array exactly as mode 0 does, but it logs under
                // "LoadLatest" and publishes to latestItems.
                AppHelper helper = new AppHelper((Context) context);

                items = new ArrayList<>();

                JSONObject jsonObject = requester.fetchJson(args[0], new HashMap<>());
                if (jsonObject != null) {
                    try {
                        JSONArray entries = jsonObject.getJSONArray("HDwallpaper");

                        for (int i = 0; i < entries.length(); i++) {

                            JSONObject entryJson = entries.getJSONObject(i);
                            CategoryEntry entry = new CategoryEntry();

                            String categoryName = entryJson.getString("cat_name");
                            String categoryId = entryJson.getString("cid");

                            int allBody = Integer.parseInt(entryJson.getString("allbody")), textColor, backgroundColor, template;

                            int number = AppHelper.nextNumber();
                            AppHelper.prepare();


                            if (allBody == 1) {
                                template = AppHelper.randomInRange(1, 5);
                            } else {
                                template = AppHelper.randomInRange(1, 9);
                            }

                            Object[] values = helper.styleValues();
                            textColor = (Integer) values[0];
                            backgroundColor = (Integer) values[1];
                            fontName = (String) values[2];
                            String backgroundImage = (String) values[3];

                            String autoImage, headline;
                            int vip;
                            String meaning, image, message, author;
                            if (AppState.contentTypeCode.equals("P")) {
                                image = entryJson.getString("images");
                                message = entryJson.getString("mesg");
                                vip = Integer.parseInt(entryJson.getString("vip"));
                                autoImage = entryJson.getString("autoimg");
                                headline = entryJson.getString("headline");
                                meaning = "";
                                author = "";
                            } else {
                                message = entryJson.getString("mesg");
                                meaning = entryJson.getString("mean");
                                author = entryJson.getString("author");
                                autoImage = "N";
                                vip = 0;
                                image = headline = "";
                            }

                            entry.name = categoryName;
                            entry.image = image;
                            entry.message = message;
                            entry.meaning = meaning;
                            entry.author = author;
                            entry.number = number;
                            entry.vip = vip;
                            entry.id = categoryId;
                            entry.autoImage = autoImage;
                            entry.headline = headline;
                            entry.type = "Q";
                            entry.textColor = textColor;
                            entry.backgroundColor = backgroundColor;
                            entry.template = template;
                            entry.fontName = fontName;
                            entry.backgroundImage = backgroundImage;

                            items.add(entry);
                        }

                        // Mode 1 publishes to latestItems, while mode 0 uses categoryItems.
                        AppState.latestItems = items;

                        // Initialize ArrayList
                        extra = new ArrayList<>();

                        // extra is assigned before this try, so after a failure it still holds any
                        // suggestions parsed so far.
                        try {

                            JSONArray suggestions = jsonObject.getJSONArray("HDsuggest");

                            for (int i = 0; i < suggestions.length(); i++) {

                                JSONObject entryJson = suggestions.getJSONObject(i);
                                CategoryEntry entry = new CategoryEntry();

                                // Getting Category Name
                                String categoryName = entryJson.getString("cat_name");
                                String meaning, image, message, autoImage, headline, author;
                                int vip;

                                String categoryId = entryJson.getString("cid");

                                // Unlike the other three loops, this suggestion loop never reads
                                // "allbody", so an entry without that key still parses.
                                int number = AppHelper.nextNumber();
                                int textColor, template;

                                AppHelper.prepare();

                                // The template is always drawn from randomInRange(1, 9) here,
                                // whatever the entry's "allbody" value.
                                template = AppHelper.randomInRange(1, 9);

                                int backgroundColor;

                                Object[] values = helper.styleValues();

                                textColor = (Integer) values[0];
                                backgroundColor = (Integer) values[1];
                                fontName = (String) values[2];
                                String backgroundImage = (String) values[3];

                                if (AppState.contentTypeCode.equals("P")) {
                                    image = entryJson.getString("images");
                                    message = entryJson.getString("mesg");
                                    vip = Integer.parseInt(entryJson.getString("vip"));
                                    autoImage = entryJson.getString("autoimg");
                                    headline = entryJson.getString("headline");
                                    meaning = "";
                                    author = "";
                                } else {
                                    message = entryJson.getString("mesg");
                                    meaning = entryJson.getString("mean");
                                    author = entryJson.getString("author");
                                    // Non-"P" defaults match the other loops: empty image and
                                    // headline, autoImage "N", vip 0.
                                    image = "";
                                    vip = 0;
                                    autoImage = "N";
                                    headline = "";
                                }

                                entry.name = categoryName;
                                entry.image = image;
                                entry.message = message;
                                entry.meaning = meaning;
                                entry.author = author;
                                entry.id = categoryId;
                                entry.number = number;
                                entry.vip = vip;
                                entry.autoImage = autoImage;
                                entry.headline = headline;
                                entry.type = "Q";
                                entry.textColor = textColor;
                                entry.backgroundColor = backgroundColor;
                                entry.template = template;
                                entry.fontName = fontName;
                                entry.backgroundImage = backgroundImage;


                                ((ArrayList) extra).add(entry);

                            }

                            // On success suggestedItems shares the instance held in extra, as in
                            // mode 0.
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
                // The failure outcome matches mode 0: latestItems keeps its previous value, the
                // error is logged once and the run returns false.
                helper.logError("LoadLatest", "JSON", msg);

                return false;
            }
            default -> {
                // This branch publishes nothing to AppState. The items reach AppState.wallpapers4k
                // only in onPostExecute, on the main thread.
                JSONObject jsonObject = requester.fetchJson(args[0], new HashMap<>());
                if (jsonObject != null) {
                    try {

                        // A missing "4K_WALLPAPER" key, a missing field or a count that is not an
                        // integer throws and lands in the catch-all handler below.
                        JSONArray jsonArray = jsonObject.getJSONArray("4K_WALLPAPER");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonWall = jsonArray.getJSONObject(i);

                            // context is overwritten for each entry, so after the loop it holds
                            // the "no" value of the last wallpaper. With an empty array it stays
                            // null, because the fragment constructor never sets it.
                            context = jsonWall.getString("no");
                            String id = jsonWall.getString("image_id"),
                                    imagePath = jsonWall.getString("image_url"),
                                    thumbPath = jsonWall.getString("image_thumb_url"),
                                    name = jsonWall.getString("image_name"),
                                    type = jsonWall.getString("type");

                            // The four counters and vip are read with getInt, so each key must be
                            // present with a value that converts to an int.
                            int viewCount = jsonWall.getInt("view_count");
                            int downloadCount = jsonWall.getInt("download_count");
                            int setCount = jsonWall.getInt("set_count");
                            int shareCount = jsonWall.getInt("share_count");

                            // Each of these keys must be present, or getString throws and the
                            // whole load fails.
                            String catId = jsonWall.getString("cat_id");
                            String catName = jsonWall.getString("cat_name");
                            String tags = jsonWall.getString("tags");
                            String clId = jsonWall.getString("clid");
                            String clName = jsonWall.getString("clname");

                            int vip = jsonWall.getInt("vip");

                            Wallpaper4K item = new Wallpaper4K(id, name, imagePath, thumbPath, type, viewCount, downloadCount, setCount, shareCount, vip);
                            // Items are appended in array order. If a later entry fails, the
                            // earlier ones stay in items, but the run returns false and
                            // onPostExecute does not read items.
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

                // Both failure paths log under "Load4KWall" through the helper stored in extra,
                // then return false.
                return false;
            }
        }

    }
    @Override
    public final void onPreExecute() {
        // Only modes 0 and 1 send onStart. The 4K mode sends no start callback, and its views
        // change only in onPostExecute.
        switch (mode) {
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
        // Runs on the main thread with the result of doInBackground. Modes 0 and 1 pass it to
        // onEnd before calling super.
        switch (mode) {
            case 0, 1 -> {
                ((ItemSelectListener) listener).onEnd(result);
                super.onPostExecute(result);
            }
            default -> {
                // The fragment's binding is read here on the main thread, so it must still be set
                // when the load finishes.
                final WallpaperFragment wallpaperFragment = (WallpaperFragment) listener;
                // The progress view is hidden either way; on failure the empty view shows.
                if (result) {
                    wallpaperFragment.binding.progressView.setVisibility(View.GONE);
                    // The loaded flag is set after any successful parse, even when the array was
                    // empty.
                    AppState.wallpapers4kLoaded = true;

                    // Example: two parsed wallpapers are appended after whatever
                    // AppState.wallpapers4k already held, then the adapter is notified and set on
                    // the recycler view again. Zero wallpapers show emptyView instead.
                    if (items.size() > 0) {
                        AppState.wallpapers4k.addAll(items);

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
