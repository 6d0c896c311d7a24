/*
 * Callback interface whose M2 receives the g_2 that f1 builds from the incoming binder.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

public interface g1 extends IInterface {
    void M2(g_2 delegate) throws RemoteException;
}
