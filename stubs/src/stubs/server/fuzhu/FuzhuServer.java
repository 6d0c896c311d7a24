// Stand-in for the helper app's back end (com.calronix.fuzhu), which can't be had here: the remote config that
// SplashActivity reads (RetrofitUtil.getConfig), the action log (RetrofitUtil.setAction), the self-served ad of
// NetConfigHelper.addGet, and the pictures and pages those name. State is kept in memory; the fields below
// are what an operator (or a test) sets.
package stubs.server.fuzhu;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FuzhuServer {
    /** data.config of the remote config: um_key, um_channel and the Kuaishou ids ks_splash, ks_feed, ks_interstitial, ks_reward. */
    public final Map<String, String> config = new LinkedHashMap<>();
    /** data.splashdata: the promoted apps of the image splash, each with img, url and package. */
    public final List<Map<String, String>> splashData = Collections.synchronizedList(new ArrayList<>());
    /** data.update (url, desc), or null when there is no new version. */
    public volatile Map<String, String> update;
    /** The self-served ad of down/add/addget (open, packageType, packageName, img, url, type), or null for none. */
    public volatile Map<String, Object> selfAd;
    /** The action log: one "main/sub" entry per call, in order. */
    public final List<String> actions = Collections.synchronizedList(new ArrayList<>());
    /** The query of each down/add/addget call, in order. */
    public final List<Map<String, String>> addGets = Collections.synchronizedList(new ArrayList<>());

    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts on 127.0.0.1 (port 0: a free one) with a plain config and a self-served ad. */
    public FuzhuServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/config", ex -> json(ex, configAnswer()));
        server.createContext("/behavior/action", this::action);
        server.createContext("/down/add/addget", this::addGet);
        server.createContext("/img/", this::image);
        server.createContext("/page/", ex -> send(ex, 200, "text/html; charset=utf-8",
                ("<html><body><h1>" + ex.getRequestURI().getPath().substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
        server.start();
        reset();
        return this;
    }

    /** The base URL the app's setting fuzhu.baseUrl takes, with the trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the plain state: Umeng key and channel, no image splash, no update, one self-served ad. */
    public void reset() {
        config.clear();
        config.put("um_key", "fuzhu-umeng-key");
        config.put("um_channel", "official");
        splashData.clear();
        update = null;
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("open", 1);
        ad.put("packageType", 1);
        ad.put("packageName", "com.example.promoted");
        ad.put("img", url() + "img/promoted.png");
        ad.put("url", url() + "page/promoted");
        ad.put("type", 1);
        selfAd = ad;
        actions.clear();
        addGets.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Object> configAnswer() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("config", new LinkedHashMap<>(config));
        synchronized (splashData) {
            data.put("splashdata", new ArrayList<>(splashData));
        }
        data.put("update", update);
        return answer(200, "ok", data);
    }

    private void action(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        actions.add(q.get("main") + "/" + q.get("sub"));
        System.out.println("fuzhu action " + q);
        json(ex, answer(200, "ok", null));
    }

    private void addGet(HttpExchange ex) throws IOException {
        addGets.add(query(ex));
        Map<String, Object> ad = selfAd;
        json(ex, ad == null ? answer(404, "no ad", null) : answer(200, "ok", ad));
    }

    /** A picture for /img/<name>.png: one colour, taken from the name. */
    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(5);
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Runs the stand-in alone: java stubs.server.fuzhu.FuzhuServer [port] (default 9588). */
    public static void main(String[] args) throws IOException {
        FuzhuServer s = new FuzhuServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 9588);
        System.out.println("helper-app server on " + s.url() + " (start the app with -Dfuzhu.baseUrl=" + s.url() + ")");
    }
}
