// Stand-in for a shrunk state slot; b(a, b) is null-safe equality, pending tells its collector a new value arrived.
package com.google.android.gms.internal.ads;

public class pk1 {
    public volatile boolean pending;

    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
