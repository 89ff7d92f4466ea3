package com.app.wallpaper.greetings.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.listeners.HomeClickListener;
import app.listeners.HomeLoadListener;
import app.tasks.WallpaperLoadTask;
import callbacks.CallbackWrapper;
import callbacks.ItemSelectListener;
import fragments.WallpaperFragment;
import model.CategoryEntry;

/**
 * The home screen, opened when the main screen is left: today's greeting (the first of the latest
 * items, loaded into AppState.todayItems) with its text drawn over it, the buttons "today" (the
 * picture viewer over todayItems), the text ad's link and exit, and the 4K list below.
 */
public class Activity_Home extends AppCompatActivity {
    public AppHelper adHelper;
    public View loadingView;
    public Toolbar toolbar;
    public ImageView imageView;
    public TextView emptyText;
    public LinearLayout autoLayout, autoTopLayout, autoBottomLayout;
    public TextView headline, message, headlineTop, messageTop, headlineBottom, messageBottom;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        // The "today" ad completes through CallbackWrapper code 16, which opens the viewer.
        adHelper = new AppHelper(this, new CallbackWrapper(this, 16));

        loadingView = findViewById(R.id.loading);
        imageView = findViewById(R.id.image);
        emptyText = findViewById(R.id.text_home_empty);
        autoLayout = findViewById(R.id.ll_auto);
        autoTopLayout = findViewById(R.id.ll_autoTop);
        autoBottomLayout = findViewById(R.id.ll_autoBottom);
        headline = findViewById(R.id.img_headline);
        message = findViewById(R.id.img_mesg);
        headlineTop = findViewById(R.id.img_headlineTop);
        messageTop = findViewById(R.id.img_mesgTop);
        headlineBottom = findViewById(R.id.img_headlineBottom);
        messageBottom = findViewById(R.id.img_mesgBottom);

        imageView.setOnClickListener(new HomeClickListener(this, 0));
        findViewById(R.id.button_today).setOnClickListener(new HomeClickListener(this, 0));
        findViewById(R.id.button_exit).setOnClickListener(new HomeClickListener(this, 2));
        // The link button is the exit dialog's text ad: its title, opening its link.
        Button linkButton = findViewById(R.id.button_link);
        if (AppState.textAdLink != null && AppState.textAdTitle != null) {
            linkButton.setText(AppState.textAdTitle);
            linkButton.setOnClickListener(new HomeClickListener(this, 1));
        } else {
            linkButton.setVisibility(View.GONE);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, new WallpaperFragment()).commit();

        if (adHelper.isNetworkAvailable()) {
            String url = AppState.serverUrl + AppState.apiPath + AppState.apiQuery + "&act=latest";
            new WallpaperLoadTask(this, new ItemSelectListener() {
                @Override
                public void onStart() {
                    loadingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(Boolean result) {
                    showToday(result);
                }
            }, 1).execute(url);
        } else {
            loadingView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the latest items loaded: keeps them as AppState.todayItems and shows the first one's
     * picture; HomeLoadListener draws its greeting over it when its autoImage is "Y".
     */
    public final void showToday(Boolean result) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!result || AppState.latestItems.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        AppState.todayItems = AppState.latestItems;
        CategoryEntry item = (CategoryEntry) AppState.todayItems.get(0);

        String url;
        if (item.autoImage.equals("N")) {
            autoLayout.setVisibility(View.GONE);
            autoTopLayout.setVisibility(View.GONE);
            autoBottomLayout.setVisibility(View.GONE);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            url = AppState.serverUrl + AppState.plainPath + item.id + "/" + item.image;
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            url = AppState.serverUrl + AppState.autoPath + item.id + "/" + item.image;
        }

        ((RequestBuilder) Glide.with(this).load(url))
                .listener(new HomeLoadListener(this, item.autoImage, imageView,
                        autoLayout, autoTopLayout, autoBottomLayout,
                        headline, message, headlineTop, messageTop, headlineBottom, messageBottom))
                .into(imageView);
    }

    /**
     * "today": the picture viewer over AppState.todayItems at the first item. To be called when the
     * "today" ad completes (complete(0, "today") of this screen's AppHelper callback).
     */
    public static void openToday(Activity_Home home) {
        if (AppState.todayItems.isEmpty()) {
            home.adHelper.showMessage("Sorry", "Today's greeting is not loaded yet.", false);
            return;
        }
        home.adHelper.prepareList(AppState.todayItems);
        AppState.viewerItems = AppState.todayItems;
        Intent intent = new Intent(home, SlideImageActivity.class);
        intent.putExtra("POSITION_ID", 0);
        home.startActivity(intent);
    }
}
