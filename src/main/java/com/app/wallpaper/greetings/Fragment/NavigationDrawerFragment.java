package com.app.wallpaper.greetings.Fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.AngleApp.GoodMorningNightFeeling.R;

import fragments.DrawerToggle;
import navigation.NavigationListener;

/**
 * The navigation drawer's content: the list of the seven drawer entries (Latest, Categories,
 * Settings, Privacy, About, Favourites, Rate). A tap closes the drawer and reports the entry's
 * position to the activity, which must implement NavigationListener.
 *
 * <p>drawerView, drawerLayout and drawerToggle are set by NavigationDrawerMain.onCreate.
 * drawerLearned is true once the user has opened the drawer (stored in the default preferences
 * under "navigation_drawer_learned"); isRestored is true when the fragment was recreated from a
 * saved state. The drawer opens by itself on start only while both are false.</p>
 */
public class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final String PREF_DRAWER_LEARNED = "navigation_drawer_learned";
    public static final String STATE_POSITION = "drawer_selected_position";

    public View drawerView;
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;
    public boolean drawerLearned;
    public boolean isRestored;
    public ListView listView;
    public int selectedPosition = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        this.drawerLearned = prefs.getBoolean(PREF_DRAWER_LEARNED, false);
        if (savedInstanceState != null) {
            this.isRestored = true;
            this.selectedPosition = savedInstanceState.getInt(STATE_POSITION, this.selectedPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        this.listView = view.findViewById(R.id.drawer_list);
        String[] entries = getResources().getStringArray(R.array.drawer_items);
        this.listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.drawer_list_item,
                R.id.drawer_item_text, entries));
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.listView.setItemChecked(this.selectedPosition, true);
        this.listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, this.selectedPosition);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectItem(position);
    }

    /**
     * Marks the entry, closes the drawer and hands the position to the activity.
     */
    public final void selectItem(int position) {
        this.selectedPosition = position;
        if (this.listView != null) {
            this.listView.setItemChecked(position, true);
        }
        if (this.drawerLayout != null && this.drawerView != null) {
            this.drawerLayout.closeDrawer(this.drawerView);
        }
        if (getActivity() instanceof NavigationListener) {
            ((NavigationListener) getActivity()).onDrawerItemSelected(position);
        }
    }

    /**
     * Remembers that the user has opened the drawer, so it no longer opens by itself on start.
     */
    public final void markDrawerLearned() {
        this.drawerLearned = true;
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putBoolean(PREF_DRAWER_LEARNED, true).apply();
    }
}
