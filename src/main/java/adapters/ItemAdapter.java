package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.ActionClickListener;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import model.CategoryEntry;

/**
 * Rows of a list of CategoryEntry: pictures with their VIP badge, or message texts. A tap on a row
 * goes to listener.onItemClick with the row's position (ActionClickListener type 3).
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final Context context;
    public final ArrayList items;
    /**
     * True shows the message rows, false the picture rows.
     */
    public final boolean messages;
    /**
     * Row size in pixels (or a LayoutParams constant) when not 0; 0 keeps the row layout's own
     * size. The suggestion strips use small rows, the message viewer rows that fill its pages.
     */
    public int rowWidth;
    public int rowHeight;
    public OnItemClickListener listener;

    public ItemAdapter(Context context, ArrayList items, boolean messages) {
        super();
        this.context = context;
        this.items = items;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = messages ? R.layout.item_message_row : R.layout.item_gallery_row;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (rowWidth != 0) {
            params.width = rowWidth;
        }
        if (rowHeight != 0) {
            params.height = rowHeight;
        }
        ItemViewHolder holder = new ItemViewHolder(view, messages);
        view.setOnClickListener(new ActionClickListener(3, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CategoryEntry entry = (CategoryEntry) items.get(position);

        if (messages) {
            holder.messageRow.text.setText(entry.message);
            // A locked VIP message says so beside its category name.
            if (entry.vip == 1 && !AppHelper.isUnlocked(entry.id, entry.image)) {
                holder.name.setText(entry.name + "  (VIP)");
            } else {
                holder.name.setText(entry.name);
            }
            return;
        }

        // The picture's folder follows the viewer: plain pictures ("N") under plainPath, the
        // ones the greeting is drawn over under autoPath.
        String folder = "N".equals(entry.autoImage) ? AppState.plainPath : AppState.autoPath;
        String url = AppState.serverUrl + folder + entry.id + "/" + entry.image;
        Glide.with(context).load(url)
                .placeholder(R.drawable.placeholder_wall)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image);

        // A VIP item shows the badge, greyed once a rewarded ad unlocked it.
        if (entry.vip == 1) {
            if (AppHelper.isUnlocked(entry.id, entry.image)) {
                holder.vipBadge.setImageResource(R.drawable.ic_vip_inactive);
            } else {
                holder.vipBadge.setImageResource(R.drawable.ic_vip);
            }
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }
    }
}
