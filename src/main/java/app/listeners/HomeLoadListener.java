/*
 * Reacts to the end of an image load on the home screen. Success and failure both hide
 * loadingView. Success may also fill the text views over the image through adHelper. Both
 * callbacks return false, so Glide still does its own handling of the result, such as setting the
 * resource into the target or showing the error.
 */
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
 * Load listener for Activity_Home: hides the loading view and, when the text mode
 * is "Y", fills the given views through the helper's showAutoText.
 */
public final class HomeLoadListener
        implements RequestListener<Object> {

    /**
     * The screen whose loadingView and adHelper both callbacks use.
     */
    public final Activity_Home home;
    public final String textMode;
    /**
     * Passed to showAutoText ahead of the layouts and text views.
     */
    public final ImageView imageView;
    /**
     * All these views go unchanged, in this order, to showAutoText.
     */
    public final android.widget.LinearLayout autoLayout,
            autoTopLayout, autoBottomLayout;
    public final android.widget.TextView headline,
            message, headlineTop, messageTop,
            headlineBottom, messageBottom;

    /**
     * Only stores references; no view is touched until a load callback runs.
     */
    public HomeLoadListener(Activity_Home home, String textMode,
                            ImageView imageView,
                            android.widget.LinearLayout autoLayout,
                            android.widget.LinearLayout autoTopLayout,
                            android.widget.LinearLayout autoBottomLayout,
                            android.widget.TextView headline,
                            android.widget.TextView message,
                            android.widget.TextView headlineTop,
                            android.widget.TextView messageTop,
                            android.widget.TextView headlineBottom,
                            android.widget.TextView messageBottom) {
        this.home = home;
        this.textMode = textMode;
        this.imageView = imageView;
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
    public boolean onResourceReady(Object resource,
                                   Object model,
                                   Target<Object> target,
                                   DataSource source,
                                   boolean isFirst) {
        home.loadingView.setVisibility(View.GONE);
        // textMode must not be null. Only exactly "Y" fills the text views; the viewer items are
        // set just before.
        if (textMode.equals("Y")) {
            // Assigns the same list reference, so anything reading viewerItems afterwards sees the
            // home screen's todayItems.
            AppState.viewerItems = AppState.todayItems;
            // false and 0 are fixed leading arguments, and the views follow in the order they were
            // given to the constructor.
            home.adHelper.showAutoText(false, 0, imageView, autoLayout, autoTopLayout,
                    autoBottomLayout, headline, message,
                    headlineTop, messageTop, headlineBottom, messageBottom);
        }
        // Returning false lets Glide go on to deliver the resource to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirst) {
        // Failure only hides the loading view; no text is shown, and returning false leaves error
        // handling to Glide.
        home.loadingView.setVisibility(View.GONE);
        return false;
    }
}
