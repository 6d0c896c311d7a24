/*
 * Listener interface with one method, X1, which receives a CameraPosition; a2 dispatches code 1 to
 * it.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public interface b2 extends IInterface {
    void X1(CameraPosition cameraPosition) throws RemoteException;
}
