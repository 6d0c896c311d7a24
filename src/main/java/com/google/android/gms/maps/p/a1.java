/*
 * Callback interface with one method, z2, which receives a StreetViewPanoramaLocation and may
 * throw RemoteException.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface a1 extends IInterface {
    void z2(StreetViewPanoramaLocation streetViewPanoramaLocation) throws RemoteException;
}
