/*
 * Interface to a map holder that takes lifecycle calls and Bundle-based b, c and d calls, and
 * returns the map itself as a b_2 from q(). y3 takes a wrapper, optional GoogleMapOptions and a
 * Bundle. Y turns two wrappers and a Bundle into a non-null wrapper. isReady reports readiness as
 * a boolean. e registers an f0 that receives a b_2 through b3.
 */
package com.google.android.gms.maps.p;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

public interface d_2 extends IInterface {
    @NonNull
    f.c.a.a.c.d_2 Y(@NonNull f.c.a.a.c.d_2 first, @NonNull f.c.a.a.c.d_2 second, @NonNull Bundle bundle)
            throws RemoteException;

    void b(@NonNull Bundle bundle) throws RemoteException;

    void c(@NonNull Bundle bundle) throws RemoteException;

    void d(@NonNull Bundle bundle) throws RemoteException;

    void e(f0 callback) throws RemoteException;

    void i() throws RemoteException;

    boolean isReady() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    /**
     * Gives the b_2 directly, while e(f0) delivers it through f0.b3.
     */
    @NonNull
    b_2 q() throws RemoteException;

    void w() throws RemoteException;

    void x() throws RemoteException;

    /**
     * GoogleMapOptions may be null; the wrapper and Bundle must not be.
     */
    void y3(@NonNull f.c.a.a.c.d_2 wrapper, @Nullable GoogleMapOptions googleMapOptions, @NonNull Bundle bundle)
            throws RemoteException;
}
