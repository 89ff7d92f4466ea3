/*
 * Holds the FrameLayout with ID adView that RecycleImageAdapter and its fallback listener fill
 * with a banner or native ad.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;

public final class AdContainerViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public AdContainerViewHolder(View itemView) {
        super(itemView);

        adContainer = itemView.findViewById(R.id.adView);
    }
}
