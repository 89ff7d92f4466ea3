package fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;

import app.adapter.CategoryAdapter;
import app.tasks.CategoryLoadTask;

/**
 * Category list of one tab. mode 0 lists the gallery categories, mode 1 the message categories.
 * The list is loaded from the server each time the view is made (CategoryLoadTask fills
 * AppState.categoryList, CategoryLoadListener shows it) and shown with CategoryAdapter.
 */
public class CategoryFragment extends Fragment {
    public String filter;
    public int mode;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;
    public CategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        this.recyclerView = view.findViewById(R.id.recycler_category);
        this.progressBar = view.findViewById(R.id.progress_category);
        this.emptyText = view.findViewById(R.id.text_category_empty);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadCategories();
        return view;
    }

    public final void loadCategories() {
        String url = AppState.serverUrl + AppState.apiPath + AppState.apiQuery
                + "&act=category&type=" + this.mode;
        new CategoryLoadTask(getActivity(), new CategoryLoadListener(this)).execute(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A task that ends later finds no view and shows nothing.
        this.recyclerView = null;
    }
}
