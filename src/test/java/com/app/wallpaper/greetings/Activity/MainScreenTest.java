/*
 * Checks the main screen's tabs, overflow menu, drawer entries and exit dialog variants, plus the
 * about, settings, consent and privacy screens. Each test launches the main screen with list ads
 * off. Helpers wrap the common moves: shows waits for named rows, exit sets the ad mode and
 * presses back, and drawer clicks an entry and returns the fragment in the container. Tests set
 * static AppState and AppHelper values to pick dialog variants, and some restore them before
 * ending.
 */
package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Random;

import device.Device;
import device.DeviceRunner;
import fragments.AboutFragment;
import fragments.CategoryFragment;
import fragments.LatestFragment;
import ui.ItemState;

/** Main screen, drawer, categories, about, settings, consent, privacy, exit dialog rules. */
@RunWith(DeviceRunner.class)
public class MainScreenTest {
    NavigationDrawerMain main;

    @Before
    public void launch() {
        // List ads are static state; turning them off before launch keeps category lists free of
        // ad rows, so item counts equal category counts.
        AppState.showListAds = false;
        main = Device.launch();
    }

    /**
     * Reads the next intent started anywhere in the application, so launches from dialogs and
     * fragments are seen too.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits up to 9000 ms until every given name appears among the container's texts, failing the
     * test otherwise, then returns that list's adapter.
     */
    RecyclerView.Adapter shows(String... names) {
        assertTrue(Device.idleUntil(() -> Device.texts(main.findViewById(R.id.container)).containsAll(List.of(names)), 9000));
        return Device.list(main.findViewById(R.id.container)).getAdapter();
    }

    /**
     * Sets the exit dialog ad mode, presses back and returns the dialog that appeared, whose
     * layout shows which variant the mode chose.
     */
    Dialog exit(int count) {
        AppState.exitDialogAdMode = count;
        main.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks drawer row i, then runs the looper 300 ms through a never-true condition so the
     * resulting fragment change can apply before the container is read.
     */
    Object drawer(int i) {
        ListView list = main.drawerFragment.listView;
        list.performItemClick(null, i, i);
        Device.idleUntil(() -> false, 300);
        return main.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void mainScreenTabsMenuAndExitDialog() {
        assertEquals("MESSAGE", main.tabLayout.getTabAt(1).getText());
        main.tabLayout.getTabAt(1).select();
        // The message tab lists two categories and the image tab three, so the named ones are two
        // of three rows.
        assertEquals(2, shows("Morning Wishes", "Night Wishes").getItemCount());
        main.tabLayout.getTabAt(0).select();
        assertEquals(3, shows("Good Morning", "Good Night").getItemCount());
        // Sharing the app sends a chooser whose inner text holds the share string and the store
        // web link.
        shadowOf(main).clickMenuItem(R.id.menu_shareapp);
        String text = next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(main.getString(R.string.share_app)) && text.contains(AppState.storeWebUrl));
        shadowOf(main).clickMenuItem(R.id.menu_exit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With exit ads on, mode 1 shows the "Daily Quotes" text ad, whose box opens the promoted
        // link.
        AppState.exitDialogAdsEnabled = true;
        Dialog d = exit(1);
        assertEquals("Daily Quotes", ((TextView) d.findViewById(R.id.text_ads_title)).getText().toString());
        d.findViewById(R.id.ads_box).performClick();
        assertEquals("https://quotes.example/app", next().getDataString());
        // Mode 2 gives the layout with an ad placeholder frame; "No" dismisses the dialog.
        d = exit(2);
        assertNotNull(d.findViewById(R.id.fl_adplaceholder));
        d.findViewById(R.id.button_no).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void drawerEntries() {
        // Drawer rows 0 to 6 are latest, categories, settings, privacy, about, favourites and the
        // store rating link.
        assertTrue(drawer(0) instanceof LatestFragment);
        assertTrue(drawer(1) instanceof CategoryFragment);
        drawer(2);
        assertNotNull(Device.next(Activity_Settings.class, 5000));
        drawer(3);
        assertNotNull(Device.next(Activity_Privacy.class, 5000));
        assertTrue(drawer(4) instanceof AboutFragment);
        assertTrue(drawer(5) instanceof ItemState);
        drawer(6);
        assertEquals("market://details?id=com.AngleApp.GoodMorningNightFeeling", next().getDataString());
    }

    @Test
    public void categoriesWithAdRowsOpenTheirItems() {
        AppState.showListAds = true;
        // Switching tabs away and back rebuilds the image list with ads on: three categories plus
        // one ad row make four, and the ad at position 3 has view type 1.
        main.tabLayout.getTabAt(1).select();
        main.tabLayout.getTabAt(0).select();
        RecyclerView.Adapter adapter = shows("Good Morning", "Good Night");
        assertEquals(4, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(3));
        // Child 1 is the second category, passed on as cid "2".
        Device.list(main.findViewById(R.id.container)).getChildAt(1).performClick();
        assertEquals("2", Device.next(Activity_CategoryItem.class, 5000).getIntent().getStringExtra("cid"));
    }

    @Test
    public void exitDialogLayoutAndTextAd() {
        Random saved = AppHelper.random;
        int[] pick = {0};
        // A Random whose nextInt always returns pick[0] makes any random choice of dialog variant
        // repeatable; the saved instance is put back afterwards.
        AppHelper.random = new Random() {
            public int nextInt(int n) {
                return pick[0];
            }
        };
        AppState.exitDialogAdsEnabled = true;
        // With draws fixed, mode 0 gets the text-ad layout for draw 0 and mode 5 gets the
        // placeholder layout for draw 1.
        assertNotNull(exit(0).findViewById(R.id.dialog_ads));
        pick[0] = 1;
        assertNotNull(exit(5).findViewById(R.id.fl_adplaceholder));
        AppHelper.random = saved;
        // Mode 2 has no text-ad view; mode 1 shows it only when exit ads are on and a text-ad link
        // is set.
        assertNull(exit(2).findViewById(R.id.dialog_ads));
        assertEquals(View.VISIBLE, exit(1).findViewById(R.id.dialog_ads).getVisibility());
        AppState.exitDialogAdsEnabled = false;
        assertEquals(View.GONE, exit(1).findViewById(R.id.dialog_ads).getVisibility());
        AppState.exitDialogAdsEnabled = true;
        String link = AppState.textAdLink;
        AppState.textAdLink = null;
        assertEquals(View.GONE, exit(1).findViewById(R.id.dialog_ads).getVisibility());
        AppState.textAdLink = link;
    }

    /**
     * Reaches the consent screen through drawer entry 2, settings, and its consent row.
     */
    Activity_Consent consent() {
        drawer(2);
        Device.next(Activity_Settings.class, 5000).findViewById(R.id.ll_consent).performClick();
        return Device.next(Activity_Consent.class, 5000);
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        View about = ((AboutFragment) drawer(4)).getView();
        // The expected version comes from the package manager, so the check follows whatever
        // versionName the build has.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertTrue(Device.texts(about).containsAll(List.of(main.getString(R.string.app_name), "Version " + version)));
    }

    @Test
    public void settingsConsentRowOpensConsentScreen() {
        assertNotNull(consent());
    }

    @Test
    public void consentSwitchStoresStatusAndBackFinishes() {
        Activity_Consent c = consent();
        // One click sets non-personalised ads and stores NON_PERSONALIZED under consent_status;
        // the "" default keeps a missing key from matching.
        c.consentSwitch.performClick();
        assertEquals("Show Non-Personalized Ads", c.adsTypeText.getText().toString());
        assertEquals("NON_PERSONALIZED", c.getSharedPreferences("mobileads_consent", 0).getString("consent_status", ""));
        c.backButton.performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void privacyShowsTextAndBackFinishes() {
        drawer(3);
        Activity_Privacy p = Device.next(Activity_Privacy.class, 5000);
        assertTrue(p.privacyText.getText().toString().startsWith(p.getString(R.string.app_name)));
        p.backButton.performClick();
        assertTrue(p.isFinishing());
    }
}
