// Stand-in for a shrunk ads supplier interface: zza() gives a value.
package com.google.android.gms.internal.ads;

public interface mt0 {
    Object zza();
}
