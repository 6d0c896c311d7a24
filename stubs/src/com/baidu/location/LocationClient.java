// Stand-in for Baidu location's client (com.baidu.location, not served): hands on to Android's
// LocationManager (GPS when the option allows and it is on, else the network or any enabled
// provider) and Geocoder (the location description: near the address's street or feature, empty
// without either). start() gives one fix, the last known one if there is one, else the next
// update; without permission or an enabled provider it reports a failed BDLocation.
package com.baidu.location;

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
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationListener updates;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) {
        // Refusal throws an unchecked IllegalStateException, whereas the Baidu SDK's constructor
        // declares a checked Exception.
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy agreement not given");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    public void start() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = pickProvider(lm);
        if (provider == null) {
            main.post(() -> deliver(null));
            return;
        }
        try {
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                main.post(() -> deliver(last));
                return;
            }
            stopUpdates();
            updates = location -> {
                stopUpdates();
                deliver(location);
            };
            lm.requestLocationUpdates(provider, 1000L, 0f, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            main.post(() -> deliver(null));
        }
    }

    public void stop() {
        stopUpdates();
    }

    private String pickProvider(LocationManager lm) {
        if (lm == null) {
            return null;
        }
        List<String> enabled = lm.getProviders(true);
        if (option.openGps && enabled.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        for (String p : enabled) {
            if (!p.equals(LocationManager.GPS_PROVIDER)) {
                return p;
            }
        }
        return null;
    }

    private void stopUpdates() {
        if (updates != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(updates);
            updates = null;
        }
    }

    private void deliver(Location fix) {
        BDLocation result = new BDLocation();
        if (fix != null) {
            // Every fix is reported as type 1, unlike the Baidu SDK, which reports GPS fixes as 61
            // and network fixes as 161, so code testing for those values sees neither.
            result.locType = BDLocation.TYPE_LOCATED;
            result.latitude = fix.getLatitude();
            result.longitude = fix.getLongitude();
            if (option.needAddress || option.needLocationDescribe) {
                Address a = geocode(fix);
                if (a != null) {
                    result.addrStr = a.getAddressLine(0);
                    result.province = a.getAdminArea();
                    result.city = a.getLocality();
                    result.district = a.getSubLocality();
                    String near = a.getThoroughfare() != null ? a.getThoroughfare() : a.getFeatureName();
                    result.locationDescribe = near == null ? "" : "在" + near + "附近";
                    result.adCode = RegionCodes.code(result.province, result.city);
                    // cityCode repeats the administrative code, unlike the Baidu SDK, where
                    // cityCode is Baidu's own city numbering and differs from the administrative
                    // adCode.
                    result.cityCode = result.adCode;
                }
            }
        }
        for (BDAbstractLocationListener l : listeners) {
            l.onReceiveLocation(result);
        }
    }

    @SuppressWarnings("deprecation")
    private Address geocode(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
