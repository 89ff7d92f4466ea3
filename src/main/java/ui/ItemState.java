package ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.utils.FavoriteStore;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import java.util.ArrayList;

import app.adapter.RecycleImageAdapter;
import callbacks.BooleanCallback;
import models.PendingItem;

/**
 * The favourites screen: the pictures marked as favourite in the viewer (FavoriteStore), read
 * again each time the screen shows, in a RecycleImageAdapter. Its rows' taps (ItemClickListener)
 * fill vip, category and fileName and open the item with openItem, after a rewarded ad for a
 * locked VIP item, which ends in complete(index, "reward").
 */
public class ItemState extends Fragment implements BooleanCallback {
    public ArrayList items = new ArrayList<>();
    public int vip;
    public String category;
    public String fileName;
    public AppHelper appHelper;
    public FavoriteStore favoriteStore;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public RecycleImageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        this.recyclerView = view.findViewById(R.id.recycler_favorite);
        this.emptyText = view.findViewById(R.id.text_favorite_empty);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.appHelper = new AppHelper(getActivity(), this);
        this.favoriteStore = new FavoriteStore(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The viewer may have added or removed favourites since the screen was last shown.
        loadFavorites();
    }

    public final void loadFavorites() {
        this.items = this.favoriteStore.getAll();
        this.adapter = new RecycleImageAdapter(getActivity(), this.items);
        AdapterSettings settings = new AdapterSettings();
        settings.itemState = this;
        this.adapter.settings = settings;
        this.recyclerView.setAdapter(this.adapter);
        this.emptyText.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The fragment's start, and the start of the rewarded ad request: nothing to add.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void complete(int index, String placement) {
        if (placement.equals("reward")) {
            // Remembered as unlocked only when the reward was earned; opened either way.
            if (AppState.rewardEarned) {
                AppState.unlockedItems.add(new PendingItem(this.category, this.fileName));
            }
            openItem(this, index);
        }
    }

    /**
     * Opens the picture viewer over the favourites at index; the pictures come from the server,
     * so without a network only a message shows.
     */
    public static void openItem(ItemState fragment, int index) {
        if (!fragment.appHelper.isNetworkAvailable()) {
            fragment.appHelper.showMessage("Hi Dear,", fragment.getString(R.string.no_internet_chk), false);
            return;
        }
        fragment.appHelper.prepareList(fragment.items);
        AppState.viewerItems = fragment.items;
        Intent intent = new Intent(fragment.getActivity(), SlideImageActivity.class);
        intent.putExtra("POSITION_ID", index);
        fragment.startActivity(intent);
    }
}
