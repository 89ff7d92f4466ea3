package handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.listeners.ClickHandler;
import model.Wallpaper4K;

/**
 * Pages of the 4K details: one picture per wallpaper of activity.wallpapers, loaded from
 * serverUrl + imagePath. A tap on a page runs ClickHandler 5 (hide or show the info sheet and the
 * toolbar).
 */
public final class SheetHolder extends PagerAdapter {
    public final Context context;
    public final Wallpaper4KDetailsActivity activity;

    public SheetHolder(Context context, Wallpaper4KDetailsActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    // The list is read from the intent after this adapter is made, so it is looked up each time.
    @Override
    public int getCount() {
        return this.activity.wallpapers == null ? 0 : this.activity.wallpapers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(this.context).inflate(R.layout.item_4kwallpaper_page, container, false);
        ImageView image = page.findViewById(R.id.image_4k_page);
        Wallpaper4K wallpaper = (Wallpaper4K) this.activity.wallpapers.get(position);
        String url = AppState.serverUrl + wallpaper.imagePath.replace(" ", "%20");
        Glide.with(this.context).load(url)
                .placeholder(R.drawable.placeholder_wall)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
        ClickHandler clickHandler = new ClickHandler(this, 5);
        page.setOnClickListener(clickHandler);
        image.setOnClickListener(clickHandler);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
