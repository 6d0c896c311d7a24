/*
 * Binder stub base for marker clicks: code 1 reads a strong binder, turns it into a marker object
 * through m0.f0, calls p_2.c on the parcel, asks the abstract method a whether the click was
 * handled, then writes the header followed by that boolean.
 */
package com.google.android.gms.maps.p;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class g0 extends f.c.a.a.d.b.o_2 implements h0 {
    public g0() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        f.c.a.a.d.b.b_2 marker = f.c.a.a.d.b.m0.f0(data.readStrongBinder());
        f.c.a.a.d.b.p_2.c(data);
        boolean handled = a(marker);
        reply.writeNoException();
        // Written after writeNoException, so a reader of the reply finds the exception header
        // first and the boolean second.
        f.c.a.a.d.b.p_2.d(reply, handled);
        return true;
    }
}
