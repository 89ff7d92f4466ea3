// Stand-in for the consent platform's requester: the consent information it updates and the executor (d) requests run on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import privacy.ConsentInfo;

public final class vf {
    public final ConsentInfo info;
    public final Executor d;

    public vf(ConsentInfo info, Executor d) {
        this.info = info;
        this.d = d;
    }
}
