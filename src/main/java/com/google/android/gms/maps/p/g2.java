/*
 * Binder stub base for the camera-move event: code 1 carries no arguments, so the stub calls the
 * abstract D and writes only the no-exception header.
 */
package com.google.android.gms.maps.p;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class g2 extends f.c.a.a.d.b.o_2 implements h2 {
    public g2() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Returns false for any other code without calling D.
        if (code != 1) {
            return false;
        }
        D();
        reply.writeNoException();
        return true;
    }
}
