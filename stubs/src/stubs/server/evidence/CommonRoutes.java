/*
 * Stand-in for the evidence app's back end: the common paths (accounts, sign-in, verify codes,
 * personal information, server time, user configuration, banners, account status per evidence type).
 */
package stubs.server.evidence;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import static stubs.server.evidence.EvidenceServer.fail;
import static stubs.server.evidence.EvidenceServer.map;
import static stubs.server.evidence.EvidenceServer.ok;

/**
 * Answers as the app's beans read them: LoginBean, PersonalMsgBean, SystemTimeBean, UserConfigBean,
 * ShowPictureBean, AccountStatusBean and the EncryptBean of the password reset.
 */
class CommonRoutes {

    /** Business failure (wrong password, wrong code, ...); the message says which. */
    static final int FAILED = 300;

    /** Price of one capture per evidence type code, in cents. */
    static final Map<Integer, Integer> PRICES = Map.of(50001, 100, 50002, 200, 50003, 300, 50004, 300, 50005, 300,
            50006, 200, 30001, 300, 30002, 500, 300012, 500);

    private final EvidenceServer server;
    /** Phone numbers and passwords of a password reset come RSA-encrypted with this key. */
    private final KeyPair resetKey;
    private final SecureRandom random = new SecureRandom();

    private CommonRoutes(EvidenceServer server) throws Exception {
        this.server = server;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        resetKey = generator.generateKeyPair();
    }

    static CommonRoutes install(EvidenceServer server) {
        CommonRoutes r;
        try {
            r = new CommonRoutes(server);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.publicRoute("/api/user/register", r::register);
        server.publicRoute("/api/user/login", r::login);
        server.publicRoute("/api/user/sendVerifyCode", r::sendVerifyCode);
        server.publicRoute("/api/user/checkVerifyCode", req -> r.codeMatches(req.param("account"), req.param("verifyCode"))
                ? ok(null) : fail(FAILED, "验证码错误"));
        server.publicRoute("/api/user/resetPwd", r::resetPwd);
        // WeChat sign-in: no WeChat account is linked to an app account here, so the app asks to link one
        server.publicRoute("/api/user/wxLogin", req -> EvidenceServer.answer(200, "请绑定账号", map("token", "",
                "oauthUserId", 1 + Math.floorMod(req.param("code").hashCode(), 99999), "unRegistered", "1")));
        server.publicRoute("/app/encrypt/pubKey", req -> ok(map("encryptPubKey",
                Base64.getEncoder().encodeToString(r.resetKey.getPublic().getEncoded()))));
        server.publicRoute("/api/config/serverTime", req -> ok(map("time", System.currentTimeMillis())));
        server.publicRoute("/api/config/banners", req -> ok(map("pictureList", EvidenceServer.list(
                map("pictureUrl", server.url() + "/banner/1.png", "pictureClickUrl", server.url() + "/h5/guide.html", "itemTitle", "取证指南"),
                map("pictureUrl", server.url() + "/banner/2.png", "pictureClickUrl", server.url() + "/h5/notary.html", "itemTitle", "公证服务")))));
        server.publicRoute("/banner/1.png", req -> png(0x2E7D32));
        server.publicRoute("/banner/2.png", req -> png(0x1565C0));
        server.publicRoute("/api/log/send", req -> ok(null));
        server.route("/api/user/personalInfo", r::personalInfo);
        server.route("/api/config/userConfig", req -> ok(map("isGiveLabel", 0, "isSecond", 0, "homePageType", 1,
                "customerMail", "service@appapi.example", "customerTelephone", "400-000-0360",
                "recordingThresholdTime", 0, "requestInterval", 5, "failureNumber", 3, "retryBase", 2, "isShowEth", 0,
                "middlePhone", "", "IPXGiveCount", "0", "IPXRatio", "100")));
        server.route("/api/account/status", r::accountStatus);
        server.route("/api/call/checkLimit", req -> ok(map("limitedType", req.user.callLimitedType)));
        return r;
    }

    /** A banner picture: one solid colour. */
    private static EvidenceServer.Reply png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new EvidenceServer.Reply(200, "image/png", out.toByteArray());
    }

    private Object register(EvidenceServer.Request req) throws Exception {
        String account = req.param("account").trim();
        if (account.isEmpty() || req.param("password").isEmpty()) {
            return fail(FAILED, "账号和密码不能为空");
        }
        if (server.accounts.containsKey(account)) {
            return fail(FAILED, "该账号已注册");
        }
        if (!codeMatches(account, req.param("verifyCode"))) {
            return fail(FAILED, "验证码错误");
        }
        EvidenceServer.Account user = new EvidenceServer.Account();
        user.userId = server.ids.incrementAndGet();
        user.account = account;
        user.password = req.param("password");
        user.nickname = account;
        if (account.contains("@")) {
            user.email = account;
        } else {
            user.mobile = account;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        user.rsaId = user.userId;
        user.privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        server.accounts.put(account, user);
        server.verifyCodes.remove(account);
        server.log("registered " + account + " (userId " + user.userId + ")");
        return signIn(user, "注册成功");
    }

    private Object login(EvidenceServer.Request req) {
        EvidenceServer.Account user = server.accounts.get(req.param("account").trim());
        if (user == null || !user.password.equals(req.param("password"))) {
            return fail(FAILED, "账号或密码错误");
        }
        return signIn(user, "登录成功");
    }

    /** A new token; the user's earlier tokens stop working (signed in elsewhere). */
    private Object signIn(EvidenceServer.Account user, String msg) {
        server.tokens.entrySet().removeIf(e -> e.getValue() == user && server.signedInElsewhere.add(e.getKey()));
        String token = UUID.randomUUID().toString().replace("-", "");
        server.tokens.put(token, user);
        return EvidenceServer.answer(200, msg, map("token", token, "userId", user.userId, "accountType", 1, "userType", 1,
                "oauthUserId", 0, "unRegistered", "0"));
    }

    /** Sends a code to the account given, or to the signed-in user's phone ("4") or mail ("7"). */
    private Object sendVerifyCode(EvidenceServer.Request req) {
        String to = req.param("account").trim();
        if (to.isEmpty() && req.user != null) {
            to = "7".equals(req.param("type")) ? req.user.email : req.user.mobile;
        }
        if (to == null || to.isEmpty()) {
            return fail(FAILED, "请输入手机号或邮箱");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.verifyCodes.put(to, code);
        server.log("verify code for " + to + " (type " + req.param("type") + "): " + code);
        return ok(null);
    }

    boolean codeMatches(String account, String code) {
        String sent = server.verifyCodes.get(account == null ? "" : account.trim());
        return sent != null && sent.equals(code == null ? "" : code.trim());
    }

    private Object resetPwd(EvidenceServer.Request req) {
        String account;
        String password;
        try {
            account = decrypt(req.param("account"));
            password = decrypt(req.param("password"));
        } catch (Exception e) {
            return fail(FAILED, "参数错误");
        }
        EvidenceServer.Account user = server.accounts.get(account);
        if (user == null) {
            return fail(FAILED, "该账号未注册");
        }
        if (!codeMatches(account, req.param("verifyCode"))) {
            return fail(FAILED, "验证码错误");
        }
        user.password = password;
        server.verifyCodes.remove(account);
        server.tokens.values().removeIf(u -> u == user);
        return EvidenceServer.answer(200, "重置成功", null);
    }

    String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, resetKey.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), "UTF-8");
    }

    private Object personalInfo(EvidenceServer.Request req) {
        EvidenceServer.Account u = req.user;
        return ok(map("realNameState", u.realNameState, "realName", u.realName, "cardId", u.cardId,
                "bindedMobile", u.mobile == null ? "" : u.mobile, "bindedEmail", u.email == null ? "" : u.email,
                "nickname", u.nickname, "headPortraitPath", u.headPortraitPath, "accountType", 1, "isChild", u.child ? "1" : "0",
                "accountBalance", u.balance, "isBindWx", u.wxOpenid == null ? 0 : 1, "wxNickname", u.wxNickname));
    }

    /** status 1 with the server time and the user's signing key, or 0 with code 309 when the balance is short. */
    private Object accountStatus(EvidenceServer.Request req) {
        EvidenceServer.Account u = req.user;
        Integer price = PRICES.get(req.intParam("evidenceType", 0));
        if (price == null) {
            // an entrust task's capture: its type digit and the task id
            Map<String, Object> task = EntrustRoutes.of(server).accountStatus(u, req.intParam("evidenceType", 0));
            return task != null ? ok(task) : fail(FAILED, "不支持的取证类型");
        }
        int count = Math.max(1, req.intParam("count", 1));
        if (u.balance < price * count && server.pay.remaining(u, "" + req.intParam("evidenceType", 0)) < count) {
            return ok(map("status", 0, "code", 309, "accountBalance", u.balance,
                    "showText", "余额不足，请充值！", "servesTime", System.currentTimeMillis()));
        }
        return ok(map("status", 1, "code", 200, "accountBalance", u.balance, "showText", "",
                "servesTime", System.currentTimeMillis(), "rsaId", u.rsaId, "privateKey", u.privateKey));
    }
}
