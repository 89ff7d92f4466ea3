/*
 * Drives the greeting screens end to end under a device runner: each test starts from the main
 * screen that Device.launch returns. From there it taps rows of category, latest or favourite
 * lists and checks the viewer that opens. It also covers the wallpaper, zoom and home screens.
 * Helpers chain into each other, so viewer() reaches the first item of the first category in one
 * call. The @Before step resets static state in FileProvider, Glide and AppState before each
 * launch. The @After step clears the reward flags, because all of these outlive a single test.
 */
package com.app.wallpaper.greetings.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import device.Device;
import device.DeviceRunner;
import fragments.LatestFragment;
import model.CategoryEntry;
import ui.ItemState;

/**
 * Category items, latest, picture and message viewers, set as wallpaper,
 * zoom, favourites, home screen, image cache trim.
 */
@RunWith(DeviceRunner.class)
public class GreetingsTest {
    /**
     * Main screen launched fresh for each test; tests reach fragments and lists through it.
     */
    NavigationDrawerMain main;

    @Before
    public void start() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Glide is a process-wide singleton, so tearing it down makes images load afresh for this
        // test's application.
        Glide.tearDown();
        main = Device.launch();
        // The ad and unlock switches are static and carry across tests: here a back press shows no
        // interstitial and no item starts unlocked.
        AppState.interstitialOnBack = false;
        AppState.retryWithMax = true;
        AppState.unlockedItems.clear();
    }

    @After
    public void reset() {
        // Tests that turn the reward flags on would otherwise leave the next test granting
        // rewards.
        RewardedAd.grantReward = MaxRewardedAd.grantReward = false;
    }

    /**
     * Waits up to 9000 ms for the row at pos to be bound, since findViewHolderForAdapterPosition
     * returns null before that. It then clicks the row itself, or its child R.id.item when the row
     * has no click listener.
     */
    static void tap(RecyclerView list, int pos) {
        Device.idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null, 9000);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        (row.hasOnClickListeners() ? row : row.findViewById(R.id.item)).performClick();
    }

    /**
     * Maps CategoryEntry items to their image names in order, so a whole list is compared in one
     * assertEquals; any other element type throws ClassCastException.
     */
    static List<String> images(List<?> items) {
        List<String> out = new ArrayList<>();
        items.forEach(e -> out.add(((CategoryEntry) e).image));
        return out;
    }

    static SlideImageActivity shown() {
        return Device.next(SlideImageActivity.class, 9000);
    }

    static SlideImageActivity open(RecyclerView list, int pos) {
        tap(list, pos);
        return shown();
    }

    /**
     * Taps the given row of the main screen's container list, then waits for the category screen
     * and for its adapter field to be set, so its recyclerView has rows to tap.
     */
    Activity_CategoryItem category(int row) {
        tap(Device.list(main.findViewById(R.id.container)), row);
        Activity_CategoryItem c = Device.next(Activity_CategoryItem.class, 9000);
        Device.idleUntil(() -> c.adapter != null, 9000);
        return c;
    }

    /**
     * First category, first item, so the viewer starts on gm1.png within the four-image list.
     */
    SlideImageActivity viewer() {
        return open(category(0).recyclerView, 0);
    }

    /**
     * Confirms the latest alert dialog with its positive button; tests use it to accept watching a
     * rewarded ad before a VIP item opens.
     */
    static void watch() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the drawable resource the favourite menu icon was built from, so tests can tell the
     * filled state from the outline state.
     */
    static int icon(SlideImageActivity v) {
        return shadowOf(v.menu.findItem(R.id.menu_fav).getIcon()).getCreatedFromResId();
    }

    /**
     * Builds a single-pointer MotionEvent at (x, y) with zero down and event times and dispatches
     * it to the view.
     */
    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void categoryItemsOpenAndVipItemsUnlockWithAReward() {
        Activity_CategoryItem c = category(0);
        assertEquals(Arrays.asList("gm1.png", "gm2.png", "gm3.png", "gm4.png"), images(AppState.categoryItems));
        // With the reward flags on, tapping the VIP item at index 2 and watching opens it and
        // records it as unlocked under category id 1.
        RewardedAd.grantReward = MaxRewardedAd.grantReward = true;
        tap(c.recyclerView, 2);
        watch();
        SlideImageActivity v = shown();
        assertEquals("gm3.png", v.currentImage);
        assertTrue(AppHelper.isUnlocked("1", "gm3.png"));
        // Once unlocked, the viewer shows the inactive VIP badge.
        assertEquals(R.drawable.ic_vip_inactive, shadowOf(v.vipBadge.getDrawable()).getCreatedFromResId());
        Device.back();
        // Tapping the free first item leaves a dialog showing and still opens gm1.png.
        tap(c.recyclerView, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("gm1.png", shown().currentImage);
        Device.back();
        // With unlocks cleared and no reward granted, the VIP item still opens after the prompt
        // but stays locked.
        AppState.unlockedItems.clear();
        RewardedAd.grantReward = MaxRewardedAd.grantReward = false;
        tap(c.recyclerView, 2);
        watch();
        assertEquals("gm3.png", shown().currentImage);
        assertFalse(AppHelper.isUnlocked("1", "gm3.png"));
    }

    @Test
    public void latestListsTheServersLatestItems() {
        // Drawer entry 0 is the latest list; its order mixes images from several categories.
        main.onDrawerItemSelected(0);
        LatestFragment f = (LatestFragment) main.currentFragment;
        Device.idleUntil(() -> f.adapter != null, 9000);
        assertEquals(Arrays.asList("gm1.png", "gn1.png", "lv2.png", "gm2.png"), images(AppState.latestItems));
        // Position 3 holds gm2.png, so the viewer opens on the tapped item rather than on the
        // first.
        assertEquals("gm2.png", open(f.recyclerView, 3).currentImage);
    }

    @Test
    public void viewerPagesFavouritesSavesSharesAndSuggests() {
        SlideImageActivity v = viewer();
        assertEquals(4, v.viewPager.getAdapter().getCount());
        // Toggling favourite stores one record for gm1.png and shows the hover icon; paging away
        // and back shows the icon follows each page's image.
        shadowOf(v).clickMenuItem(R.id.menu_fav);
        assertEquals(1, v.favoriteStore.findByImage("gm1.png").size());
        assertEquals(R.drawable.ic_fav_hover, icon(v));
        v.viewPager.setCurrentItem(1);
        assertEquals("gm2.png", v.currentImage);
        assertEquals(R.drawable.ic_fav_outline, icon(v));
        v.viewPager.setCurrentItem(0);
        assertEquals(R.drawable.ic_fav_hover, icon(v));
        // A second toggle removes the record.
        shadowOf(v).clickMenuItem(R.id.menu_fav);
        assertTrue(v.favoriteStore.findByImage("gm1.png").isEmpty());
        // Saving reports success in the snackbar and writes greeting_1_gm1.jpg under the app's
        // external pictures folder.
        shadowOf(v).clickMenuItem(R.id.menu_save);
        assertTrue(Device.idleUntil(() -> Device.texts(v.snackbarLayout).contains("Image Save Successful!"), 9000));
        assertTrue(new File(v.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "greeting_1_gm1.jpg").isFile());
        shadowOf(v).clickMenuItem(R.id.menu_share);
        // A one-element array lets the lambda keep the intent it polls for, since captured locals
        // must be effectively final.
        Intent[] i = new Intent[1];
        Device.idleUntil(() -> (i[0] = shadowOf(v).getNextStartedActivity()) != null, 9000);
        assertEquals(Intent.ACTION_CHOOSER, i[0].getAction());
        // The chooser wraps the share intent, whose data is the viewer's imageUri.
        assertEquals(v.imageUri, ((Intent) i[0].getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        // Tapping suggestion 1 finishes this viewer and starts a new one on lv1.png instead of
        // paging within the old one.
        tap(v.findViewById(R.id.recycler_suggest), 1);
        assertTrue(v.isFinishing());
        assertEquals("lv1.png", shown().currentImage);
    }

    @Test
    public void messageSuggestionRestartsTheViewerAtIt() {
        main.tabLayout.getTabAt(1).select();
        // Waits until the message categories are listed, so category(0) taps a message category
        // and not an image one.
        Device.idleUntil(() -> Device.texts(main.findViewById(R.id.container)).contains("Morning Wishes"), 9000);
        tap(category(0).recyclerView, 0);
        SlideMesgActivity m = Device.next(SlideMesgActivity.class, 9000);
        assertEquals(3, m.viewPager.getAdapter().getItemCount());
        // Tapping suggestion 1 restarts the message viewer at page 1 of the same three-entry list.
        tap(m.findViewById(R.id.recycler_suggest), 1);
        assertTrue(m.isFinishing());
        m = Device.next(SlideMesgActivity.class, 9000);
        assertEquals(1, m.viewPager.getCurrentItem());
        assertEquals("Close your eyes and let the day go.", ((CategoryEntry) m.items.get(1)).message);
    }

    @Test
    public void setAsWallpaperCropsAsksAndSets() {
        shadowOf(viewer()).clickMenuItem(R.id.menu_setwall);
        SetAsWallpaperActivity s = Device.next(SetAsWallpaperActivity.class, 9000);
        // The crop view needs its image loaded before Set can work.
        assertTrue(Device.idleUntil(() -> s.cropview.getCroppedImage() != null, 9000));
        s.findViewById(R.id.button_set).performClick();
        // Choice 0 of the target list is the home screen, per the success message asserted below.
        s.alertDialog.getListView().performItemClick(null, 0, 0);
        // Advances the main looper three seconds so posted work that sets the wallpaper and shows
        // the result dialog gets to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(shadowOf(WallpaperManager.getInstance(s)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper was Set to Home Screen Successfully",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void zoomButtonsScaleAndDragMovesWithoutDrift() {
        shadowOf(viewer()).clickMenuItem(R.id.menu_zoom);
        PinchZoom z = Device.next(PinchZoom.class, 9000);
        ImageView image = z.findViewById(R.id.imageView);
        assertTrue(Device.idleUntil(() -> image.getDrawable() != null, 9000));
        ViewGroup zoom = z.findViewById(R.id.zoomControls);
        // Zoom control child 1 scales the image to 1.25; child 0 brings it back to 1.
        zoom.getChildAt(1).performClick();
        assertEquals(1.25f, image.getScaleX(), 1e-4);
        zoom.getChildAt(0).performClick();
        assertEquals(1f, image.getScaleY(), 1e-4);
        // A starting offset of 10 checks that dragging adds to the current translation and does
        // not replace it. Down at (100,100) and six moves of (+10,+5) end at (160,130). The
        // expected result is X = 10 + 60 = 70 and Y = 0 + 30 = 30, each step counted once.
        image.setTranslationX(10);
        ViewGroup frame = (ViewGroup) image.getParent();
        touch(frame, MotionEvent.ACTION_DOWN, 100, 100);
        for (int i = 1; i <= 6; i++) {
            touch(frame, MotionEvent.ACTION_MOVE, 100 + 10 * i, 100 + 5 * i);
        }
        assertEquals(70, image.getTranslationX(), 0);
        assertEquals(30, image.getTranslationY(), 0);
    }

    @Test
    public void favouriteFromTheViewerIsListedAndOpens() {
        shadowOf(viewer()).clickMenuItem(R.id.menu_fav);
        // Two back presses leave the viewer and the category screen, returning to the main screen.
        Device.back();
        Device.back();
        // Drawer entry 5 is the favourites list, which must now hold only gm1.png.
        main.onDrawerItemSelected(5);
        ItemState f = (ItemState) main.currentFragment;
        Device.idleUntil(() -> f.adapter != null, 9000);
        assertEquals(Arrays.asList("gm1.png"), images(f.items));
        assertEquals("gm1.png", open(f.recyclerView, 0).currentImage);
    }

    @Test
    public void homeShowsTodaysGreetingOpensItAndExits() {
        // Confirming the exit dialog finishes the main screen and starts the home screen.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        assertTrue(main.isFinishing());
        Activity_Home h = Device.next(Activity_Home.class, 9000);
        assertTrue(Device.idleUntil(() -> Device.texts(h.imageView.getRootView())
                .contains("Rise and shine, have a lovely day!"), 9000));
        // assertSame checks that the very list object of latest items serves as today's items.
        assertSame(AppState.latestItems, AppState.todayItems);
        h.findViewById(R.id.button_today).performClick();
        assertEquals("gm1.png", shown().currentImage);
        h.findViewById(R.id.button_link).performClick();
        assertEquals("https://quotes.example/app", shadowOf(h).getNextStartedActivity().getDataString());
        h.findViewById(R.id.button_exit).performClick();
        assertTrue(h.isFinishing());
    }

    @Test
    public void aLargeImageCacheIsClearedThenTheHomeScreenFinishes() throws Exception {
        // Built directly instead of through the exit flow, so the cache file is in place before
        // exit is tapped.
        Activity_Home h = Robolectric.buildActivity(Activity_Home.class).setup().get();
        File big = new File(h.getCacheDir(), "image_manager_disk_cache/big");
        big.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 201L << 20 is 201 MiB (210,763,776 bytes); setLength gives the file that size
            // without writing any data.
            f.setLength(201L << 20);
        }
        h.findViewById(R.id.button_exit).performClick();
        // Exit does not finish at once. The screen finishes later, and by then the oversized file
        // has been deleted.
        assertFalse(h.isFinishing());
        assertTrue(Device.idleUntil(h::isFinishing, 9000));
        assertFalse(big.exists());
    }
}
