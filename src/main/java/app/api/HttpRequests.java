package app.api;

import android.content.Context;

/**
 * Request settings shared by the HTTP clients: the application context the calls read the signed-in
 * user from, and request logging.
 */
public class HttpRequests {

    static Context context;
    static boolean debug;

    public static void initContext(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static void setDebug() {
        debug = true;
        ApiClient.getInstance().getAsyncHttpClient().setLoggingEnabled(true);
    }
}
