/*
 * Holds the FrameLayout with ID adView in an ad row. CategoryAdFallbackListener loads a MAX native
 * ad into it when the banner fails.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;

public final class CategoryAdContainerViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public CategoryAdContainerViewHolder(View itemView) {
        super(itemView);

        adContainer = itemView.findViewById(R.id.adView);
    }
}
