/*
 * Binder stub base for the camera-idle event: code 1 has no payload, so the stub calls the
 * abstract D and writes only the no-exception header.
 */
package com.google.android.gms.maps.p;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class c2 extends f.c.a.a.d.b.o_2 implements d2 {
    public c2() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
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
