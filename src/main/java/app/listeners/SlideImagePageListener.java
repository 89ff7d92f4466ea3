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
     * The AppState arrays are read in parallel by page index, so each needs at least i+1 entries.
     * pageNumbers[i] must parse as an int, or NumberFormatException is thrown.
     */
    @Override
    public final void onPageSelected(int i) {
        activity.currentImage = AppState.pageImages[i];
        activity.currentId = AppState.pageCategoryIds[i];
        activity.currentNumber = Integer.parseInt(AppState.pageNumbers[i]);

        ArrayList<model.CategoryEntry> channelList = activity.favoriteStore.findByLabel(activity.currentImage);
        // Outline icon when no favorite matches, filled icon only when the first match has the
        // same label. Otherwise the icon is left unchanged.
        if (channelList.size() == 0)
            activity.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_outline);
        else if (channelList.get(0).image.equals(activity.currentImage))
            activity.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_hover);

        activity.refreshCurrentItem();
    }
}
