/*
 * Projection interface returned by b_2.getProjection. V0 maps a LatLng to a non-null
 * f.c.a.a.c.d_2, f2 maps such a wrapper back to a LatLng, and g1 returns the current
 * VisibleRegion.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public interface f_2 extends IInterface {
    @NonNull
    f.c.a.a.c.d_2 V0(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    LatLng f2(@NonNull f.c.a.a.c.d_2 wrapper) throws RemoteException;

    @NonNull
    VisibleRegion g1() throws RemoteException;
}
