package com.app.wallpaper.greetings.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;

import adapters.ItemAdapter;
import adapters.OnItemClickListener;
import app.listeners.CategoryItemListener;
import app.tasks.WallpaperLoadTask;

/**
 * The items of one category, from the extras "cid" (category id), "name" (title) and "mode" (0
 * pictures, 1 messages). The list is loaded into AppState.categoryItems; a tap goes to the
 * CategoryItemListener, which asks for a rewarded ad for a locked VIP item and then opens the
 * picture viewer or the message viewer at that item.
 */
public class Activity_CategoryItem extends AppCompatActivity implements OnItemClickListener {
    public AppHelper adHelper;
    /**
     * The ad helper's callback; rows' taps go to its onItemSelected.
     */
    public CategoryItemListener itemListener;
    /**
     * The tapped item's vip value, category id and picture, kept while its rewarded ad runs.
     */
    public int selectedVip;
    public String selectedId;
    public String selectedImage;
    public int mode;
    public String cid;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;
    public ItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);

        cid = getIntent().getStringExtra("cid");
        mode = getIntent().getIntExtra("mode", 0);
        String name = getIntent().getStringExtra("name");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name != null ? name : getString(R.string.category_wallpaper));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        itemListener = new CategoryItemListener(this, 0);
        adHelper = new AppHelper(this, itemListener);

        progressBar = findViewById(R.id.progress_items);
        emptyText = findViewById(R.id.text_items_empty);
        recyclerView = findViewById(R.id.recycler_items);
        // Messages are read one under the other, pictures in two columns.
        if (mode == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }

        if (!adHelper.isNetworkAvailable()) {
            progressBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            adHelper.showMessage("Hi Dear,", getString(R.string.no_internet_chk), false);
            return;
        }

        // A failed load is tried once more by the listener with this same URL.
        AppState.categoryItemsUrl = AppState.serverUrl + AppState.apiPath + AppState.apiQuery
                + "&act=items&cid=" + cid;
        new WallpaperLoadTask(this, new CategoryItemListener(this, 1), 0).execute(AppState.categoryItemsUrl);
    }

    /**
     * Shows the loaded AppState.categoryItems.
     */
    public final void loadContent() {
        progressBar.setVisibility(View.GONE);
        adapter = new ItemAdapter(this, AppState.categoryItems, mode == 1);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        emptyText.setVisibility(AppState.categoryItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onItemClick(int position) {
        itemListener.onItemSelected(position);
    }

    /**
     * Opens the viewer of this screen's mode over AppState.categoryItems at pos.
     */
    public static void openItem(Activity_CategoryItem activity, int pos) {
        activity.adHelper.prepareList(AppState.categoryItems);
        AppState.viewerItems = AppState.categoryItems;

        Intent intent;
        if (activity.mode == 1) {
            intent = new Intent(activity, SlideMesgActivity.class);
        } else {
            intent = new Intent(activity, SlideImageActivity.class);
        }
        intent.putExtra("POSITION_ID", pos);
        activity.startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An item unlocked in the viewer shows its badge greyed on return.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        if (menuitem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuitem);
    }
}
