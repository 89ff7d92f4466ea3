package app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;

/**
 * Ad row holder of BigItemAdapter (lsv_item_adview). R.id.adView must be a FrameLayout.
 */
public final class BigAdViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public BigAdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.adView);
    }
}
