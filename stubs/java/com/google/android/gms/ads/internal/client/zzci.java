// Stand-in for a shrunk Google Mobile Ads client interface: zzc() is its one call.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzci {
    void zzc() throws RemoteException;
}
