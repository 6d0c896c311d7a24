/*
 * Binder stub base for Street View panorama clicks: code 1 reads a StreetViewPanoramaOrientation
 * with its CREATOR, calls p_2.c on the parcel, passes the orientation to the abstract W and writes
 * the no-exception header.
 */
package com.google.android.gms.maps.p;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class b1 extends f.c.a.a.d.b.o_2 implements c1 {
    public b1() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // d1 decodes the same layout under a different descriptor, so both stubs feed an
        // orientation to W the same way.
        StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) f.c.a.a.d.b.p_2.a(data,
                StreetViewPanoramaOrientation.CREATOR);
        f.c.a.a.d.b.p_2.c(data);
        W(orientation);
        reply.writeNoException();
        return true;
    }
}
