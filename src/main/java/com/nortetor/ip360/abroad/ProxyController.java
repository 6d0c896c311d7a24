package com.nortetor.ip360.abroad;

/**
 * The proxy an overseas evidence page is fetched through: set for the app's HTTP(S) connections
 * while the page is open, and released after.
 */
public class ProxyController {

    private static final String[] KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    public static synchronized void setProxy(String host, String port) {
        if (host == null || host.isEmpty() || port == null || port.isEmpty()) {
            return;
        }
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
    }

    public static synchronized void release() {
        for (String key : KEYS) {
            System.clearProperty(key);
        }
    }
}
