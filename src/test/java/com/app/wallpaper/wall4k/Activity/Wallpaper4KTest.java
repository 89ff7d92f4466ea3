/*
 * Tests the 4K wallpaper list on the home screen, its details screen and the list adapter's ad
 * slots. list reaches the home screen by confirming the main screen's exit dialog and returns the
 * adapter once set. row binds a holder for any position in a bare FrameLayout, so rows are read
 * without scrolling. open clicks a row's image to start the details screen. The details test reads
 * the server's per-item action count before each action and waits for it to rise by one.
 */
package com.app.wallpaper.wall4k.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.BigAdViewHolder;
import app.adapter.BigItemAdapter;
import app.adapter.BigItemViewHolder;
import device.Device;
import device.DeviceRunner;
import model.Wallpaper4K;

/** 4K list, 4K details, and the ad-slot and VIP button rules. */
@RunWith(DeviceRunner.class)
public class Wallpaper4KTest {
    /**
     * Creates a holder of the position's view type under a detached FrameLayout and binds it; the
     * cast throws for ad rows.
     */
    static BigItemViewHolder row(RecyclerView.Adapter a, int i) {
        RecyclerView.ViewHolder h = a.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return (BigItemViewHolder) h;
    }

    /**
     * List ads off and the shared 4K list emptied, so the home list shows exactly the server's
     * items.
     */
    static RecyclerView.Adapter list() {
        AppState.showListAds = false;
        AppState.wallpapers4k.clear();
        Device.launch().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        RecyclerView list = Device.list(Device.next(Activity_Home.class, 5000).findViewById(R.id.home_container));
        assertTrue(Device.idleUntil(() -> list.getAdapter() != null, 9000));
        return list.getAdapter();
    }

    static Wallpaper4KDetailsActivity open(RecyclerView.Adapter a, int i) {
        row(a, i).image.performClick();
        return Device.next(Wallpaper4KDetailsActivity.class, 5000);
    }

    /**
     * True once the server's count for item "41" and this action is exactly one above before,
     * polled up to 9000 ms.
     */
    static boolean counted(String action, int before) {
        return Device.idleUntil(() -> Device.server().count("41", action) == before + 1, 9000);
    }

    @Test
    public void listShowsTheServersWallpapersAndOpensOne() {
        RecyclerView.Adapter a = list();
        String[] names = {"Blue Lake", "Green Hills", "Sunset Sky", "Falling Leaves"};
        assertEquals(4, a.getItemCount());
        for (int i = 0; i < 4; i++) {
            BigItemViewHolder h = row(a, i);
            assertEquals(names[i], h.title.getText().toString());
            // Only index 2 has a VIP badge and only index 3 a live badge.
            assertEquals(i == 2, h.vipBadge.getVisibility() == View.VISIBLE);
            assertEquals(i == 3, h.liveBadge.getVisibility() == View.VISIBLE);
        }
        // The details intent carries all four items, the tapped position 1 and image type "photo".
        Intent in = open(a, 1).getIntent();
        assertEquals(4, ((List) in.getSerializableExtra("array")).size());
        assertEquals(1, in.getIntExtra("POSITION", 0));
        assertEquals("photo", in.getStringExtra("imgType"));
    }

    @Test
    public void detailsCountSetDownloadShareAndSheet() {
        // Points external storage at the public root and clears the static FileProvider cache, so
        // downloads and share URIs use this test's paths.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ((Map) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        int views = Device.server().count("41", "view");
        Wallpaper4KDetailsActivity d = open(list(), 0);
        assertTrue(counted("view", views));
        // Expected text is 121 plus the views counted before opening, e.g. "121" when the server
        // count started at 0.
        assertTrue(Device.idleUntil(() -> d.viewsText.getText().toString().equals("" + (121 + views)), 9000));

        int sets = Device.server().count("41", "set");
        // Apply asks for a target; choice 0 sets the system wallpaper and raises the set count.
        d.applyButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertTrue(Device.idleUntil(() -> shadowOf(WallpaperManager.getInstance(d)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null, 9000));
        assertTrue(counted("set", sets));

        int downloads = Device.server().count("41", "download");
        // Download raises its count, shows a "Downloaded" dialog and writes w1.png into a
        // subfolder of public Pictures.
        d.downloadButton.performClick();
        assertTrue(counted("download", downloads));
        assertTrue(Device.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Downloaded".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 9000));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PixelHarbor/w1.png").exists());

        int shares = Device.server().count("41", "share");
        // Share raises its count and opens a chooser whose inner intent's stream URI uses the
        // app's provider authority.
        d.shareButton.performClick();
        assertTrue(counted("share", shares));
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.AngleApp.GoodMorningNightFeeling.provider", uri.getAuthority());

        // The expand row toggles the sheet; 3 and 4 are BottomSheetBehavior's STATE_EXPANDED and
        // STATE_COLLAPSED.
        d.findViewById(R.id.lyt_expand).performClick();
        assertTrue(Device.idleUntil(() -> d.bottomSheetBehavior.getState() == 3, 5000));
        d.findViewById(R.id.lyt_expand).performClick();
        assertTrue(Device.idleUntil(() -> d.bottomSheetBehavior.getState() == 4, 5000));

        // Page 2 is the VIP wallpaper: share and download stay off until vipUnlocked is set and
        // updateButtons reads it again.
        d.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, d.vipIcon.getVisibility());
        assertFalse(d.shareButton.isEnabled() || d.downloadButton.isEnabled());
        ((Wallpaper4K) AppState.detailWallpapers.get(2)).vipUnlocked = true;
        d.updateButtons();
        assertTrue(d.shareButton.isEnabled() && d.downloadButton.isEnabled());
    }

    @Test
    public void adSlotsEverySeventhPosition() {
        ArrayList l = new ArrayList();
        for (int i = 0; i < 12; i++) {
            l.add(new Wallpaper4K("" + i, "n" + i, "/p", "/t", "image", 0, 0, 0, 0, 0));
        }
        // Twelve items with list ads on give 14 rows, with ad type 1 at positions 6 and 13, every
        // seventh row.
        AppState.showListAds = true;
        BigItemAdapter a = new BigItemAdapter(RuntimeEnvironment.getApplication(), l, 0);
        assertEquals(14, a.getItemCount());
        for (int i = 0; i < 14; i++) {
            assertEquals(i == 6 || i == 13 ? 1 : 0, a.getItemViewType(i));
        }
        // Row 8 shows item 7 because one ad slot comes before it: 8 − 1 = 7.
        assertEquals("n7", row(a, 8).title.getText().toString());
        AppState.useMaxBanners = false;
        AppState.bannerLoadFailed = true;
        // Both ad holders share one adView: after binding both and recycling the first, the view
        // hangs under the second holder's container.
        BigAdViewHolder first = (BigAdViewHolder) a.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        BigAdViewHolder second = (BigAdViewHolder) a.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        a.bindViewHolder(first, 6);
        a.bindViewHolder(second, 13);
        a.onViewRecycled(first);
        assertSame(second.adContainer, a.adView.getParent());
        // Static flags reset so later tests see list ads off.
        AppState.bannerLoadFailed = false;
        AppState.showListAds = false;
    }
}
