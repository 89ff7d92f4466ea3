// Stand-in for a shrunk state slot; b(a, b) is null-safe equality.
package com.google.android.gms.internal.ads;

public class pk1 {
    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
