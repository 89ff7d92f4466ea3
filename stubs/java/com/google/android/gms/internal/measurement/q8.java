// Stand-in for a shrunk measurement flag supplier: d.c.zza() loads its flags (there are none to load).
package com.google.android.gms.internal.measurement;

public final class q8 {
    public static final q8 d = new q8();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object zza() {
            return this;
        }
    }
}
