/*
 * Callback interface whose only method, D, takes no arguments and returns nothing.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

public interface b0_2 extends IInterface {
    void D() throws RemoteException;
}
