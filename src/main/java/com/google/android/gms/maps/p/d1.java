/*
 * Binder stub base for Street View panorama long clicks: code 1 reads a
 * StreetViewPanoramaOrientation with its CREATOR, calls p_2.c on the parcel, passes the
 * orientation to the abstract W and writes the no-exception header.
 */
package com.google.android.gms.maps.p;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class d1 extends f.c.a.a.d.b.o_2 implements e1 {
    public d1() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // Parcel handling matches b1; only the descriptor given to the superclass differs.
        StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) f.c.a.a.d.b.p_2.a(data,
                StreetViewPanoramaOrientation.CREATOR);
        f.c.a.a.d.b.p_2.c(data);
        W(orientation);
        reply.writeNoException();
        return true;
    }
}
