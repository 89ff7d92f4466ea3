// Stand-in for a shrunk storage task: applies one action ("write" or "clear") on a key to each target.
package com.google.android.gms.common.api.internal;

import consent.StorageTarget;

public final class h0_2 implements Runnable {
    private final String action;
    private final String key;
    private final StorageTarget[] targets;

    public h0_2(String action, String key, StorageTarget[] targets) {
        this.action = action;
        this.key = key;
        this.targets = targets;
    }

    @Override
    public void run() {
        for (StorageTarget target : targets) {
            target.apply(action, key);
        }
    }
}
