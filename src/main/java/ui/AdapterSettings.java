package ui;

/**
 * What a RecycleImageAdapter's rows need at click time: the favourites screen whose items they
 * show and which opens them.
 */
public final class AdapterSettings {
    public ItemState itemState;
}
