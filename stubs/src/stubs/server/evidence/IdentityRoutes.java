/*
 * Stand-in for the evidence app's back end: real-name certification, identity verification records
 * and their result cards, desensitised rights confirmation (tuomin: the files' hashes, not the
 * files), file uploads, and online notarisation (notary offices, coupon packages, requests and
 * their fees, paid from the stored balance; other payments stay unpaid).
 */
package stubs.server.evidence;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.list;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as the app reads them: BaseStringBean datas texts (AuthListItemBean list, the
 * verification result, file paths, tuomin and notary answers), CloudEvidenceBean for the tuomin
 * list, DefraymentBean and WXOrderInfoBean for the notary fee.
 */
public class IdentityRoutes {

    /** The evidence type code of desensitised rights confirmation, and of notarisation. */
    static final int TUOMIN = 20003;
    static final String NOTARY = "70000";
    /** The notary fee, in cents. */
    static final int NOTARY_FEE = 20000;

    /** One identity verification. */
    public static class Auth {
        public int id;
        public int userId;
        public String name;
        public String cardId;
        /** 3 passed, 2 failed. */
        public int authCode;
        public String createTime;
        public String saveTime;
        public File photo;
        /** Its evidence record (type 50006), which the evidence lists, remark and certificate use. */
        public EvidenceRoutes.Evidence evidence;
        /** Where the app puts the result card in the object store. */
        public String cardKey;
    }

    /** One desensitised rights confirmation: a name and its files' hashes. */
    public static class Tuomin {
        public int id;
        public int userId;
        public String rightName;
        public String remark;
        public String date;
        /** Its evidence record (type 20003), preserved with a certificate. */
        public EvidenceRoutes.Evidence evidence;
        public final List<Map<String, Object>> files = new ArrayList<>();
    }

    /** One notarisation request. */
    public static class Notarisation {
        public int id;
        public int userId;
        public int tuominId;
        public String notaryId;
        public String notaryName;
        public String couponNumber;
        public Map<String, String> applicant;
        public String fileNames;
        public String date;
        /** In cents; 0 with a coupon. */
        public int fee;
        public boolean paid;
        public final List<String> uploadedFiles = new ArrayList<>();
    }

    private static final Map<EvidenceServer, IdentityRoutes> INSTANCES = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final EvidenceServer server;
    public final List<Auth> auths = new CopyOnWriteArrayList<>();
    public final List<Tuomin> tuomins = new CopyOnWriteArrayList<>();
    public final List<Notarisation> notarisations = new CopyOnWriteArrayList<>();
    /** Files uploaded through file/upload: server path → file. */
    public final Map<String, File> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    /** Coupons that users hold: account → coupon numbers of notary office 1. */
    public final Map<Integer, List<String>> coupons = new java.util.concurrent.ConcurrentHashMap<>();
    /** Orders made for an outside payment (Alipay, WeChat); no payment service exists: they stay unpaid. */
    public final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();

    private IdentityRoutes(EvidenceServer server) {
        this.server = server;
    }

    public static IdentityRoutes of(EvidenceServer server) {
        return INSTANCES.get(server);
    }

    /** Gives a user a notarisation coupon (what buying a coupon package gives); its number. */
    public String grantCoupon(EvidenceServer.Account user) {
        String number = "Q" + server.ids.incrementAndGet();
        coupons.computeIfAbsent(user.userId, id -> new CopyOnWriteArrayList<>()).add(number);
        return number;
    }

    static void install(EvidenceServer server) {
        IdentityRoutes r = new IdentityRoutes(server);
        INSTANCES.put(server, r);
        server.route("/api/user/realName", r::realName);
        server.route("/api/auth/list", r::authList);
        server.route("/api/auth/verify", r::verify);
        server.route("/api/auth/file", r::authFile);
        server.route("/api/auth/refresh", req -> {
            Auth a = r.auth(req);
            if (a == null) {
                return fail(CommonRoutes.FAILED, "没有这条核验记录");
            }
            return r.bcStatus(a) == 3 ? ok(null) : fail(CommonRoutes.FAILED, "核验结果还在保全中，请稍后刷新");
        });
        server.route("/api/file/upload", r::upload);
        server.route("/api/tuomin/submit", r::submitTuomin);
        server.route("/api/tuomin/list", r::tuominList);
        server.route("/api/evidence/queryPkValues", r::addTuominToBase);
        server.route("/api/notary/offices", req -> ok(list(
                map("notaryId", 1, "notaryName", "第一公证处"), map("notaryId", 2, "notaryName", "第二公证处"))));
        server.route("/api/notary/prepare", r::prepareNotary);
        server.route("/api/notary/commit", r::commitNotary);
        server.route("/api/notary/list", r::notaryList);
        server.route("/api/notary/balancePay", r::payNotary);
        server.route("/api/notary/createOrder", req -> {
            Notarisation n = r.notarisation(req.user, req.param("notaryId"));
            if (n == null) {
                return fail(CommonRoutes.FAILED, "没有这条公证申请");
            }
            String orderNo = "N" + server.ids.incrementAndGet();
            r.orders.add(map("orderNo", orderNo, "notarisation", n.id, "payType", req.param("payType"), "money", req.param("money"), "paid", false));
            // the outside payment's order text; nothing here ever confirms it
            return ok(map("orderNo", orderNo, "aliPayText", "out_trade_no=" + orderNo + "&total_amount=" + req.param("money"),
                    "appid", "", "partnerid", "", "prepayid", orderNo, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", ""));
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A Chinese resident ID number: 15 digits, or 17 digits and a check character that fits them. */
    static boolean validCardId(String id) {
        if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---------------------------------------------------------------- real name

    private Object realName(EvidenceServer.Request req) {
        String name = req.param("realName").trim();
        String cardId = req.param("cardId").trim().toUpperCase();
        if (name.isEmpty()) {
            return fail(CommonRoutes.FAILED, "请输入真实姓名");
        }
        if (!validCardId(cardId)) {
            return fail(CommonRoutes.FAILED, "请输入正确的身份证号");
        }
        EvidenceServer.Account u = req.user;
        u.realName = name;
        u.cardId = cardId;
        u.realNameState = 2;
        server.log("real name of " + u.account + ": " + name);
        return ok(map("realNameState", u.realNameState, "realName", name, "cardId", cardId));
    }

    // ---------------------------------------------------------------- identity verification

    private Auth auth(EvidenceServer.Request req) {
        int id = req.intParam("authId", 0);
        for (Auth a : auths) {
            if (a.id == id && a.userId == req.user.userId) {
                return a;
            }
        }
        return null;
    }

    /**
     * 3 once the app has put the result card into the object store (its evidence is then
     * preserved, with a certificate), else 1 (being preserved).
     */
    int bcStatus(Auth a) throws java.io.IOException {
        EvidenceRoutes.Evidence e = a.evidence;
        File card = server.objectStore().get(EvidenceRoutes.BUCKET, a.cardKey);
        if (e.status != EvidenceRoutes.PRESERVED && card != null) {
            e.objectKey = a.cardKey;
            e.fileSize = card.length();
            WebRoutes.preserve(server, e);
        }
        return e.status == EvidenceRoutes.PRESERVED ? 3 : 1;
    }

    private Object authList(EvidenceServer.Request req) throws java.io.IOException {
        List<Auth> mine = new ArrayList<>();
        for (Auth a : auths) {
            if (a.userId == req.user.userId) {
                mine.add(0, a);
            }
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            Auth a = mine.get(i);
            page.add(map("mobileAuthenticationId", a.id, "authName", a.name, "authIdNumber", a.cardId, "authCode", a.authCode,
                    "bcStatus", bcStatus(a), "createTime", a.createTime, "remarks", a.evidence.remark));
        }
        return ok(page);
    }

    /**
     * Checks a person: the ID number must be well formed with the right check character, and the
     * liveness photo taken. A new verification is charged; verifying an earlier record again
     * is not.
     */
    private Object verify(EvidenceServer.Request req) throws Exception {
        EvidenceServer.Account u = req.user;
        String name = req.param("realName").trim();
        String cardId = req.param("cardId").trim().toUpperCase();
        File photo = req.files.get("photo");
        if (name.isEmpty() || cardId.isEmpty()) {
            return fail(CommonRoutes.FAILED, "身份证号或姓名不能为空");
        }
        Auth a = req.param("authId").isEmpty() ? null : auth(req);
        if (a == null) {
            int price = CommonRoutes.PRICES.get(50006);
            synchronized (u) {
                if (u.balance < price) {
                    return fail(309, "余额不足，请充值！");
                }
                u.balance -= price;
            }
            a = new Auth();
            a.evidence = WebRoutes.newEvidence(server, u, 50006);
            a.evidence.format = "png";
            a.id = a.evidence.pkValue;
            a.userId = u.userId;
            a.createTime = now();
            a.evidence.fileDate = a.createTime;
            auths.add(a);
        }
        a.name = name;
        a.cardId = cardId;
        a.photo = photo;
        a.evidence.title = "身份核验-" + name;
        a.saveTime = now();
        a.cardKey = "identity/" + u.userId + "/" + a.id + "/" + System.currentTimeMillis() + ".png";
        boolean picture = photo != null && photo.length() > 0;
        a.authCode = picture && validCardId(cardId) ? 3 : 2;
        if (photo != null) {
            server.publicRoute("/auth/photo/" + a.id + ".jpg", r -> new EvidenceServer.Reply(200, "image/jpeg", Files.readAllBytes(photo.toPath())));
        }
        server.log("identity check " + a.id + " of " + name + ": " + (a.authCode == 3 ? "passed" : "failed"));
        return EvidenceServer.answer(200, a.authCode == 3 ? "核验通过" : (picture ? "身份证号与姓名核验不一致" : "没有拍到人脸照片"),
                map("authCode", a.authCode, "saveTime", a.saveTime, "filePath", a.cardKey, "mobileAuthenticationId", a.id));
    }

    private Object authFile(EvidenceServer.Request req) throws java.io.IOException {
        Auth a = auth(req);
        if (a == null) {
            return fail(CommonRoutes.FAILED, "没有这条核验记录");
        }
        return ok(map("filePath", bcStatus(a) == 3 ? WebRoutes.of(server).objectUrl(a.cardKey) : "",
                "infoPath", a.photo == null ? "" : server.url() + "/auth/photo/" + a.id + ".jpg"));
    }

    // ---------------------------------------------------------------- files, desensitised rights confirmation

    private Object upload(EvidenceServer.Request req) {
        File file = req.files.get("file");
        if (file == null) {
            return fail(CommonRoutes.FAILED, "没有文件");
        }
        String path = "upload/" + req.user.userId + "/" + file.getName();
        uploads.put(path, file);
        return ok(map("filePath", path));
    }

    private Object submitTuomin(EvidenceServer.Request req) throws java.io.IOException {
        JsonObject params = JsonParser.parseString(req.param("params")).getAsJsonObject();
        String rightName = string(params, "rightName");
        JsonArray files = params.has("files") && params.get("files").isJsonArray() ? params.getAsJsonArray("files") : new JsonArray();
        if (rightName.isEmpty() || files.size() == 0) {
            return fail(CommonRoutes.FAILED, "请输入确权名称并选择文件");
        }
        Tuomin t = new Tuomin();
        t.userId = req.user.userId;
        t.rightName = rightName;
        t.remark = string(params, "remark");
        t.date = now();
        for (JsonElement element : files) {
            JsonObject f = element.getAsJsonObject();
            if (string(f, "fileHash512").isEmpty() || string(f, "fileHash256").isEmpty()) {
                return fail(CommonRoutes.FAILED, "文件的摘要还在计算中，请稍后提交");
            }
            t.files.add(map("id", server.ids.incrementAndGet(), "fileName", string(f, "fileName"), "fileFormat", string(f, "fileFormat"),
                    "clientFilePath", string(f, "clientFilePath"), "fileSize", f.has("fileSize") ? f.get("fileSize").getAsLong() : 0L,
                    "fileHash512", string(f, "fileHash512"), "fileHash256", string(f, "fileHash256")));
        }
        EvidenceRoutes.Evidence e = WebRoutes.newEvidence(server, req.user, TUOMIN);
        e.title = rightName;
        e.remark = t.remark;
        e.fileDate = t.date;
        e.format = (String) t.files.get(0).get("fileFormat");
        e.clientFilePath = (String) t.files.get(0).get("clientFilePath");
        for (Map<String, Object> f : t.files) {
            e.fileSize += (Long) f.get("fileSize");
        }
        // only the files' hashes are kept: they are preserved as they come
        WebRoutes.preserve(server, e);
        t.evidence = e;
        t.id = e.pkValue;
        tuomins.add(t);
        server.log("tuomin " + t.id + " '" + rightName + "' with " + t.files.size() + " file(s)");
        return ok(map("pkValue", t.id));
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private Object tuominList(EvidenceServer.Request req) {
        String keyword = req.param("keyword").trim();
        List<Tuomin> mine = new ArrayList<>();
        for (Tuomin t : tuomins) {
            if (t.userId == req.user.userId && (keyword.isEmpty() || t.rightName.contains(keyword))) {
                mine.add(0, t);
            }
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            EvidenceRoutes.Evidence e = mine.get(i).evidence;
            String certificate = e.certificateKey == null ? "" : e.certificateKey;
            page.add(map("pkValue", e.pkValue, "type", 1, "dataType", e.dataType, "status", e.status, "fileType", TUOMIN,
                    "productCode", String.valueOf(TUOMIN), "evidenceType", String.valueOf(TUOMIN), "fileTitle", e.title,
                    "fileSize", e.fileSize, "fileDate", e.fileDate, "remarkText", e.remark, "linkCount", mine.get(i).files.size(),
                    "fileFormat", e.format, "clientFilePath", e.clientFilePath, "fileUrl", e.clientFilePath,
                    "certificateUrl", certificate,
                    "ossCertificateUrl", certificate.isEmpty() ? "" : WebRoutes.of(server).objectUrl(certificate),
                    "isHandRefundFlag", "0"));
        }
        return ok(page);
    }

    /** Adds the chosen rights confirmations to the user's evidence base. */
    private Object addTuominToBase(EvidenceServer.Request req) {
        JsonArray chosen = JsonParser.parseString(req.param("list").isEmpty() ? "[]" : req.param("list")).getAsJsonArray();
        int added = 0;
        for (JsonElement element : chosen) {
            String pk = string(element.getAsJsonObject(), "pkValue");
            for (Tuomin t : tuomins) {
                if (t.userId == req.user.userId && String.valueOf(t.id).equals(pk) && !t.evidence.inBase) {
                    t.evidence.inBase = true;
                    added++;
                }
            }
        }
        return ok(map("success", added > 0, "msg", added > 0 ? "已将" + added + "条证据加入证据库" : "所选证据已在证据库中"));
    }

    // ---------------------------------------------------------------- notarisation

    private Notarisation notarisation(EvidenceServer.Account user, String id) {
        for (Notarisation n : notarisations) {
            if (n.userId == user.userId && String.valueOf(n.id).equals(id)) {
                return n;
            }
        }
        return null;
    }

    /**
     * What a new request offers: the user's coupon packages, and the files of the user's latest
     * rights confirmation not yet notarised (which the app uploads for the notary to compare).
     */
    private Object prepareNotary(EvidenceServer.Request req) {
        List<Object> packages = new ArrayList<>();
        for (String number : coupons.getOrDefault(req.user.userId, Collections.emptyList())) {
            packages.add(map("notaryId", "1", "notaryName", "第一公证处", "notaryAddress", "公证路1号", "couponNumber", number,
                    "couponName", "在线公证套餐券", "useDesc", "在线公证一次", "endTime", "2099-12-31 23:59:59", "isEnabled", 1,
                    "surplusNumber", 1));
        }
        List<Object> files = new ArrayList<>();
        int tuominId = 0;
        for (Tuomin t : tuomins) {
            boolean notarised = false;
            for (Notarisation n : notarisations) {
                notarised |= n.tuominId == t.id;
            }
            if (t.userId == req.user.userId && !notarised) {
                files = new ArrayList<>(t.files);
                tuominId = t.id;
            }
        }
        return ok(map("status", packages.isEmpty() ? 0 : 1, "explain", "套餐券可在所列公证处抵扣一次在线公证费用；不使用套餐须支付公证费。",
                "couponPackageList", packages, "tuominId", tuominId, "files", files));
    }

    private Object commitNotary(EvidenceServer.Request req) {
        EvidenceServer.Account u = req.user;
        String[] fields = {"name", "cardId", "phone", "email", "household", "address", "copies", "receiverName", "receiverCardId"};
        Map<String, String> applicant = new java.util.LinkedHashMap<>();
        for (String field : fields) {
            applicant.put(field, req.param(field).trim());
        }
        if (applicant.get("name").isEmpty() || applicant.get("phone").isEmpty()) {
            return fail(CommonRoutes.FAILED, "请填写申请人姓名和联系电话");
        }
        if (!validCardId(applicant.get("cardId").toUpperCase())) {
            return fail(CommonRoutes.FAILED, "请输入正确的身份证号");
        }
        if (req.param("notaryId").isEmpty()) {
            return fail(CommonRoutes.FAILED, "请选择公证处");
        }
        Notarisation n = new Notarisation();
        String coupon = req.param("couponNumber");
        List<String> held = coupons.getOrDefault(u.userId, new ArrayList<>());
        if (!coupon.isEmpty() && !held.remove(coupon)) {
            return fail(CommonRoutes.FAILED, "套餐券不可用");
        }
        n.id = server.ids.incrementAndGet();
        n.userId = u.userId;
        n.tuominId = req.intParam("tuominId", 0);
        n.notaryId = req.param("notaryId");
        n.notaryName = req.param("notaryName");
        n.couponNumber = coupon;
        n.applicant = applicant;
        n.date = now();
        n.fee = coupon.isEmpty() ? NOTARY_FEE : 0;
        n.paid = n.fee == 0;
        StringBuilder names = new StringBuilder();
        JsonArray files = JsonParser.parseString(req.param("fileList").isEmpty() ? "[]" : req.param("fileList")).getAsJsonArray();
        for (JsonElement element : files) {
            String path = string(element.getAsJsonObject(), "filePath");
            if (!uploads.containsKey(path)) {
                return fail(CommonRoutes.FAILED, "文件未上传：" + path);
            }
            n.uploadedFiles.add(path);
        }
        for (Tuomin t : tuomins) {
            if (t.id == n.tuominId && t.userId == u.userId) {
                names.append(t.rightName);
            }
        }
        n.fileNames = names.length() > 0 ? names.toString() : n.uploadedFiles.size() + "个文件";
        notarisations.add(n);
        server.log("notarisation " + n.id + " at " + n.notaryName + (n.paid ? " (coupon)" : ", fee " + n.fee));
        return ok(map("notaryId", String.valueOf(n.id), "money", String.format("%.2f", n.fee / 100.0), "productCode", NOTARY, "paid", n.paid));
    }

    private Object notaryList(EvidenceServer.Request req) {
        List<Object> page = new ArrayList<>();
        for (Notarisation n : notarisations) {
            if (n.userId == req.user.userId) {
                page.add(0, map("id", n.id, "number", "GZ" + n.id, "fileName", n.fileNames, "notaryName", n.notaryName,
                        "applicant", n.applicant.get("name"), "receiver", n.applicant.get("receiverName"), "date", n.date,
                        "money", String.format("%.2f", n.fee / 100.0), "productCode", NOTARY, "paid", n.paid,
                        "status", n.paid ? "已提交公证处" : "待支付公证费"));
            }
        }
        return ok(page);
    }

    /** Pays a request's fee from the balance: status "1" paid, "2" the balance is short. */
    private Object payNotary(EvidenceServer.Request req) {
        EvidenceServer.Account u = req.user;
        Notarisation n = notarisation(u, req.param("notaryId"));
        if (n == null) {
            return fail(CommonRoutes.FAILED, "没有这条公证申请");
        }
        synchronized (u) {
            if (n.paid) {
                return ok(map("status", "0", "showText", "已支付", "balance", String.valueOf(u.balance)));
            }
            if (u.balance < n.fee) {
                return ok(map("status", "2", "showText", "余额不足，请充值！", "balance", String.valueOf(u.balance)));
            }
            u.balance -= n.fee;
            n.paid = true;
        }
        server.log("notarisation " + n.id + " paid from the balance of " + u.account);
        return ok(map("status", "1", "showText", "支付成功", "balance", String.valueOf(u.balance)));
    }
}
