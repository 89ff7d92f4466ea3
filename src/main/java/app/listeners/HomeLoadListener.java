package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_Home;

/**
 * Load listener for Activity_Home: hides the loading view and, when the flag
 * is "Y", fills the given views through the ad helper.
 */
public final class HomeLoadListener
        implements RequestListener<Object> {

    public final Activity_Home home;
    public final String flag;
    public final ImageView imageView;
    /**
     * All these views go unchanged, in this order, to showNativeAd.
     */
    public final android.widget.LinearLayout topLayout,
            midLayout, bottomLayout;
    public final android.widget.TextView titleView,
            subtitleView, priceView, countView,
            labelView, hintView;

    public HomeLoadListener(Activity_Home home, String flag,
                            ImageView imageView,
                            android.widget.LinearLayout topLayout,
                            android.widget.LinearLayout midLayout,
                            android.widget.LinearLayout bottomLayout,
                            android.widget.TextView titleView,
                            android.widget.TextView subtitleView,
                            android.widget.TextView priceView,
                            android.widget.TextView countView,
                            android.widget.TextView labelView,
                            android.widget.TextView hintView) {
        this.home = home;
        this.flag = flag;
        this.imageView = imageView;
        this.topLayout = topLayout;
        this.midLayout = midLayout;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.countView = countView;
        this.labelView = labelView;
        this.hintView = hintView;
    }

    @Override
    public boolean onResourceReady(Object resource,
                                   Object model,
                                   Target<Object> target,
                                   DataSource source,
                                   boolean isFirst) {
        // The loading view is hidden on success here and on failure below, so it never stays
        // visible after a result.
        home.loadingView.setVisibility(View.GONE);
        // flag must not be null. Only exactly "Y" fills the native ad views; the pending items are
        // set just before the ad is requested.
        if (flag.equals("Y")) {
            AppState.viewerItems = AppState.todayItems;
            home.adHelper.showAutoText(false, 0, imageView, topLayout, midLayout,
                    bottomLayout, titleView, subtitleView,
                    priceView, countView, labelView, hintView);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException status, Object model, Target<Object> target, boolean isFirst) {
        home.loadingView.setVisibility(View.GONE);
        return false;
    }
}
