package com.nortetor.ip360.utils.appclean;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The checks of a clean recording environment: developer options, root, VPN and proxy.
 */
public class ECheckUtils {

    /**
     * Whether the screen recording may go on to its preview: cleared when the check dialog finds the
     * recording unclean, set again by the recording service once it ends (so by default it goes on).
     */
    public static boolean isSkip = true;

    public static boolean isOpenDevelopmentSetting(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isDeviceRooted() {
        return CheckRootUtils.checkRoot();
    }

    /** A VPN tunnel among the device's network interfaces. */
    public static boolean isDeviceInVPN() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp") || ni.getName().startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** Whether the active network goes through a VPN. */
    public static boolean checkVPN(ConnectivityManager cm) {
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** Whether an HTTP proxy is set. */
    public static boolean isWifiProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
