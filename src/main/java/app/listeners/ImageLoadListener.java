/*
 * Glide request listener that the pager adapter attaches to each page's image load. It holds the
 * page's spinner, position, image view and the three headline and message overlay pairs. When the
 * image arrives, the activity's helper, reached through the adapter's activity reference, fills
 * those overlays. Both callbacks return false, so Glide still carries on with its own handling of
 * the result.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load callback for one pager page. It hides the page spinner on success or failure and, for text
 * mode "Y" pages, binds the headline and message overlays once the image has loaded.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final SlideImagePagerAdapter adapter;
    public final ProgressBar progressBar;
    public final String textMode;
    public final int position;
    public final ImageView image;
    public final LinearLayout autoLayout;
    public final LinearLayout autoTopLayout;
    public final LinearLayout autoBottomLayout;
    public final TextView headline;
    public final TextView message;
    public final TextView headlineTop;
    public final TextView messageTop;
    public final TextView headlineBottom;
    public final TextView messageBottom;

    /**
     * Receives the views of one inflated page. textMode is the page's entry from
     * AppState.pageTextModes and must not be null, since it is compared against "Y" on success.
     */
    public ImageLoadListener(SlideImagePagerAdapter adapter, ProgressBar progressBar,
                      String textMode, final int position, ImageView image, LinearLayout autoLayout,
                      LinearLayout autoTopLayout, LinearLayout autoBottomLayout, TextView headline, TextView message,
                      TextView headlineTop, TextView messageTop, TextView headlineBottom, TextView messageBottom) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.textMode = textMode;
        this.position = position;
        this.image = image;
        this.autoLayout = autoLayout;
        this.autoTopLayout = autoTopLayout;
        this.autoBottomLayout = autoBottomLayout;
        this.headline = headline;
        this.message = message;
        this.headlineTop = headlineTop;
        this.messageTop = messageTop;
        this.headlineBottom = headlineBottom;
        this.messageBottom = messageBottom;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);

        // The text is bound only after the drawable is ready, so showAutoText runs against a page
        // whose load has finished.
        if (this.textMode.equals("Y")) {
            this.adapter.activity.appHelper.showAutoText(
                    false, this.position, this.image,
                    this.autoLayout, this.autoTopLayout, this.autoBottomLayout,
                    this.headline, this.message,
                    this.headlineTop, this.messageTop,
                    this.headlineBottom, this.messageBottom
            );
        }

        // Returning false tells Glide the event is not consumed, so it still sets the drawable on
        // the target ImageView.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false leaves the failure to Glide's own handling. showAutoText is never called
        // for a failed page.
        return false;
    }
}
