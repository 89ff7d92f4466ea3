/*
 * Two shared instances, c and d, implement both interfaces. zza() reads ProviderList.entries,
 * calls q8.d.c.zza() and returns s8.a.b() cast to Boolean. zza(Object) casts its argument to zzci
 * and calls zzc().
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzci;
import com.google.android.gms.internal.measurement.q8;
import com.google.android.gms.internal.measurement.s8;

import flags.ProviderList;
import flags.ValueConsumer;

import java.util.List;

public final class oo0
  implements mt0, ValueConsumer
{
  public static final oo0 c = new oo0();
  public static final oo0 d = new oo0();
  
  @Override
  public final Object zza()
  {
    List providers = ProviderList.entries;
    q8.d.c.zza();
    return ((Boolean)s8.a.b()).booleanValue();
  }
  
  @Override
  public final void zza(Object client)
    throws RemoteException
  {
    ((zzci)client).zzc();
  }
}
