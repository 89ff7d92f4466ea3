package app.adapter;

import android.graphics.drawable.Drawable;

import com.app.utils.AppState;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener for one RecycleImageAdapter row. textMode is the entry's text mode, fileName its
 * file name with spaces already turned into %20, and position the list index.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public ImageLoadListener(RecycleImageAdapter adapter, String fileName, String textMode, int position, WallpaperViewHolder holder) {
        super();
        this.adapter = adapter;
        this.fileName = fileName;
        this.textMode = textMode;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Only text mode "Y" triggers showAutoText. AppState.viewerItems is set to this
        // adapter's list before the call, which gets the row's image, three layouts and six text
        // views.
        if (this.textMode.equals("Y")) {
            AppState.viewerItems = this.adapter.items;

            this.adapter.appHelper.showAutoText(true, this.position, this.holder.image, this.holder.autoLayout,
                    this.holder.autoTopLayout, this.holder.autoBottomLayout, this.holder.headline, this.holder.message,
                    this.holder.headlineTop, this.holder.messageTop, this.holder.headlineBottom, this.holder.messageBottom);
        }
        // Returns false whatever the text mode.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failures are only logged, tagged with the encoded file name.
        this.adapter.appHelper.logError("AdapterFavorite", "ShowRecycleviewImage", "Glide_onLoadFailed:" + this.fileName);
        return false;
    }

    public final RecycleImageAdapter adapter;
    public final String fileName;
    public final String textMode;
    public final int position;
    public final WallpaperViewHolder holder;
}
