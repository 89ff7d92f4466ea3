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
        // into the shared ItemState first, read from favorites.items at this position.
        ItemState favorites = this.adapter.settings.itemState;
        favorites.vip = ((CategoryEntry) (favorites.items.get(this.position))).vip;
        favorites.category = ((CategoryEntry) (favorites.items.get(this.position))).id;
        favorites.fileName = ((CategoryEntry) (favorites.items.get(this.position))).image;

        boolean unlocked = AppHelper.isUnlocked(favorites.category, favorites.fileName);
        // Locked VIP items need a rewarded ad before they open.
        if (favorites.vip == 1 && !unlocked) {
            favorites.appHelper.showRewardedAd(this.position, "reward");
        } else {
            ItemState.openItem(favorites, this.position);
        }

    }

    public final RecycleImageAdapter adapter;
    public final int position;
}
