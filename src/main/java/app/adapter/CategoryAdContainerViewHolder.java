package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;

/**
 * Ad row holder for CategoryAdapter. R.id.adView must be a FrameLayout, or the cast throws.
 */
public final class CategoryAdContainerViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public CategoryAdContainerViewHolder(View adView) {
        super(adView);

        adContainer = adView.findViewById(R.id.adView);
        TextView tvTest = 						adView.findViewById(R.id.tv_test);
    }
}
