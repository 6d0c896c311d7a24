/*
 * Binder stub base for the map-loaded callback: transaction code 1 carries no arguments, so the
 * stub calls the abstract D and writes an empty success reply.
 */
package com.google.android.gms.maps.p;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class a0_2 extends f.c.a.a.d.b.o_2 implements b0_2 {
    public a0_2() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        D();
        // No result follows the header, because D returns nothing.
        reply.writeNoException();
        return true;
    }
}
