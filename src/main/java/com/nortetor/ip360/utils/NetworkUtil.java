/*
 * Answers network questions from the ConnectivityManager's active network: the connection checks
 * need it present and connected, and the Wi-Fi and type checks also read its type. The radio check
 * asks the WifiManager instead. A null context counts as no network in every check built on
 * activeNetwork.
 */
package com.nortetor.ip360.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * The device's network state, from the ConnectivityManager.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // The service is fetched through the application context, and a missing service counts as
        // no network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /** Connected, and over Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile network gives false here, even when the Wi-Fi radio is on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    /** Whether the Wi-Fi radio is switched on, connected or not. */
    public static boolean isWifiEnabled(Context context) {
        // This reads only whether the radio is on, so it can be true while getNetworkType gives 0
        // or -1.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    /**
     * The connected network's type: ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1), or -1 when
     * there is none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The type is read only for a connected network, so a network that is present but not
        // connected also gives -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
