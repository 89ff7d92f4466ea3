package fragments;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;

/**
 * Drawer toggle of the main screen's toolbar. The first time the drawer is opened the fragment
 * remembers that the user has seen it, so it no longer opens by itself on start. The options menu
 * is rebuilt on every open and close, because it is only shown while the drawer is closed.
 */
public final class DrawerToggle extends ActionBarDrawerToggle {
    public final NavigationDrawerFragment fragment;

    public DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout,
            Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // A detached fragment has no activity to update.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (!this.fragment.drawerLearned) {
            this.fragment.markDrawerLearned();
        }
        this.fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.getActivity().invalidateOptionsMenu();
    }
}
