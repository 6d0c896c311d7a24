/*
 * Callback interface whose b3 receives the b_2 that e0 builds from the incoming binder.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

public interface f0 extends IInterface {
    void b3(b_2 delegate) throws RemoteException;
}
