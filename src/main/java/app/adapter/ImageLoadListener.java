package app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.AppState;
import com.app.utils.AppHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener for one RecycleImageAdapter row. type is the entry's text mode, url its file name
 * with spaces already turned into %20, and position the list index.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public ImageLoadListener(RecycleImageAdapter adapter, String url, String type, int position, WallpaperViewHolder item) {
        super();
        this.adapter = adapter;
        this.url = url;
        this.type = type;
        this.position = position;
        this.item = item;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        // Only text mode "Y" triggers showAutoText. AppState.viewerItems is set to this
        // adapter's list before the call, which gets the row's image, three layouts and six text
        // views.
        if (this.type.equals("Y")) {
            AppState.viewerItems = this.adapter.items;

            AppHelper ah = this.adapter.appHelper;
            int pos = this.position;
            ImageView image = this.item.image;
            LinearLayout autoLayout = this.item.autoLayout;
            LinearLayout autoTopLayout = this.item.autoTopLayout;
            LinearLayout autoBottomLayout = this.item.autoBottomLayout;
            TextView headline = this.item.headline;
            TextView message = this.item.message;
            TextView headlineTop = this.item.headlineTop;
            TextView messageTop = this.item.messageTop;
            TextView headlineBottom = this.item.headlineBottom;
            TextView messageBottom = this.item.messageBottom;
            ah.showAutoText(true, pos, image, autoLayout, autoTopLayout, autoBottomLayout, headline, message, headlineTop, messageTop, headlineBottom, messageBottom);
        }
        // Returns false whatever the type.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failures are only logged, tagged with the encoded file name.
        this.adapter.appHelper.logError("AdapterFavorite", "ShowRecycleviewImage", "Glide_onLoadFailed:" + this.url);
        return false;
    }

    public final RecycleImageAdapter adapter;
    public final String url;
    public final String type;
    public final int position;
    public final WallpaperViewHolder item;
}
