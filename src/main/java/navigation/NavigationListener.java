package navigation;

/**
 * Implemented by the activity that holds the navigation drawer. The drawer reports the tapped
 * entry's position (0 latest, 1 categories, 2 settings, 3 privacy, 4 about, 5 favourites, 6 rate).
 */
public interface NavigationListener {
    void onDrawerItemSelected(int position);
}
