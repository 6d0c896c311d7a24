package support;

import com.nortetor.ip360.activity.AppConfig;

import java.io.IOException;

import app.config.UrlConstants;
import stubs.server.evidence.EvidenceServer;

/**
 * The evidence app's back-end stand-in for the tests: started once per Robolectric sandbox on a
 * free loopback port, with the app's addresses (read once, when their classes load) pointed at it.
 * Call {@link #get()} before anything reads UrlConstants or AppConfig.
 */
public final class EvidenceBackend {

    private static EvidenceServer server;

    private EvidenceBackend() {
    }

    public static synchronized EvidenceServer get() {
        if (server == null) {
            try {
                server = new EvidenceServer(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ip360.baseUrl", server.url());
            System.setProperty("ip360.obsEndpoint", server.url());
            System.setProperty("ip360.obsBucket", "ip360-evidence");
            System.setProperty("ip360.rongApiHost", server.url());
            if (!UrlConstants.BASE_URL.equals(server.url()) || !AppConfig.endpoint.equals(server.url())) {
                throw new IllegalStateException("the app's addresses were read before the stand-in started");
            }
        }
        return server;
    }

    /** Money a test gives an account (the stand-in gives a new one none): its balance in cents, and IPX. */
    public static EvidenceServer.Account give(EvidenceServer.Account user, int cents, int ipx) {
        user.balance = cents;
        get().pay.wallet(user).ipx = java.math.BigDecimal.valueOf(ipx);
        return user;
    }

    /** The stand-in answers a path with HTTP 503, as an unreachable back end does, until the result is closed. */
    public static AutoCloseable down(String path) throws ReflectiveOperationException {
        return answer(path, request -> new EvidenceServer.Reply(503, null, null));
    }

    /** The stand-in answers a signed-in path with the route given until the result is closed. */
    @SuppressWarnings("unchecked")
    public static AutoCloseable answer(String path, EvidenceServer.Route answer) throws ReflectiveOperationException {
        java.lang.reflect.Field field = EvidenceServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        java.util.Map<String, EvidenceServer.Route> routes = (java.util.Map<String, EvidenceServer.Route>) field.get(get());
        EvidenceServer.Route route = routes.put(path, answer);
        return () -> routes.put(path, route);
    }
}
