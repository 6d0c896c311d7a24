/*
 * Binder stub base for map long clicks: code 1 reads a LatLng with its CREATOR, calls p_2.c on the
 * parcel, passes the point to the abstract P and writes the no-exception header.
 */
package com.google.android.gms.maps.p;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public abstract class c0_2 extends f.c.a.a.d.b.o_2 implements d0_2 {
    public c0_2() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any code other than 1 returns false before anything is read from data.
        if (code != 1) {
            return false;
        }
        LatLng latLng = (LatLng) f.c.a.a.d.b.p_2.a(data, LatLng.CREATOR);
        f.c.a.a.d.b.p_2.c(data);
        P(latLng);
        reply.writeNoException();
        return true;
    }
}
