/*
 * Stand-in for the evidence app's back end: the on-site entrust tasks (post and pay, grab, carry
 * out, confirm or reject, appeal, cancel), the executors' income, payout accounts and withdrawals,
 * the app's RongCloud account paths, and the RongCloud server REST API that the app calls straight
 * from the client (user token and info, groups, private and group messages), with the messages that
 * the IM stand-in's connection hands each member. No payout service and no
 * Alipay exist here: a payout account is only bound with an Alipay authorisation, which never
 * comes, and withdrawals stay being processed.
 */
package stubs.server.evidence;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as the entrust screens read them: EntrustOrderBean, TaskConfirmBean, EvidenceListBean
 * ("datas"), IncomeBalanceBean, IncomeListBean and WithdrawalBean ("extraData"), and the RongCloud
 * REST answers ({code: 200, ...}).
 */
public class EntrustRoutes {

    static final int FAILED = CommonRoutes.FAILED;
    /** The smallest commission, in cents. */
    static final long COMMISSION_LIMIT = 100;

    /** Task states as the task list filters them. */
    public static final String POSTED = "1", GRABBED = "2", IN_PROGRESS = "3", DELIVERED = "4", CONFIRMED = "5",
            REJECTED = "6", APPEALED = "7", CANCELLED = "8", EXPIRED = "9";

    private static final Map<EvidenceServer, EntrustRoutes> INSTALLED = new ConcurrentHashMap<>();

    private final EvidenceServer server;
    private final AtomicInteger ids = new AtomicInteger(100);
    public final Map<Integer, Task> tasks = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Income of each executor: one entry per confirmed task. */
    public final List<Income> incomes = new CopyOnWriteArrayList<>();
    public final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();
    /** Bound payout (Alipay) account per userId. */
    public final Map<Integer, Map<String, Object>> payoutAccounts = new ConcurrentHashMap<>();
    /** Verify ids handed out for an Alipay authorisation, per userId. */
    final Map<Integer, String> verifyIds = new ConcurrentHashMap<>();
    /** Users registered with RongCloud (the app's own registration). */
    public final Set<Integer> rongRegistered = ConcurrentHashMap.newKeySet();
    /** RongCloud users by id: name and portrait given when the token was asked for. */
    public final Map<String, Map<String, Object>> rongUsers = new ConcurrentHashMap<>();
    /** RongCloud groups: id to members. */
    public final Map<String, Set<String>> rongGroups = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> rongMessages = new CopyOnWriteArrayList<>();

    /** A task as posted; amount and beyondDuration as sent (a count, or seconds for audio and video). */
    public static class Task {
        public int id;
        public int userId;
        public String name, productCode, startTime, endTime, provinceId, cityId, location, description, createTime;
        public long amount, beyondDuration, commission, tradePrice, cost;
        public volatile String status = POSTED;
        public String executeUserId = "";
        public String reason = "", appealReason = "", appealResult = "";
    }

    public static class Income {
        public int id, userId;
        public long amount;
        public String name, description, finishTime;
    }

    /** status 1 being processed, 2 rejected, 3 paid out, 4 failed. */
    public static class Withdrawal {
        public int id, userId;
        public long amount;
        public String status = "1", account, applyTime, reason = "", checkTime = "", withdrawalTime = "";
    }

    private EntrustRoutes(EvidenceServer server) {
        this.server = server;
    }

    /** The entrust state of a server (tests read its records). */
    public static EntrustRoutes of(EvidenceServer server) {
        return INSTALLED.get(server);
    }

    static void install(EvidenceServer server) {
        EntrustRoutes r = new EntrustRoutes(server);
        INSTALLED.put(server, r);
        server.route("/app/entrust/sysConfig", req -> ok(map("delegateCommissionLimit", COMMISSION_LIMIT)));
        server.route("/app/entrust/payPrice", req -> ok(r.price(req)));
        server.route("/app/entrust/taskPrice", req -> ok(r.price(req)));
        server.route("/app/entrust/accountStatus", r::accountStatus);
        server.route("/app/entrust/addTask", r::addTask);
        server.route("/app/entrust/taskDetail", r::taskDetail);
        server.route("/app/entrust/orderList", r::orderList);
        server.route("/app/entrust/grabTask", r::taskAction);
        server.route("/app/entrust/taskAction", r::taskAction);
        server.route("/app/entrust/updateTaskState", r::taskAction);
        server.route("/app/entrust/taskList", r::taskList);
        server.route("/app/entrust/evidencePayInfo", r::evidencePayInfo);
        server.route("/app/entrust/taskEvidenceList", r::taskEvidenceList);
        server.route("/app/entrust/evidenceNum", r::evidenceNum);
        server.route("/app/entrust/updateTaskStatus", r::confirm);
        server.route("/app/entrust/appeal", r::appeal);
        server.route("/app/entrust/reasons", r::reasons);
        server.route("/app/entrust/incomeBalance", req -> extra(r.balance(req.user.userId)));
        server.route("/app/entrust/withdrawalList", r::withdrawalList);
        server.route("/app/entrust/withdrawalDetail", r::withdrawalDetail);
        server.route("/app/entrust/applyWithdraw", r::applyWithdraw);
        server.route("/app/entrust/thirdPartyAccount", req -> extra(r.payoutAccount(req.user.userId)));
        server.route("/app/entrust/bind", req -> extra(r.payoutAccount(req.user.userId)));
        server.route("/app/entrust/unbind", req -> extra(map("relieveStatus", r.payoutAccounts.remove(req.user.userId) != null)));
        server.route("/app/entrust/alipayVerifyId", r::alipayVerifyId);
        server.route("/app/entrust/bindThirdPartyAccount", r::bindPayoutAccount);
        server.route("/api/entrust/evidenceList", r::evidenceList);

        server.route("/app/rong/isRegister", req -> ok(map("isExit", String.valueOf(r.rongRegistered.contains(req.intParam("userId", -1))))));
        server.route("/app/rong/register", req -> {
            EvidenceServer.Account u = r.user(req.param("userId"));
            if (u == null) {
                return fail(FAILED, "用户不存在");
            }
            r.rongRegistered.add(u.userId);
            return ok(null);
        });
        server.route("/app/rong/isEnabledTask", req -> {
            EvidenceServer.Account u = r.user(req.param("userId"));
            return ok(map("isExit", String.valueOf(u != null && u.realNameState == 2)));
        });
        server.route("/app/rong/userRealName", req -> {
            EvidenceServer.Account u = r.user(req.param("userId"));
            return u == null ? fail(FAILED, "用户不存在")
                    : ok(map("realName", u.realName, "cardId", u.cardId, "userType", "1"));
        });

        // the RongCloud server API, which the app calls without the app's token
        server.publicRoute("/user/getToken.json", r::rongToken);
        server.publicRoute("/user/info.json", req -> {
            Map<String, Object> u = r.rongUsers.get(req.param("userId"));
            return u == null ? map("code", 1004, "errorMessage", "user not found")
                    : map("code", 200, "userName", u.get("name"), "userPortrait", u.get("portraitUri"), "createTime", u.get("createTime"));
        });
        server.publicRoute("/group/create.json", req -> r.joinGroup(req, true));
        server.publicRoute("/group/join.json", req -> r.joinGroup(req, false));
        server.publicRoute("/group/user/query.json", req -> {
            Set<String> members = r.rongGroups.get(req.param("groupId"));
            if (members == null) {
                return map("code", 1004, "errorMessage", "group not found");
            }
            List<Object> users = new ArrayList<>();
            for (String id : members) {
                users.add(map("id", id));
            }
            return map("code", 200, "id", req.param("groupId"), "users", users);
        });
        server.publicRoute("/message/private/publish.json", req -> r.publish(req, "toUserId"));
        server.publicRoute("/message/group/publish.json", req -> r.publish(req, "toGroupId"));
        // what the IM's connection delivers to a user: the messages of one of the user's conversations
        server.publicRoute("/message/history.json", r::rongHistory);
    }

    /** The income and withdrawal paths answer in "extraData". */
    static Map<String, Object> extra(Object data) {
        Map<String, Object> answer = EvidenceServer.answer(200, "成功", null);
        answer.put("extraData", data);
        return answer;
    }

    EvidenceServer.Account user(String userId) {
        for (EvidenceServer.Account a : server.accounts.values()) {
            if (String.valueOf(a.userId).equals(userId)) {
                return a;
            }
        }
        return null;
    }

    static String now() {
        return LegalRoutes.now();
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static long longParam(EvidenceServer.Request req, String name) {
        try {
            return Long.parseLong(req.param(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- prices and posting

    /** Units a task buys: photos, or whole minutes of audio or video (amounts come in seconds). */
    static long units(String productCode, long amount, long beyond) {
        return "50001".equals(productCode) ? amount + beyond : (amount + beyond + 59) / 60;
    }

    /** In cents: 5 yuan a photo, 2 yuan a minute of audio or video. */
    static long unitPrice(String productCode) {
        return "50001".equals(productCode) ? 500 : 200;
    }

    private Map<String, Object> price(EvidenceServer.Request req) {
        String productCode = req.param("productCode");
        long trade = units(productCode, longParam(req, "amount"), longParam(req, "beyondDuration")) * unitPrice(productCode);
        long commission = longParam(req, "commission");
        return map("tradePrice", trade, "commission", commission, "awardPrice", 0, "payAmout", trade + commission);
    }

    private Object accountStatus(EvidenceServer.Request req) {
        long pay = (long) price(req).get("payAmout");
        return ok(map("code", req.user.balance < pay ? 309 : 200, "accountBalance", req.user.balance, "payAmout", pay));
    }

    private Object addTask(EvidenceServer.Request req) {
        String productCode = req.param("productCode");
        long amount = longParam(req, "amount");
        long commission = longParam(req, "commission");
        if (req.param("name").trim().isEmpty() || req.param("description").trim().isEmpty()) {
            return fail(FAILED, "请填写任务名称和要求");
        }
        if (!productCode.matches("5000[123]") || amount <= 0) {
            return fail(FAILED, "请填写取证类型和数量");
        }
        if (req.param("locationCityId").isEmpty()) {
            return fail(FAILED, "请选择位置");
        }
        long start = time(req.param("startTime"));
        long end = time(req.param("endTime"));
        if (start < 0 || end < 0 || end < start || end < System.currentTimeMillis()) {
            return fail(FAILED, "请选择正确的取证时间");
        }
        if (commission < COMMISSION_LIMIT) {
            return fail(FAILED, "佣金不能低于" + COMMISSION_LIMIT / 100 + "元");
        }
        Map<String, Object> price = price(req);
        long pay = (long) price.get("payAmout");
        synchronized (req.user) {
            if (req.user.balance < pay) {
                return fail(309, "余额不足，请充值！");
            }
            req.user.balance -= pay;
        }
        Task t = new Task();
        t.id = ids.incrementAndGet();
        t.userId = req.user.userId;
        t.name = req.param("name").trim();
        t.productCode = productCode;
        t.amount = amount;
        t.beyondDuration = longParam(req, "beyondDuration");
        t.startTime = req.param("startTime");
        t.endTime = req.param("endTime");
        t.provinceId = req.param("locationProvinceId");
        t.cityId = req.param("locationCityId");
        t.location = req.param("location");
        t.description = req.param("description").trim();
        t.commission = commission;
        t.tradePrice = (long) price.get("tradePrice");
        t.cost = pay;
        t.createTime = now();
        tasks.put(t.id, t);
        server.log("entrust task " + t.id + " posted by " + req.user.account + " in " + t.cityId + ", paid " + pay);
        return ok(map("taskId", String.valueOf(t.id)));
    }

    Task task(EvidenceServer.Request req) {
        return tasks.get(req.intParam("taskId", 0));
    }

    /** An open task past its end expires and its poster gets the payment back. */
    private void expire(Task t) {
        if (POSTED.equals(t.status) && time(t.endTime) >= 0 && time(t.endTime) < System.currentTimeMillis()) {
            t.status = EXPIRED;
            refund(t.userId, t.cost);
        }
    }

    private void refund(int userId, long cents) {
        EvidenceServer.Account poster = user(String.valueOf(userId));
        if (poster != null) {
            synchronized (poster) {
                poster.balance += cents;
            }
        }
    }

    /** Amounts as the screens show them: a count, or minutes. */
    private Map<String, Object> bean(Task t) {
        boolean photo = "50001".equals(t.productCode);
        return map("id", String.valueOf(t.id), "userId", String.valueOf(t.userId), "name", t.name, "status", t.status,
                "amount", String.valueOf(photo ? t.amount : t.amount / 60),
                "beyondDuration", String.valueOf(photo ? t.beyondDuration : t.beyondDuration / 60),
                "duration", String.valueOf(t.amount), "cost", String.format("%.2f元", t.cost / 100f),
                "isAppeal", t.appealReason.isEmpty() ? "0" : "1", "description", t.description, "productCode", t.productCode,
                "location", t.location, "locationCityId", t.cityId, "startTime", t.startTime, "endTime", t.endTime,
                "executeUserId", t.executeUserId, "reason", t.reason, "evidenceCount", evidence(t, true).size(),
                "commission", t.commission, "isReject", REJECTED.equals(t.status) || APPEALED.equals(t.status) ? "1" : "0",
                "messageUnReadCount", 0);
    }

    private Object taskDetail(EvidenceServer.Request req) {
        Task t = task(req);
        if (t == null) {
            return fail(FAILED, "任务不存在");
        }
        settle(t);
        return ok(bean(t));
    }

    private static <T> List<T> page(List<T> all, EvidenceServer.Request req) {
        int size = Math.max(1, req.intParam("pageSz", req.intParam("pageSize", 10)));
        int from = Math.min(all.size(), (Math.max(1, req.intParam("pageNo", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<Task> newestFirst() {
        List<Task> all;
        synchronized (tasks) {
            all = new ArrayList<>(tasks.values());
        }
        Collections.reverse(all);
        return all;
    }

    private boolean createdWithin(Task t, EvidenceServer.Request req) {
        long created = time(t.createTime);
        long from = req.param("createStartTime").isEmpty() ? Long.MIN_VALUE : time(req.param("createStartTime"));
        long to = req.param("createEndTime").isEmpty() ? Long.MAX_VALUE : time(req.param("createEndTime"));
        return created >= from && created <= to;
    }

    /** Open tasks of the city (every city when none is given), with the filters the grab list sets. */
    private Object orderList(EvidenceServer.Request req) {
        String city = req.param("locationCityId");
        long minCommission = req.param("initialCommission").isEmpty() ? 0 : longParam(req, "initialCommission");
        long maxCommission = req.param("endCommission").isEmpty() ? Long.MAX_VALUE : longParam(req, "endCommission");
        List<Object> list = new ArrayList<>();
        for (Task t : newestFirst()) {
            settle(t);
            if (POSTED.equals(t.status) && (city.isEmpty() || city.equals(t.cityId))
                    && (req.param("productCode").isEmpty() || req.param("productCode").equals(t.productCode))
                    && t.commission >= minCommission && t.commission <= maxCommission && createdWithin(t, req)) {
                list.add(bean(t));
            }
        }
        return ok(page(list, req));
    }

    /** type 1: tasks I posted; 2: tasks I took. status 0 is every state. */
    private Object taskList(EvidenceServer.Request req) {
        String me = String.valueOf(req.user.userId);
        boolean posted = "1".equals(req.param("type"));
        String status = req.param("status");
        List<Object> list = new ArrayList<>();
        for (Task t : newestFirst()) {
            settle(t);
            boolean mine = posted ? t.userId == req.user.userId : me.equals(t.executeUserId);
            if (mine && (status.isEmpty() || "0".equals(status) || status.equals(t.status)) && createdWithin(t, req)) {
                list.add(bean(t));
            }
        }
        return ok(page(list, req));
    }

    /**
     * taskAction 1 grabs an open task (not one's own, in one's city); 2 starts a grabbed task; 7
     * cancels: the poster closes the task and gets the payment back, the executor gives it back to
     * the pool.
     */
    private Object taskAction(EvidenceServer.Request req) {
        Task t = task(req);
        if (t == null) {
            return fail(FAILED, "任务不存在");
        }
        String me = String.valueOf(req.user.userId);
        synchronized (t) {
            settle(t);
            switch (req.param("taskAction")) {
                case "1":
                    if (t.userId == req.user.userId) {
                        return fail(FAILED, "不能抢自己发布的任务");
                    }
                    if (!POSTED.equals(t.status)) {
                        return fail(FAILED, "任务已被抢");
                    }
                    if (!t.cityId.equals(req.param("locationCityId"))) {
                        return fail(FAILED, "当前位置与取证位置不匹配，无法抢单！");
                    }
                    t.status = GRABBED;
                    t.executeUserId = me;
                    server.log("entrust task " + t.id + " grabbed by " + req.user.account);
                    return ok(bean(t));
                case "2":
                    if (!me.equals(t.executeUserId) || !GRABBED.equals(t.status)) {
                        return fail(FAILED, "任务不能开始");
                    }
                    t.status = IN_PROGRESS;
                    return ok(bean(t));
                case "7":
                    if (t.userId == req.user.userId && (POSTED.equals(t.status) || GRABBED.equals(t.status))) {
                        t.status = CANCELLED;
                        refund(t.userId, t.cost);
                        return ok(bean(t));
                    }
                    if (me.equals(t.executeUserId) && (GRABBED.equals(t.status) || IN_PROGRESS.equals(t.status)) && evidence(t, true).isEmpty()) {
                        t.status = POSTED;
                        t.executeUserId = "";
                        return ok(bean(t));
                    }
                    return fail(FAILED, "任务不能取消");
                default:
                    return fail(FAILED, "未知操作");
            }
        }
    }

    // ---------------------------------------------------------------- evidence, confirmation, appeal

    /** The executor's evidence for the task (the captures registered with its taskId), oldest first. */
    private List<EvidenceRoutes.Evidence> evidence(Task t, boolean preserved) {
        List<EvidenceRoutes.Evidence> list = new ArrayList<>();
        for (EvidenceRoutes.Evidence e : server.evidence.evidences.values()) {
            boolean done = e.status == EvidenceRoutes.PRESERVED;
            boolean saving = e.status == EvidenceRoutes.UPLOADING || e.status == EvidenceRoutes.PRESERVING;
            if (e.taskId == t.id && (preserved ? done : saving)) {
                list.add(e);
            }
        }
        list.sort((a, b) -> a.pkValue - b.pkValue);
        return list;
    }

    /** Once the ordered amount is preserved (any evidence, for audio and video) the task is delivered to the poster. */
    private void settle(Task t) {
        expire(t);
        int done = evidence(t, true).size();
        boolean complete = "50001".equals(t.productCode) ? done >= t.amount : done > 0;
        if (complete && (GRABBED.equals(t.status) || IN_PROGRESS.equals(t.status))) {
            t.status = DELIVERED;
        }
    }

    /** Units the delivered evidence covers: photos, or started minutes of audio and video. */
    private long delivered(Task t) {
        List<EvidenceRoutes.Evidence> done = evidence(t, true);
        if ("50001".equals(t.productCode)) {
            return done.size();
        }
        long seconds = 0;
        for (EvidenceRoutes.Evidence e : done) {
            seconds += seconds(e.fileTime);
        }
        return (seconds + 59) / 60;
    }

    /**
     * What the poster's payment becomes: the evidence fee for the units delivered (at most the
     * units paid for) and the commission in proportion to the units ordered are used, the rest goes
     * back.
     */
    private Map<String, Object> payInfo(Task t) {
        long ordered = Math.max(1, units(t.productCode, t.amount, 0));
        long paidUnits = units(t.productCode, t.amount, t.beyondDuration);
        long done = Math.min(delivered(t), paidUnits);
        long usedFee = done * unitPrice(t.productCode);
        long usedCommission = t.commission * Math.min(done, ordered) / ordered;
        return map("amount", bean(t).get("amount"), "productCode", t.productCode, "repayAccount", usedFee,
                "returnAccount", t.tradePrice - usedFee, "repayCommission", usedCommission, "returnCommission", t.commission - usedCommission);
    }

    private Object evidencePayInfo(EvidenceServer.Request req) {
        Task t = task(req);
        return t == null ? fail(FAILED, "任务不存在") : ok(payInfo(t));
    }

    /** A length such as "65", "00:01:05" or "1分5秒", in seconds. */
    static long seconds(String fileTime) {
        long total = 0;
        for (String part : fileTime.split("\\D+")) {
            if (!part.isEmpty()) {
                total = total * 60 + Long.parseLong(part);
            }
        }
        return total;
    }

    private Object taskEvidenceList(EvidenceServer.Request req) {
        Task t = task(req);
        if (t == null) {
            return fail(FAILED, "任务不存在");
        }
        List<Object> list = new ArrayList<>();
        for (EvidenceRoutes.Evidence e : evidence(t, true)) {
            Map<String, Object> row = new LinkedHashMap<>(server.evidence.item(e));
            row.put("taskId", String.valueOf(t.id));
            row.put("taskStatus", t.status);
            list.add(row);
        }
        return ok(page(list, req));
    }

    private Object evidenceNum(EvidenceServer.Request req) {
        Task t = task(req);
        return t == null ? fail(FAILED, "任务不存在")
                : ok(map("saveIng", String.valueOf(evidence(t, false).size()), "saveSuccess", String.valueOf(evidence(t, true).size())));
    }

    /** For ApiClient.getEntrustEvidenceList: the task's preserved evidence as a cloud evidence list. */
    private Object evidenceList(EvidenceServer.Request req) {
        Task t = task(req);
        if (t == null) {
            return fail(FAILED, "任务不存在");
        }
        List<Object> list = new ArrayList<>();
        for (EvidenceRoutes.Evidence e : evidence(t, true)) {
            list.add(server.evidence.item(e));
        }
        return ok(page(list, req));
    }

    /**
     * The account status of a capture for a task (the evidence type's digit 1, 2 or 3 and the task
     * id): its poster paid for the evidence, so the executor of a task under way pays nothing; null
     * when the number names no task of the user.
     */
    Map<String, Object> accountStatus(EvidenceServer.Account u, int flag) {
        String digits = String.valueOf(flag);
        Task t = digits.length() > 1 && "123".indexOf(digits.charAt(0)) >= 0 ? tasks.get(Integer.parseInt(digits.substring(1))) : null;
        if (t == null || !String.valueOf(u.userId).equals(t.executeUserId)) {
            return null;
        }
        return map("status", 1, "code", 200, "accountBalance", u.balance, "showText", "",
                "servesTime", System.currentTimeMillis(), "rsaId", u.rsaId, "privateKey", u.privateKey);
    }

    /** Whether the executor may add evidence to the task: taken, not done, and not over the amount paid for. */
    public String evidenceRefused(int taskId, int userId) {
        Task t = tasks.get(taskId);
        if (t == null) {
            return "任务不存在";
        }
        if (!String.valueOf(userId).equals(t.executeUserId)
                || !(GRABBED.equals(t.status) || IN_PROGRESS.equals(t.status) || DELIVERED.equals(t.status))) {
            return "任务不在正常取证状态，暂不能保全";
        }
        if ("50001".equals(t.productCode) && evidence(t, true).size() + evidence(t, false).size() >= t.amount + t.beyondDuration) {
            return "已完成取证要求的数量!";
        }
        return null;
    }

    /** The poster accepts (4: the executor earns the commission) or rejects with a reason (5). */
    private Object confirm(EvidenceServer.Request req) {
        Task t = task(req);
        if (t == null || t.userId != req.user.userId) {
            return fail(FAILED, "任务不存在");
        }
        synchronized (t) {
            settle(t);
            if (!DELIVERED.equals(t.status) && !(IN_PROGRESS.equals(t.status) && !evidence(t, true).isEmpty())) {
                return fail(FAILED, "任务不在待确认状态");
            }
            Map<String, Object> info = payInfo(t);
            if ("4".equals(req.param("taskAction"))) {
                t.status = CONFIRMED;
                refund(t.userId, (long) info.get("returnAccount") + (long) info.get("returnCommission"));
                Income income = new Income();
                income.id = ids.incrementAndGet();
                income.userId = Integer.parseInt(t.executeUserId);
                income.amount = (long) info.get("repayCommission");
                income.name = t.name;
                income.description = t.description;
                income.finishTime = now();
                incomes.add(income);
                return ok(bean(t));
            }
            if ("5".equals(req.param("taskAction"))) {
                String reason = req.param("reason").trim();
                if (reason.isEmpty()) {
                    return fail(FAILED, "请输入原因");
                }
                t.status = REJECTED;
                t.reason = reason;
                refund(t.userId, t.commission + (long) info.get("returnAccount"));
                return ok(bean(t));
            }
            return fail(FAILED, "未知操作");
        }
    }

    /** The executor appeals a rejected task; nobody here decides appeals, so it stays appealed. */
    private Object appeal(EvidenceServer.Request req) {
        Task t = task(req);
        if (t == null || !String.valueOf(req.user.userId).equals(t.executeUserId)) {
            return fail(FAILED, "任务不存在");
        }
        String reason = req.param("appealReason").trim();
        if (reason.isEmpty()) {
            return fail(FAILED, "请输入申诉原因");
        }
        if (!REJECTED.equals(t.status)) {
            return fail(FAILED, "任务不能申诉");
        }
        t.status = APPEALED;
        t.appealReason = reason;
        t.appealResult = "申诉处理中";
        return ok(bean(t));
    }

    private Object reasons(EvidenceServer.Request req) {
        Task t = task(req);
        return t == null ? fail(FAILED, "任务不存在")
                : ok(map("delegateTaskReason", t.reason, "appealReason", t.appealReason, "appealResult", t.appealResult));
    }

    // ---------------------------------------------------------------- income and withdrawal

    /** accountBalance: income less what was paid out; freezeBalance: withdrawals being processed. */
    Map<String, Object> balance(int userId) {
        long income = 0;
        long frozen = 0;
        for (Income i : incomes) {
            if (i.userId == userId) {
                income += i.amount;
            }
        }
        for (Withdrawal w : withdrawals) {
            if (w.userId == userId && "3".equals(w.status)) {
                income -= w.amount;
            } else if (w.userId == userId && "1".equals(w.status)) {
                frozen += w.amount;
            }
        }
        return map("accountBalance", income, "freezeBalance", frozen);
    }

    private Map<String, Object> withdrawalBean(Withdrawal w) {
        return map("id", String.valueOf(w.id), "title", "提现到支付宝(" + w.account + ")", "amount", w.amount, "status", w.status,
                "applyTime", w.applyTime, "withdrawalIngTime", w.applyTime, "checkTime", w.checkTime,
                "withdrawalTime", w.withdrawalTime, "reason", w.reason, "name", "提现", "description", "", "finishTime", w.withdrawalTime);
    }

    private Object withdrawalList(EvidenceServer.Request req) {
        String day = req.param("createTime").length() >= 10 ? req.param("createTime").substring(0, 10) : "";
        String status = req.param("status");
        List<Object> incomeList = new ArrayList<>();
        for (int i = incomes.size() - 1; i >= 0; i--) {
            Income in = incomes.get(i);
            if (in.userId == req.user.userId && (day.isEmpty() || in.finishTime.startsWith(day))) {
                incomeList.add(map("id", String.valueOf(in.id), "name", in.name, "title", in.name, "description", in.description,
                        "amount", in.amount, "finishTime", in.finishTime, "applyTime", in.finishTime, "status", "3"));
            }
        }
        List<Object> withdrawalList = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = withdrawals.get(i);
            if (w.userId == req.user.userId && (day.isEmpty() || w.applyTime.startsWith(day))
                    && (status.isEmpty() || "0".equals(status) || status.equals(w.status))) {
                withdrawalList.add(withdrawalBean(w));
            }
        }
        return extra(map("incomeList", page(incomeList, req), "withdrawalList", page(withdrawalList, req)));
    }

    private Object withdrawalDetail(EvidenceServer.Request req) {
        for (Withdrawal w : withdrawals) {
            if (String.valueOf(w.id).equals(req.param("pkValue")) && w.userId == req.user.userId) {
                return extra(withdrawalBean(w));
            }
        }
        return fail(FAILED, "提现记录不存在");
    }

    /** extraData code 702: applied for; 704: refused (no account bound, or more than the balance). */
    private Object applyWithdraw(EvidenceServer.Request req) {
        long amount = longParam(req, "amount");
        Map<String, Object> account = payoutAccount(req.user.userId);
        if (String.valueOf(account.get("accountId")).isEmpty()) {
            return extra(map("code", "704", "message", "请先绑定收款账户"));
        }
        synchronized (this) {
            Map<String, Object> balance = balance(req.user.userId);
            long available = (long) balance.get("accountBalance") - (long) balance.get("freezeBalance");
            if (amount <= 0 || amount > available) {
                return extra(map("code", "704", "message", "可提现余额不足"));
            }
            Withdrawal w = new Withdrawal();
            w.id = ids.incrementAndGet();
            w.userId = req.user.userId;
            w.amount = amount;
            w.account = String.valueOf(account.get("accountId"));
            w.applyTime = now();
            withdrawals.add(w);
        }
        server.log("withdrawal of " + amount + " applied for by " + req.user.account + " (being processed)");
        return extra(map("code", "702", "message", "提现申请已提交"));
    }

    Map<String, Object> payoutAccount(int userId) {
        Map<String, Object> account = payoutAccounts.get(userId);
        return account != null ? account : map("accountId", "", "createTime", "", "type", "");
    }

    /** Step one of binding: a verify id for the user's own name and id card number. */
    private Object alipayVerifyId(EvidenceServer.Request req) {
        EvidenceServer.Account u = req.user;
        if (u.realNameState != 2 || !u.realName.equals(req.param("userName")) || !u.cardId.equals(req.param("certNo"))) {
            return fail(FAILED, "实名信息不符");
        }
        if (req.param("loginId").trim().isEmpty()) {
            return fail(FAILED, "请输入收款账号");
        }
        String verifyId = UUID.randomUUID().toString().replace("-", "");
        verifyIds.put(u.userId, verifyId);
        return extra(map("verifyId", verifyId));
    }

    /** Step two: binds only with the auth code of Alipay's authorisation of that verify id. */
    private Object bindPayoutAccount(EvidenceServer.Request req) {
        String verifyId = verifyIds.get(req.user.userId);
        if (verifyId == null || !verifyId.equals(req.param("verifyId"))) {
            return extra(map("passed", false, "reason", "请重新认证"));
        }
        if (req.param("authCode").isEmpty()) {
            return extra(map("passed", false, "reason", "支付宝授权未完成，绑定失败"));
        }
        payoutAccounts.put(req.user.userId, map("accountId", req.param("accountId").trim(), "createTime", now(), "type", "1"));
        verifyIds.remove(req.user.userId);
        return extra(map("passed", true, "reason", ""));
    }

    // ---------------------------------------------------------------- RongCloud server API

    private Object rongToken(EvidenceServer.Request req) {
        // Any caller gets a token here without an App-Key, Nonce, Timestamp or Signature header
        // being checked, unlike RongCloud's server API, which refuses calls that lack a valid
        // signature.
        String userId = req.param("userId").trim();
        if (userId.isEmpty()) {
            return map("code", 1002, "errorMessage", "userId is required");
        }
        rongUsers.put(userId, map("name", req.param("name"), "portraitUri", req.param("portraitUri"), "createTime", now()));
        server.log("RongCloud token for " + userId);
        return map("code", 200, "userId", userId, "token", UUID.randomUUID().toString().replace("-", "") + "@" + userId);
    }

    /** A message to a user (toUserId) or to a group (toGroupId) whose member the sender is. */
    private synchronized Object publish(EvidenceServer.Request req, String to) {
        if (req.param("fromUserId").isEmpty() || req.param(to).isEmpty() || req.param("objectName").isEmpty()) {
            return map("code", 1002, "errorMessage", "fromUserId, " + to + " and objectName are required");
        }
        Set<String> members = rongGroups.get(req.param(to));
        if ("toGroupId".equals(to) && (members == null || !members.contains(req.param("fromUserId")))) {
            return map("code", 22406, "errorMessage", "not in the group");
        }
        Map<String, Object> message = map("msgUID", rongMessages.size() + 1, "sentTime", System.currentTimeMillis(),
                "fromUserId", req.param("fromUserId"), to, req.param(to), "objectName", req.param("objectName"),
                "content", req.param("content"), "pushContent", req.param("pushContent"));
        rongMessages.add(message);
        server.log("RongCloud message " + message.get("msgUID") + " from " + req.param("fromUserId") + " to " + req.param(to));
        return map("code", 200, "msgUID", message.get("msgUID"), "sentTime", message.get("sentTime"));
    }

    /** The messages of a group the user is in (GROUP), or between the user and another (PRIVATE), oldest first. */
    private Object rongHistory(EvidenceServer.Request req) {
        String userId = req.param("userId"), targetId = req.param("targetId");
        boolean group = "GROUP".equals(req.param("conversationType"));
        if (group && !rongGroups.getOrDefault(targetId, Collections.emptySet()).contains(userId)) {
            return map("code", 22406, "errorMessage", "not in the group");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : rongMessages) {
            if (group ? targetId.equals(m.get("toGroupId"))
                    : (userId.equals(m.get("fromUserId")) && targetId.equals(m.get("toUserId")))
                    || (targetId.equals(m.get("fromUserId")) && userId.equals(m.get("toUserId")))) {
                list.add(m);
            }
        }
        return map("code", 200, "messages", list);
    }

    /** create: a new group with the user in it; join: the user joins (the group is made if new). */
    private Object joinGroup(EvidenceServer.Request req, boolean create) {
        // A groupName parameter is never read, and create and join both add the members the same
        // way, unlike RongCloud's group/create.json, which takes groupName along with userId and
        // groupId.
        String groupId = req.param("groupId").trim();
        String userId = req.param("userId").trim();
        if (groupId.isEmpty() || userId.isEmpty()) {
            return map("code", 1002, "errorMessage", "groupId and userId are required");
        }
        Set<String> members = rongGroups.computeIfAbsent(groupId, id -> Collections.synchronizedSet(new LinkedHashSet<>()));
        for (String id : userId.split(",")) {
            members.add(id.trim());
        }
        server.log("RongCloud group " + groupId + (create ? " created by " : " joined by ") + userId);
        return map("code", 200);
    }
}
