/*
 * Binder stub base for camera-change events: code 1 reads a CameraPosition from the incoming
 * parcel with its CREATOR, calls p_2.c on the parcel, then hands the position to the abstract X1
 * before writing the no-exception header.
 */
package com.google.android.gms.maps.p;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class a2 extends f.c.a.a.d.b.o_2 implements b2 {
    public a2() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    protected final boolean R(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        CameraPosition cameraPosition = (CameraPosition) f.c.a.a.d.b.p_2.a(data, CameraPosition.CREATOR);
        f.c.a.a.d.b.p_2.c(data);
        X1(cameraPosition);
        // Runs only after X1 returns; if X1 throws, the exception propagates and no header is
        // written.
        reply.writeNoException();
        return true;
    }
}
