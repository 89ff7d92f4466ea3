package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;

import app.adapter.MessageViewHolder;

/**
 * Holder for one ItemAdapter row. A picture row has the picture and the VIP badge; a message row
 * finds its text and box through a MessageViewHolder over the same view. name is the row's
 * category name line, present on message rows only.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView vipBadge;
    public final MessageViewHolder messageRow;
    public final TextView name;

    public ItemViewHolder(View itemView, boolean message) {
        super(itemView);

        if (message) {
            messageRow = new MessageViewHolder(itemView);
            image = null;
            vipBadge = null;
        } else {
            messageRow = null;
            image = itemView.findViewById(R.id.image);
            vipBadge = itemView.findViewById(R.id.ivVIP);
        }
        name = itemView.findViewById(R.id.tv_test);
    }
}
