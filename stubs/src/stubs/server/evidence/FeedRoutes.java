/*
 * Stand-in for the evidence app's back end: the feed (posts made from preserved evidence, comments,
 * replies, likes, reports and their reasons, per-user pages, hot posts near a place) and the
 * message centre.
 */
package stubs.server.evidence;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as DynamicBean, DynamicCommentBean, HotBean, CloudEviItemBean and MessageBean read them.
 */
public class FeedRoutes {

    /** Report reasons: id → name. */
    static final Map<Integer, String> REASONS = new LinkedHashMap<>();

    static {
        REASONS.put(1, "色情低俗");
        REASONS.put(2, "违法犯罪");
        REASONS.put(3, "垃圾广告");
        REASONS.put(4, "侵犯隐私");
        REASONS.put(5, "不实信息");
        REASONS.put(6, "其他");
    }

    /** Hot posts are those published within this distance of the place asked about. */
    private static final double HOT_RADIUS_KM = 50;

    public static class Post {
        public int id;
        public EvidenceServer.Account author;
        public String content;
        /** The place name and "longitude,latitude" where it was published. */
        public String location;
        public String coordinates;
        public String province;
        public String cityCode;
        /** The evidence it shows (a CloudEviItemBean). */
        public Map<String, Object> evidence;
        public int productCode;
        public String pubDate;
        public final Set<EvidenceServer.Account> likes = ConcurrentHashMap.newKeySet();
    }

    public static class Comment {
        public int id;
        public int dynamicId;
        /** The comment a reply belongs to; 0 for a comment on the post. */
        public int pid;
        public Comment to;
        public EvidenceServer.Account author;
        public String content;
        public String createTime;
    }

    public static class Report {
        public EvidenceServer.Account by;
        public int dynamicId;
        public int commentId;
        public int reasonId;
    }

    public static class Message {
        public int id;
        public EvidenceServer.Account to;
        /** 1 system, 2 feed (opens its post). */
        public int type;
        public String title;
        public String desc;
        public String pushTime;
        public int dynamicId;
        public int isRead;
    }

    private final EvidenceServer server;
    public final List<Post> posts = new CopyOnWriteArrayList<>();
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    public final List<Report> reports = new CopyOnWriteArrayList<>();
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /** The chain record of each published evidence ("c" or "w" and its id). */
    private final Map<String, String> txIds = new ConcurrentHashMap<>();

    private FeedRoutes(EvidenceServer server) {
        this.server = server;
    }

    static FeedRoutes install(EvidenceServer server) {
        FeedRoutes r = new FeedRoutes(server);
        server.route("/api/dynamic/list", req -> ok(r.page(r.visible(req, null), req)));
        server.route("/api/dynamic/cityList", r::cityList);
        server.route("/api/dynamic/hot", r::hot);
        server.route("/api/dynamic/detail", req -> {
            Post post = r.post(req.param("dynamicId"));
            return post == null ? fail(CommonRoutes.FAILED, "动态不存在或已删除") : ok(r.json(post, req.user));
        });
        server.route("/api/dynamic/comments", r::comments);
        server.route("/api/dynamic/comment", r::comment);
        server.route("/api/dynamic/like", r::like);
        server.route("/api/dynamic/reportReasons", req -> ok(REASONS.entrySet().stream()
                .map(e -> map("id", e.getKey(), "illegalName", e.getValue())).collect(Collectors.toList())));
        server.route("/api/dynamic/report", r::report);
        server.route("/api/dynamic/delete", r::delete);
        server.route("/api/dynamic/deleteComment", r::deleteComment);
        server.route("/api/dynamic/evidenceList", req -> ok(r.page(r.evidenceBase(req), req)));
        server.route("/api/dynamic/evidenceSnapshot", req -> {
            Map<String, Object> item = r.findEvidence(req.user, false, req.intParam("pkValue", 0));
            return item == null ? fail(CommonRoutes.FAILED, "证据不存在") : ok(map("txId", item.get("txId")));
        });
        server.route("/api/dynamic/release", r::release);
        server.route("/api/message/list", req -> ok(r.page(r.messages.stream().filter(m -> m.to == req.user)
                .sorted(Comparator.comparingInt((Message m) -> m.id).reversed()).map(FeedRoutes::json)
                .collect(Collectors.toList()), req)));
        server.route("/api/message/detail", req -> {
            for (Message m : r.messages) {
                if (m.to == req.user && String.valueOf(m.id).equals(req.param("id"))) {
                    m.isRead = 1;
                    return ok(json(m));
                }
            }
            return fail(CommonRoutes.FAILED, "消息不存在");
        });
        return r;
    }

    // ---------------------------------------------------------------- posts

    private Post post(String id) {
        for (Post p : posts) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Newest first; a keyword matches the text or the author's nickname; dynamicUserId gives one user's page. */
    private List<Object> visible(EvidenceServer.Request req, Comparator<Post> first) {
        String keyword = req.param("keyword").trim();
        String userId = req.param("dynamicUserId").trim();
        Comparator<Post> order = Comparator.comparingInt((Post p) -> p.id).reversed();
        return posts.stream()
                .filter(p -> keyword.isEmpty() || p.content.contains(keyword) || p.author.nickname.contains(keyword))
                .filter(p -> userId.isEmpty() || userId.equals(String.valueOf(p.author.userId)))
                .sorted(first == null ? order : first.thenComparing(order))
                .map(p -> json(p, req.user)).collect(Collectors.toList());
    }

    /** The home feed: posts of the user's city first, then of the province, then the rest. */
    private Object cityList(EvidenceServer.Request req) {
        String cityCode = req.param("cityCode");
        String province = req.param("province");
        Comparator<Post> near = Comparator.comparingInt(p -> !cityCode.isEmpty() && cityCode.equals(p.cityCode) ? 0
                : !province.isEmpty() && province.equals(p.province) ? 1 : 2);
        return ok(map("provincePageNumber", String.valueOf(req.intParam("pageNo", 1) + 1),
                "dynamicReturnList", page(visible(req, near), req)));
    }

    /** The four most liked and commented posts published near "longitude,latitude". */
    private Object hot(EvidenceServer.Request req) {
        double[] here = coordinates(req.param("location"));
        if (here == null) {
            return fail(CommonRoutes.FAILED, "无法获取位置信息");
        }
        return ok(posts.stream().filter(p -> {
            double[] there = coordinates(p.coordinates);
            return there != null && distanceKm(here, there) <= HOT_RADIUS_KM;
        }).sorted(Comparator.comparingInt((Post p) -> p.likes.size() + commentsOf(p.id, 0).size()).reversed()
                .thenComparing(Comparator.comparingInt((Post p) -> p.id).reversed()))
                .limit(4).map(p -> map("id", p.id, "content", p.content.isEmpty() ? String.valueOf(p.evidence.get("fileTitle")) : p.content))
                .collect(Collectors.toList()));
    }

    private Object like(EvidenceServer.Request req) {
        Post post = post(req.param("dynamicId"));
        if (post == null) {
            return fail(CommonRoutes.FAILED, "动态不存在或已删除");
        }
        if (req.intParam("like", 0) == 1) {
            if (post.likes.add(req.user)) {
                notify(post.author, req.user, 2, "收到点赞", req.user.nickname + " 赞了你的动态", post.id);
            }
        } else {
            post.likes.remove(req.user);
        }
        return ok(map("praiseNumber", post.likes.size()));
    }

    private Object delete(EvidenceServer.Request req) {
        Post post = post(req.param("dynamicId"));
        if (post == null) {
            return fail(CommonRoutes.FAILED, "动态不存在或已删除");
        }
        if (post.author != req.user) {
            return fail(CommonRoutes.FAILED, "只能删除自己的动态");
        }
        posts.remove(post);
        comments.removeIf(c -> c.dynamicId == post.id);
        return EvidenceServer.answer(200, "删除成功", null);
    }

    /** Publishes a post showing one of the user's preserved evidence (by evidence-base id for types 1 and 2). */
    private Object release(EvidenceServer.Request req) {
        int type = req.intParam("evidenceType", 0);
        Map<String, Object> item = findEvidence(req.user, type == 1 || type == 2, req.intParam("pkValue", 0));
        if (item == null) {
            return fail(CommonRoutes.FAILED, "请选择证据发布");
        }
        Post post = new Post();
        post.id = server.ids.incrementAndGet();
        post.author = req.user;
        post.content = req.param("content").trim();
        post.location = req.param("location");
        post.coordinates = req.param("address");
        post.province = req.param("province");
        post.cityCode = req.param("cityCode");
        post.evidence = item;
        post.productCode = req.intParam("productCode", 0);
        post.pubDate = now();
        posts.add(post);
        return EvidenceServer.answer(200, "发布成功", map("dynamicId", String.valueOf(post.id)));
    }

    Map<String, Object> json(Post p, EvidenceServer.Account viewer) {
        Map<String, Object> e = p.evidence;
        String format = String.valueOf(e.getOrDefault("fileFormat", "")).toLowerCase();
        int dataType = format.matches("jpg|jpeg|png|gif|bmp|webp") ? 2 : format.matches("mp3|wav|amr|aac|m4a") ? 3
                : format.matches("mp4|3gp|avi|mov|mkv") ? 4 : 1;
        Object url = e.get("evidenceUrl");
        boolean web = p.productCode == 30001 || p.productCode == 30002;
        return map("dynamicId", String.valueOf(p.id), "userId", String.valueOf(p.author.userId),
                "nickname", p.author.nickname, "headPortraitPath", p.author.headPortraitPath, "pubDate", p.pubDate,
                "content", p.content, "commentNumber", String.valueOf(comments.stream().filter(c -> c.dynamicId == p.id).count()),
                "praiseNumber", p.likes.size(), "isLike", p.likes.contains(viewer) ? 1 : 0, "hasSpread", 0,
                "evidenceType", p.productCode, "fileDataType", dataType,
                "sourceFileDate", String.valueOf(e.getOrDefault("fileDate", "")), "sourceTxId", e.get("txId"),
                "sourceLocation", String.valueOf(e.getOrDefault("fileLocation", "")),
                "sourceUrl", web && url != null ? String.valueOf(url) : "",
                "sourceFilePath", String.valueOf(e.getOrDefault("ossUrl", "")));
    }

    // ---------------------------------------------------------------- comments and replies

    private List<Comment> commentsOf(int dynamicId, int pid) {
        return comments.stream().filter(c -> c.dynamicId == dynamicId && c.pid == pid).collect(Collectors.toList());
    }

    private Comment comment(String id) {
        for (Comment c : comments) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A post's comments (no commentId), or the replies to one comment, oldest first. */
    private Object comments(EvidenceServer.Request req) {
        Post post = post(req.param("dynamicId"));
        if (post == null) {
            return fail(CommonRoutes.FAILED, "动态不存在或已删除");
        }
        Comment parent = comment(req.param("commentId"));
        return ok(page(commentsOf(post.id, parent == null ? 0 : parent.id).stream().map(this::json)
                .collect(Collectors.toList()), req));
    }

    /** commentsType 1 comments on the post; 2 replies under comment pid, to toCommentId (or to pid). */
    private Object comment(EvidenceServer.Request req) {
        Post post = post(req.param("dynamicId"));
        if (post == null) {
            return fail(CommonRoutes.FAILED, "动态不存在或已删除");
        }
        String content = req.param("content").trim();
        if (content.isEmpty()) {
            return fail(CommonRoutes.FAILED, "内容不能为空");
        }
        Comment c = new Comment();
        c.dynamicId = post.id;
        if (req.intParam("commentsType", 1) == 2) {
            Comment parent = comment(req.param("pid"));
            if (parent == null || parent.dynamicId != post.id) {
                return fail(CommonRoutes.FAILED, "评论不存在或已删除");
            }
            c.pid = parent.pid == 0 ? parent.id : parent.pid;
            Comment to = comment(req.param("toCommentId"));
            c.to = to != null && to.dynamicId == post.id ? to : parent;
        }
        c.id = server.ids.incrementAndGet();
        c.author = req.user;
        c.content = content;
        c.createTime = now();
        comments.add(c);
        if (c.to == null) {
            notify(post.author, req.user, 2, "收到评论", req.user.nickname + " 评论了你的动态：" + content, post.id);
        } else {
            notify(c.to.author, req.user, 2, "收到回复", req.user.nickname + " 回复了你的评论：" + content, post.id);
        }
        return EvidenceServer.answer(200, "评论成功", map("id", String.valueOf(c.id)));
    }

    /** Only its author deletes a comment; a comment's replies go with it. */
    private Object deleteComment(EvidenceServer.Request req) {
        Comment c = comment(req.param("commentId"));
        if (c == null) {
            return fail(CommonRoutes.FAILED, "评论不存在或已删除");
        }
        if (c.author != req.user) {
            return fail(CommonRoutes.FAILED, "只能删除自己的评论");
        }
        comments.removeIf(x -> x == c || x.pid == c.id || x.to == c);
        return EvidenceServer.answer(200, "删除成功", null);
    }

    private Map<String, Object> json(Comment c) {
        return map("id", String.valueOf(c.id), "pid", c.pid == 0 ? "" : String.valueOf(c.pid),
                "dynamicId", String.valueOf(c.dynamicId), "userId", String.valueOf(c.author.userId),
                "nickname", c.author.nickname, "headPortraitPath", c.author.headPortraitPath, "content", c.content,
                "createTime", c.createTime, "commentNumber", String.valueOf(c.pid == 0 ? commentsOf(c.dynamicId, c.id).size() : 0),
                "toCommentId", c.to == null ? "" : String.valueOf(c.to.id),
                "toUserId", c.to == null ? "" : String.valueOf(c.to.author.userId),
                "toNickname", c.to == null ? "" : c.to.author.nickname, "toCommentContent", c.to == null ? "" : c.to.content);
    }

    // ---------------------------------------------------------------- reports

    /** A report of a post (no commentId) or of one of its comments; it needs one of the reasons. */
    private Object report(EvidenceServer.Request req) {
        Post post = post(req.param("dynamicId"));
        if (post == null) {
            return fail(CommonRoutes.FAILED, "动态不存在或已删除");
        }
        String reason = REASONS.get(req.intParam("reasonId", 0));
        if (reason == null) {
            return fail(CommonRoutes.FAILED, "请选择举报原因");
        }
        Comment comment = comment(req.param("commentId"));
        if (!req.param("commentId").isEmpty() && (comment == null || comment.dynamicId != post.id)) {
            return fail(CommonRoutes.FAILED, "评论不存在或已删除");
        }
        Report report = new Report();
        report.by = req.user;
        report.dynamicId = post.id;
        report.commentId = comment == null ? 0 : comment.id;
        report.reasonId = req.intParam("reasonId", 0);
        reports.add(report);
        notify(req.user, null, 1, "举报已受理", "您对" + (comment == null ? "动态" : "评论") + "的举报（" + reason
                + "）已受理，我们将尽快核实处理。", post.id);
        return EvidenceServer.answer(200, "举报成功", null);
    }

    // ---------------------------------------------------------------- evidence to publish

    /** The user's evidence base: preserved records added to it (evidenceBaseId is the record's pkValue). */
    private List<Map<String, Object>> evidenceBase(EvidenceServer.Request req) {
        server.evidence.settle();
        String keyword = req.param("keyword").trim() + req.param("fileName").trim();
        return server.evidence.evidences.values().stream()
                .filter(e -> e.userId == req.user.userId && e.inBase && e.status == EvidenceRoutes.PRESERVED && e.title.contains(keyword))
                .sorted(Comparator.comparingInt((EvidenceRoutes.Evidence e) -> e.pkValue).reversed())
                .map(e -> withTxId(server.evidence.item(e), "c" + e.pkValue)).collect(Collectors.toList());
    }

    /** One of the user's preserved evidence records (web evidence among them; in the evidence base when asked), as the lists show it. */
    private Map<String, Object> findEvidence(EvidenceServer.Account user, boolean inBase, int id) {
        server.evidence.settle();
        EvidenceRoutes.Evidence e = server.evidence.evidences.get(id);
        if (e != null && e.userId == user.userId && e.status == EvidenceRoutes.PRESERVED && (e.inBase || !inBase)) {
            return withTxId(server.evidence.item(e), "c" + e.pkValue);
        }
        return null;
    }

    /** The evidence's record on the chain (made once, from what it holds), its evidence-base id and a web evidence's address. */
    private Map<String, Object> withTxId(Map<String, Object> item, String key) {
        item.put("evidenceBaseId", item.get("pkValue"));
        if (Integer.valueOf(4).equals(item.get("dataType"))) {
            item.put("evidenceUrl", item.get("fileLocation"));
        }
        item.put("txId", txIds.computeIfAbsent(key, k -> {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest((k + "|" + item.get("ossUrl") + "|" + item.get("fileDate"))
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : hash) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }));
        return item;
    }

    // ---------------------------------------------------------------- messages

    /** A message to a user about someone else's action (none for one's own). */
    private void notify(EvidenceServer.Account to, EvidenceServer.Account from, int type, String title, String desc, int dynamicId) {
        if (to == null || to == from) {
            return;
        }
        Message m = new Message();
        m.id = server.ids.incrementAndGet();
        m.to = to;
        m.type = type;
        m.title = title;
        m.desc = desc;
        m.pushTime = now();
        m.dynamicId = dynamicId;
        messages.add(m);
    }

    private static Map<String, Object> json(Message m) {
        return map("messageId", String.valueOf(m.id), "title", m.title, "desc", m.desc, "pushTime", m.pushTime,
                "type", m.type, "isRead", m.isRead, "dynamicId", String.valueOf(m.dynamicId));
    }

    // ---------------------------------------------------------------- helpers

    /** One page (pageNo from 1, pageSize) of a list. */
    private <T> List<T> page(List<T> all, EvidenceServer.Request req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, (req.intParam("pageNo", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static double[] coordinates(String lngLat) {
        String[] parts = lngLat == null ? new String[0] : lngLat.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance of two "longitude,latitude" points. */
    private static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
