/*
 * Checks three rules under Robolectric: how RecycleImageAdapter interleaves ad rows with entries
 * and maps row positions back to list indexes, how FavoriteStore keeps one record per picture
 * name, and how AppHelper.isUnlocked matches unlocked items. Two helpers build minimal entries and
 * read the list index that a bound row's click listener carries. AppState flags and lists are
 * static, so the tests set what they rely on and reset some of it afterwards.
 */
package app.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.utils.FavoriteStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import model.CategoryEntry;
import models.PendingItem;

/**
 * Rules of the item lists and favourites: ad slots of RecycleImageAdapter, the favourites store, AppHelper.isUnlocked.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleImageAdapterTest {
    /**
     * Only category id, picture name and autoImage "N" are set; every other field keeps its
     * default.
     */
    static CategoryEntry entry(String id, String image) {
        CategoryEntry e = new CategoryEntry();
        e.id = id;
        e.image = image;
        e.autoImage = "N";
        return e;
    }

    /**
     * Creates a type 0 holder, binds it at the given row and returns the list index stored in the
     * image's ItemClickListener. This index differs from the row once ad rows come before it.
     */
    static int bound(RecycleImageAdapter adapter, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) adapter.onCreateViewHolder(new FrameLayout(adapter.activity), 0);
        adapter.onBindViewHolder(holder, position);
        return ((ItemClickListener) shadowOf(holder.image).getOnClickListener()).position;
    }

    @Test
    public void anAdSlotFollowsEveryNineEntries() {
        ArrayList<CategoryEntry> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            list.add(entry("1", i + ".png"));
        }
        RecycleImageAdapter adapter = new RecycleImageAdapter(Robolectric.setupActivity(Activity.class), list);
        AppState.showListAds = true;
        // With list ads on, 18 entries give 20 rows, because an ad row follows each run of nine
        // entries, at rows 9 and 19.
        assertEquals(20, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(9));
        assertEquals(1, adapter.getItemViewType(19));
        assertEquals(0, adapter.getItemViewType(12));
        // Row 12 comes after one ad row, so it opens entry 11.
        assertEquals(11, bound(adapter, 12));
        // Two ad holders are bound on the non-Max banner path with the load marked failed, and
        // then the first is recycled. The adapter's single adView must then have the second
        // holder's container as its parent.
        AppState.useMaxBanners = false;
        AppState.bannerLoadFailed = true;
        AdContainerViewHolder first = (AdContainerViewHolder) adapter.onCreateViewHolder(new FrameLayout(adapter.activity), 1);
        AdContainerViewHolder second = (AdContainerViewHolder) adapter.onCreateViewHolder(new FrameLayout(adapter.activity), 1);
        adapter.onBindViewHolder(first, 9);
        adapter.onBindViewHolder(second, 19);
        adapter.onViewRecycled(first);
        assertSame(second.adContainer, adapter.adView.getParent());
        // With list ads off again there are no ad rows: 18 rows, and row 12 maps to entry 12.
        AppState.bannerLoadFailed = false;
        AppState.showListAds = false;
        assertEquals(18, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(9));
        assertEquals(12, bound(adapter, 12));
    }

    @Test
    public void favouritesAreKeptOncePerImage() {
        FavoriteStore store = new FavoriteStore(Robolectric.setupActivity(Activity.class));
        CategoryEntry a = entry("1", "a.png");
        // The same picture is added twice with a changed name, and one record remains, carrying
        // the later name.
        store.add(a);
        a.name = "Again";
        store.add(a);
        store.add(entry("2", "b.png"));
        assertEquals(1, store.findByImage("a.png").size());
        assertEquals("Again", store.findByImage("a.png").get(0).name);
        // A name that starts with a stored one but carries extra quoted text finds nothing, so the
        // lookup compares the whole value.
        assertTrue(store.findByImage("a.png' OR '1'='1").isEmpty());
        // remove reports how many records it deleted, here 1, and b.png is then the only record
        // left.
        assertEquals(1, store.remove("a.png"));
        assertTrue(store.findByImage("a.png").isEmpty());
        assertEquals("b.png", store.getAll().get(0).image);
    }

    @Test
    public void unlockingNeedsTheIdAndTheImage() {
        // unlockedItems is static, so it is cleared first. A match needs both the category id and
        // the picture name.
        AppState.unlockedItems.clear();
        AppState.unlockedItems.add(new PendingItem("1", "a.png"));
        assertTrue(AppHelper.isUnlocked("1", "a.png"));
        assertFalse(AppHelper.isUnlocked("2", "a.png"));
        assertFalse(AppHelper.isUnlocked("1", "b.png"));
    }
}
