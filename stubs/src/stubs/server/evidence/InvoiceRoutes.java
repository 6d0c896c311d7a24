/*
 * Stand-in for the evidence app's back end: invoices. Invoiceable orders (what was paid in money:
 * packages bought from the balance, evidences charged to it), invoice applications and their
 * states, invoice headers and recipient addresses. The stand-in's back office issues an
 * application once it has waited issueDelayMs: an electronic invoice gets its PDF file, a paper
 * one a courier record with its slip picture.
 */
package stubs.server.evidence;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as the invoices package reads them (InvoiceItemBean, InvoiceRecordBean, InvoiceDetailsBean,
 * InvoiceExpressBean, InvoiceAddressBean); the app calls these paths through HttpClient.
 */
public class InvoiceRoutes {

    /** Invoice states: 0 waiting, 4 being issued, 1 issued, 3 void, 2 refused. */
    static final String WAITING = "0", ISSUED = "1";

    /** An application: its fields as the app sent them, plus the state. */
    public static class Invoice {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<String> orderIds = new ArrayList<>();
        public int userId;
        public long applied;
        public String status = WAITING, expressNo = "";
    }

    private final EvidenceServer server;
    private final PayRoutes pay;
    public final List<Invoice> invoices = Collections.synchronizedList(new ArrayList<>());
    /** Per user: invoice headers and recipient addresses (InvoiceAddressBean fields). */
    public final Map<Integer, List<Map<String, Object>>> headers = new LinkedHashMap<>(), addresses = new LinkedHashMap<>();
    /** How long an application waits before the back office issues it. */
    public long issueDelayMs = Long.getLong("evidence.invoiceIssueDelayMs", 60_000L);

    private InvoiceRoutes(EvidenceServer server, PayRoutes pay) {
        this.server = server;
        this.pay = pay;
    }

    static InvoiceRoutes install(EvidenceServer server, PayRoutes pay) {
        InvoiceRoutes r = new InvoiceRoutes(server, pay);
        server.route("/app/invoice/orderList", r::orderList);
        server.route("/app/invoice/apply", r::apply);
        server.route("/app/invoice/list", r::records);
        server.route("/app/invoice/recordList", r::records);
        server.route("/app/invoice/detail", req -> {
            Invoice inv = r.invoice(req);
            return inv == null ? fail(CommonRoutes.FAILED, "没有这张发票") : ok(map("invoice", r.detail(inv)));
        });
        server.route("/app/invoice/expressDetail", req -> {
            Invoice inv = r.invoice(req);
            return inv == null ? fail(CommonRoutes.FAILED, "没有这张发票") : ok(map("id", inv.fields.get("id"),
                    "type", inv.expressNo.isEmpty() ? "" : "顺丰速运", "expressNo", inv.expressNo, "receiverType", inv.fields.get("receiverType")));
        });
        server.route("/app/invoice/expressPictures", req -> {
            Invoice inv = r.invoice(req);
            if (inv == null) {
                return fail(CommonRoutes.FAILED, "没有这张发票");
            }
            return ok(inv.expressNo.isEmpty() ? new ArrayList<>() : EvidenceServer.list(server.url() + "/invoice/express.png?id=" + inv.fields.get("id")));
        });
        server.route("/app/invoice/orderItems", req -> {
            Invoice inv = r.invoice(req);
            if (inv == null) {
                return fail(CommonRoutes.FAILED, "没有这张发票");
            }
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> item : r.items(req.user)) {
                if (inv.orderIds.contains(item.get("id"))) {
                    items.add(item);
                }
            }
            return ok(pay.page(req, items));
        });
        server.route("/app/invoice/headList", req -> ok(r.headers(req.user, "")));
        server.route("/app/invoice/commonCompany", req -> ok(r.headers(req.user, req.param("invoiceHeaderType"))));
        server.route("/app/invoice/saveHead", r::saveHead);
        server.route("/app/invoice/addHead", r::saveHead);
        server.route("/app/invoice/editHead", r::saveHead);
        server.route("/app/invoice/deleteHead", req -> {
            boolean removed = r.headers(req.user, "").removeIf(h -> h.get("id").equals(req.param("id")));
            return removed ? ok(null) : fail(CommonRoutes.FAILED, "没有这个发票抬头");
        });
        server.route("/app/invoice/sendAddressList", req -> ok(r.list(r.addresses, req.user)));
        server.route("/app/invoice/addAddress", r::addAddress);
        server.publicRoute("/invoice/file.pdf", r::file);
        server.publicRoute("/invoice/express.png", r::expressPicture);
        return r;
    }

    // ---------------------------------------------------------------- orders

    /**
     * The user's paid orders as InvoiceItemBean rows, newest first. What was paid in money (unit "")
     * can be invoiced; what IPX or a package paid carries its unit and can't.
     */
    List<Map<String, Object>> items(EvidenceServer.Account user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (pay.orders) {
            for (PayRoutes.Order o : pay.orders) {
                if (o.userId == user.userId && o.paid && PayRoutes.ORDER_PACKAGE.equals(o.type)) {
                    PayRoutes.Pack p = pay.pack(o.packageNumber);
                    boolean ipx = PayRoutes.PAY_IPX.equals(o.payType);
                    rows.add(item(o.orderNo, o.name + " ×" + o.count, o.time, ipx ? o.ipx.toPlainString() + "IPX" : "" + o.cents,
                            (String) p.items[0], "套餐购买", ipx ? "IPX" : "", "" + o.cents));
                }
            }
        }
        for (PayRoutes.Consumption c : pay.charges(user)) {
            if ("1".equals(c.consumeType)) {
                rows.add(item(c.id, c.evidenceName, c.time, c.used != null ? c.used : "" + c.cents, c.productCode,
                        PayRoutes.PRODUCT_NAMES.getOrDefault(c.productCode, "取证"), c.used != null ? PayRoutes.unit(c.productCode) : "", ""));
            }
        }
        rows.sort((a, b) -> ((String) b.get("consumptionTime")).compareTo((String) a.get("consumptionTime")));
        return rows;
    }

    private Map<String, Object> item(String id, String title, long time, String money, String productCode,
                                            String productName, String unit, String packageMoney) {
        Map<String, Object> row = map("id", id, "title", title, "consumptionTime", PayRoutes.date(time), "fileSuffix", "",
                "consumptionMoney", money, "packageMoney", packageMoney, "productCode", productCode, "productName", productName,
                "unit", unit, "retryFlag", "");

        row.put("time", time);
        return row;
    }

    /** isInvoice "1": what can still be invoiced; "0": the rest. startTime/endTime in seconds. */
    private Object orderList(EvidenceServer.Request req) {
        boolean open = !"0".equals(req.param("isInvoice"));
        long start = seconds(req.param("startTime"), 0), end = seconds(req.param("endTime"), Long.MAX_VALUE);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> item : items(req.user)) {
            boolean invoiceable = "".equals(item.get("unit")) && !pay.invoiced.containsKey(item.get("id"));
            long time = (Long) item.get("time") / 1000;
            if (invoiceable == open && time >= start && time <= end) {
                rows.add(item);
            }
        }
        return ok(pay.page(req, rows));
    }

    private static long seconds(String value, long orElse) {
        try {
            return value.trim().isEmpty() ? orElse : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return orElse;
        }
    }

    // ---------------------------------------------------------------- applications

    /** list: JSON of {orderId, productCode}; every order must be the user's and still invoiceable. */
    private synchronized Object apply(EvidenceServer.Request req) {
        String type = req.param("invoiceType");
        boolean company = "1".equals(req.param("invoiceHeaderType"));
        boolean electronic = "2".equals(type) || "4".equals(type);
        if (!type.matches("[1-4]") || (!company && !"2".equals(req.param("invoiceHeaderType")))) {
            return fail(CommonRoutes.FAILED, "发票类型有误");
        }
        if (req.param("invoiceHeader").trim().isEmpty()) {
            return fail(CommonRoutes.FAILED, "请输入发票抬头");
        }
        if (company && req.param("taxNo").trim().isEmpty()) {
            return fail(CommonRoutes.FAILED, "请输入税号");
        }
        if (electronic ? !req.param("receiverMail").contains("@")
                : req.param("receiverName").trim().isEmpty() || req.param("receiverAddress").trim().isEmpty()) {
            return fail(CommonRoutes.FAILED, electronic ? "请输入接收邮箱" : "请完善收件信息");
        }
        List<String> ids = new ArrayList<>();
        try {
            JsonArray list = JsonParser.parseString(req.param("list")).getAsJsonArray();
            for (JsonElement e : list) {
                ids.add(e.getAsJsonObject().get("orderId").getAsString());
            }
        } catch (RuntimeException e) {
            return fail(CommonRoutes.FAILED, "请选择要开票的订单");
        }
        if (ids.isEmpty()) {
            return fail(CommonRoutes.FAILED, "请选择要开票的订单");
        }
        Map<String, Map<String, Object>> mine = new LinkedHashMap<>();
        for (Map<String, Object> item : items(req.user)) {
            mine.put((String) item.get("id"), item);
        }
        int cents = 0;
        for (String id : ids) {
            Map<String, Object> item = mine.get(id);
            if (item == null || !"".equals(item.get("unit"))) {
                return fail(CommonRoutes.FAILED, "订单" + id + "不能开票");
            }
            if (pay.invoiced.containsKey(id)) {
                return fail(CommonRoutes.FAILED, "订单" + id + "已开票");
            }
            cents += Integer.parseInt((String) item.get("consumptionMoney"));
        }
        Invoice inv = new Invoice();
        inv.userId = req.user.userId;
        inv.applied = System.currentTimeMillis();
        inv.orderIds.addAll(ids);
        String id = "" + pay.next();
        for (String key : new String[]{"invoiceType", "invoiceHeaderType", "invoiceHeader", "taxNo", "openBank", "openBankAccount",
                "companyAddress", "companyPhone", "receiverMail", "receiverType", "receiverName", "receiverPhone", "receiverAddress",
                "receiverPostCode", "remark", "headerId"}) {
            inv.fields.put(key, req.param(key).trim());
        }
        inv.fields.put("id", id);
        inv.fields.put("invoiceMoney", "" + cents);
        inv.fields.put("invoiceContent", "1");
        invoices.add(inv);
        ids.forEach(orderId -> pay.invoiced.put(orderId, id));
        server.log("invoice " + id + " applied for " + ids + " (" + PayRoutes.yuan(cents) + " yuan)");
        return EvidenceServer.answer(200, "申请成功", null);
    }

    /** The back office's work: an application issued once it has waited issueDelayMs. */
    private void advance(Invoice inv) {
        if (WAITING.equals(inv.status) && System.currentTimeMillis() - inv.applied >= issueDelayMs) {
            inv.status = ISSUED;
            String type = inv.fields.get("invoiceType");
            if ("1".equals(type) || "3".equals(type)) {
                inv.expressNo = "SF" + (1000000000L + Long.parseLong(inv.fields.get("id")));
            }
        }
    }

    Invoice invoice(EvidenceServer.Request req) {
        synchronized (invoices) {
            for (Invoice inv : invoices) {
                if (inv.userId == req.user.userId && inv.fields.get("id").equals(req.param("invoiceId"))) {
                    advance(inv);
                    return inv;
                }
            }
        }
        return null;
    }

    /** The user's invoices, newest first, narrowed by invoiceType / invoiceStatus when given. */
    private Object records(EvidenceServer.Request req) {
        List<Object> rows = new ArrayList<>();
        synchronized (invoices) {
            for (int i = invoices.size() - 1; i >= 0; i--) {
                Invoice inv = invoices.get(i);
                advance(inv);
                if (inv.userId == req.user.userId && matches(req.param("invoiceType"), inv.fields.get("invoiceType"))
                        && matches(req.param("invoiceStatus"), inv.status)) {
                    rows.add(map("id", inv.fields.get("id"), "applyTime", PayRoutes.date(inv.applied),
                            "invoiceType", inv.fields.get("invoiceType"), "invoiceContent", "1",
                            "invoiceMoney", inv.fields.get("invoiceMoney"), "invoiceStatus", inv.status));
                }
            }
        }
        return ok(pay.page(req, rows));
    }

    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    private Map<String, Object> detail(Invoice inv) {
        Map<String, Object> d = new LinkedHashMap<>(inv.fields);
        d.put("phone", inv.fields.get("companyPhone"));
        d.put("invoiceStatus", inv.status);
        d.put("applyTime", PayRoutes.date(inv.applied));
        d.put("orderCount", "" + inv.orderIds.size());
        d.put("adminRemark", "");
        String type = inv.fields.get("invoiceType");
        boolean electronic = "2".equals(type) || "4".equals(type);
        d.put("invoicePic", ISSUED.equals(inv.status) && electronic ? server.url() + "/invoice/file.pdf?id=" + inv.fields.get("id") : "");
        return d;
    }

    private Invoice issued(EvidenceServer.Request req) {
        synchronized (invoices) {
            for (Invoice inv : invoices) {
                if (inv.fields.get("id").equals(req.param("id")) && ISSUED.equals(inv.status)) {
                    return inv;
                }
            }
        }
        return null;
    }

    /** An issued electronic invoice as a one-page PDF. */
    private Object file(EvidenceServer.Request req) {
        Invoice inv = issued(req);
        if (inv == null) {
            return new EvidenceServer.Reply(404, "text/plain", "no such invoice".getBytes(StandardCharsets.UTF_8));
        }
        String[] lines = {"VAT INVOICE No. " + inv.fields.get("id"), "Date: " + PayRoutes.date(inv.applied),
                "Tax No.: " + inv.fields.get("taxNo"), "Orders: " + inv.orderIds.size(),
                "Amount: CNY " + PayRoutes.yuan(Integer.parseInt(inv.fields.get("invoiceMoney")))};
        return new EvidenceServer.Reply(200, "application/pdf", pdf(lines));
    }

    static byte[] pdf(String[] lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 780 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(")
                    .replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The courier slip of a shipped paper invoice. */
    private Object expressPicture(EvidenceServer.Request req) throws Exception {
        Invoice inv = issued(req);
        if (inv == null || inv.expressNo.isEmpty()) {
            return new EvidenceServer.Reply(404, "text/plain", "no such shipment".getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage image = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 300);
        g.setColor(Color.BLACK);
        g.drawRect(10, 10, 579, 279);
        g.drawString("SF EXPRESS  " + inv.expressNo, 40, 80);
        g.drawString("Invoice No. " + inv.fields.get("id"), 40, 130);
        g.drawString("Post code " + inv.fields.get("receiverPostCode"), 40, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new EvidenceServer.Reply(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- headers and addresses

    synchronized List<Map<String, Object>> list(Map<Integer, List<Map<String, Object>>> of, EvidenceServer.Account user) {
        return of.computeIfAbsent(user.userId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** All the user's headers, or those of one type ("1" company, "2" personal). */
    private List<Map<String, Object>> headers(EvidenceServer.Account user, String type) {
        List<Map<String, Object>> all = list(headers, user);
        if (type.isEmpty()) {
            return all;
        }
        List<Map<String, Object>> some = new ArrayList<>();
        synchronized (all) {
            all.stream().filter(h -> type.equals(h.get("invoiceHeaderType"))).forEach(some::add);
        }
        return some;
    }

    /** Adds a header, or changes the one with the given id; a company header needs its tax number. */
    private synchronized Object saveHead(EvidenceServer.Request req) {
        String type = req.param("invoiceHeaderType");
        String name = req.param("invoiceHeader").trim();
        if (name.isEmpty()) {
            return fail(CommonRoutes.FAILED, "请输入发票抬头");
        }
        if (!"2".equals(type) && req.param("taxNo").trim().isEmpty()) {
            return fail(CommonRoutes.FAILED, "请输入纳税人识别号");
        }
        List<Map<String, Object>> all = list(headers, req.user);
        Map<String, Object> head = null;
        if (!req.param("id").isEmpty()) {
            for (Map<String, Object> h : all) {
                if (h.get("id").equals(req.param("id"))) {
                    head = h;
                }
            }
            if (head == null) {
                return fail(CommonRoutes.FAILED, "没有这个发票抬头");
            }
        } else {
            head = map("id", "" + pay.next());
            all.add(head);
        }
        if (!type.isEmpty()) {
            head.put("invoiceHeaderType", type);
        }
        head.putIfAbsent("invoiceHeaderType", "1");
        head.put("companyName", name);
        head.put("taxNo", "2".equals(head.get("invoiceHeaderType")) ? "" : req.param("taxNo").trim());
        head.put("companyAddress", req.param("address").trim());
        head.put("phone", req.param("phone").trim());
        head.put("openBank", req.param("openBank").trim());
        head.put("openBankAccount", req.param("openBankAccount").trim());
        return EvidenceServer.answer(200, "保存成功", null);
    }

    private synchronized Object addAddress(EvidenceServer.Request req) {
        String name = req.param("name").trim(), phone = req.param("phone").trim(), address = req.param("address").trim();
        if (name.isEmpty() || phone.isEmpty() || address.isEmpty()) {
            return fail(CommonRoutes.FAILED, "请填写收件人、电话和地址");
        }
        list(addresses, req.user).add(map("id", "" + pay.next(), "name", name, "phone", phone,
                "postCode", req.param("postCode").trim(), "address", address));
        return EvidenceServer.answer(200, "添加成功", null);
    }
}
