/*
 * Caches the views of one thumbnail row for RecycleImageAdapter. They are looked up by ID once,
 * when the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView vipBadge;
    /**
     * bindItem hides these three overlay containers for text mode "N". ImageLoadListener passes
     * them to showAutoText for mode "Y".
     */
    public final LinearLayout autoLayout, autoTopLayout, autoBottomLayout;
    /**
     * Headline and message pairs for the plain, top and bottom layouts, in the order that
     * showAutoText takes them.
     */
    public final TextView headline, message, headlineTop, messageTop, headlineBottom, messageBottom;

    public WallpaperViewHolder(View itemView) {
        super(itemView);

        image =  			itemView.findViewById(R.id.item);
        vipBadge =  	itemView.findViewById(R.id.ivVIP);

        autoLayout =  itemView.findViewById(R.id.ll_auto);
        autoTopLayout =  itemView.findViewById(R.id.ll_autoTop);
        autoBottomLayout =  itemView.findViewById(R.id.ll_autoBottom);

        headline = itemView.findViewById(R.id.img_headline);
        message = itemView.findViewById(R.id.img_mesg);

        headlineTop = itemView.findViewById(R.id.img_headlineTop);
        messageTop = itemView.findViewById(R.id.img_mesgTop);
        headlineBottom = itemView.findViewById(R.id.img_headlineBottom);
        messageBottom = itemView.findViewById(R.id.img_mesgBottom);
    }
}
