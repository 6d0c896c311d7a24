/*
 * Interface whose eleven methods each return a non-null f.c.a.a.c.d_2 built from camera inputs: a
 * CameraPosition, a LatLng alone or with a float, LatLngBounds with one or three ints, or floats
 * alone. These returned objects are the type that b_2 takes in e2, q3, J2 and B3.
 */
package com.google.android.gms.maps.p;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface a_2 extends IInterface {
    @NonNull
    f.c.a.a.c.d_2 F4() throws RemoteException;

    /**
     * Bounds with three ints; o0 takes the same bounds with a single int.
     */
    @NonNull
    f.c.a.a.c.d_2 K1(@NonNull LatLngBounds latLngBounds, int first, int second, int third) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 Q1(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 U3(float f, int first, int second) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 d1() throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 j2(float f) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 j3(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 o0(@NonNull LatLngBounds latLngBounds, int i) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 p2(@NonNull LatLng latLng, float f) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 q2(float first, float second) throws RemoteException;

    @NonNull
    f.c.a.a.c.d_2 r0(float f) throws RemoteException;
}
