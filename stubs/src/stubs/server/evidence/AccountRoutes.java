/*
 * Stand-in for the evidence app's back end: the account paths (nickname, avatar pictures, phone and
 * mail bindings, WeChat binding, postal addresses, advice, ratings, account deletion).
 */
package stubs.server.evidence;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as the account screens read them. Verify codes are the ones CommonRoutes sends; WeChat
 * auth codes are exchanged for an openid of this server's own (no WeChat server here).
 */
public class AccountRoutes {

    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    /** A postal address, as AddressBean reads it. */
    public static class Address {
        public String id;
        public String name;
        public String phone;
        public String address;
        public String postCode;
        /** "1" for the default address, else "0". */
        public String isDefault;
    }

    private final EvidenceServer server;
    private final CommonRoutes common;
    public final Map<EvidenceServer.Account, List<Address>> addresses = new ConcurrentHashMap<>();
    /** Advice sent from the feedback screen: userId, name, contact, content. */
    public final List<Map<String, Object>> advice = new CopyOnWriteArrayList<>();
    /** The latest rating (1 to 5) of each user. */
    public final Map<EvidenceServer.Account, Integer> ratings = new ConcurrentHashMap<>();
    /** WeChat openids handed out for auth codes. */
    private final Map<String, String> wxOpenids = new ConcurrentHashMap<>();

    private AccountRoutes(EvidenceServer server, CommonRoutes common) {
        this.server = server;
        this.common = common;
    }

    static AccountRoutes install(EvidenceServer server, CommonRoutes common) {
        AccountRoutes r = new AccountRoutes(server, common);
        server.route("/api/user/updateNickname", r::updateNickname);
        server.route("/api/user/uploadImage", r::uploadImage);
        server.route("/api/user/updateAvatar", req -> {
            req.user.headPortraitPath = req.param("headPortraitPath");
            return ok(map("headPortraitPath", req.user.headPortraitPath));
        });
        server.route("/api/user/bindMobile", req -> r.bind(req, req.param("mobile").trim(), MOBILE, true));
        server.route("/api/user/bindEmail", req -> r.bind(req, req.param("email").trim(), EMAIL, false));
        server.publicRoute("/api/user/wxAccessToken", r::wxAccessToken);
        server.route("/api/user/bindWechat", r::bindWechat);
        server.route("/api/user/unbindWechat", r::unbindWechat);
        server.route("/api/user/unsubscribe", r::unsubscribe);
        server.route("/api/user/advice", r::advice);
        server.route("/app/address/list", req -> ok(r.addressesOf(req.user)));
        server.route("/app/address/save", r::saveAddress);
        server.route("/app/address/setDefault", r::setDefaultAddress);
        server.route("/app/address/delete", req -> r.addressesOf(req.user).removeIf(a -> a.id.equals(req.param("id")))
                ? ok(null) : fail(CommonRoutes.FAILED, "地址不存在"));
        server.publicRoute("/h5/unsubscribeAgreement.html", req -> html("账号注销协议",
                "<p>注销后，账号的全部信息将被删除且无法恢复，账号不能再登录。</p>"));
        server.publicRoute("/h5/score.html", r::scorePage);
        server.publicRoute("/h5/score", r::score);
        return r;
    }

    private Object updateNickname(EvidenceServer.Request req) {
        String nickname = req.param("nickname").trim();
        if (nickname.isEmpty()) {
            return fail(CommonRoutes.FAILED, "昵称不能为空");
        }
        req.user.nickname = nickname;
        return ok(null);
    }

    /** Stores a Base64 picture as a file the server serves; datas.fileUrl is its address. */
    private Object uploadImage(EvidenceServer.Request req) throws Exception {
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(req.param("image"));
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0) {
            return fail(CommonRoutes.FAILED, "图片不能为空");
        }
        String name = req.user.userId + "-" + server.ids.incrementAndGet() + ".jpg";
        File file = new File(new File(server.dataDir, "avatars"), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), picture);
        String path = "/avatar/" + name;
        server.publicRoute(path, r -> new EvidenceServer.Reply(200, "image/jpeg", Files.readAllBytes(file.toPath())));
        return ok(map("fileUrl", server.url() + path));
    }

    /** Binds a phone number or mail address that a verify code was sent to. */
    private Object bind(EvidenceServer.Request req, String to, String pattern, boolean mobile) {
        if (!to.matches(pattern)) {
            return fail(CommonRoutes.FAILED, mobile ? "请输入正确的手机号" : "请输入正确的邮箱");
        }
        for (EvidenceServer.Account other : server.accounts.values()) {
            if (other != req.user && (to.equals(other.account) || to.equals(mobile ? other.mobile : other.email))) {
                return fail(CommonRoutes.FAILED, mobile ? "该手机号已被绑定" : "该邮箱已被绑定");
            }
        }
        if (!common.codeMatches(to, req.param("verifyCode"))) {
            return fail(CommonRoutes.FAILED, "验证码错误");
        }
        server.verifyCodes.remove(to);
        if (mobile) {
            req.user.mobile = to;
        } else {
            req.user.email = to;
        }
        return EvidenceServer.answer(200, "绑定成功", null);
    }

    /** Plain JSON (no code wrapper), as WeChat's token answer: openid and access_token. */
    private Object wxAccessToken(EvidenceServer.Request req) {
        String code = req.param("code");
        if (code.isEmpty()) {
            return map("errcode", 40029, "errmsg", "invalid code");
        }
        // The same code always maps to the same openid and can be exchanged again and again, while
        // WeChat accepts an auth code only once.
        String openid = wxOpenids.computeIfAbsent(code, c -> "o" + Integer.toHexString(c.hashCode()) + server.ids.incrementAndGet());
        // The token is never checked for age: bindWechat only checks that it is "wx-" plus the
        // openid, while a WeChat access token stops working after its expires_in. This answer also
        // lacks the refresh_token and scope of WeChat's token answer.
        return map("openid", openid, "access_token", "wx-" + openid, "expires_in", 7200);
    }

    private Object bindWechat(EvidenceServer.Request req) {
        String openid = req.param("openid");
        if (openid.isEmpty() || !req.param("accessToken").equals("wx-" + openid)) {
            return fail(CommonRoutes.FAILED, "微信授权失败");
        }
        for (EvidenceServer.Account other : server.accounts.values()) {
            if (other != req.user && openid.equals(other.wxOpenid)) {
                return fail(CommonRoutes.FAILED, "该微信已绑定其他账号");
            }
        }
        req.user.wxOpenid = openid;
        req.user.wxNickname = "微信用户" + openid.substring(Math.max(0, openid.length() - 4));
        return EvidenceServer.answer(200, "绑定成功", null);
    }

    /** The account comes RSA-encrypted; the verify code is the one sent to it. */
    private Object unbindWechat(EvidenceServer.Request req) {
        String account;
        try {
            account = common.decrypt(req.param("account"));
        } catch (Exception e) {
            return fail(CommonRoutes.FAILED, "参数错误");
        }
        if (!account.equals(req.user.account) && !account.equals(req.user.mobile)) {
            return fail(CommonRoutes.FAILED, "账号错误");
        }
        if (!common.codeMatches(account, req.param("verifyCode"))) {
            return fail(CommonRoutes.FAILED, "验证码错误");
        }
        if (req.user.wxOpenid == null) {
            return fail(CommonRoutes.FAILED, "未绑定微信");
        }
        server.verifyCodes.remove(account);
        req.user.wxOpenid = null;
        req.user.wxNickname = "";
        return EvidenceServer.answer(200, "解绑成功", null);
    }

    /** Deletes the account: it can't sign in afterwards and its tokens stop working. */
    private Object unsubscribe(EvidenceServer.Request req) {
        EvidenceServer.Account user = req.user;
        server.accounts.remove(user.account);
        server.tokens.values().removeIf(u -> u == user);
        addresses.remove(user);
        server.log("account " + user.account + " deleted");
        return EvidenceServer.answer(200, "注销成功", null);
    }

    private Object advice(EvidenceServer.Request req) {
        String content = req.param("content").trim();
        if (content.isEmpty()) {
            return fail(CommonRoutes.FAILED, "请输入您的意见");
        }
        advice.add(map("userId", req.user.userId, "name", req.param("name"), "contact", req.param("contact"), "content", content));
        return EvidenceServer.answer(200, "提交成功", null);
    }

    private List<Address> addressesOf(EvidenceServer.Account user) {
        return addresses.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>());
    }

    /** Adds or edits (id given) an address; datas is its id. A new default clears the old one. */
    private Object saveAddress(EvidenceServer.Request req) {
        if (req.param("name").trim().isEmpty() || req.param("phone").trim().isEmpty() || req.param("address").trim().isEmpty()) {
            return fail(CommonRoutes.FAILED, "请填写完整的地址信息");
        }
        List<Address> list = addressesOf(req.user);
        Address address = null;
        for (Address a : list) {
            if (a.id.equals(req.param("id"))) {
                address = a;
            }
        }
        if (address == null) {
            if (!req.param("id").isEmpty()) {
                return fail(CommonRoutes.FAILED, "地址不存在");
            }
            address = new Address();
            address.id = String.valueOf(server.ids.incrementAndGet());
            list.add(address);
        }
        address.name = req.param("name").trim();
        address.phone = req.param("phone").trim();
        address.address = req.param("address").trim();
        address.postCode = req.param("postCode").trim();
        address.isDefault = "1".equals(req.param("isDefault")) ? "1" : "0";
        if ("1".equals(address.isDefault)) {
            makeDefault(list, address.id);
        }
        return ok(address.id);
    }

    private Object setDefaultAddress(EvidenceServer.Request req) {
        List<Address> list = addressesOf(req.user);
        return makeDefault(list, req.param("id")) ? ok(null) : fail(CommonRoutes.FAILED, "地址不存在");
    }

    private static boolean makeDefault(List<Address> list, String id) {
        boolean found = false;
        for (Address a : list) {
            found |= a.id.equals(id);
        }
        if (found) {
            for (Address a : list) {
                a.isDefault = a.id.equals(id) ? "1" : "0";
            }
        }
        return found;
    }

    /** The rating page of the rating screen: five choices, sent with the user's token. */
    private Object scorePage(EvidenceServer.Request req) {
        StringBuilder choices = new StringBuilder();
        for (int i = 5; i >= 1; i--) {
            choices.append("<label><input type=\"radio\" name=\"score\" value=\"").append(i).append("\"")
                    .append(i == 5 ? " checked" : "").append(">").append("★".repeat(i)).append("</label><br>");
        }
        return html("给我们评分", "<form action=\"score\" method=\"get\"><input type=\"hidden\" name=\"token\" value=\""
                + req.param("token").replaceAll("[^\\w-]", "") + "\">" + choices + "<button type=\"submit\">提交评分</button></form>");
    }

    private Object score(EvidenceServer.Request req) {
        int score = req.intParam("score", 0);
        if (req.user == null || score < 1 || score > 5) {
            return html("评分失败", "<p>请登录后选择1到5星。</p>");
        }
        ratings.put(req.user, score);
        return html("感谢评分", "<p>您的评分：" + "★".repeat(score) + "</p>");
    }

    private static EvidenceServer.Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new EvidenceServer.Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
