/*
 * Listener interface with one method, W, which receives a StreetViewPanoramaOrientation; b1
 * dispatches code 1 to it.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public interface c1 extends IInterface {
    void W(StreetViewPanoramaOrientation streetViewPanoramaOrientation) throws RemoteException;
}
