package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;

import app.adapter.BigItemAdapter;
import app.tasks.WallpaperLoadTask;

/**
 * The 4K wallpaper list. It shows AppState.wallpapers4k through BigItemAdapter; while that list is
 * empty it is loaded from the server (WallpaperLoadTask mode 2 appends to it and updates binding).
 */
public class WallpaperFragment extends Fragment {

    /**
     * The views WallpaperLoadTask updates when the load ends.
     */
    public static final class Binding {
        public View progressView;
        public View emptyView;
        public RecyclerView recyclerView;
        public BigItemAdapter adapter;
    }

    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        this.binding = new Binding();
        this.binding.progressView = view.findViewById(R.id.progress_4k_list);
        this.binding.emptyView = view.findViewById(R.id.text_4k_empty);
        this.binding.recyclerView = view.findViewById(R.id.recycler_4k);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        this.binding.adapter = new BigItemAdapter(requireActivity(), AppState.wallpapers4k, 0);

        // The task appends to wallpapers4k, so a list already loaded is shown as it is rather than
        // loaded a second time.
        if (AppState.wallpapers4k.isEmpty()) {
            this.binding.progressView.setVisibility(View.VISIBLE);
            this.binding.emptyView.setVisibility(View.GONE);
            String url = AppState.serverUrl + AppState.apiPath + AppState.apiQuery + "&4k&act=list";
            new WallpaperLoadTask(requireActivity(), this).execute(url);
        } else {
            this.binding.progressView.setVisibility(View.GONE);
            this.binding.emptyView.setVisibility(View.GONE);
            this.binding.recyclerView.setAdapter(this.binding.adapter);
        }
        return view;
    }
}
