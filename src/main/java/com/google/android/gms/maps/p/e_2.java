/*
 * Interface to a view holder with the same lifecycle, Bundle and f0 methods as d_2 and the same
 * non-null b_2 from q(). getView returns its view as a non-null f.c.a.a.c.d_2 wrapper. It lacks
 * the Y, y3, isReady and w members of d_2.
 */
package com.google.android.gms.maps.p;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public interface e_2 extends IInterface {
    void b(@NonNull Bundle bundle) throws RemoteException;

    void c(@NonNull Bundle bundle) throws RemoteException;

    void d(@NonNull Bundle bundle) throws RemoteException;

    void e(f0 callback) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 getView() throws RemoteException;

    void i() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    @NonNull
    b_2 q() throws RemoteException;

    void x() throws RemoteException;
}
