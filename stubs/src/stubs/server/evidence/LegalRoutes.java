/*
 * Stand-in for the evidence app's back end: the legal services (case entrustment to lawyers and
 * their answers, the contract library and its purchases, text consulting) and the AI legal chat
 * (history, keywords, deleting, and the answer streamed over SSE). No language model and no lawyer
 * exist here: answers are composed from the question's own words and the field it belongs to.
 */
package stubs.server.evidence;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as the screens read them: LegalServiceActivity and CaseEntrustment* (JSON inside a
 * SnapShotBean), ContractLibrary/Detail/BuyRecord and PayOnlineForContractActivity, the text
 * consulting screens, and ChatViewModel (ChatInfoBean, keywords, the SSE events ChatSseInfoBean).
 */
public class LegalRoutes {

    static final int FAILED = CommonRoutes.FAILED;
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** Legal fields: id, name, what a lawyer of the field looks at first, words that name it. */
    static final String[][] FIELDS = {
            {"1", "合同纠纷", "合同的签订、履行和违约责任，以及能证明约定内容的书面材料和往来记录", "合同,违约,协议,定金,订金"},
            {"2", "婚姻家庭", "婚姻关系、共同财产、子女抚养和继承，以及相关的登记和财产凭证", "离婚,结婚,抚养,继承,彩礼,夫妻"},
            {"3", "劳动争议", "劳动合同、工资支付、社保缴纳和解除劳动关系的事实，仲裁时效为一年", "工资,加班,辞退,社保,劳动,工伤"},
            {"4", "债权债务", "借款或欠款的事实、借条收据、转账记录和催收记录，诉讼时效一般为三年", "借钱,欠款,借条,欠钱,不还,借款"},
            {"5", "知识产权", "作品、商标或专利的权属证明和侵权事实的固定，取证保全尤为重要", "盗用,侵权,商标,专利,著作,版权,图片,照片,抄袭"},
            {"6", "交通事故", "事故认定书、伤情和损失凭证、保险情况，以及责任比例的划分", "车祸,交通,撞,事故,保险"},
            {"7", "刑事辩护", "案件所处阶段、涉嫌罪名和现有证据，尽早委托律师介入会见", "刑事,拘留,逮捕,报警,犯罪"},
            {"8", "公司法务", "公司章程、股东协议、决议文件和经营往来中的合规风险", "公司,股东,股权,章程"}};

    /** Case sums: id, name, and the factor applied to a lawyer's base fee. */
    static final String[][] SUMS = {{"1", "1万以下", "1"}, {"2", "1万-5万", "2"}, {"3", "5万-10万", "3"},
            {"4", "10万-50万", "5"}, {"5", "50万以上", "8"}};

    /** Regions for case entrustment: province code and name, then city code and name pairs. */
    static final String[][] REGIONS = {
            {"110000", "北京市", "110100", "北京市"},
            {"310000", "上海市", "310100", "上海市"},
            {"330000", "浙江省", "330100", "杭州市", "330200", "宁波市", "330300", "温州市"},
            {"440000", "广东省", "440100", "广州市", "440300", "深圳市"},
            {"320000", "江苏省", "320100", "南京市", "320500", "苏州市"},
            {"510000", "四川省", "510100", "成都市"}};

    /** Lawyers: name, phone, province code, base fee in yuan, fields they take. */
    static final String[][] LAWYERS = {
            {"王律师", "13900000001", "330000", "2000", "1,4,8"},
            {"李律师", "13900000002", "330000", "3000", "2,3,6"},
            {"张律师", "13900000003", "110000", "5000", "5,7,8"},
            {"陈律师", "13900000004", "440000", "2500", "1,2,4"},
            {"刘律师", "13900000005", "310000", "4000", "3,5,6,7"},
            {"赵律师", "13900000006", "320000", "1800", "1,3,4,6"}};

    /** Contract templates: type, title, price and original price in yuan, body. */
    static final String[][] CONTRACTS = {
            {"劳动用工", "劳动合同（固定期限）", "9.90", "29.00", "甲方（用人单位）与乙方（劳动者）根据《劳动合同法》订立本合同：一、合同期限；二、工作内容和地点；三、工作时间和休息休假；四、劳动报酬；五、社会保险；六、合同的解除和终止；七、争议处理。"},
            {"劳动用工", "保密与竞业限制协议", "12.90", "39.00", "为保护甲方商业秘密，双方约定：一、保密信息的范围；二、保密义务与期限；三、竞业限制的范围、地域和期限；四、经济补偿；五、违约责任。"},
            {"房屋租赁", "房屋租赁合同", "6.90", "19.00", "出租方将房屋出租给承租方：一、房屋坐落与面积；二、租赁期限；三、租金及支付方式；四、押金；五、维修责任；六、转租；七、合同解除；八、违约责任。"},
            {"借款担保", "个人借款合同", "4.90", "15.00", "出借人与借款人就借款事项约定：一、借款金额与用途；二、借款期限；三、利率与利息；四、还款方式；五、担保；六、逾期责任；七、争议解决。"},
            {"借款担保", "保证担保合同", "8.90", "25.00", "保证人为主合同项下债务提供担保：一、被担保的主债权；二、保证方式；三、保证范围；四、保证期间；五、保证人的权利义务。"},
            {"买卖合作", "商品买卖合同", "7.90", "22.00", "买卖双方约定：一、标的物名称、数量与质量标准；二、价款与支付；三、交付时间地点；四、检验与异议；五、所有权转移；六、违约责任。"},
            {"买卖合作", "合作协议", "10.90", "32.00", "各方本着平等互利原则合作：一、合作内容；二、各方出资与分工；三、收益分配；四、保密；五、合作期限与终止；六、违约责任。"},
            {"知识产权", "著作权许可使用合同", "15.90", "45.00", "著作权人许可使用人使用作品：一、作品名称；二、许可方式与范围；三、许可期限与地域；四、付酬标准；五、权利保证；六、违约责任。"},
            {"知识产权", "商标使用许可合同", "15.90", "45.00", "商标注册人许可被许可人使用注册商标：一、商标及注册号；二、许可使用的商品范围；三、许可方式与期限；四、质量监督；五、许可费。"},
            {"婚姻家庭", "离婚协议书", "19.90", "59.00", "男女双方自愿离婚并就下列事项达成协议：一、子女抚养；二、抚养费；三、探望权；四、夫妻共同财产分割；五、债权债务处理。"}};

    /** Questions the AI chat suggests. */
    static final String[] KEYWORDS = {"公司拖欠工资怎么办？", "借钱不还如何起诉？", "网上的图片被盗用了怎么取证？",
            "租房押金不退怎么处理？", "交通事故对方全责如何索赔？"};

    private final EvidenceServer server;
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Case entrustments by order number, in the order they were published. */
    public final Map<String, Entrustment> entrustments = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** Mails the server sent: a bought contract goes to the address given. */
    public final List<Map<String, Object>> mails = new CopyOnWriteArrayList<>();
    final Map<Integer, Integer> seeNumbers = new ConcurrentHashMap<>();
    public final Map<Integer, Consultation> consultations = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, ChatRecord> chats = new ConcurrentHashMap<>();
    final Map<Integer, ChatQuestion> questions = new ConcurrentHashMap<>();

    public static class Entrustment {
        public String orderNumber;
        public int userId;
        public String provinceCode, cityCode, provinceName, cityName, fieldId, fieldName, sumId, sumName, matter, phone, date;
        public String status = "1";
        public final List<Map<String, Object>> lawyers = new ArrayList<>();
    }

    public static class Purchase {
        public int userId;
        public int cid;
        public String title, price, email, payType, createTime;
        public boolean paid;
    }

    public static class Consultation {
        public int id;
        public int userId;
        public String fieldId, fieldName, content, date;
        public final List<Map<String, Object>> answers = new CopyOnWriteArrayList<>();
    }

    public static class ChatRecord {
        public String recordId;
        public int userId;
        public final List<ChatQuestion> questions = new CopyOnWriteArrayList<>();
    }

    public static class ChatQuestion {
        public int id;
        public String recordId, content;
        public final StringBuilder answer = new StringBuilder();
        public volatile boolean deleted;
    }

    private LegalRoutes(EvidenceServer server) {
        this.server = server;
    }

    private static final Map<EvidenceServer, LegalRoutes> INSTALLED = new ConcurrentHashMap<>();

    /** The legal services' state of a server (tests read its records). */
    public static LegalRoutes of(EvidenceServer server) {
        return INSTALLED.get(server);
    }

    static void install(EvidenceServer server) {
        LegalRoutes r = new LegalRoutes(server);
        INSTALLED.put(server, r);
        server.route("/api/legal/entrustOptions", req -> ok(r.entrustOptions()));
        server.route("/api/legal/fields", req -> ok(map("fieldList", r.fieldList())));
        server.route("/api/legal/publishEntrust", r::publishEntrust);
        server.route("/api/legal/entrustRecords", r::entrustRecords);
        server.route("/api/legal/lawyers", r::lawyers);
        server.route("/api/legal/entrustStatus", r::entrustStatus);
        server.route("/api/legal/contracts", r::contracts);
        server.route("/api/legal/contractDetail", r::contractDetail);
        server.route("/api/legal/contractRecords", r::contractRecords);
        server.route("/api/legal/contractOrder", r::contractOrder);
        server.route("/api/legal/consult", r::consult);
        server.route("/api/legal/consultRecords", r::consultRecords);
        server.route("/api/legal/consultDetail", r::consultDetail);
        server.route("/api/legal/consultAsk", r::consultAsk);
        server.route("/api/chat/history", r::chatHistory);
        server.route("/api/chat/keywords", req -> {
            List<Object> list = new ArrayList<>();
            for (String k : KEYWORDS) {
                list.add(map("content", k));
            }
            return ok(list);
        });
        server.route("/api/chat/delete", r::chatDelete);
        // the question comes as JSON with the token inside, so the route checks the token itself
        server.publicRoute("/app/chat/ask", r::chatAsk);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int pageNo(EvidenceServer.Request req) {
        return Math.max(1, req.intParam("pageNo", 1));
    }

    private static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static String[] field(String fieldId) {
        for (String[] f : FIELDS) {
            if (f[0].equals(fieldId)) {
                return f;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- case entrustment

    private Map<String, Object> entrustOptions() {
        List<Object> regions = new ArrayList<>();
        for (String[] r : REGIONS) {
            List<Object> cities = new ArrayList<>();
            for (int i = 2; i + 1 < r.length; i += 2) {
                cities.add(map("code", r[i], "cityName", r[i + 1]));
            }
            regions.add(map("code", r[0], "name", r[1], "cityList", cities));
        }
        List<Object> sums = new ArrayList<>();
        for (String[] s : SUMS) {
            sums.add(map("fId", s[0], "name", s[1]));
        }
        return map("regionList", regions, "fieldList", fieldList(), "sumList", sums);
    }

    private List<Object> fieldList() {
        List<Object> fields = new ArrayList<>();
        for (String[] f : FIELDS) {
            fields.add(map("fieldId", f[0], "name", f[1]));
        }
        return fields;
    }

    /** The lawyers of the field answer, those of the case's province first, with a fee for the sum. */
    private Object publishEntrust(EvidenceServer.Request req) {
        String[] field = field(req.param("fieldId"));
        String[] sum = null;
        for (String[] s : SUMS) {
            if (s[0].equals(req.param("sumId"))) {
                sum = s;
            }
        }
        if (!PHONE.matcher(req.param("phone").trim()).matches()) {
            return fail(FAILED, "请输入正确的手机号");
        }
        if (req.param("matter").trim().isEmpty()) {
            return fail(FAILED, "请填写案件详情");
        }
        if (field == null || sum == null || req.param("provinceCode").isEmpty() || req.param("cityCode").isEmpty()) {
            return fail(FAILED, "请选择地区、领域和金额");
        }
        Entrustment e = new Entrustment();
        e.orderNumber = "CE" + ids.incrementAndGet();
        e.userId = req.user.userId;
        e.provinceCode = req.param("provinceCode");
        e.cityCode = req.param("cityCode");
        e.provinceName = req.param("provinceName");
        e.cityName = req.param("cityName");
        e.fieldId = field[0];
        e.fieldName = field[1];
        e.sumId = sum[0];
        e.sumName = sum[1];
        e.matter = req.param("matter").trim();
        e.phone = req.param("phone").trim();
        e.date = req.param("begin").isEmpty() ? now() : req.param("begin");
        List<String[]> answering = new ArrayList<>();
        for (String[] l : LAWYERS) {
            if ((',' + l[4] + ',').contains(',' + field[0] + ',')) {
                answering.add(l[2].equals(e.provinceCode) ? 0 : answering.size(), l);
            }
        }
        for (String[] l : answering) {
            int fee = Integer.parseInt(l[3]) * Integer.parseInt(sum[2]);
            e.lawyers.add(map("name", l[0], "phoneNumber", l[1], "money", fee + "元", "date", e.date, "headPortraitPath", ""));
        }
        entrustments.put(e.orderNumber, e);
        server.log("case entrustment " + e.orderNumber + " (" + e.fieldName + ", " + e.cityName + "): " + e.lawyers.size() + " lawyers answered");
        return EvidenceServer.answer(200, "发布成功", map("orderNumber", e.orderNumber));
    }

    private List<Entrustment> entrustmentsOf(int userId) {
        List<Entrustment> mine = new ArrayList<>();
        synchronized (entrustments) {
            for (Entrustment e : entrustments.values()) {
                if (e.userId == userId) {
                    mine.add(0, e);
                }
            }
        }
        return mine;
    }

    private Object entrustRecords(EvidenceServer.Request req) {
        List<Object> list = new ArrayList<>();
        for (Entrustment e : page(entrustmentsOf(req.user.userId), pageNo(req), req.intParam("pageSize", 10))) {
            list.add(map("orderNumber", e.orderNumber, "date", e.date, "content", e.matter, "field", e.fieldName,
                    "caseSum", e.sumName, "lawyerCount", String.valueOf(e.lawyers.size()), "status", e.status));
        }
        return ok(list);
    }

    private Object lawyers(EvidenceServer.Request req) {
        Entrustment e = entrustments.get(req.param("orderNo"));
        if (e == null || e.userId != req.user.userId) {
            return fail(FAILED, "委托不存在");
        }
        return ok(page(e.lawyers, pageNo(req), req.intParam("pageSize", 10)));
    }

    private Object entrustStatus(EvidenceServer.Request req) {
        Entrustment e = entrustments.get(req.param("id"));
        if (e == null || e.userId != req.user.userId) {
            return fail(FAILED, "委托不存在");
        }
        if (!"2".equals(req.param("status"))) {
            return fail(FAILED, "状态错误");
        }
        if ("2".equals(e.status)) {
            return fail(FAILED, "委托已结束");
        }
        e.status = "2";
        return EvidenceServer.answer(200, "委托已结束", null);
    }

    // ---------------------------------------------------------------- contracts

    private Map<String, Object> contract(int cid, boolean withContent) {
        String[] c = CONTRACTS[cid - 1];
        Map<String, Object> m = map("cid", String.valueOf(cid), "title", c[1], "contractType", c[0],
                "seeNumber", String.valueOf(seeNumbers.getOrDefault(cid, 0)), "price", c[2], "originalPrice", c[3]);
        if (withContent) {
            m.put("content", c[4]);
        }
        return m;
    }

    private static int cid(String value) {
        try {
            int cid = Integer.parseInt(value.trim());
            return cid >= 1 && cid <= CONTRACTS.length ? cid : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object contracts(EvidenceServer.Request req) {
        String keyword = req.param("keyword").trim();
        List<Object> found = new ArrayList<>();
        for (int i = 1; i <= CONTRACTS.length; i++) {
            String[] c = CONTRACTS[i - 1];
            if (keyword.isEmpty() || c[1].contains(keyword) || c[0].contains(keyword) || c[4].contains(keyword)) {
                found.add(contract(i, false));
            }
        }
        String prompt = keyword.isEmpty() ? "共" + found.size() + "份合同" : "“" + keyword + "”共找到" + found.size() + "份合同";
        return ok(map("contractList", page(found, pageNo(req), req.intParam("pageSize", 10)), "promptText", prompt));
    }

    private Object contractDetail(EvidenceServer.Request req) {
        int cid = cid(req.param("cid"));
        if (cid == 0) {
            return fail(FAILED, "合同不存在");
        }
        seeNumbers.merge(cid, 1, Integer::sum);
        return ok(contract(cid, true));
    }

    private Object contractRecords(EvidenceServer.Request req) {
        List<Object> list = new ArrayList<>();
        for (Purchase p : purchases) {
            if (p.userId == req.user.userId && p.paid) {
                list.add(0, map("cid", String.valueOf(p.cid), "title", p.title, "price", p.price, "email", p.email,
                        "createTime", p.createTime));
            }
        }
        return ok(page(list, pageNo(req), req.intParam("pageSize", 10)));
    }

    /** payType 1 pays from the balance; 2 (WeChat) and 3 (Alipay) give an order that stays unpaid here. */
    private Object contractOrder(EvidenceServer.Request req) {
        int cid = cid(req.param("cid"));
        if (cid == 0) {
            return fail(FAILED, "合同不存在");
        }
        String email = req.param("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            return fail(FAILED, "请输入正确的邮箱");
        }
        String[] c = CONTRACTS[cid - 1];
        int cents = Math.round(Float.parseFloat(c[2]) * 100);
        Purchase p = new Purchase();
        p.userId = req.user.userId;
        p.cid = cid;
        p.title = c[1];
        p.price = c[2];
        p.email = email;
        p.payType = req.param("payType");
        p.createTime = now();
        String orderNo = "CT" + ids.incrementAndGet();
        switch (p.payType) {
            case "1":
                synchronized (req.user) {
                    if (req.user.balance < cents) {
                        return ok(map("status", 1, "showText", "余额不足，请充值后再购买"));
                    }
                    req.user.balance -= cents;
                }
                p.paid = true;
                purchases.add(p);
                mails.add(map("to", email, "subject", c[1], "body", c[4], "time", now()));
                server.log("contract " + c[1] + " bought by " + req.user.account + ", sent to " + email);
                return ok(map("status", 0, "showText", "支付成功，合同已发送至" + email));
            case "2":
                purchases.add(p);
                // paySign is only the hex hash code of the order number joined to the amount, and
                // appid and partnerid are empty, unlike a WeChat Pay app payment, whose sign is
                // computed over these fields with the merchant key and whose appid and partnerid
                // name a registered app and merchant.
                return ok(map("package", "Sign=WXPay", "payType", "2", "paySign", Integer.toHexString((orderNo + cents).hashCode()),
                        "appid", "", "partnerid", "", "prepayid", orderNo, "noncestr", orderNo, "timestamp",
                        String.valueOf(System.currentTimeMillis() / 1000)));
            case "3":
                purchases.add(p);
                // The order string holds only out_trade_no, total_amount and subject, with no
                // signature, unlike an Alipay app order string, which also carries app_id, method
                // and the other request parameters plus a sign over them.
                return ok(map("aliPayText", "out_trade_no=" + orderNo + "&total_amount=" + c[2] + "&subject=" + c[1]));
            default:
                return fail(FAILED, "请选择支付方式");
        }
    }

    // ---------------------------------------------------------------- text consulting

    private Object consult(EvidenceServer.Request req) {
        String[] field = field(req.param("fieldId"));
        String content = req.param("content").trim();
        if (field == null) {
            return fail(FAILED, "请选择咨询领域");
        }
        if (content.isEmpty()) {
            return fail(FAILED, "请输入咨询内容");
        }
        Consultation c = new Consultation();
        c.id = ids.incrementAndGet();
        c.userId = req.user.userId;
        c.fieldId = field[0];
        c.fieldName = field[1];
        c.content = content;
        c.date = now();
        c.answers.add(map("type", "2", "reContent", compose(content, field), "date", now()));
        consultations.put(c.id, c);
        return EvidenceServer.answer(200, "提交成功", map("id", c.id));
    }

    private Map<String, Object> consultation(Consultation c) {
        Object last = c.answers.isEmpty() ? "" : c.answers.get(c.answers.size() - 1).get("reContent");
        return map("id", c.id, "field", c.fieldName, "content", c.content, "date", c.date,
                "answer", last, "answerCount", c.answers.size(), "answers", c.answers);
    }

    private Consultation consultationOf(EvidenceServer.Request req) {
        Consultation c = consultations.get(req.intParam("id", 0));
        return c != null && c.userId == req.user.userId ? c : null;
    }

    private Object consultRecords(EvidenceServer.Request req) {
        List<Object> mine = new ArrayList<>();
        synchronized (consultations) {
            for (Consultation c : consultations.values()) {
                if (c.userId == req.user.userId) {
                    mine.add(0, consultation(c));
                }
            }
        }
        return ok(page(mine, pageNo(req), req.intParam("pageSize", 10)));
    }

    private Object consultDetail(EvidenceServer.Request req) {
        Consultation c = consultationOf(req);
        return c == null ? fail(FAILED, "咨询不存在") : ok(consultation(c));
    }

    /** A follow-up question (type 1) and the lawyer's reply to it (type 2). */
    private Object consultAsk(EvidenceServer.Request req) {
        Consultation c = consultationOf(req);
        String content = req.param("content").trim();
        if (c == null) {
            return fail(FAILED, "咨询不存在");
        }
        if (content.isEmpty()) {
            return fail(FAILED, "请输入追问内容");
        }
        c.answers.add(map("type", "1", "reContent", content, "date", now()));
        c.answers.add(map("type", "2", "reContent", compose(content, field(c.fieldId)), "date", now()));
        return ok(consultation(c));
    }

    /**
     * An answer made from the question: the question's own clauses restated, the field's first
     * concern (the field named, or the one whose words the question uses most), and
     * the evidence the question's facts call for.
     */
    public static String compose(String question, String[] field) {
        String q = question.trim();
        if (field == null) {
            int best = 0;
            for (String[] f : FIELDS) {
                int score = 0;
                for (String word : f[3].split(",")) {
                    if (q.contains(word)) {
                        score++;
                    }
                }
                if (score > best) {
                    best = score;
                    field = f;
                }
            }
        }
        StringBuilder a = new StringBuilder("您好，您的问题是：“").append(q.length() > 60 ? q.substring(0, 60) + "…" : q).append("”。");
        String[] clauses = q.split("[，。！？,.!?；;\\s]+");
        int n = 0;
        for (String clause : clauses) {
            if (clause.length() >= 2 && n < 3) {
                a.append(n == 0 ? "从您说的“" : "；“").append(clause).append("”");
                n++;
            }
        }
        if (n > 0) {
            a.append("来看，");
        }
        if (field != null) {
            a.append("这属于").append(field[1]).append("方面的问题，需要先弄清").append(field[2]).append("。");
        } else {
            a.append("需要先弄清事情的经过、各方的约定和现有的材料。");
        }
        if (q.contains("证据") || q.contains("取证") || q.contains("截图") || q.contains("盗用") || q.contains("侵权")) {
            a.append("建议尽快对相关网页、聊天记录或现场情况进行取证保全，保证证据的真实完整。");
        } else if (q.contains("钱") || q.contains("款") || q.contains("工资") || q.contains("押金") || q.contains("赔")) {
            a.append("请保留转账记录、收据和催要的聊天记录，金额以书面凭证为准。");
        } else {
            a.append("请整理好相关的书面材料和时间经过。");
        }
        a.append("如协商不成，可以申请调解、仲裁或向人民法院起诉。以上意见依据您提供的").append(q.length()).append("字描述作出，仅供参考。");
        return a.toString();
    }

    // ---------------------------------------------------------------- AI legal chat

    /** The conversation's question-and-answer beans in order, as ChatBean reads them. */
    private List<Object> chatBeans(ChatRecord record) {
        List<Object> beans = new ArrayList<>();
        for (ChatQuestion q : record.questions) {
            if (q.deleted) {
                continue;
            }
            beans.add(map("uuid", "q" + q.id, "recordId", record.recordId, "questionId", q.id, "type", 1, "content", q.content));
            beans.add(map("uuid", "a" + q.id, "recordId", record.recordId, "questionId", q.id, "type", 2, "answerType", 1,
                    "content", q.answer.toString()));
        }
        return beans;
    }

    /** Page 1 is the newest pageSize beans, each page older than the last; oldest first within a page. */
    private Object chatHistory(EvidenceServer.Request req) {
        ChatRecord record = chats.get(req.param("recordId"));
        if (record == null || record.userId != req.user.userId) {
            return ok(map("chatList", new ArrayList<>()));
        }
        List<Object> beans = chatBeans(record);
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int end = Math.max(0, beans.size() - (pageNo(req) - 1) * pageSize);
        return ok(map("chatList", new ArrayList<>(beans.subList(Math.max(0, end - pageSize), end))));
    }

    /** Deletes a question and its answer; an answer being streamed stops. */
    private Object chatDelete(EvidenceServer.Request req) {
        ChatQuestion q = questions.get(req.intParam("chatId", 0));
        ChatRecord record = q == null ? null : chats.get(q.recordId);
        if (record == null || record.userId != req.user.userId) {
            return fail(FAILED, "对话不存在");
        }
        q.deleted = true;
        return ok(null);
    }

    /** Streams the answer as SSE events {recordId, questionId, answerType, message}, a few characters each. */
    private Object chatAsk(EvidenceServer.Request req) throws IOException {
        JsonObject body = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
        EvidenceServer.Account user = server.tokens.get(body.has("token") ? body.get("token").getAsString() : "");
        if (user == null) {
            return fail(501, "登录已失效，请重新登录");
        }
        String content = body.has("content") ? body.get("content").getAsString().trim() : "";
        if (content.isEmpty()) {
            return fail(FAILED, "提问不能为空");
        }
        String recordId = body.has("recordId") ? body.get("recordId").getAsString() : "";
        ChatRecord record = chats.get(recordId);
        if (record == null || record.userId != user.userId) {
            record = new ChatRecord();
            record.recordId = "R" + ids.incrementAndGet();
            record.userId = user.userId;
            chats.put(record.recordId, record);
        }
        ChatQuestion q = new ChatQuestion();
        q.id = ids.incrementAndGet();
        q.recordId = record.recordId;
        q.content = content;
        record.questions.add(q);
        questions.put(q.id, q);
        String answer = compose(content, null);
        long pause = Long.getLong("ip360.chatChunkMillis", 120);

        req.exchange.getResponseHeaders().set("Content-Type", "text/event-stream;charset=UTF-8");
        req.exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        req.exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = req.exchange.getResponseBody()) {
            for (int i = 0; i < answer.length() && !q.deleted; i += 6) {
                String chunk = answer.substring(i, Math.min(answer.length(), i + 6));
                q.answer.append(chunk);
                String event = server.gson.toJson(map("recordId", record.recordId, "questionId", String.valueOf(q.id),
                        "answerType", 1, "message", chunk));
                out.write(("data: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(pause);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the app closed the stream
        }
        req.exchange.close();
        return EvidenceServer.Reply.STREAMED;
    }
}
