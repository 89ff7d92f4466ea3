package app.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.utils.AppHelper;
import com.app.utils.ApiClient;
import com.app.utils.AppState;

import callbacks.ItemSelectListener;

import model.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the category list from the "HDwallpaper" array into AppState.categoryList. onStart is
 * called before the load and onEnd with the outcome after it.
 */
public final class CategoryLoadTask extends AsyncTask<String, Void, Boolean> {
    public final ApiClient requester;
    public final ItemSelectListener callback;
    public final AppHelper helper;
    public ArrayList<CategoryItem> categories;

    public CategoryLoadTask(Activity activity, ItemSelectListener callback) {
        this.callback = callback;
        requester = new ApiClient(0);
        helper = new AppHelper(activity);
    }


    @Override
    public final void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }


    @Override
    public final Boolean doInBackground(String... args) {
        // Rebuilt on every run; AppState.categoryList receives this same instance.
        categories = new ArrayList<>();
        String msg;

        JSONObject jsonObject = requester.fetchJson(args[0], new HashMap<>());

        // Check JSON
        if (jsonObject != null) {
            try {

                JSONArray entries = jsonObject.getJSONArray("HDwallpaper");

                // If any entry lacks category_name, cid, category_image or cattype, the loop
                // aborts. categoryList then keeps its previous value and the task returns false.
                for (int i = 0; i < entries.length(); i++) {

                    JSONObject entryJson = entries.getJSONObject(i);
                    CategoryItem categoryItem = new CategoryItem();

                    String categoryName = entryJson.getString("category_name");
                    String categoryId = entryJson.getString("cid");
                    String categoryImage = entryJson.getString("category_image");
                    String categoryType = entryJson.getString("cattype");

                    categoryItem.name = categoryName;
                    categoryItem.id = categoryId;
                    categoryItem.image = categoryImage;
                    categoryItem.type = categoryType;

                    categories.add(categoryItem);


                }

                // JSON has no error
                AppState.categoryList = categories;
                return true;


            } catch (JSONException e) {
                e.printStackTrace();
                msg = e.getMessage();

            }
        } else {
            msg = "jsonObject Null";
        }

        // Reached only on failure, with either the exception message or "jsonObject Null".
        helper.logError("LoadCategory", "JSON", msg);

        return false;
    }

    @Override
    public final void onPostExecute(final Boolean success) {
        callback.onEnd(success);
        super.onPostExecute(success);
    }
}
