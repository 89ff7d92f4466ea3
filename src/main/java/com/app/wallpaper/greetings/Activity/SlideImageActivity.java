package com.app.wallpaper.greetings.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.utils.FavoriteStore;
import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.m3_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import adapters.ItemAdapter;
import adapters.OnItemClickListener;
import app.listeners.SaveImageCallback;
import app.listeners.SlideImageActionListener;
import app.listeners.SlideImagePageListener;
import app.listeners.SlideImagePagerAdapter;
import model.CategoryEntry;

/**
 * The picture viewer: one page per item of AppState.viewerItems (prepared into the viewer arrays
 * by AppHelper.prepareList), starting at the extra "POSITION_ID". The menu marks the page as a
 * favourite, or saves, shares, sets as wallpaper or zooms its picture; a locked VIP page needs a
 * rewarded ad first. Below the pages, the suggestions of AppState.suggestedItems open in a new viewer.
 */
public class SlideImageActivity extends AppCompatActivity implements OnItemClickListener {
    public static final String PROVIDER_AUTHORITY = "com.AngleApp.GoodMorningNightFeeling.provider";

    public AppHelper appHelper;
    public SlideImageActionListener actionListener;
    public CoordinatorLayout snackbarLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public SlideImagePageListener pageListener;
    public ImageView vipBadge;
    public Menu menu;
    public FavoriteStore favoriteStore;
    /**
     * The list the pages show, AppState.viewerItems when the screen was made.
     */
    public ArrayList items;
    /**
     * The page shown; set from the pager by refreshCurrentItem.
     */
    public int position;
    /**
     * The shown page's picture file name, category id and item number (set by the page listener).
     */
    public String currentImage;
    public String currentId;
    public int currentNumber;
    /**
     * The tapped suggestion's vip value, category id and picture, kept while its rewarded ad runs.
     */
    public int itemVip;
    public String itemId;
    public String itemImage;
    /**
     * The content Uri of the picture saved last.
     */
    public Uri imageUri;
    /**
     * The menu action ("save", "share", "setwall", "zoom") that waits for a rewarded ad, or null.
     */
    public String pendingAction;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        actionListener = new SlideImageActionListener(this);
        appHelper = new AppHelper(this, actionListener);
        favoriteStore = new FavoriteStore(this);
        snackbarLayout = findViewById(R.id.snackbarLayout);
        vipBadge = findViewById(R.id.ivVIP);

        items = AppState.viewerItems;
        position = getIntent().getIntExtra("POSITION_ID", 0);
        if (position < 0 || position >= AppState.pageImages.length) {
            position = 0;
        }

        // The listener is added after the first page is set, so the first page's state is set
        // once the menu exists (onCreateOptionsMenu).
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new SlideImagePagerAdapter(this));
        viewPager.setCurrentItem(position);
        pageListener = new SlideImagePageListener(this);
        viewPager.addOnPageChangeListener(pageListener);

        RecyclerView suggestView = findViewById(R.id.recycler_suggest);
        TextView suggestTitle = findViewById(R.id.text_suggest_title);
        if (AppState.suggestedItems.isEmpty()) {
            suggestView.setVisibility(View.GONE);
            suggestTitle.setVisibility(View.GONE);
        } else {
            suggestView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ItemAdapter suggestAdapter = new ItemAdapter(this, AppState.suggestedItems, false);
            int size = (int) (110 * getResources().getDisplayMetrics().density);
            suggestAdapter.rowWidth = size;
            suggestAdapter.rowHeight = size;
            suggestAdapter.listener = this;
            suggestView.setAdapter(suggestAdapter);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_slide, menu);
        this.menu = menu;
        if (AppState.pageImages.length > 0) {
            pageListener.onPageSelected(viewPager.getCurrentItem());
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        switch (menuitem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_fav:
                toggleFavorite();
                return true;
            case R.id.menu_save:
                runAction("save");
                return true;
            case R.id.menu_share:
                runAction("share");
                return true;
            case R.id.menu_setwall:
                runAction("setwall");
                return true;
            case R.id.menu_zoom:
                runAction("zoom");
                return true;
            default:
                return super.onOptionsItemSelected(menuitem);
        }
    }

    /**
     * Takes the shown page's position from the pager and shows its title, page count and VIP
     * badge (greyed once unlocked).
     */
    public final void refreshCurrentItem() {
        position = viewPager.getCurrentItem();
        if (position >= items.size()) {
            return;
        }
        CategoryEntry item = (CategoryEntry) items.get(position);
        toolbar.setTitle(item.name);
        toolbar.setSubtitle((position + 1) + " / " + items.size());
        if (item.vip == 1) {
            vipBadge.setImageResource(AppHelper.isUnlocked(item.id, item.image)
                    ? R.drawable.ic_vip_inactive : R.drawable.ic_vip);
            vipBadge.setVisibility(View.VISIBLE);
        } else {
            vipBadge.setVisibility(View.GONE);
        }
    }

    /**
     * True while the shown page is a VIP item that no rewarded ad has unlocked.
     */
    public final boolean isCurrentLocked() {
        if (position >= items.size()) {
            return false;
        }
        CategoryEntry item = (CategoryEntry) items.get(position);
        return item.vip == 1 && !AppHelper.isUnlocked(item.id, item.image);
    }

    /**
     * Adds the shown page to the favourites, or removes it when it is one.
     */
    public final void toggleFavorite() {
        if (position >= items.size()) {
            return;
        }
        CategoryEntry item = (CategoryEntry) items.get(position);
        if (favoriteStore.findByImage(item.image).isEmpty()) {
            favoriteStore.add(item);
            menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_hover);
            appHelper.showSnackbar(snackbarLayout, "Added to Favourites");
            AppHelper.logEvent("favorite_add", item.image);
        } else {
            favoriteStore.remove(item.image);
            menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_outline);
            appHelper.showSnackbar(snackbarLayout, "Removed from Favourites");
            AppHelper.logEvent("favorite_remove", item.image);
        }
    }

    /**
     * Runs a picture action on the shown page; a locked page asks for the rewarded ad first and
     * continueAfterReward runs the action after it.
     */
    public final void runAction(String action) {
        if (isCurrentLocked()) {
            pendingAction = action;
            appHelper.showRewardedAd(position, "reward");
            return;
        }
        loadPicture(action);
    }

    /**
     * Called when the shown page's rewarded ad is over: runs the action that waited for it.
     */
    public final void continueAfterReward() {
        String action = pendingAction;
        pendingAction = null;
        if (action != null) {
            loadPicture(action);
        }
    }

    /**
     * Loads the shown page's picture as a Bitmap; SaveImageCallback saves it (with the greeting
     * drawn over it for a "Y" page) and then runs the action.
     */
    public final void loadPicture(String action) {
        View page = viewPager.findViewWithTag(position);
        if (page == null) {
            appHelper.showSnackbar(snackbarLayout, "Image is not loaded yet!");
            return;
        }
        String textMode = AppState.pageTextModes[position];
        String url;
        if (textMode.equals("N")) {
            url = AppState.serverUrl + AppState.plainPath + AppState.pageCategoryIds[position] + "/"
                    + AppState.pageImages[position];
        } else {
            url = AppState.serverUrl + AppState.autoPath + AppState.pageCategoryIds[position] + "/"
                    + AppState.pageImages[position];
        }

        ImageView image = page.findViewById(R.id.image);
        LinearLayout auto = page.findViewById(R.id.ll_auto);
        LinearLayout autoTop = page.findViewById(R.id.ll_autoTop);
        LinearLayout autoBottom = page.findViewById(R.id.ll_autoBottom);
        TextView headline = page.findViewById(R.id.img_headline);
        TextView message = page.findViewById(R.id.img_mesg);
        TextView headlineTop = page.findViewById(R.id.img_headlineTop);
        TextView messageTop = page.findViewById(R.id.img_mesgTop);
        TextView headlineBottom = page.findViewById(R.id.img_headlineBottom);
        TextView messageBottom = page.findViewById(R.id.img_mesgBottom);

        Glide.with(this).asBitmap().load(url).into(new SaveImageCallback(this, textMode, image, position,
                auto, autoTop, autoBottom, headline, message, headlineTop, messageTop,
                headlineBottom, messageBottom, page, action, new m3_2(action, this)));
    }

    /**
     * Writes the bitmap as a JPEG into the app's pictures folder (the cache folder when there is
     * no external storage) and keeps its content Uri in activity.imageUri. False when it could
     * not be written.
     */
    public static boolean saveBitmap(SlideImageActivity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(activity.getCacheDir(), "pictures");
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            activity.appHelper.logError("SlideImageActivity", "saveBitmap", "no folder " + folder);
            return false;
        }

        String label = activity.currentImage != null ? activity.currentImage : "picture";
        int dot = label.lastIndexOf('.');
        if (dot > 0) {
            label = label.substring(0, dot);
        }
        File file = new File(folder, "greeting_" + activity.currentId + "_" + label + ".jpg");

        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                activity.appHelper.logError("SlideImageActivity", "saveBitmap", "compress failed");
                return false;
            }
        } catch (IOException e) {
            activity.appHelper.logError("SlideImageActivity", "saveBitmap", e.toString());
            return false;
        }

        try {
            activity.imageUri = FileProvider.getUriForFile(activity, PROVIDER_AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            activity.appHelper.logError("SlideImageActivity", "saveBitmap", e.toString());
            return false;
        }
        return true;
    }

    @Override
    public final void onItemClick(int position) {
        actionListener.onItemClick(position);
    }

    /**
     * Opens a new viewer over the suggestions at pos.
     */
    public static void openSuggestedItem(SlideImageActivity activity, int pos) {
        activity.appHelper.prepareList(AppState.suggestedItems);
        AppState.viewerItems = AppState.suggestedItems;

        Intent intent = new Intent(activity, SlideImageActivity.class);
        intent.putExtra("POSITION_ID", pos);
        activity.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        if (AppState.interstitialOnBack) {
            appHelper.showAd(0, "back", true, false, AppState.useMaxInterstitial);
        } else {
            super.onBackPressed();
        }
    }
}
