/*
 * Binder stub base for the map-ready callback: code 1 reads a strong binder, turns it into a b_2
 * (the local object if one is found, otherwise a u1 proxy), calls p_2.c on the parcel, passes the
 * result to the abstract b3 and writes the no-exception header.
 */
package com.google.android.gms.maps.p;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class e0 extends f.c.a.a.d.b.o_2 implements f0 {
    public e0() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder readStrongBinder = data.readStrongBinder();
        // Stays null when the parcel holds a null binder, so b3 can receive null.
        b_2 delegate = null;
        if (readStrongBinder != null) {
            // Use the local object when the binder lives in this process, else wrap it in a proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (queryLocalInterface instanceof b_2) {
                delegate = (b_2) queryLocalInterface;
            } else {
                delegate = new u1(readStrongBinder);
            }
        }
        // Called after the binder is read and before b3, the same order the other stubs use.
        f.c.a.a.d.b.p_2.c(data);
        b3(delegate);
        reply.writeNoException();
        return true;
    }
}
