/*
 * Binder stub base for the Street View ready callback: code 1 reads a strong binder, turns it into
 * a g_2 (the local object if one is found, otherwise a k1 proxy), calls p_2.c on the parcel,
 * passes the result to the abstract M2 and writes the no-exception header.
 */
package com.google.android.gms.maps.p;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class f1 extends f.c.a.a.d.b.o_2 implements g1 {
    public f1() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder readStrongBinder = data.readStrongBinder();
        // Stays null when the parcel holds a null binder, so M2 can receive null.
        g_2 delegate = null;
        if (readStrongBinder != null) {
            // Use the local object when the binder lives in this process, else wrap it in a proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            if (queryLocalInterface instanceof g_2) {
                delegate = (g_2) queryLocalInterface;
            } else {
                delegate = new k1(readStrongBinder);
            }
        }
        // Runs after the binder is read and before M2, matching the order in e0.
        f.c.a.a.d.b.p_2.c(data);
        M2(delegate);
        reply.writeNoException();
        return true;
    }
}
