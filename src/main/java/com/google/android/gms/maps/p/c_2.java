/*
 * Interface with P2, which takes a w_2, and deactivate, which takes nothing; b_2.g3 accepts it.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

public interface c_2 extends IInterface {
    void P2(w_2 callback) throws RemoteException;

    void deactivate() throws RemoteException;
}
