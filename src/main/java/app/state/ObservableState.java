/*
 * Holds one observed value and, on each change, marks every non-null collector slot as pending.
 * The generation counter is even while no update is being published and odd while one thread marks
 * slots. Counter changes run under the object's lock, but the slot marking runs outside it. An
 * update that arrives during a publish adds 2 and returns, leaving the publishing thread to see
 * the changed counter and mark the slots again.
 */
package app.state;

import com.google.android.gms.internal.ads.pk1;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import flow.SlotHolder;

public final class ObservableState extends SlotHolder implements MutableState {
        public int generation;
        private volatile Object _state;

        public ObservableState(Object initialValue) {
            super(3);
            this._state = initialValue;
        }

        public final void setValue(Object value) {
            // null is stored as a sentinel value
            if (value == null) {
                value = com.bumptech.glide.d_2.i;
            }
            int sequence;
            pk1[] currentSlots;
            check: {
                synchronized (this) {
                    if (!pk1.b(stateUpdater.get(this), value)) {
                        stateUpdater.set(this, value);
                        sequence = this.generation;
                        // an odd generation means another update is already running
                        if ((sequence & 1) == 0) {
                            sequence++;
                            this.generation = sequence;
                            currentSlots = (pk1[]) slots;
                            break check;
                        }
                        // Example: a publish in progress left generation at 1, and this update
                        // makes it 3 and returns, leaving the marking to that thread.
                        sequence += 2;
                        this.generation = sequence;
                    }
                    return;
                }
            }
            while (true) {
                if (currentSlots != null) {
                    int length = currentSlots.length;
                    for (int index = 0; index < length; index++) {
                        pk1 slot = currentSlots[index];
                        // A collector's slot is marked so that it reads the new value.
                        if (slot != null) {
                            slot.pending = true;
                        }
                    }
                }
                synchronized (this) {
                    int current = this.generation;
                    // If generation is still 1 as this thread left it, it becomes 2 and the
                    // publish ends. If another update made it 3, the slots are reloaded and marked
                    // again, and the next pass expects 3.
                    if (current == sequence) {
                        sequence++;
                        this.generation = sequence;
                        break;
                    }
                    currentSlots = (pk1[]) slots;
                    sequence = current;
                }
            }
        }
        public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(ObservableState.class, Object.class, "_state");


    }
