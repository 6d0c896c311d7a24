/*
 * Stand-in for the evidence app's back end: the evidence paths (a capture registered before its
 * upload, the check of the uploaded object against its hash, preservation with a certificate,
 * the cloud lists, renames, remarks, the evidence base, retries, downloads) and the phone-call
 * evidence paths (relayed calls, their recordings as evidence, the call records).
 */
package stubs.server.evidence;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubs.server.evidence.EvidenceServer.answer;
import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Evidence records and their states, answered as CloudEviItemBean, UpLoadBean, DownLoadFileBean
 * and the {code, msg, datas} texts the lists and the call screen read. A record's status is what
 * the lists show: 0 preserved, 1 failed (can be retried), 2 being preserved; a registered capture
 * whose file is not checked yet is UPLOADING and a cancelled one CANCELLED, and the lists leave
 * both out.
 */
public class EvidenceRoutes {

    public static final int PRESERVED = 0;
    public static final int FAILED = 1;
    public static final int PRESERVING = 2;
    public static final int UPLOADING = 3;
    public static final int CANCELLED = 4;
    /** The bucket the app uploads to (its setting ip360.obsBucket). */
    public static final String BUCKET = "ip360-evidence";

    /** One evidence kept for a user. */
    public static class Evidence {
        public int pkValue;
        public int userId;
        /** The evidence type code, e.g. 50001 photo, 50004 phone call, 30001 web page. */
        public int type;
        /** 3 a capture of the app, 4 a web evidence. */
        public int dataType = 3;
        public int status = UPLOADING;
        public String title;
        public long fileSize;
        public String fileTime = "";
        public String fileDate = "";
        public String location = "";
        public String latLng = "";
        public String format = "";
        public String hashCode;
        public String objectKey;
        public String clientFilePath = "";
        public String remark = "";
        public String certificateKey;
        /** The evidence this one belongs to (0 when none). */
        public int parent;
        /** The entrust task it was captured for (0 when none). */
        public int taskId;
        public boolean inBase;
        /** When a record being preserved is done (settled on the next request). */
        public long readyAt;
        public String imei = "";
    }

    /** A call relayed for a user. */
    public static class Call {
        public String callId;
        public int userId;
        public String caller;
        public String calleeNumber;
        public String calleeName;
        public String relayNumber;
        public String address;
        public String createTime;
        public int pkValue;
    }

    public final Map<Integer, Evidence> evidences = new ConcurrentHashMap<>();
    public final Map<String, Call> calls = new ConcurrentHashMap<>();
    /** How long call and web evidence stay "being preserved" before the server finishes them. */
    public volatile long preserveDelayMs = 3000;

    private final EvidenceServer server;
    private final Gson gson = new Gson();

    private EvidenceRoutes(EvidenceServer server) {
        this.server = server;
    }

    static EvidenceRoutes install(EvidenceServer server) {
        EvidenceRoutes r = new EvidenceRoutes(server);
        server.route("/api/evidence/uploadInfo", r::uploadInfo);
        server.route("/api/evidence/createPdf", r::createPdf);
        server.route("/api/evidence/reportUpload", req -> r.own(req, e -> {
            e.imei = req.param("imei");
            return ok(null);
        }));
        server.route("/api/evidence/cancelUpload", req -> r.own(req, e -> r.cancel(e)));
        server.route("/api/evidence/deleteResource", req -> r.own(req, e -> r.cancel(e)));
        server.route("/api/evidence/list", req -> r.list(req, e -> e.dataType == 3 && e.parent == 0
                && (req.intParam("productCode", 0) == 0 || e.type == req.intParam("productCode", 0))));
        server.route("/api/evidence/subList", req -> r.list(req, e -> e.parent == req.intParam("pkValue", -1)));
        server.route("/api/evidence/count", r::count);
        server.route("/api/evidence/addToBase", r::addToBase);
        server.route("/api/evidence/rename", req -> r.own(req, e -> {
            if (req.param("fileName").trim().isEmpty()) {
                return fail(CommonRoutes.FAILED, "文件名称不能为空");
            }
            e.title = req.param("fileName").trim();
            return ok(null);
        }));
        server.route("/api/evidence/remark", req -> r.own(req, e -> {
            e.remark = req.param("remark");
            return ok(null);
        }));
        server.route("/api/evidence/delete", req -> r.own(req, e -> {
            if (e.status == PRESERVED) {
                return fail(CommonRoutes.FAILED, "已保全的证据不能删除");
            }
            r.evidences.remove(e.pkValue);
            return ok(null);
        }));
        server.route("/api/evidence/retry", req -> r.own(req, r::retry));
        server.route("/api/evidence/recrawl", req -> r.own(req, e -> e.dataType == 4 ? WebRoutes.of(server).recrawl(e, req.user) : r.retry(e)));
        server.route("/api/evidence/downloadUrl", req -> r.own(req, e -> e.status != PRESERVED || e.objectKey == null
                ? fail(CommonRoutes.FAILED, "证据尚未保全完成") : ok(map("fileUrl", e.objectKey, "fileName", e.title))));
        server.route("/api/evidence/certificate", req -> r.own(req, e -> e.certificateKey == null
                ? fail(CommonRoutes.FAILED, "证书生成中，请稍后查看")
                : ok(map("certificateUrl", e.certificateKey, "ossCertificateUrl", r.objectUrl(e.certificateKey)))));
        server.route("/api/call/start", r::startCall);
        server.route("/api/call/uploadEvidence", r::uploadCallEvidence);
        server.route("/api/call/records", r::callRecords);
        return r;
    }

    /**
     * Keeps a file as a user's evidence, preserved at once (charged, with its certificate), as an
     * upload checked by createPdf ends: for the server's other routes and for tests.
     */
    public Evidence addPreserved(EvidenceServer.Account user, int type, String title, byte[] file) throws java.io.IOException {
        Evidence e = new Evidence();
        e.userId = user.userId;
        e.type = type;
        e.title = title;
        e.format = title.substring(title.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        e.fileSize = file.length;
        e.hashCode = sha256(file);
        e.fileDate = now();
        add(e);
        e.objectKey = "evidence/" + e.userId + "/" + e.pkValue + "." + e.format;
        server.objectStore().put(BUCKET, e.objectKey, file);
        preserve(e, user);
        return e;
    }

    private Evidence add(Evidence e) {
        e.pkValue = server.ids.incrementAndGet();
        evidences.put(e.pkValue, e);
        return e;
    }

    private interface OwnRoute {
        Object handle(Evidence e) throws Exception;
    }

    /** Runs the route on the signed-in user's record named by pkValue. */
    private Object own(EvidenceServer.Request req, OwnRoute route) throws Exception {
        settle();
        Evidence e = evidences.get(req.intParam("pkValue", -1));
        if (e == null || e.userId != req.user.userId || e.status == CANCELLED) {
            return fail(CommonRoutes.FAILED, "证据不存在");
        }
        return route.handle(e);
    }

    // ---------------------------------------------------------------- capture uploads

    private Object uploadInfo(EvidenceServer.Request req) {
        Integer price = CommonRoutes.PRICES.get(req.intParam("type", 0));
        if (price == null) {
            return fail(CommonRoutes.FAILED, "不支持的取证类型");
        }
        if (!req.param("hashCode").matches("[0-9a-f]{64}")) {
            return fail(502, "当前文件被篡改，不可保全");
        }
        if (!server.pay.covers(req.user, req.intParam("type", 0))) {
            return fail(309, "余额不足，请充值！");
        }
        String refused = req.intParam("taskId", 0) == 0 ? null
                : EntrustRoutes.of(server).evidenceRefused(req.intParam("taskId", 0), req.user.userId);
        if (refused != null) {
            return fail(CommonRoutes.FAILED, refused);
        }
        Evidence e = new Evidence();
        e.taskId = req.intParam("taskId", 0);
        e.userId = req.user.userId;
        e.type = req.intParam("type", 0);
        e.title = req.param("fileName");
        e.fileSize = parseLong(req.param("fileSize"));
        e.hashCode = req.param("hashCode");
        e.fileDate = req.param("fileCreatetime");
        e.fileTime = req.param("fileTime");
        e.location = req.param("fileLoc");
        e.latLng = req.param("latitudeLongitude");
        e.clientFilePath = req.param("filePath");
        int dot = e.title.lastIndexOf('.');
        e.format = dot < 0 ? "" : e.title.substring(dot + 1).toLowerCase(Locale.ROOT);
        add(e);
        e.objectKey = "evidence/" + e.userId + "/" + e.pkValue + (e.format.isEmpty() ? "" : "." + e.format);
        server.log("evidence " + e.pkValue + " registered: " + e.title + " (" + e.type + ")");
        return ok(map("pkValue", e.pkValue, "fileUrl", e.objectKey));
    }

    /**
     * The check of an uploaded file: its object must be stored and hash as registered; then the
     * evidence is charged and preserved. verificationState 2 preserved, 1 refused.
     */
    private Object createPdf(EvidenceServer.Request req) throws Exception {
        return own(req, e -> {
            if (e.status == PRESERVED) {
                return ok(map("verificationState", 2));
            }
            java.io.File object = server.objectStore().get(BUCKET, e.objectKey);
            if (object == null) {
                return fail(CommonRoutes.FAILED, "文件尚未上传");
            }
            String hash = sha256(Files.readAllBytes(object.toPath()));
            if (!hash.equals(e.hashCode)) {
                e.status = FAILED;
                server.log("evidence " + e.pkValue + " refused: its file does not match the registered hash");
                return ok(map("verificationState", 1));
            }
            preserve(e, accountOf(e));
            return ok(map("verificationState", e.status == PRESERVED ? 2 : 1));
        });
    }

    private Object cancel(Evidence e) {
        if (e.status == PRESERVED) {
            return fail(CommonRoutes.FAILED, "已保全的证据不能取消");
        }
        e.status = CANCELLED;
        server.objectStore().remove(BUCKET, e.objectKey);
        server.log("evidence " + e.pkValue + " cancelled");
        return ok(null);
    }

    /** A failed evidence is preserved again, when the balance pays for it. */
    private Object retry(Evidence e) {
        if (e.status != FAILED) {
            return fail(CommonRoutes.FAILED, e.status == PRESERVED ? "证据已保全" : "证据正在保全中");
        }
        EvidenceServer.Account user = accountOf(e);
        if (!server.pay.covers(user, e.type)) {
            return answer(309, "余额不足", map("aPrice", String.format(Locale.ROOT, "%.2f", user.balance / 100.0)));
        }
        e.status = PRESERVING;
        e.readyAt = System.currentTimeMillis() + preserveDelayMs;
        return answer(200, "已重新提交保全", null);
    }

    /** Charges the user and keeps the evidence with its certificate; too low a balance fails it. */
    private void preserve(Evidence e, EvidenceServer.Account user) {
        int price = CommonRoutes.PRICES.getOrDefault(e.type, 0);
        if (user == null || !server.pay.charge(user, e.type, e.title)) {
            e.status = FAILED;
            return;
        }
        e.status = PRESERVED;
        e.certificateKey = "certificate/" + e.userId + "/" + e.pkValue + ".pdf";
        try {
            server.objectStore().put(BUCKET, e.certificateKey, certificate(e));
        } catch (java.io.IOException x) {
            throw new java.io.UncheckedIOException(x);
        }
        server.log("evidence " + e.pkValue + " preserved, " + price + " cents charged");
    }

    /** Finishes the evidence whose preservation time has come. */
    void settle() {
        long now = System.currentTimeMillis();
        for (Evidence e : evidences.values()) {
            if (e.status == PRESERVING && e.readyAt <= now) {
                preserve(e, accountOf(e));
            }
        }
    }

    private EvidenceServer.Account accountOf(Evidence e) {
        return server.accounts.values().stream().filter(a -> a.userId == e.userId).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- lists

    /** A page of the user's records the filter keeps: level 1 the preserved, 2 the others. */
    private Object list(EvidenceServer.Request req, Predicate<Evidence> filter) {
        settle();
        int level = req.intParam("level", 1);
        String keyword = req.param("keyword").trim();
        List<Evidence> all = evidences.values().stream()
                .filter(e -> e.userId == req.user.userId && filter.test(e))
                .filter(e -> req.path.endsWith("subList") ? e.status == PRESERVED
                        : level == 1 ? e.status == PRESERVED : e.status == FAILED || e.status == PRESERVING)
                .filter(e -> keyword.isEmpty() || e.title.contains(keyword))
                .sorted((a, b) -> b.pkValue - a.pkValue)
                .collect(Collectors.toList());
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, (req.intParam("pageNo", 1) - 1) * pageSize);
        List<Object> page = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + (long) pageSize; i++) {
            page.add(item(all.get(i)));
        }
        return ok(page);
    }

    Map<String, Object> item(Evidence e) {
        long children = evidences.values().stream().filter(c -> c.parent == e.pkValue).count();
        return map("pkValue", e.pkValue, "type", e.type, "dataType", e.dataType, "status", e.status,
                "fileType", e.type, "productCode", String.valueOf(e.type),
                "evidenceType", e.type == 30002 ? "1" : e.type == 30001 ? "2" : "0",
                "fileTitle", e.title, "fileSize", e.fileSize, "fileTime", e.fileTime, "fileDate", e.fileDate,
                "fileLocation", e.location, "fileFormat", e.format, "remarkText", e.remark,
                "evidenceUrl", e.dataType == 4 ? e.location : "",
                "linkCount", Math.max(1, children), "resourceUrl", e.objectKey == null ? "" : e.objectKey,
                "ossUrl", e.objectKey == null || e.status != PRESERVED ? "" : objectUrl(e.objectKey),
                "certificateUrl", e.certificateKey == null ? "" : e.certificateKey,
                "ossCertificateUrl", e.certificateKey == null ? "" : objectUrl(e.certificateKey),
                "fileUrl", e.clientFilePath, "clientFilePath", e.clientFilePath, "isHandRefundFlag", "0");
    }

    private String objectUrl(String key) {
        return server.url() + "/" + BUCKET + "/" + key;
    }

    /** number: preserved, failedNumber: being preserved or failed, of one evidence type. */
    private Object count(EvidenceServer.Request req) {
        settle();
        int type = req.intParam("evidenceType", 0);
        int wanted = type == 0 && req.intParam("proxyType", 0) == 2 ? 300012 : type;
        List<Evidence> mine = evidences.values().stream()
                .filter(e -> e.userId == req.user.userId && e.type == wanted && e.parent == 0).collect(Collectors.toList());
        return ok(map("number", String.valueOf(mine.stream().filter(e -> e.status == PRESERVED).count()),
                "failedNumber", String.valueOf(mine.stream().filter(e -> e.status == FAILED || e.status == PRESERVING).count())));
    }

    private Object addToBase(EvidenceServer.Request req) {
        settle();
        List<Map<String, String>> chosen = gson.fromJson(req.param("list"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
        int added = 0;
        for (Map<String, String> one : chosen == null ? new ArrayList<Map<String, String>>() : chosen) {
            Evidence e = evidences.get((int) parseLong(one.get("pkValue")));
            if (e != null && e.userId == req.user.userId && e.status == PRESERVED && !e.inBase) {
                e.inBase = true;
                added++;
            }
        }
        return added == 0 ? ok(map("success", false, "msg", "所选证据已在证据库中"))
                : ok(map("success", true, "msg", "已将" + added + "条证据加入证据库，是否前往证据库查看？"));
    }

    // ---------------------------------------------------------------- phone-call evidence

    private Object startCall(EvidenceServer.Request req) {
        EvidenceServer.Account u = req.user;
        if (u.mobile == null || !u.mobile.equals(req.param("mobile"))) {
            return fail(CommonRoutes.FAILED, "主叫号码须为账号绑定的手机号");
        }
        if (u.callLimitedType != 0) {
            return fail(CommonRoutes.FAILED, "您的通话取证已受限");
        }
        if (u.balance < CommonRoutes.PRICES.get(50004)) {
            return fail(309, "余额不足，请充值！");
        }
        Call c = new Call();
        c.callId = "C" + server.ids.incrementAndGet();
        c.userId = u.userId;
        c.caller = req.param("mobile");
        c.calleeNumber = req.param("calleeNumber");
        c.calleeName = req.param("calleeName");
        c.address = req.param("address");
        c.relayNumber = "9501" + String.format("%07d", Math.floorMod(c.callId.hashCode(), 10000000));
        c.createTime = now();
        calls.put(c.callId, c);
        server.log("call " + c.callId + " from " + c.caller + " to " + c.calleeNumber + " via " + c.relayNumber);
        return ok(map("xphone", c.relayNumber, "callId", c.callId));
    }

    /** The relay's recording of a call becomes an evidence being preserved. */
    private Object uploadCallEvidence(EvidenceServer.Request req) throws Exception {
        Call c = calls.get(req.param("callId"));
        if (c == null || c.userId != req.user.userId) {
            return fail(CommonRoutes.FAILED, "通话不存在");
        }
        if (c.pkValue != 0) {
            return fail(CommonRoutes.FAILED, "该通话已提交保全");
        }
        Evidence e = new Evidence();
        e.userId = c.userId;
        e.type = 50004;
        e.format = "wav";
        add(e);
        e.title = "通话录音_" + (c.calleeName == null || c.calleeName.isEmpty() ? c.calleeNumber : c.calleeName) + ".wav";
        e.fileDate = c.createTime;
        e.location = c.address;
        e.fileTime = "00:00:01";
        byte[] recording = silentWav();
        e.fileSize = recording.length;
        e.hashCode = sha256(recording);
        e.objectKey = "evidence/" + e.userId + "/" + e.pkValue + ".wav";
        server.objectStore().put(BUCKET, e.objectKey, recording);
        e.status = PRESERVING;
        e.readyAt = System.currentTimeMillis() + preserveDelayMs;
        c.pkValue = e.pkValue;
        return ok(map("pkValue", e.pkValue));
    }

    private Object callRecords(EvidenceServer.Request req) {
        List<Call> mine = calls.values().stream().filter(c -> c.userId == req.user.userId)
                .sorted((a, b) -> b.callId.compareTo(a.callId)).collect(Collectors.toList());
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, (req.intParam("pageNo", 1) - 1) * pageSize);
        List<Object> page = new ArrayList<>();
        for (int i = from; i < mine.size() && i < from + (long) pageSize; i++) {
            Call c = mine.get(i);
            page.add(map("calleeName", c.calleeName, "calleeNumber", c.calleeNumber, "belongPlace", "",
                    "netName", "", "createTime", c.createTime));
        }
        return ok(page);
    }

    // ---------------------------------------------------------------- files

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of silence, 8 kHz 16-bit mono. */
    private static byte[] silentWav() {
        int samples = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, 8000);
        writeInt(out, 16000);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        out.write(new byte[samples * 2], 0, samples * 2);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }

    /** The preservation certificate: a one-page PDF naming the evidence and its hash. */
    byte[] certificate(Evidence e) {
        String[] lines = {"Evidence preservation certificate", "No. " + e.pkValue, "File: " + e.title,
                "Type: " + e.type, "Captured: " + e.fileDate, "SHA-256: " + e.hashCode, "Preserved: " + now()};
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            String ascii = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(ascii).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
