// Stand-in for a shrunk measurement flag: a.b() reads it; the flag is off.
package com.google.android.gms.internal.measurement;

public final class s8 {
    public static final s8 a = new s8();

    public Object b() {
        return Boolean.FALSE;
    }
}
