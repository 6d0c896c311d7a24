/*
 * Stand-in for the evidence app's back end: packages and their quotas, orders, balance and IPX
 * payments, the fee centre's records (recharge, purchase, consumption), the user's products and
 * the IPX wallet. No payment service exists here: an Alipay or WeChat order is made and stays
 * unpaid; paying from the balance or from IPX works against what this server stores.
 */
package stubs.server.evidence;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as PayOnlineActivity, BuyPackageAdapter, the fee centre's fragments, MyProductServiceActivity
 * and the IPX screens read them (BuyCoastBean, WXOrderInfoBean, BuyPackageItemInfo, PurchaseRecord,
 * RechargeRecord, ConsumptionRecord, GiftsProduct, IPXRecord). Other routes reach the state through
 * EvidenceServer.pay: {@link #charge} takes an evidence's price from a package quota or the balance.
 */
public class PayRoutes {

    /** IPX points per yuan (the user configuration's IPXRatio). */
    static final int IPX_RATIO = 100;
    static final String PAY_ALIPAY = "1", PAY_BALANCE = "5", PAY_WEIXIN = "6", PAY_IPX = "9";
    static final String ORDER_RECHARGE = "1", ORDER_PACKAGE = "2";

    static final Map<String, String> PRODUCT_NAMES = new LinkedHashMap<>();

    static {
        PRODUCT_NAMES.put("50001", "拍照取证");
        PRODUCT_NAMES.put("50002", "录音取证");
        PRODUCT_NAMES.put("50003", "录像取证");
        PRODUCT_NAMES.put("50004", "通话取证");
        PRODUCT_NAMES.put("50005", "录屏取证");
        PRODUCT_NAMES.put("50006", "身份核验");
        PRODUCT_NAMES.put("30001", "网页取证");
        PRODUCT_NAMES.put("30002", "网页视频取证");
        PRODUCT_NAMES.put("300012", "域外网页取证");
        PRODUCT_NAMES.put("30011", "域外网页取证");
        PRODUCT_NAMES.put("30012", "域外网页视频取证");
    }

    /** The overseas products: their quotas live with the overseas package of {@link WebRoutes}. */
    static final String OVERSEAS_PAGES = "30011", OVERSEAS_MINUTES = "30012";

    /** A package on sale: type "1" a base package, "2" a campaign package. */
    public static class Pack {
        public final String number, name, type;
        public final int cents;
        /** productCode, count (minutes for overseas video), validity in days, in turn. */
        final Object[] items;

        Pack(String number, String name, String type, int cents, Object... items) {
            this.number = number;
            this.name = name;
            this.type = type;
            this.cents = cents;
            this.items = items;
        }

        List<Object> evidenceList() {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < items.length; i += 3) {
                String code = (String) items[i];
                list.add(map("productCode", code, "productName", PRODUCT_NAMES.get(code), "configValue", "" + items[i + 1],
                        "unit", unit(code), "validityPeriod", items[i + 2] + "天", "businessType", 1, "configType", 1, "proxyType", false));
            }
            return list;
        }

        String content() {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < items.length; i += 3) {
                text.append(text.length() == 0 ? "" : "，").append(PRODUCT_NAMES.get(items[i])).append(items[i + 1]).append(unit((String) items[i]));
            }
            return text.toString();
        }
    }

    /** A recharge or package order. */
    public static class Order {
        public String orderNo, type, payType, packageNumber, name;
        public int userId, count, cents;
        /** What an IPX payment took. */
        public BigDecimal ipx = BigDecimal.ZERO;
        /** Set only by a payment from the balance or IPX: no payment service exists here. */
        public boolean paid, deleted;
        public long time;
    }

    /** What a package gave for one product. */
    public static class Quota {
        public String productCode, packageName;
        public int count, used;
        public long endTime;
    }

    /** One evidence charged (consumeType "1") or refunded ("2"): cents from the balance, or used of a package. */
    public static class Consumption {
        public String id, productCode, evidenceName, packageName, used, consumeType = "1";
        public int userId, cents;
        public long time;
    }

    /** A user's IPX. */
    public static class Wallet {
        public String address;
        public BigDecimal ipx = BigDecimal.ZERO;
        public final List<Map<String, Object>> obtained = new ArrayList<>(), transfers = new ArrayList<>(),
                ethTransfers = new ArrayList<>(), consumed = new ArrayList<>();
    }

    public final List<Pack> packs = Arrays.asList(
            new Pack("P50001", "拍照取证套餐", "1", 1000, "50001", 20, 365),
            new Pack("P50002", "录音取证套餐", "1", 1500, "50002", 10, 365),
            new Pack("P50003", "录像取证套餐", "1", 3000, "50003", 10, 365),
            new Pack("P30011", "域外取证套餐", "1", 5000, OVERSEAS_PAGES, 10, 365, OVERSEAS_MINUTES, 30, 365),
            new Pack("A10001", "取证一卡通", "2", 9900, "50001", 50, 365, "50002", 30, 365, "50003", 20, 365));
    public final List<Order> orders = Collections.synchronizedList(new ArrayList<>());
    public final List<Consumption> consumptions = Collections.synchronizedList(new ArrayList<>());
    public final Map<Integer, List<Quota>> quotas = new ConcurrentHashMap<>();
    public final Map<Integer, Wallet> wallets = new ConcurrentHashMap<>();
    /** Order or consumption id → the invoice it is in. */
    public final Map<String, String> invoiced = new ConcurrentHashMap<>();
    final EvidenceServer server;
    /** The invoices of what was paid here. */
    public InvoiceRoutes invoices;
    private int sequence;

    private PayRoutes(EvidenceServer server) {
        this.server = server;
    }

    static PayRoutes install(EvidenceServer server) {
        PayRoutes r = new PayRoutes(server);
        server.route("/api/pay/packages", r::packages);
        server.route("/api/pay/buyPackage", r::buyPackage);
        server.route("/api/pay/orderInfo", r::orderInfo);
        server.route("/api/pay/products", r::products);
        server.route("/api/fee/rechargeRecords", req -> ok(r.page(req, r.rows(req.user, o -> o.paid && ORDER_RECHARGE.equals(o.type), o ->
                map("balance", yuan(req.user.balance), "payDate", date(o.time), "payName", o.name, "payType", o.payType,
                        "price", yuan(o.cents), "recordType", "1")))));
        server.route("/api/fee/purchaseRecords", req -> ok(r.page(req, r.rows(req.user, o -> !o.deleted && ORDER_PACKAGE.equals(o.type), o ->
                map("orderNo", o.orderNo, "packageName", o.name, "buyCount", "" + o.count, "evidenceList", r.pack(o.packageNumber).evidenceList(),
                        "packageSource", "", "payDate", date(o.time), "payStatus", o.paid ? "2" : "1", "payType", o.payType,
                        "price", PAY_IPX.equals(o.payType) ? o.ipx.toPlainString() : yuan(o.cents), "type", r.pack(o.packageNumber).type)))));
        server.route("/api/fee/deletePurchaseRecord", r::deletePurchaseRecord);
        server.route("/api/fee/consumptionRecords", r::consumptionRecords);
        server.route("/api/ipx/info", req -> {
            Wallet w = r.wallet(req.user);
            return ok(map("address", w.address, "count", w.ipx.toPlainString(), "helpUrl", server.url() + "/h5/chargeRules.html"));
        });
        server.route("/api/ipx/getIpxObtainHistory", req -> ok(r.page(req, r.wallet(req.user).obtained)));
        server.route("/api/ipx/getIpxTransferHistory", req -> ok(r.page(req, r.wallet(req.user).transfers)));
        server.route("/api/ipx/getIpxEthTransferHistory", req -> ok(r.page(req, r.wallet(req.user).ethTransfers)));
        server.route("/api/ipx/getIpxConsumeHistory", req -> ok(r.page(req, r.wallet(req.user).consumed)));
        server.route("/api/ipx/transfer", r::transfer);
        server.publicRoute("/h5/chargeRules.html", req -> r.chargeRules());
        r.invoices = InvoiceRoutes.install(server, r);
        return r;
    }

    // ---------------------------------------------------------------- what other routes use

    /**
     * Takes the price of one evidence of this type: one use of a valid package quota, else the
     * price from the balance. False (nothing taken) when neither covers it.
     */
    public synchronized boolean charge(EvidenceServer.Account user, int evidenceType, String evidenceName) {
        String code = "" + evidenceType;
        Consumption c = new Consumption();
        for (Quota q : quotas(user)) {
            if (q.productCode.equals(code) && q.used < q.count && q.endTime > System.currentTimeMillis()) {
                q.used++;
                c.packageName = q.packageName;
                c.used = "1次";
                break;
            }
        }
        if (c.packageName == null) {
            Integer price = CommonRoutes.PRICES.get(evidenceType);
            if (price == null || user.balance < price) {
                return false;
            }
            user.balance -= price;
            c.cents = price;
        }
        c.id = "C" + next();
        c.userId = user.userId;
        c.productCode = code;
        c.evidenceName = evidenceName;
        c.time = System.currentTimeMillis();
        consumptions.add(c);
        return true;
    }

    /** Whether a valid package quota or the balance pays one evidence of this type. */
    public synchronized boolean covers(EvidenceServer.Account user, int evidenceType) {
        Integer price = CommonRoutes.PRICES.get(evidenceType);
        return remaining(user, "" + evidenceType) > 0 || (price != null && user.balance >= price);
    }

    /** Uses of this product left in the user's valid packages. */
    public synchronized int remaining(EvidenceServer.Account user, String productCode) {
        int left = 0;
        for (Quota q : quotas(user)) {
            if (q.productCode.equals(productCode) && q.endTime > System.currentTimeMillis()) {
                left += q.count - q.used;
            }
        }
        return left;
    }

    public List<Quota> quotas(EvidenceServer.Account user) {
        return quotas.computeIfAbsent(user.userId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    public Wallet wallet(EvidenceServer.Account user) {
        return wallets.computeIfAbsent(user.userId, id -> {
            Wallet w = new Wallet();
            w.address = address(id);
            return w;
        });
    }

    Pack pack(String number) {
        for (Pack p : packs) {
            if (p.number.equals(number)) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- packages and orders

    /** Both lists of packages on sale (BuyPackageData → BuyPacageRealData). */
    private Object packages(EvidenceServer.Request req) {
        List<Object> base = new ArrayList<>(), campaign = new ArrayList<>();
        for (Pack p : packs) {
            ("2".equals(p.type) ? campaign : base).add(map("packageNumber", p.number, "packageName", p.name,
                    "packageContent", p.content(), "price", yuan(p.cents), "type", p.type, "evidenceList", p.evidenceList()));
        }
        return ok(map("packageList", base, "activityPackageList", campaign));
    }

    /** payWay "1" from the balance, "2" with IPX: datas.status 0 paid, 2 refused with showText. */
    private synchronized Object buyPackage(EvidenceServer.Request req) {
        Pack p = pack(req.param("packageNumber"));
        int count = req.intParam("packageCount", 0);
        if (p == null || count < 1 || count > 99) {
            return fail(CommonRoutes.FAILED, "套餐或数量有误");
        }
        EvidenceServer.Account u = req.user;
        Order o = order(u, ORDER_PACKAGE, p.name, p.cents * count);
        o.packageNumber = p.number;
        o.count = count;
        if ("2".equals(req.param("payWay"))) {
            Wallet w = wallet(u);
            BigDecimal ipx = ipx(o.cents);
            if (w.ipx.compareTo(ipx) < 0) {
                return ok(map("status", 2, "showText", "IPX余额不足（需要" + ipx.toPlainString() + "个IPX）"));
            }
            w.ipx = w.ipx.subtract(ipx);
            o.payType = PAY_IPX;
            o.ipx = ipx;
            w.consumed.add(0, map("consumeCount", ipx.toPlainString(), "address", w.address, "tradeId", o.orderNo,
                    "date", date(o.time), "status", 0));
        } else {
            if (u.balance < o.cents) {
                return ok(map("status", 2, "showText", "账户余额不足，请充值后再购买"));
            }
            u.balance -= o.cents;
            o.payType = PAY_BALANCE;
        }
        o.paid = true;
        orders.add(o);
        long end = System.currentTimeMillis();
        for (int i = 0; i < p.items.length; i += 3) {
            Quota q = new Quota();
            q.productCode = (String) p.items[i];
            q.packageName = p.name;
            q.count = (Integer) p.items[i + 1] * count;
            q.endTime = end + TimeUnit.DAYS.toMillis((Integer) p.items[i + 2]);
            quotas(u).add(q);
            if (OVERSEAS_PAGES.equals(q.productCode) || OVERSEAS_MINUTES.equals(q.productCode)) {
                WebRoutes.of(server).grantPackage(u, OVERSEAS_PAGES.equals(q.productCode) ? q.count : 0,
                        OVERSEAS_MINUTES.equals(q.productCode) ? q.count : 0);
            }
        }
        server.log("user " + u.userId + " bought " + count + " × " + p.name + " (" + o.payType + ")");
        return ok(map("status", 0, "showText", "购买成功"));
    }

    /**
     * An order to pay with Alipay (payType "1") or WeChat ("6"): type "1" a recharge of money yuan,
     * "2" a package. The order stays unpaid: no payment service exists here.
     */
    private synchronized Object orderInfo(EvidenceServer.Request req) {
        String payType = req.param("payType");
        if (!PAY_ALIPAY.equals(payType) && !PAY_WEIXIN.equals(payType)) {
            return fail(CommonRoutes.FAILED, "不支持的支付方式");
        }
        Order o;
        if (ORDER_PACKAGE.equals(req.param("type"))) {
            Pack p = pack(req.param("packageNumber"));
            int count = req.intParam("packageCount", 0);
            if (p == null || count < 1 || count > 99) {
                return fail(CommonRoutes.FAILED, "套餐或数量有误");
            }
            o = order(req.user, ORDER_PACKAGE, p.name, p.cents * count);
            o.packageNumber = p.number;
            o.count = count;
        } else if (ORDER_RECHARGE.equals(req.param("type"))) {
            int cents;
            try {
                cents = new BigDecimal(req.param("money").trim()).movePointRight(2).intValueExact();
            } catch (RuntimeException e) {
                cents = 0;
            }
            if (cents <= 0) {
                return fail(CommonRoutes.FAILED, "请输入正确的充值金额");
            }
            o = order(req.user, ORDER_RECHARGE, "账户充值", cents);
            o.count = 1;
        } else {
            return fail(CommonRoutes.FAILED, "订单类型有误");
        }
        o.payType = payType;
        orders.add(o);
        server.log("order " + o.orderNo + " (" + o.name + ", " + yuan(o.cents) + " yuan) waits for a payment that no service here makes");
        if (PAY_ALIPAY.equals(payType)) {
            // The order string here carries only out_trade_no, total_amount and subject as plain
            // fields with no signature, unlike a real Alipay app payment string, which also needs
            // app_id, method, charset, sign_type, timestamp and version, puts the trade fields
            // inside biz_content and is signed with the merchant's key.
            return ok(map("orderNo", o.orderNo, "aliPayText", "out_trade_no=" + o.orderNo + "&total_amount=" + yuan(o.cents)
                    + "&subject=" + o.name));
        }
        // appid and partnerid are fixed values, prepayid is made up here rather than returned by
        // WeChat Pay's unified order call, and paySign is only the hex hash code of the order
        // number, unlike WeChat Pay, where the APP payment parameters must be signed with the
        // merchant's key.
        return ok(map("orderNo", o.orderNo, "appid", "wx-app", "partnerid", "1000000001", "prepayid", "prepay-" + o.orderNo,
                "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", "" + o.time / 1000, "paySign", Integer.toHexString(o.orderNo.hashCode()), "payType", payType));
    }

    private Order order(EvidenceServer.Account user, String type, String name, int cents) {
        Order o = new Order();
        o.orderNo = "NO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next();
        o.userId = user.userId;
        o.type = type;
        o.name = name;
        o.cents = cents;
        o.time = System.currentTimeMillis();
        return o;
    }

    /** The user's package products (GiftsProduct); the overseas ones as one row each, as used up overseas. */
    private synchronized Object products(EvidenceServer.Request req) {
        List<Object> rows = new ArrayList<>();
        Map<String, int[]> overseas = new LinkedHashMap<>();
        Map<String, Long> overseasEnd = new LinkedHashMap<>();
        for (Quota q : quotas(req.user)) {
            if (OVERSEAS_PAGES.equals(q.productCode) || OVERSEAS_MINUTES.equals(q.productCode)) {
                overseas.computeIfAbsent(q.productCode, c -> new int[1])[0] += q.count;
                overseasEnd.merge(q.productCode, q.endTime, Math::max);
            } else {
                rows.add(map("productName", q.packageName + "：" + PRODUCT_NAMES.get(q.productCode), "count", "" + q.count,
                        "usedCount", "" + q.used, "endTime", date(q.endTime)));
            }
        }
        WebRoutes.ProxyPackage left = WebRoutes.of(server).packageOf(req.user);
        for (Map.Entry<String, int[]> e : overseas.entrySet()) {
            int given = e.getValue()[0];
            int remains = OVERSEAS_PAGES.equals(e.getKey()) ? left.items : left.minutes;
            rows.add(map("productName", PRODUCT_NAMES.get(e.getKey()), "count", given + unit(e.getKey()),
                    "usedCount", Math.max(0, given - remains) + unit(e.getKey()), "endTime", date(overseasEnd.get(e.getKey()))));
        }
        return ok(rows);
    }

    private synchronized Object deletePurchaseRecord(EvidenceServer.Request req) {
        for (Order o : orders) {
            if (o.userId == req.user.userId && o.orderNo.equals(req.param("orderNo")) && !o.deleted) {
                o.deleted = true;
                return ok(null);
            }
        }
        return fail(CommonRoutes.FAILED, "没有这条记录");
    }

    /**
     * Everything the user was charged, newest first: the evidences charged here and the web
     * snapshots {@link WebRoutes} charged.
     */
    public List<Consumption> charges(EvidenceServer.Account user) {
        List<Consumption> all = new ArrayList<>();
        synchronized (consumptions) {
            consumptions.stream().filter(c -> c.userId == user.userId).forEach(all::add);
        }
        for (WebRoutes.Snapshot s : WebRoutes.of(server).snapshots) {
            if (s.userId == user.userId && (s.fromBalance > 0 || s.fromPackage > 0)) {
                Consumption c = new Consumption();
                c.id = "W" + s.id;
                c.userId = s.userId;
                boolean overseas = s.type == WebRoutes.OVERSEAS;
                c.productCode = s.video() ? (overseas ? OVERSEAS_MINUTES : "30002") : (overseas ? OVERSEAS_PAGES : "30001");
                c.evidenceName = s.title == null || s.title.isEmpty() ? s.url : s.title;
                c.cents = s.fromBalance;
                if (s.fromBalance == 0) {
                    c.packageName = "域外取证套餐";
                    c.used = s.fromPackage + unit(c.productCode);
                }
                c.time = s.created;
                all.add(c);
            }
        }
        all.sort((a, b) -> Long.compare(b.time, a.time));
        return all;
    }

    /** The user's charges, newest first; month ("yyyy-MM", optional) narrows them. */
    private Object consumptionRecords(EvidenceServer.Request req) {
        String month = req.param("month").trim();
        List<Object> rows = new ArrayList<>();
        for (Consumption c : charges(req.user)) {
            if (month.isEmpty() || date(c.time).startsWith(month)) {
                rows.add(map("date", date(c.time), "amount", c.used != null ? "-" + c.used : ("2".equals(c.consumeType) ? "+" : "-") + "￥" + yuan(c.cents),
                        "productName", c.packageName == null ? "" : c.packageName, "evidenceName", c.evidenceName,
                        "consumeType", c.consumeType, "evidenceType", c.productCode));
            }
        }
        return ok(page(req, rows));
    }

    private List<Object> rows(EvidenceServer.Account user, Predicate<Order> which, Function<Order, Object> row) {
        List<Object> rows = new ArrayList<>();
        synchronized (orders) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.userId == user.userId && which.test(o)) {
                    rows.add(row.apply(o));
                }
            }
        }
        return rows;
    }

    /** One page (pageNo from 1, pageSize or pageSz) of a list. */
    <T> List<T> page(EvidenceServer.Request req, List<T> all) {
        int size = Math.max(1, req.intParam("pageSize", req.intParam("pageSz", 10)));
        int from = (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
        synchronized (all) {
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    // ---------------------------------------------------------------- IPX

    /** fromFlag 1: to an IPX address; 2: out to Ethereum; 3: from Ethereum (no Ethereum side here). */
    private synchronized Object transfer(EvidenceServer.Request req) {
        Wallet w = wallet(req.user);
        String to = req.param("address").trim();
        String flag = req.param("fromFlag");
        if ("3".equals(flag)) {
            return fail(CommonRoutes.FAILED, "该以太坊地址没有可转换的IPX");
        }
        BigDecimal count;
        try {
            count = new BigDecimal(req.param("count").trim());
        } catch (NumberFormatException e) {
            return fail(CommonRoutes.FAILED, "请输入正确的IPX个数");
        }
        if (to.isEmpty() || count.signum() <= 0) {
            return fail(CommonRoutes.FAILED, "请输入地址和IPX个数");
        }
        if (to.equalsIgnoreCase(w.address)) {
            return fail(CommonRoutes.FAILED, "您不能给自己转账");
        }
        if (count.compareTo(w.ipx) > 0) {
            return fail(CommonRoutes.FAILED, "IPX余额不足");
        }
        w.ipx = w.ipx.subtract(count);
        String tradeId = "0x" + sha1(to + count + System.nanoTime());
        String now = date(System.currentTimeMillis());
        if ("2".equals(flag)) {
            w.ethTransfers.add(0, map("address", to, "count", count.toPlainString(), "consumeCount", count.toPlainString(),
                    "status", 1, "transferType", 1, "date", now, "tradeId", tradeId));
        } else {
            w.transfers.add(0, map("address", to, "count", count.toPlainString(), "transferDirection", 1, "status", 1,
                    "tradeId", tradeId, "date", now));
            for (Wallet other : wallets.values()) {
                if (other.address.equalsIgnoreCase(to)) {
                    other.ipx = other.ipx.add(count);
                    other.transfers.add(0, map("address", w.address, "count", count.toPlainString(), "transferDirection", 2,
                            "status", 1, "tradeId", tradeId, "date", now));
                }
            }
        }
        server.log("IPX " + count.toPlainString() + " from " + w.address + " to " + to);
        return EvidenceServer.answer(200, "转账成功", null);
    }

    /** The charging rules page: the prices per evidence and the packages on sale. */
    private EvidenceServer.Reply chargeRules() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>收费规则</title></head><body><h3>收费规则</h3><ul>");
        for (Map.Entry<String, String> e : PRODUCT_NAMES.entrySet()) {
            Integer price = CommonRoutes.PRICES.get(Integer.valueOf(e.getKey()));
            if (price != null) {
                html.append("<li>").append(e.getValue()).append("：").append(yuan(price)).append("元/次</li>");
            }
        }
        html.append("</ul><h3>套餐</h3><ul>");
        for (Pack p : packs) {
            html.append("<li>").append(p.name).append("：").append(yuan(p.cents)).append("元（").append(p.content()).append("）</li>");
        }
        html.append("</ul><p>IPX：1元 = ").append(IPX_RATIO).append("个IPX，可用于购买套餐。</p></body></html>");
        return new EvidenceServer.Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    static String unit(String productCode) {
        return OVERSEAS_MINUTES.equals(productCode) ? "分钟" : "次";
    }

    static BigDecimal ipx(int cents) {
        return new BigDecimal(cents).multiply(new BigDecimal(IPX_RATIO)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    static String yuan(int cents) {
        return new BigDecimal(cents).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    synchronized int next() {
        return ++sequence;
    }

    private static String address(int userId) {
        return "0x" + sha1("ipx-wallet-" + userId);
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
