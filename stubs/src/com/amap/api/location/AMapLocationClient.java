// Stand-in for AMap location's client (com.amap.api.location, not served): hands on to Android's
// LocationManager (GPS first when asked and on, else the network or any enabled provider) and
// Geocoder. startLocation() gives the last known fix at once if there is one, then every update
// (only the first in one-shot mode); without permission or an enabled provider it reports an
// AMapLocation with a non-zero errorCode.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy agreement not shown or not given");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        stopLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = pickProvider(lm);
        if (provider == null) {
            main.post(() -> deliverError(AMapLocation.ERROR_NO_LOCATION, "no location provider is enabled"));
            return;
        }
        try {
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                main.post(() -> deliver(last));
                if (option.onceLocation) {
                    return;
                }
            }
            updates = location -> {
                if (option.onceLocation) {
                    stopLocation();
                }
                deliver(location);
            };
            lm.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            updates = null;
            main.post(() -> deliverError(AMapLocation.ERROR_NO_PERMISSION, "no location permission"));
        }
    }

    public void stopLocation() {
        if (updates != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(updates);
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private String pickProvider(LocationManager lm) {
        if (lm == null) {
            return null;
        }
        List<String> enabled = lm.getProviders(true);
        if (option.gpsFirst && enabled.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return enabled.isEmpty() ? null : enabled.get(0);
    }

    private void deliverError(int code, String info) {
        AMapLocation result = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
        result.setError(code, info);
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private void deliver(Location fix) {
        // Coordinates are copied as Android gives them (WGS84), unlike the AMap SDK, whose fixes
        // in mainland China are in GCJ-02, so points can sit apart from where AMap would place
        // them.
        AMapLocation result = new AMapLocation(fix);
        if (option.needAddress) {
            Address a = geocode(fix);
            if (a != null) {
                result.setAddress(a.getAddressLine(0));
                result.setCountry(a.getCountryName());
                result.setProvince(a.getAdminArea());
                result.setCity(a.getLocality());
                result.setDistrict(a.getSubLocality());
            }
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    @SuppressWarnings("deprecation")
    private Address geocode(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // The address follows the default locale, not the option's geoLanguage, which the AMap
            // SDK uses to choose the language of addresses.
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
