// Stand-in for a shrunk consumer interface: zza(value) takes a value.
package flags;

import android.os.RemoteException;

public interface ValueConsumer {
    void zza(Object value) throws RemoteException;
}
