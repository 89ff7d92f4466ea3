package app.adapter;

import android.graphics.drawable.Drawable;

import com.app.utils.AppState;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener for one CategoryAdapter row. textMode is compared against "Y". url
 * is only used in the failure log, and position is passed to showAutoText.
 */
public final class CategoryImageLoadListener implements RequestListener<Drawable> {
    public CategoryImageLoadListener(CategoryAdapter adapter, String url, String textMode, int position, CategoryViewHolder holder) {
        super();
        this.adapter = adapter;
        this.url = url;
        this.textMode = textMode;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // For "Y" only, AppState.viewerItems is set to this adapter's list first. showAutoText
        // then gets the row's image, three layouts and six text views.
        if (this.textMode.equals("Y")) {
            AppState.viewerItems = this.adapter.items;

            this.adapter.appHelper.showAutoText(true, this.position, this.holder.image, this.holder.autoLayout,
                    this.holder.autoTopLayout, this.holder.autoBottomLayout, this.holder.headline, this.holder.message,
                    this.holder.headlineTop, this.holder.messageTop, this.holder.headlineBottom, this.holder.messageBottom);
        }

        // Returns false in every case.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failures are only logged, under the "AdapterItemCategory" tag, with url appended.
        this.adapter.appHelper.logError("AdapterItemCategory", "ShowRecycleviewImage", "Glide_onLoadFailed:" + this.url);
        return false;
    }

    public final CategoryAdapter adapter;
    public final String url;
    public final String textMode;
    public final int position;
    public final CategoryViewHolder holder;
}
