/*
 * Shows a pager of message pages over the list that AppState.viewerItems holds at creation, opened
 * at the requested position and titled with that entry's name. A second, horizontal list shows
 * AppState.suggestedItems with this activity as its tap listener. Taps are passed to
 * SlideMessageActionListener, which AppHelper also gets as its callback. Back and the toolbar's up
 * arrow share one path that may show an interstitial instead of leaving.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;

import java.util.ArrayList;

import adapters.ItemAdapter;
import adapters.OnItemClickListener;
import app.listeners.SlideMessageActionListener;
import model.CategoryEntry;

/**
 * The message viewer: one page per message of AppState.viewerItems, starting at the extra
 * "POSITION_ID". Below the pages, the suggestions of
 * AppState.suggestedItems restart the viewer at the tapped one.
 */
public class SlideMesgActivity extends AppCompatActivity implements OnItemClickListener {
    public AppHelper appHelper;
    public SlideMessageActionListener actionListener;
    public Toolbar toolbar;
    public ViewPager2 viewPager;
    /**
     * The list the pages show, AppState.viewerItems when the screen was made.
     */
    public ArrayList items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_mesg);

        // Only the reference is kept, so a later reassignment of AppState.viewerItems by another
        // screen does not change the pages shown here.
        items = AppState.viewerItems;
        int position = getIntent().getIntExtra("POSITION_ID", 0);
        // An out-of-range extra falls back to the first page, e.g. POSITION_ID 7 with 5 items
        // gives 0; an empty list also gives 0.
        if (position < 0 || position >= items.size()) {
            position = 0;
        }

        toolbar = findViewById(R.id.toolbar);
        // The guard keeps get(0) from throwing when the list is empty.
        if (!items.isEmpty()) {
            toolbar.setTitle(((CategoryEntry) items.get(position)).name);
        }
        setSupportActionBar(toolbar);
        // These calls must follow setSupportActionBar, which installs the toolbar as the action
        // bar they configure.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Created before AppHelper because AppHelper takes it as its callback.
        actionListener = new SlideMessageActionListener(this);
        appHelper = new AppHelper(this, actionListener);

        // Each message row fills a whole page.
        viewPager = findViewById(R.id.viewpager);
        ItemAdapter pages = new ItemAdapter(this, items, true);
        // ViewPager2 requires every page to fill the whole pager, hence MATCH_PARENT on both
        // sides.
        pages.rowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        pages.rowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        viewPager.setAdapter(pages);
        // false jumps straight to the start page without scrolling through the pages before it.
        viewPager.setCurrentItem(position, false);

        RecyclerView suggestView = findViewById(R.id.recycler_suggest);
        TextView suggestTitle = findViewById(R.id.text_suggest_title);
        if (AppState.suggestedItems.isEmpty()) {
            suggestView.setVisibility(View.GONE);
            suggestTitle.setVisibility(View.GONE);
        } else {
            suggestView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ItemAdapter suggestAdapter = new ItemAdapter(this, AppState.suggestedItems, true);
            // 220 dp converted to pixels, e.g. 440 px at density 2.0; each card is as tall as the
            // list.
            suggestAdapter.rowWidth = (int) (220 * getResources().getDisplayMetrics().density);
            suggestAdapter.rowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            suggestAdapter.listener = this;
            suggestView.setAdapter(suggestAdapter);
        }
    }

    @Override
    public final void onItemClick(int position) {
        // Forwards the suggestion's position to SlideMessageActionListener.
        actionListener.onItemClick(position);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        // The up arrow takes the same path as the back key, so it passes through the same
        // interstitial check.
        if (menuitem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public final void onBackPressed() {
        // On this path super.onBackPressed is not called, so this method does not close the screen
        // itself.
        if (AppState.interstitialOnBack) {
            appHelper.showAd(0, "back", true, false, AppState.useMaxInterstitial);
        } else {
            super.onBackPressed();
        }
    }
}
