/*
 * Stand-in for the evidence app's back end: web evidence (web-page snapshots, web videos) and
 * overseas (proxy) web evidence: the screen-record configuration, snapshots (kept among the
 * evidence records of EvidenceRoutes, with their certificates), their list and a failed one crawled again, the overseas
 * package quota, remaining value and account check, the proxy configuration and the access log. A snapshot fetches the page it names,
 * only from this machine (127.0.0.1 / localhost): no outside address is ever called; the pages it links to on its host are kept under
 * it as its sub-evidence.
 */
package stubs.server.evidence;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.list;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as the app reads them: SnapShotBean texts ({code, msg, datas}) for the screen-record and
 * proxy configurations and the snapshot calls, ProxySnapshotPackageBean,
 * ProxySnapshotAccountStatusBean and RemainValueBean.
 */
public class WebRoutes {

    /** Snapshot type: 1 a web page or web video of the user's own network, 2 an overseas one. */
    static final int DOMESTIC = 1;
    static final int OVERSEAS = 2;

    /** One web snapshot as charged; its evidence record is kept with the others (EvidenceRoutes). */
    public static class Snapshot {
        public int id;
        public int userId;
        /** DOMESTIC or OVERSEAS. */
        public int type;
        /** "0" a page snapshot, else the site type of a web video. */
        public String recordType;
        public int minutes;
        public String title;
        public String url;
        public long created = System.currentTimeMillis();
        /** What it cost: from the overseas package (items or minutes) and from the balance (cents). */
        public int fromPackage;
        public int fromBalance;
        public EvidenceRoutes.Evidence evidence;

        public boolean video() {
            return !"0".equals(recordType);
        }

        /** As the lists show it: 0 preserved, 1 failed, 2 being preserved. */
        public int status() {
            return evidence.status;
        }
    }

    /** A user's overseas package: items left for pages, minutes left for videos. */
    public static class ProxyPackage {
        public int items;
        public int minutes;
    }

    private static final Map<EvidenceServer, WebRoutes> INSTANCES = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final EvidenceServer server;
    public final List<Snapshot> snapshots = new CopyOnWriteArrayList<>();
    /** The snapshot of each overseas snapshot id the app gave (updateSnapshot). */
    private final Map<Long, Snapshot> byLiveId = new ConcurrentHashMap<>();
    public final Map<Integer, ProxyPackage> packages = new ConcurrentHashMap<>();
    /** The overseas pages visited: userId, url and seconds. */
    public final List<Map<String, Object>> accessLog = new CopyOnWriteArrayList<>();
    private final ExecutorService fetcher = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "snapshot-fetch");
        thread.setDaemon(true);
        return thread;
    });

    private WebRoutes(EvidenceServer server) {
        this.server = server;
    }

    /** The web routes of a running server (for the tests and the packages' purchase). */
    public static WebRoutes of(EvidenceServer server) {
        return INSTANCES.get(server);
    }

    static void install(EvidenceServer server) {
        WebRoutes r = new WebRoutes(server);
        INSTANCES.put(server, r);
        server.route("/api/config/screenRecord", req -> ok(map(
                "appLiveTime", list(kv("1分钟", "1"), kv("3分钟", "3"), kv("5分钟", "5"), kv("10分钟", "10")),
                "appRecordType", list(kv("视频网站", "1"), kv("直播网站", "2"), kv("社交网站", "3"), kv("其他网站", "4")))));
        server.route("/api/snapshot/create", r::create);
        server.route("/api/snapshot/update", r::update);
        server.route("/api/evidence/webList", r::webList);
        server.route("/api/abroad/package", req -> {
            ProxyPackage p = r.packageOf(req.user);
            boolean usable = p.items > 0 || p.minutes > 0;
            return ok(map("status", usable ? 1 : 0, "code", usable ? 200 : 301,
                    "showText", usable ? "" : "当前没有可用套餐，请购买套餐后再使用该功能！", "serviceTime", System.currentTimeMillis()));
        });
        server.route("/api/abroad/remainValue", req -> {
            ProxyPackage p = r.packageOf(req.user);
            return ok(map("remainValue", req.intParam("id", 30011) == 30012 ? p.minutes : p.items,
                    "balance", req.user.balance, "productPrice", CommonRoutes.PRICES.get(300012)));
        });
        server.route("/api/abroad/accountStatus", req -> {
            boolean video = req.intParam("page", 30011) == 30012;
            int count = Math.max(1, req.intParam("pageSize", 1));
            boolean enough = r.cost(req.user, video, count) != null;
            return ok(map("status", enough ? 1 : 0, "showText", enough ? "" : "套餐余额不足，请购买后重试"));
        });
        server.route("/api/abroad/proxyConfig", req -> ok(map(
                "operateExplain", "输入网址或关键词，浏览境外网页后点击“一键保存”进行取证。",
                "useExplain", "1. 输入网址或关键词打开网页；\n2. 浏览到要取证的页面；\n3. 保存网页或录制网页视频，按套餐或余额扣费。",
                // no proxy is named: the pages are fetched on this machine
                "proxyConfig", "",
                "searchEngine", server.url() + "/web/search?q=",
                "searchList", list(
                        map("name", "示例站点", "type", "1", "jumpUrl", server.url() + "/web/site"),
                        map("name", "搜索", "type", "2", "jumpUrl", server.url() + "/web/search?q=")))));
        server.route("/api/abroad/accessLog", req -> {
            if (!req.param("url").isEmpty()) {
                r.accessLog.add(map("userId", req.user.userId, "url", req.param("url"), "duration", req.intParam("duration", 0)));
            }
            return ok(null);
        });
        server.publicRoute("/web/site", req -> html("示例站点", "<h1>示例站点</h1><p>这是本机上的示例网页，可保存为网页取证。</p>"
                + "<a href=\"" + server.url() + "/web/search?q=%E7%A4%BA%E4%BE%8B\">搜索“示例”</a>"));
        server.publicRoute("/web/search", req -> html("搜索：" + req.param("q"),
                "<h1>搜索：" + escape(req.param("q")) + "</h1><p>本机搜索页（没有外网）。</p>"
                        + "<a href=\"" + server.url() + "/web/site\">示例站点</a>"));
    }

    private static Map<String, Object> kv(String text, String value) {
        return map("text", text, "value", value);
    }

    private static EvidenceServer.Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
        return new EvidenceServer.Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public ProxyPackage packageOf(EvidenceServer.Account user) {
        return packages.computeIfAbsent(user.userId, id -> new ProxyPackage());
    }

    /** Adds to a user's overseas package (what buying one gives). */
    public void grantPackage(EvidenceServer.Account user, int items, int minutes) {
        ProxyPackage p = packageOf(user);
        synchronized (p) {
            p.items += items;
            p.minutes += minutes;
        }
    }

    /**
     * What an overseas snapshot of count items (or minutes) takes: {from the package, from the
     * balance in cents}, the package first; null when both together fall short.
     */
    int[] cost(EvidenceServer.Account user, boolean video, int count) {
        ProxyPackage p = packageOf(user);
        int fromPackage = Math.min(count, video ? p.minutes : p.items);
        int fromBalance = (count - fromPackage) * CommonRoutes.PRICES.get(300012);
        return fromBalance > user.balance ? null : new int[]{fromPackage, fromBalance};
    }

    private Object create(EvidenceServer.Request req) {
        return save(req, null);
    }

    /** An overseas page snapshot: updates the snapshot of that id, or makes it. */
    private Object update(EvidenceServer.Request req) {
        long liveId = Long.parseLong(req.param("id").isEmpty() ? "0" : req.param("id"));
        Snapshot s = byLiveId.get(liveId);
        if (s != null && s.userId == req.user.userId) {
            s.title = req.param("title");
            s.evidence.title = s.title;
            s.evidence.remark = req.param("remark");
            return ok(map("id", s.id));
        }
        return save(req, liveId);
    }

    /**
     * A new web evidence: charged at once (overseas from the package first, then the balance; else
     * the balance: a page, or a video by the minute), kept as an evidence record (type 30001,
     * 30002 or 300012, dataType 4) that is preserved once its page is fetched.
     */
    private Object save(EvidenceServer.Request req, Long liveId) {
        EvidenceServer.Account u = req.user;
        String title = req.param("title").trim();
        String url = req.param("url").trim();
        if (title.isEmpty() || url.isEmpty()) {
            return fail(CommonRoutes.FAILED, "请输入证据名称和网址");
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return fail(CommonRoutes.FAILED, "网址须以 http:// 或 https:// 开头");
        }
        boolean overseas = req.intParam("type", DOMESTIC) == OVERSEAS;
        String recordType = req.param("recordType").isEmpty() ? "0" : req.param("recordType");
        boolean video = !"0".equals(recordType);
        int minutes = video ? Math.max(1, req.intParam("liveTime", 1)) : 0;
        int[] cost;
        synchronized (u) {
            if (overseas) {
                cost = cost(u, video, video ? minutes : 1);
            } else {
                int price = video ? CommonRoutes.PRICES.get(30002) * minutes : CommonRoutes.PRICES.get(30001);
                cost = price > u.balance ? null : new int[]{0, price};
            }
            if (cost == null) {
                return fail(309, "余额不足，请充值！");
            }
            ProxyPackage p = packageOf(u);
            synchronized (p) {
                if (video) {
                    p.minutes -= cost[0];
                } else {
                    p.items -= cost[0];
                }
            }
            u.balance -= cost[1];
        }
        Snapshot s = new Snapshot();
        s.userId = u.userId;
        s.type = overseas ? OVERSEAS : DOMESTIC;
        s.recordType = recordType;
        s.minutes = minutes;
        s.title = title;
        s.url = url;
        s.fromPackage = cost[0];
        s.fromBalance = cost[1];
        EvidenceRoutes.Evidence e = newEvidence(server, u, overseas ? 300012 : video ? 30002 : 30001);
        e.dataType = 4;
        e.title = title;
        e.location = url;
        e.remark = req.param("remark");
        e.format = video ? "mp4" : "html";
        e.fileTime = video ? minutes + "分钟" : "";
        long time = req.param("time").isEmpty() ? System.currentTimeMillis() : Long.parseLong(req.param("time"));
        e.fileDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        s.id = e.pkValue;
        s.evidence = e;
        snapshots.add(s);
        if (liveId != null) {
            byLiveId.put(liveId, s);
        }
        server.log("web evidence " + e.pkValue + " of " + url + " for " + u.account + " (package " + cost[0] + ", balance " + cost[1] + ")");
        fetcher.execute(() -> fetch(e, url));
        return ok(map("id", s.id));
    }

    /** Fetches the page (this machine only) into the object store; then the record is preserved. */
    private void fetch(EvidenceRoutes.Evidence e, String address) {
        try {
            URL url = new URL(address);
            String host = url.getHost();
            if (!host.equals("localhost") && !host.matches("127\\.\\d+\\.\\d+\\.\\d+") && !host.equals("[::1]")) {
                throw new IllegalStateException("没有外网：只能保存本机（127.0.0.1）上的网页");
            }
            byte[] body = get(url);
            String key = "web/" + e.userId + "/" + e.pkValue + ".html";
            server.objectStore().put(EvidenceRoutes.BUCKET, key, body);
            e.objectKey = key;
            e.fileSize = body.length;
            if ("html".equals(e.format)) {
                crawl(e, url, new String(body, StandardCharsets.UTF_8), 2, new java.util.HashSet<>(List.of(url.toString())));
            }
            Thread.sleep(server.evidence.preserveDelayMs);
            preserve(server, e);
        } catch (Exception x) {
            e.status = EvidenceRoutes.FAILED;
            server.log("web evidence " + e.pkValue + " failed: " + x.getMessage());
        }
    }

    private static byte[] get(URL url) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return EvidenceServer.readAll(in);
        }
    }

    /**
     * The pages a kept page links to on its own host, kept under it as its sub-evidence (the second
     * level, and the pages those link to the third), each page once; a page that can't be had is left out.
     */
    private void crawl(EvidenceRoutes.Evidence parent, URL page, String html, int level, java.util.Set<String> seen) throws java.io.IOException {
        java.util.regex.Matcher links = java.util.regex.Pattern.compile("href=\"([^\"#]+)\"").matcher(html);
        while (level <= 3 && links.find()) {
            URL link = new URL(page, links.group(1).replace("&amp;", "&"));
            if (!link.getHost().equals(page.getHost()) || !seen.add(link.toString())) {
                continue;
            }
            byte[] body;
            try {
                body = get(link);
            } catch (Exception x) {
                continue;
            }
            EvidenceRoutes.Evidence e = new EvidenceRoutes.Evidence();
            e.pkValue = server.ids.incrementAndGet();
            e.userId = parent.userId;
            e.type = parent.type;
            e.dataType = 4;
            e.parent = parent.pkValue;
            e.title = link.toString();
            e.location = link.toString();
            e.format = "html";
            e.fileDate = parent.fileDate;
            e.objectKey = "web/" + e.userId + "/" + e.pkValue + ".html";
            e.fileSize = body.length;
            e.readyAt = Long.MAX_VALUE;
            server.objectStore().put(EvidenceRoutes.BUCKET, e.objectKey, body);
            server.evidence.evidences.put(e.pkValue, e);
            crawl(e, link, new String(body, StandardCharsets.UTF_8), level + 1, seen);
            preserve(server, e);
        }
    }

    /** A failed web evidence fetched again, paid again: being preserved until its page is kept. */
    Object recrawl(EvidenceRoutes.Evidence e, EvidenceServer.Account user) {
        if (e.status != EvidenceRoutes.FAILED) {
            return fail(CommonRoutes.FAILED, e.status == EvidenceRoutes.PRESERVED ? "证据已保全" : "证据正在保全中");
        }
        if (!server.pay.charge(user, e.type, e.title)) {
            return fail(309, "余额不足，请充值！");
        }
        e.status = EvidenceRoutes.PRESERVING;
        fetcher.execute(() -> fetch(e, e.location));
        return ok(null);
    }

    /**
     * A new evidence record of a user (made here, not uploaded), being preserved: the evidence
     * lists show it; it was paid when it was made.
     */
    static EvidenceRoutes.Evidence newEvidence(EvidenceServer server, EvidenceServer.Account user, int type) {
        EvidenceRoutes.Evidence e = new EvidenceRoutes.Evidence();
        e.pkValue = server.ids.incrementAndGet();
        e.userId = user.userId;
        e.type = type;
        e.status = EvidenceRoutes.PRESERVING;
        // never finished by EvidenceRoutes, which would charge it again: preserve() finishes it
        e.readyAt = Long.MAX_VALUE;
        server.evidence.evidences.put(e.pkValue, e);
        return e;
    }

    /** Keeps an evidence made here as preserved, with its certificate. */
    static void preserve(EvidenceServer server, EvidenceRoutes.Evidence e) throws java.io.IOException {
        e.certificateKey = "certificate/" + e.userId + "/" + e.pkValue + ".pdf";
        server.objectStore().put(EvidenceRoutes.BUCKET, e.certificateKey, server.evidence.certificate(e));
        e.status = EvidenceRoutes.PRESERVED;
        server.log("evidence " + e.pkValue + " preserved");
    }

    /**
     * The web evidence list: evidenceType 2 pages, 1 videos (the user's own network), 0 with
     * subType 2 overseas; level 1 the preserved, 2 those being preserved or failed.
     */
    private Object webList(EvidenceServer.Request req) {
        int evidenceType = req.intParam("evidenceType", -1);
        int type = evidenceType == 2 ? 30001 : evidenceType == 1 ? 30002 : evidenceType == 0 && req.intParam("subType", 0) == 2 ? 300012 : -1;
        int level = req.intParam("level", 1);
        String keyword = req.param("keyword").trim();
        List<EvidenceRoutes.Evidence> mine = new java.util.ArrayList<>();
        for (EvidenceRoutes.Evidence e : server.evidence.evidences.values()) {
            boolean state = level == 1 ? e.status == EvidenceRoutes.PRESERVED
                    : e.status == EvidenceRoutes.FAILED || e.status == EvidenceRoutes.PRESERVING;
            if (e.userId == req.user.userId && e.dataType == 4 && e.type == type && e.parent == 0 && state
                    && (keyword.isEmpty() || e.title.contains(keyword))) {
                mine.add(e);
            }
        }
        mine.sort((a, b) -> b.pkValue - a.pkValue);
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
        List<Object> page = new java.util.ArrayList<>();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            page.add(server.evidence.item(mine.get(i)));
        }
        return ok(page);
    }

    /** A snapshot as the lists show it. */
    Map<String, Object> item(Snapshot s) {
        return server.evidence.item(s.evidence);
    }

    String objectUrl(String key) {
        return server.url() + "/" + EvidenceRoutes.BUCKET + "/" + key;
    }
}
