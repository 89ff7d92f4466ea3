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
        if (fragment.recyclerView == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onEnd(Boolean result) {
        // The task may end after the fragment left the screen.
        if (fragment.getActivity() == null || fragment.recyclerView == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        if (result && !AppState.categoryList.isEmpty()) {
            // CategoryLoadTask makes a new list on every run, so this adapter keeps this tab's
            // categories even when the other tab loads its own later.
            fragment.adapter = new CategoryAdapter(fragment.getActivity(), AppState.categoryList, fragment.mode);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyText.setVisibility(View.GONE);
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
