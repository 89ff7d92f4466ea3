package app.adapter;

/**
 * A tap on an item of a list screen, reported by the item's position in the screen's list.
 */
public interface LifecycleListener {
    void onItemSelected(int position);
}
