/*
 * Listener interface with one method, P, which receives the LatLng that c0_2 decodes.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface d0_2 extends IInterface {
    void P(LatLng latLng) throws RemoteException;
}
