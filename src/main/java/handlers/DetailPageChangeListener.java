package handlers;

import androidx.viewpager.widget.ViewPager;

import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;

import model.Wallpaper4K;

/**
 * Page listener of the 4K details: a newly shown page becomes the activity's current wallpaper
 * (position, wallpaperId, imageUrl, vip), its counts are shown, the buttons follow its VIP
 * state and a view is counted.
 */
public final class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Wallpaper4KDetailsActivity activity;

    public DetailPageChangeListener(Wallpaper4KDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Wallpaper4K wallpaper = (Wallpaper4K) activity.wallpapers.get(position);
        activity.position = position;
        activity.wallpaperId = wallpaper.id;
        activity.imageUrl = AppState.serverUrl + wallpaper.imagePath;
        activity.vip = wallpaper.vip;
        // The last known counts until the server answers the view count below.
        activity.viewsText.setText(String.valueOf(wallpaper.viewCount));
        activity.downloadsText.setText(String.valueOf(wallpaper.downloadCount));
        activity.setsText.setText(String.valueOf(wallpaper.setCount));
        activity.shareText.setText(String.valueOf(wallpaper.shareCount));
        activity.updateButtons();
        activity.countAction(position, "view");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only a settled page changes the current wallpaper.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only a settled page changes the current wallpaper.
    }
}
