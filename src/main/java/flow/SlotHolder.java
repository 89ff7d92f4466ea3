package flow;

import com.google.android.gms.internal.ads.pk1;

/**
 * Base of an observable value: the slots its observers take.
 */
public abstract class SlotHolder {
    public Object slots;

    public SlotHolder(int size) {
        this.slots = new pk1[size];
    }
}
