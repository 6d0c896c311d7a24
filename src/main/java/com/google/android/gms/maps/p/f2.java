/*
 * Callback interface whose single method, D, takes no arguments; e2 calls it.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

public interface f2 extends IInterface {
    void D() throws RemoteException;
}
