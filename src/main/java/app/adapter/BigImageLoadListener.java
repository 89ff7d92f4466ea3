package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener for one 4K row: hides the row's spinner once the picture is in or has failed, and
 * logs a failure with the bare image path. Glide still sets the picture (false is returned).
 */
public final class BigImageLoadListener implements RequestListener<Drawable> {
    public final BigItemAdapter adapter;
    public final String imagePath;
    public final BigItemViewHolder holder;

    public BigImageLoadListener(BigItemAdapter adapter, String imagePath, BigItemViewHolder holder) {
        this.adapter = adapter;
        this.imagePath = imagePath;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.progress.setVisibility(View.GONE);
        this.adapter.appHelper.logError("BigItemAdapter", "ShowRecycleviewImage", "Glide_onLoadFailed:" + this.imagePath);
        return false;
    }
}
