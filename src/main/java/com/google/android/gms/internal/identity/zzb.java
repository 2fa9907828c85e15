/*
 * Binder stub for the address-callbacks interface. It registers itself under that descriptor and
 * routes incoming transactions to the overridable method a.
 */
package com.google.android.gms.internal.identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
  protected zzb(String str) {
    attachInterface(this, "com.google.android.gms.identity.intents.internal.IAddressCallbacks");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    // Codes above the last user transaction are system transactions handled by Binder itself
    if (i > 16777215) {
      if (super.onTransact(i, parcel, parcel2, i2)) {
        return true;
      }
    } else {
      // For user transaction codes, the caller must have written this interface token first;
      // otherwise enforceInterface throws SecurityException.
      parcel.enforceInterface(getInterfaceDescriptor());
    }
    // System codes that the base Binder did not handle also reach a here.
    return a(i, parcel, parcel2, i2);
  }

  protected boolean a(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    throw null;
  }
}
