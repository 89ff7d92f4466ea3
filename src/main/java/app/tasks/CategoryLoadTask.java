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
        String messages;

        JSONObject jsonObject = requester.fetchJson(args[0], new HashMap<>());

        // Check JSON
        if (jsonObject != null) {
            try {

                JSONArray latest = jsonObject.getJSONArray("HDwallpaper");

                // If any entry lacks category_name, cid, category_image or cattype, the loop
                // aborts. categoryList then keeps its previous value and the task returns false.
                for (int i = 0; i < latest.length(); i++) {

                    JSONObject jsonObject1 = latest.getJSONObject(i);
                    CategoryItem categoryItem = new CategoryItem();

                    String categoryN = jsonObject1.getString("category_name");
                    String categoryId = jsonObject1.getString("cid");
                    String categoryImage = jsonObject1.getString("category_image");
                    String categoryType = jsonObject1.getString("cattype");

                    categoryItem.name = categoryN;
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
                messages = e.getMessage();

            }
        } else {
            messages = "jsonObject Null";
        }

        // Reached only on failure, with either the exception message or "jsonObject Null".
        helper.logError("LoadCategory", "JSON", messages);

        return false;
    }

    @Override
    public final void onPostExecute(final Boolean success) {
        callback.onEnd(success);
        super.onPostExecute(success);
    }
}
