package fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import adapters.ItemAdapter;
import adapters.OnItemClickListener;
import app.tasks.WallpaperLoadTask;
import callbacks.BooleanCallback;
import callbacks.ItemSelectListener;
import model.CategoryEntry;
import models.PendingItem;

/**
 * The latest pictures: WallpaperLoadTask mode 1 loads them into AppState.latestItems, shown in
 * two columns. A tap opens the picture viewer over them, after a rewarded ad for a locked VIP item
 * (or the "item" ad while the server flag asks for one), as on the category screen.
 */
public class LatestFragment extends Fragment implements ItemSelectListener, BooleanCallback,
        OnItemClickListener {
    public AppHelper appHelper;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;
    public ItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        this.recyclerView = view.findViewById(R.id.recycler_latest);
        this.progressBar = view.findViewById(R.id.progress_latest);
        this.emptyText = view.findViewById(R.id.text_latest_empty);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.appHelper = new AppHelper(getActivity(), this);

        if (this.appHelper.isNetworkAvailable()) {
            String url = AppState.serverUrl + AppState.apiPath + AppState.apiQuery + "&act=latest";
            new WallpaperLoadTask(getActivity(), this, 1).execute(url);
        } else {
            this.progressBar.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
            this.appHelper.showMessage("Hi Dear,", getString(R.string.no_internet_chk), false);
        }
        return view;
    }

    /**
     * The fragment's start, and the start of the load and of the ad requests: nothing to add.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onEnd(Boolean result) {
        // The task may end after the fragment left the screen.
        if (getActivity() == null || this.recyclerView == null) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        if (result && !AppState.latestItems.isEmpty()) {
            this.adapter = new ItemAdapter(getActivity(), AppState.latestItems, false);
            this.adapter.listener = this;
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        CategoryEntry item = (CategoryEntry) AppState.latestItems.get(position);
        if (item.vip == 1 && !AppHelper.isUnlocked(item.id, item.image)) {
            this.appHelper.showRewardedAd(position, "reward");
        } else if (!AppState.interstitialOnBack) {
            this.appHelper.showAd(position, "item", true, false, AppState.useMaxInterstitial);
        } else {
            openItem(position);
        }
    }

    @Override
    public void complete(int position, String placement) {
        switch (placement) {
            case "reward": {
                // Remembered as unlocked only when the reward was earned; opened either way.
                if (AppState.rewardEarned) {
                    CategoryEntry item = (CategoryEntry) AppState.latestItems.get(position);
                    AppState.unlockedItems.add(new PendingItem(item.id, item.image));
                }
                openItem(position);
                break;
            }
            case "item":
                openItem(position);
                break;
        }
    }

    /**
     * Opens the picture viewer over AppState.latestItems at position.
     */
    public final void openItem(int position) {
        if (getActivity() == null) {
            return;
        }
        this.appHelper.prepareList(AppState.latestItems);
        AppState.viewerItems = AppState.latestItems;
        Intent intent = new Intent(getActivity(), SlideImageActivity.class);
        intent.putExtra("POSITION_ID", position);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An item unlocked in the meantime shows its badge greyed.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
