package models;

import java.io.Serializable;

/**
 * An item unlocked by a rewarded ad: its category id and picture name.
 */
public class PendingItem implements Serializable {
    public final String id;
    public final String image;

    public PendingItem(String id, String image) {
        this.id = id;
        this.image = image;
    }
}
