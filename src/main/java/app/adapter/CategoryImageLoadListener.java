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
 * Load listener for one CategoryAdapter row. flag is stored as type and compared against "Y". url
 * is only used in the failure log, and position is passed to showAutoText.
 */
public final class CategoryImageLoadListener implements RequestListener<Drawable> {
    public CategoryImageLoadListener(CategoryAdapter adapter, String url, String flag, int position, CategoryViewHolder item) {
        super();
        this.adapter = adapter;
        this.url = url;
        this.type = flag;
        this.position = position;
        this.item = item;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        // For "Y" only, AppState.viewerItems is set to this adapter's list first. showAutoText
        // then gets the row's image, three layouts and six text views.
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
    public final String type;
    public final int position;
    public final CategoryViewHolder item;
}
