/*
 * Supplies the ViewPager of SlideImageActivity with one page per image listed in AppState. Each
 * page is inflated from viewpager_item and set up according to its text mode. Its image is fetched
 * with Glide from a URL built from the server URL, a mode-dependent path, the category id and the
 * file name. An ImageLoadListener holding the page's views hides the spinner and binds the text
 * once the load ends. The page view itself is the key object the pager tracks, so destroyItem and
 * isViewFromObject work on it directly.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Builds one page per entry of AppState.pageImages. pageTextModes and pageCategoryIds are read
 * at the same index and must be at least as long.
 */
public final class SlideImagePagerAdapter extends PagerAdapter {
    public final SlideImageActivity activity;
    public final LayoutInflater inflater;

    public SlideImagePagerAdapter(SlideImageActivity activity) {
        this.activity = activity;
        // The inflater is taken once from the activity and reused for every page.
        inflater = activity.getLayoutInflater();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Read on each call, so the count follows whichever array AppState.pageImages currently
        // refers to.
        return AppState.pageImages.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so a page matches only its own view.
        return view.equals(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        String textMode = AppState.pageTextModes[position];
        String categoryId = AppState.pageCategoryIds[position];
        String fileName = AppState.pageImages[position];

        View itemView = inflater.inflate(R.layout.viewpager_item, container, false);
        ImageView image = itemView.findViewById(R.id.image);
        final ProgressBar progressBar = itemView.findViewById(R.id.loading);
        final LinearLayout auto = itemView.findViewById(R.id.ll_auto);
        final TextView headline = itemView.findViewById(R.id.img_headline);
        final TextView message = itemView.findViewById(R.id.img_mesg);
        final LinearLayout autoTop = itemView.findViewById(R.id.ll_autoTop);
        final TextView headlineTop = itemView.findViewById(R.id.img_headlineTop);
        final TextView messageTop = itemView.findViewById(R.id.img_mesgTop);
        final LinearLayout autoBottom = itemView.findViewById(R.id.ll_autoBottom);
        final TextView headlineBottom = itemView.findViewById(R.id.img_headlineBottom);
        final TextView messageBottom = itemView.findViewById(R.id.img_mesgBottom);
        
        // The tag holds the page index as an Integer, e.g. 3 for the fourth page.
        itemView.setTag(position);
        
        String url;
        // Text mode "N" hides all three text overlays, fits the whole image and builds the URL with
        // plainPath. Any other mode crops to fill and uses autoPath, e.g. serverUrl +
        // autoPath + "12" + "/" + "a.jpg".
        if (textMode.equals("N")) {
            auto.setVisibility(View.GONE);
            autoTop.setVisibility(View.GONE);
            autoBottom.setVisibility(View.GONE);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            url = AppState.serverUrl + AppState.plainPath + categoryId + "/" + fileName;
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            url = AppState.serverUrl + AppState.autoPath + categoryId + "/" + fileName;
        }

        // The spinner stays visible until ImageLoadListener hides it on success or failure.
        progressBar.setVisibility(View.VISIBLE);
        // Disk caching uses Glide's automatic strategy and the memory cache stays on, so
        // revisiting a page can reuse the loaded image.
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false)
                .listener(new ImageLoadListener(this, progressBar, textMode, position, image,
                        auto, autoTop, autoBottom,
                        headline, message,
                        headlineTop, messageTop,
                        headlineBottom, messageBottom)).into(image);

        // The page is added at child index 0 of the pager container before being returned as its
        // key.
        container.addView(itemView, 0);

        return itemView;
    }
}
