package app.adapter;

import android.view.View;

import com.app.utils.AppHelper;

import model.CategoryEntry;
import ui.ItemState;

/**
 * Click handler for one wallpaper row. position is the list index bindItem received.
 */
public final class ItemClickListener implements View.OnClickListener {
    public ItemClickListener(RecycleImageAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Requires the adapter's settings to be assigned. vip, category and fileName are copied
        // into the shared ItemState first, read from is.items at this index.
        ItemState is = this.adapter.settings.itemState;
        int index = this.position;
        is.vip = ((CategoryEntry) (is.items.get(index))).vip;
        is.category = ((CategoryEntry) (is.items.get(index))).id;
        is.fileName = ((CategoryEntry) (is.items.get(index))).image;

        String ctg = is.category;
        String fileName = is.fileName;
        boolean unlocked = AppHelper.isUnlocked(ctg, fileName);
        // Locked VIP items need a rewarded ad before they open.
        if (is.vip == 1 && !unlocked) {
            is.appHelper.showRewardedAd(index, "reward");
        } else {
            ItemState.openItem(is, index);
        }

    }

    public final RecycleImageAdapter adapter;
    public final int position;
}
