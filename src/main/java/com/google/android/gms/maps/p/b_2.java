/*
 * Interface to a map object that groups lifecycle calls, listener setters, element factories and
 * camera or display getters and setters. Listener setters take the listener interfaces in this
 * package, and the stub classes here (a2, a0_2, c0_2, c2, e2, g0, g2) decode incoming binder calls
 * and route them to those listeners. Element factories take an options object and return an
 * f.c.a.a.d.b type. Camera changes come in as f.c.a.a.c.d_2 values of the kind a_2 produces. d_2
 * and e_2 hand out this interface from q(), and f0.b3 delivers it as well.
 */
package com.google.android.gms.maps.p;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import javax.annotation.Nullable;

public interface b_2 extends IInterface {
    /**
     * Null is permitted; d0_2 is the type c0_2 calls with the LatLng it reads from the parcel.
     */
    void A4(@Nullable d0_2 callback) throws RemoteException;

    void B0(@Nullable s_2 callback) throws RemoteException;

    void B2(@Nullable String str) throws RemoteException;

    /**
     * B3 and J2 both take an f.c.a.a.c.d_2 such as a_2 returns plus an optional r1; B3 also takes
     * an int.
     */
    void B3(f.c.a.a.c.d_2 wrapper, int i, @Nullable r1 callback) throws RemoteException;

    void C1(int i) throws RemoteException;

    void E0(@Nullable LatLngBounds latLngBounds) throws RemoteException;

    boolean E1() throws RemoteException;

    void E4(boolean value) throws RemoteException;

    void F0(@Nullable o_2 callback) throws RemoteException;

    void F1(@Nullable z_2 callback) throws RemoteException;

    void F2(boolean value) throws RemoteException;

    /**
     * G0, I1, K4, Q4, l1 and y2 each take an options object and return a separate f.c.a.a.d.b type
     * for the element it describes.
     */
    f.c.a.a.d.b.y_2 G0(CircleOptions circleOptions) throws RemoteException;

    float H2() throws RemoteException;

    /**
     * h0 is the type g0 implements; the boolean its method returns is what g0 writes into the
     * reply.
     */
    void H3(@Nullable h0 callback) throws RemoteException;

    f.c.a.a.d.b.e_2 I1(PolygonOptions polygonOptions) throws RemoteException;

    void J1(@Nullable u_2 callback) throws RemoteException;

    void J2(f.c.a.a.c.d_2 wrapper, @Nullable r1 callback) throws RemoteException;

    void K2(@Nullable j0 callback) throws RemoteException;

    f.c.a.a.d.b.h_2 K4(PolylineOptions polylineOptions) throws RemoteException;

    void M4(boolean value) throws RemoteException;

    boolean O4() throws RemoteException;

    boolean P3() throws RemoteException;

    boolean Q0() throws RemoteException;

    int Q2() throws RemoteException;

    f.c.a.a.d.b.k_2 Q4(TileOverlayOptions tileOverlayOptions) throws RemoteException;

    f.c.a.a.d.b.e0 R4() throws RemoteException;

    void T0(@Nullable w1 callback) throws RemoteException;

    boolean T2(boolean value) throws RemoteException;

    void T4(@Nullable o0 callback) throws RemoteException;

    void V1(@Nullable n2 callback) throws RemoteException;

    void V3(boolean value) throws RemoteException;

    @NonNull
    Location W4() throws RemoteException;

    void X3(float f) throws RemoteException;

    void X4(x_2 callback) throws RemoteException;

    /**
     * Returns the same CameraPosition type that b2 listeners receive from a2.
     */
    @NonNull
    CameraPosition Y0() throws RemoteException;

    /**
     * Y2, n2, n4, p3 and t1 take f2, b2, b0_2, d2 and h2, the types that e2, a2, a0_2, c2 and g2
     * dispatch to.
     */
    void Y2(@Nullable f2 callback) throws RemoteException;

    /**
     * b, c and d each take a non-null Bundle, with the same signatures as on d_2 and e_2.
     */
    void b(@NonNull Bundle bundle) throws RemoteException;

    void b1(@Nullable u0 callback) throws RemoteException;

    void c(@NonNull Bundle bundle) throws RemoteException;

    void c4(@Nullable l2 callback) throws RemoteException;

    void clear() throws RemoteException;

    void d(@NonNull Bundle bundle) throws RemoteException;

    /**
     * f0 is the type e0 implements; it receives a b_2 that is either the local object or a u1
     * proxy.
     */
    void e(f0 callback) throws RemoteException;

    void e1(@Nullable j2 callback) throws RemoteException;

    /**
     * e2 and q3 take a non-null f.c.a.a.c.d_2 of the kind a_2 returns.
     */
    void e2(@NonNull f.c.a.a.c.d_2 wrapper) throws RemoteException;

    void e3(int first, int second, int third, int fourth) throws RemoteException;

    void e4(@Nullable w0 callback) throws RemoteException;

    void g3(@Nullable c_2 callback) throws RemoteException;

    void g4() throws RemoteException;

    /**
     * Returns f_2, which converts between LatLng and f.c.a.a.c.d_2 and reports a VisibleRegion.
     */
    @NonNull
    f_2 getProjection() throws RemoteException;

    void i() throws RemoteException;

    f.c.a.a.d.b.k0 j1() throws RemoteException;

    void k1(x_2 callback) throws RemoteException;

    void l0(@Nullable l0 callback) throws RemoteException;

    f.c.a.a.d.b.b0_2 l1(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    void m0(@Nullable q0 callback) throws RemoteException;

    void m1(@Nullable s0 callback) throws RemoteException;

    float m2() throws RemoteException;

    void n2(@Nullable b2 callback) throws RemoteException;

    void n4(@Nullable b0_2 callback) throws RemoteException;

    /**
     * onStart, onStop, onPause, onDestroy and onLowMemory match the same-named methods on d_2 and
     * e_2.
     */
    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void p3(@Nullable d2 callback) throws RemoteException;

    @NonNull
    j_2 p4() throws RemoteException;

    void q3(@NonNull f.c.a.a.c.d_2 wrapper) throws RemoteException;

    void r1(float f) throws RemoteException;

    void stopAnimation() throws RemoteException;

    void t1(@Nullable h2 callback) throws RemoteException;

    void v0(@Nullable q_2 callback) throws RemoteException;

    void v1(j1 callback) throws RemoteException;

    boolean v4() throws RemoteException;

    void x() throws RemoteException;

    /**
     * The j1 is required here, while the f.c.a.a.c.d_2 may be null; v1 takes the j1 alone.
     */
    void x1(j1 callback, @Nullable f.c.a.a.c.d_2 wrapper) throws RemoteException;

    /**
     * Returns f.c.a.a.d.b.b_2, the same type g0 obtains through m0.f0 and hands to its click
     * listener.
     */
    f.c.a.a.d.b.b_2 y2(MarkerOptions markerOptions) throws RemoteException;

    /**
     * Takes a nullable MapStyleOptions and returns a boolean result.
     */
    boolean z3(@Nullable MapStyleOptions mapStyleOptions) throws RemoteException;
}
