package app.listeners;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the main screen: tab 0 (GALLERY) shows the gallery categories, tab 1 (MESSAGE)
 * the message categories.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final NavigationDrawerMain activity;
    public final int type;

    public TabSelectListener(NavigationDrawerMain activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The newly selected tab shows its list; the old one has nothing to undo.
    }

    /**
     * The first tab is selected in onCreate before this listener is added, so its list is first
     * shown when onResume selects it again. While needsTabReset is set, showFragment is itself
     * selecting the first tab and shows the list right after, so nothing is done here.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (this.activity.needsTabReset) {
            return;
        }
        showTab(tab.getPosition());
    }

    public final void showTab(int position) {
        switch (position) {
            case 0:
                this.activity.showFragment(0, "fragment_category");
                break;
            case 1:
                this.activity.showFragment(1, "fragment_message");
                break;
            default:
                break;
        }
    }
}
