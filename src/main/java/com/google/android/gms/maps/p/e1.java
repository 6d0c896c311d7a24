/*
 * Listener interface with one method, W, which receives the StreetViewPanoramaOrientation that d1
 * decodes.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public interface e1 extends IInterface {
    void W(StreetViewPanoramaOrientation streetViewPanoramaOrientation) throws RemoteException;
}
