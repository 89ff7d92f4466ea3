/*
 * Holds one message row's text view and the RelativeLayout box around it, both looked up by ID
 * once when the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView text;
        public final RelativeLayout messageBox;

    public MessageViewHolder(View itemView) {
        super(itemView);

        text = itemView.findViewById(R.id.item);
        messageBox = itemView.findViewById(R.id.msgbox);
    }
}
