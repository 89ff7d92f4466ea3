package fragments;

import android.view.View;

import com.app.utils.AppState;

import app.adapter.CategoryAdapter;
import callbacks.ItemSelectListener;

/**
 * CategoryLoadTask's callback for a CategoryFragment: shows the progress while loading, then the
 * loaded AppState.categoryList, or the empty text when the load failed or found nothing.
 */
public final class CategoryLoadListener implements ItemSelectListener {
    public final CategoryFragment fragment;

    public CategoryLoadListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        CategoryFragment f = this.fragment;
        if (f.recyclerView == null) {
            return;
        }
        f.progressBar.setVisibility(View.VISIBLE);
        f.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onEnd(Boolean result) {
        CategoryFragment f = this.fragment;
        // The task may end after the fragment left the screen.
        if (f.getActivity() == null || f.recyclerView == null) {
            return;
        }
        f.progressBar.setVisibility(View.GONE);
        if (result && !AppState.categoryList.isEmpty()) {
            // CategoryLoadTask makes a new list on every run, so this adapter keeps this tab's
            // categories even when the other tab loads its own later.
            f.adapter = new CategoryAdapter(f.getActivity(), AppState.categoryList, f.mode);
            f.recyclerView.setAdapter(f.adapter);
            f.recyclerView.setVisibility(View.VISIBLE);
            f.emptyText.setVisibility(View.GONE);
        } else {
            f.recyclerView.setVisibility(View.GONE);
            f.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
