package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;

/**
 * Holder for one 4K wallpaper row (item_4kwallpaper_big): the picture, its name, the live badge
 * (non-image types), the VIP badge and the spinner shown until the picture is in.
 */
public final class BigItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;
    public final ImageView liveBadge;
    public final ImageView vipBadge;
    public final ProgressBar progress;

    public BigItemViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image_4k);
        title = itemView.findViewById(R.id.text_4k_title);
        liveBadge = itemView.findViewById(R.id.image_4k_live);
        vipBadge = itemView.findViewById(R.id.image_4k_vip);
        progress = itemView.findViewById(R.id.progress_4k);
    }
}
