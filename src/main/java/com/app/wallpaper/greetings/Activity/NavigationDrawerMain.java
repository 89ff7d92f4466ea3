/*
 * Hosts the main screen: a toolbar, two tabs, a navigation drawer fragment and a container that
 * holds one content fragment at a time. onCreate sets AppState.exitMenuVisible, builds the tabs
 * and fills in the drawer fragment's fields directly, then calls RatePrompt. Drawer positions go
 * through onDrawerItemSelected to the category, latest, favourite and about fragments, to screens
 * opened by AppHelper, or to the store page. Back and the exit menu item both open an exit dialog,
 * and its ad section depends on AppState.exitDialogAdMode and exitDialogAdsEnabled. The fields
 * needsTabReset and isMessageTab carry tab state between the show methods and onResume.
 */
package com.app.wallpaper.greetings.Activity;

import callbacks.CallbackWrapper;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.utils.ActionClickListener;
import com.app.utils.DrawerSyncTask;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;

import ads.NativeAdCallback;

import app.listeners.ExitClickListener;
import app.listeners.TabSelectListener;

import navigation.NavigationListener;

import rating.RatePrompt;

import fragments.AboutFragment;
import fragments.CategoryFragment;
import fragments.DrawerToggle;
import ui.ItemState;
import fragments.LatestFragment;

public class NavigationDrawerMain extends AppCompatActivity implements NavigationListener {

    public static final int unusedFlag = 0;
    /**
     * Looked up in onCreate. onCreateOptionsMenu reads its drawerLayout and drawerView, so it has
     * to be found before the menu is built.
     */
    public NavigationDrawerFragment drawerFragment;
    public Toolbar toolbar;
    /**
     * Created in onCreate with CallbackWrapper mode 8. Its activity field is also passed to the
     * native ad loader.
     */
    public AppHelper adHelper;
    /**
     * The fragment last placed in the container. A fragment already stored under the same tag is
     * reused rather than a new one being created.
     */
    public Fragment currentFragment;
    public TabLayout tabLayout;
    /**
     * Set by any screen that hides the tabs. The next showFragment then selects the first tab and
     * clears this flag.
     */
    public boolean needsTabReset = false;
    /**
     * True when the category fragment was last shown with a non-zero mode. onResume then reselects
     * tab 1, and tab 0 otherwise.
     */
    public boolean isMessageTab = false;

    public final void showFragment(int mode, String tag) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(getResources().getString(R.string.category_wallpaper));
        }
        if (this.tabLayout != null) {
            this.tabLayout.setVisibility(View.VISIBLE);
            if (this.needsTabReset) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
                this.needsTabReset = false;
            }
        }
        this.isMessageTab = mode != 0;
        // A fragment found under this tag is reused as it is, so filter and mode are applied only
        // to a new one. For example, showFragment(1, tag) with a stored fragment keeps that
        // fragment's old mode, although isMessageTab becomes true.
        Fragment existingFragment = getFragmentManager().findFragmentByTag(tag);
        this.currentFragment = existingFragment;
        if (existingFragment == null) {
            CategoryFragment categoryFragment = new CategoryFragment();
            categoryFragment.filter = "1";
            categoryFragment.mode = mode;
            this.currentFragment = categoryFragment;
        }
        // replace removes whatever the container held, and commit schedules the change rather than
        // running it at once.
        getFragmentManager().beginTransaction().replace(R.id.container,
                this.currentFragment, tag).commit();
    }

    /**
     * Requests a native ad into the dialog placeholder only when exitDialogAdsEnabled is set.
     * Otherwise the placeholder and the ad container are both hidden.
     */
    public final void loadNativeAd(Dialog dialog) {
        LinearLayout nativeAdLayout = dialog.findViewById(
                R.id.adView);
        FrameLayout adPlaceholder = dialog.findViewById(
                R.id.fl_adplaceholder);
        if (AppState.exitDialogAdsEnabled) {
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID",
                    this.adHelper.activity);
            // NativeAdCallback mode 3 receives the load result together with the placeholder it is
            // meant to fill.
            nativeAdLoader.setNativeAdListener(new NativeAdCallback(this.adHelper, adPlaceholder, 3));
            nativeAdLoader.loadAd();
        } else {
            adPlaceholder.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity_main);
        // Set true so the exit item is shown. The settings screen clears it again.
        AppState.exitMenuVisible = true;
        this.adHelper = new AppHelper(this, new CallbackWrapper(this, 8));
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.setTitle(getResources().getString(R.string.category_wallpaper));
        this.tabLayout = findViewById(R.id.tab_layout);
        this.tabLayout.setVisibility(View.VISIBLE);

        TabLayout.Tab galleryTab = this.tabLayout.newTab();
        galleryTab.setText("GALLERY");
        // addTab's second argument selects a tab only while the bar is empty. So GALLERY at index
        // 0 is selected, and MESSAGE at index 1 is not, because the count is already 1.
        this.tabLayout.addTab(galleryTab, this.tabLayout.getTabCount() == 0);
        TabLayout.Tab messageTab = this.tabLayout.newTab();
        messageTab.setText("MESSAGE");
        this.tabLayout.addTab(messageTab, this.tabLayout.getTabCount() == 0);

        // Tab changes are handled by TabSelectListener mode 0.
        this.tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 0));

        this.drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(
                R.id.fragment_drawer);
        NavigationDrawerFragment fragment = this.drawerFragment;
        DrawerLayout drawerLayout = findViewById(R.id.drawer);
        // The drawer fragment is set up from here: drawerView is the parent of the view with id
        // fragment_drawer, and drawerLayout is this activity's drawer.
        fragment.drawerView = (View) fragment.getActivity().findViewById(
                R.id.fragment_drawer).getParent();
        fragment.drawerLayout = drawerLayout;
        fragment.drawerLayout.setStatusBarBackgroundColor(
                fragment.getResources().getColor(R.color.myPrimaryDarkColor));
        fragment.drawerToggle = new DrawerToggle(fragment, fragment.getActivity(),
                fragment.drawerLayout, this.toolbar);
        // The drawer opens on start only when drawerLearned and isRestored are both false.
        if (!fragment.drawerLearned && !fragment.isRestored) {
            fragment.drawerLayout.openDrawer(fragment.drawerView);
        }
        // post queues DrawerSyncTask mode 2 to run later on the UI thread, after this method
        // returns.
        fragment.drawerLayout.post(new DrawerSyncTask(fragment, 2));
        fragment.drawerLayout.setDrawerListener(fragment.drawerToggle);
        boolean isDrawerOpen = false;
        if (drawerFragment.drawerLayout == null || !drawerFragment.drawerLayout.isDrawerOpen(
                drawerFragment.drawerView)) {
            isDrawerOpen = false;
        } else {
            isDrawerOpen = true;
        }
        if (isDrawerOpen) {
            drawerFragment.drawerLayout.closeDrawer(drawerFragment.drawerView);
        }
        RatePrompt.showIfDue(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean isDrawerOpen = false;
        DrawerLayout drawerLayout = drawerFragment.drawerLayout;
        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerFragment.drawerView)) {
            isDrawerOpen = true;
        }
        // The main menu is inflated only while the drawer is closed. Home is always hidden, and
        // exit follows exitMenuVisible.
        if (!isDrawerOpen) {
            getMenuInflater().inflate(R.menu.main, menu);
            menu.findItem(R.id.menu_exit).setVisible(AppState.exitMenuVisible);
            menu.findItem(R.id.menu_home).setVisible(false);
            return true;
        }
        // With the drawer open, nothing from R.menu.main is added and the base class result is
        // returned.
        return super.onCreateOptionsMenu(menu);
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onDrawerItemSelected(int position) {
        // Positions 2 and 3 pass "settings" and "privacy" to adHelper.openScreen. Any position
        // outside 0-6 does nothing.
        switch (position) {
            case 0:
                showLatestFragment();
                return;
            case 1:
                showFragment(0, "fragment_category");
                return;
            case 2:
                this.adHelper.openScreen("settings");
                return;
            case 3:
                this.adHelper.openScreen("privacy");
                return;
            case 4:
                showAboutFragment();
                return;
            case 5:
                // The splash sets contentTypeCode to "P", so position 5 normally shows favourites.
                // Any other value falls through to the rate link, like position 6.
                if (AppState.contentTypeCode.equals("P")) {
                    showFavoriteFragment();
                    return;
                }
                // otherwise falls through to opening the rate link
            case 6:
                openRateLink();
                return;
            default:
                return;
        }
    }

    public final void showAboutFragment() {
        this.toolbar.setTitle(getResources().getString(R.string.menu_about));
        this.tabLayout.setVisibility(View.GONE);
        this.needsTabReset = true;
        Fragment existingFragment = getFragmentManager().findFragmentByTag(
                "fragment_about");
        this.currentFragment = existingFragment;
        if (existingFragment == null) {
            this.currentFragment = new AboutFragment();
        }
        getFragmentManager().beginTransaction().replace(R.id.container,
                this.currentFragment, "fragment_about").commit();
    }

    public final void showFavoriteFragment() {
        this.toolbar.setTitle(getResources().getString(R.string.menu_favorite));
        this.tabLayout.setVisibility(View.GONE);
        this.needsTabReset = true;
        Fragment existingFragment = getFragmentManager().findFragmentByTag(
                "fragment_favorite");
        this.currentFragment = existingFragment;
        if (existingFragment == null) {
            this.currentFragment = new ItemState();
        }
        getFragmentManager().beginTransaction().replace(R.id.container,
                this.currentFragment, "fragment_favorite").commit();
    }

    public final void showLatestFragment() {
        this.toolbar.setTitle(getResources().getString(R.string.recent_wallpaper));
        this.tabLayout.setVisibility(View.GONE);
        this.needsTabReset = true;
        Fragment existingFragment = getFragmentManager().findFragmentByTag(
                "fragment_latest");
        this.currentFragment = existingFragment;
        if (existingFragment == null) {
            this.currentFragment = new LatestFragment();
        }
        getFragmentManager().beginTransaction().replace(R.id.container,
                this.currentFragment, "fragment_latest").commit();
    }

    public final void openRateLink() {
        // The market URL is tried first. If no app can handle it, storeWebUrl is opened instead.
        try {
            startActivityLogged(this, new Intent(Intent.ACTION_VIEW, Uri.parse(
                    AppState.storeMarketUrl)));
        } catch (ActivityNotFoundException exception) {
            startActivityLogged(this, new Intent(Intent.ACTION_VIEW, Uri.parse(
                    AppState.storeWebUrl)));
        }
    }

    public final void showExitDialog() {
        final Dialog exitDialog = new Dialog(this);
        // exitDialogAdMode 1 always uses the text-ad layout and 2 the native-ad layout. Any other
        // value picks between them at random.
        switch (AppState.exitDialogAdMode) {
            case 1:
                exitDialog.setContentView(R.layout.custom_exit_dialog);
                setupExitDialogAds(exitDialog);
                break;
            case 2:
                exitDialog.setContentView(R.layout.custom_exit_dialog_banner);
                loadNativeAd(exitDialog);
                break;
            default:
                // For example, a mode of 0 or 3 reaches this branch. A roll of 1 gives the text-ad
                // layout, and any other roll gives the native-ad layout.
                if (AppHelper.randomInRange(1, 2) == 1) {
                    exitDialog.setContentView(R.layout.custom_exit_dialog);
                    setupExitDialogAds(exitDialog);
                    break;
                } else {
                    exitDialog.setContentView(R.layout.custom_exit_dialog_banner);
                    loadNativeAd(exitDialog);
                    break;
                }
        }
        // Both dialog layouts need button_yes and button_no, because they are looked up after
        // either branch.
        Button yesButton = exitDialog.findViewById(R.id.button_yes);
        Button noButton = exitDialog.findViewById(R.id.button_no);
        // Yes goes to ExitClickListener mode 0. No goes to ActionClickListener mode 2, which is
        // also given the dialog.
        yesButton.setOnClickListener(new ExitClickListener(this, 0));
        noButton.setOnClickListener(new ActionClickListener(2, this, exitDialog));
        exitDialog.show();
    }

    public final void setupExitDialogAds(final Dialog dialog) {
        final RelativeLayout adsLayout = dialog.findViewById(
                R.id.dialog_ads);
        // The text ad shows only when exitDialogAdsEnabled is set and both textAdTitle and
        // textAdLink are non-null; otherwise its layout is hidden.
        if (!AppState.exitDialogAdsEnabled || AppState.textAdTitle == null
                || AppState.textAdLink == null) {
            adsLayout.setVisibility(View.GONE);
            return;
        }
        TextView adTitle = dialog.findViewById(R.id.text_ads_title);
        TextView adBody = dialog.findViewById(R.id.text_ads_body);
        LinearLayout adsBox = dialog.findViewById(R.id.ads_box);
        adTitle.setText(AppState.textAdTitle);
        // textAdBody is not checked. A null body leaves this view empty, because TextView shows
        // null text as an empty string.
        adBody.setText(AppState.textAdBody);
        // A tap anywhere in the ads box goes to ExitClickListener mode 1.
        adsBox.setOnClickListener(new ExitClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // Back never leaves this screen directly; it opens the exit dialog, and menu_home leads
        // there too.
        showExitDialog();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_exit:
                showExitDialog();
                return true;
            case R.id.menu_home:
                onBackPressed();
                return true;
            case R.id.menu_shareapp:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The shared text is the share message, a newline, the quoted app name, a newline,
                // then storeWebUrl.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.share_app)
                                + "\n" + "\"" + getResources().getString(
                                        R.string.app_name) + "\"\n" + AppState.storeWebUrl);
                // createChooser makes the user pick the receiving app each time rather than using
                // a default.
                startActivityLogged(this, Intent.createChooser(shareIntent, "Share link!"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reselecting on resume brings back the tab that matches the last category mode. For
        // example, after showFragment(1, …) the MESSAGE tab is selected again.
        int tabIndex = this.isMessageTab ? 1 : 0;
        TabLayout.Tab tab = this.tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            tab.select();
        }
    }
}
