package app.listeners;


import androidx.viewpager.widget.ViewPager;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import java.util.ArrayList;

public final class SlideImagePageListener implements ViewPager.OnPageChangeListener {
    public final SlideImageActivity activity;

    public SlideImagePageListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * The AppState arrays are read in parallel by page index, so each needs at least position + 1
     * entries. pageNumbers[position] must parse as an int, or NumberFormatException is thrown.
     */
    @Override
    public final void onPageSelected(int position) {
        activity.currentImage = AppState.pageImages[position];
        activity.currentId = AppState.pageCategoryIds[position];
        activity.currentNumber = Integer.parseInt(AppState.pageNumbers[position]);

        ArrayList<model.CategoryEntry> favorites = activity.favoriteStore.findByImage(activity.currentImage);
        // Outline icon when no favorite matches, filled icon only when the first match has the
        // same picture. Otherwise the icon is left unchanged.
        if (favorites.size() == 0)
            activity.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_outline);
        else if (favorites.get(0).image.equals(activity.currentImage))
            activity.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_hover);

        activity.refreshCurrentItem();
    }
}
