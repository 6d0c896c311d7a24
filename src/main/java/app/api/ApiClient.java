/*
 * Builds the app's requests to its back end and turns each answer into a bean that is delivered on
 * the main thread. A public method names a path, a bean class and pairs of field names and values.
 * The varargs post passes the pairs to params, which appends the stored token and the device type,
 * and then sends them through the one shared AsyncHttpClient to UrlConstants.API plus the path.
 * ResponseHandler receives the answer and calls parse, which fills the named bean class in one of
 * two ways. The ApiCallback then gets onApiResult, or onApiResultFailure when the transport fails
 * or parsing throws. Many public methods are aliases that forward their arguments unchanged to
 * another method, so a change to the target reaches every alias.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.nortetor.ip360.abroad.bean.ProxySnapshotAccountStatusBean;
import com.nortetor.ip360.abroad.bean.ProxySnapshotPackageBean;
import com.nortetor.ip360.abroad.bean.RemainValueBean;
import com.nortetor.ip360.abroad.bean.SaveAccessProxyLogBean;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.BuyCoastBean;
import com.nortetor.ip360.bean.BuyPackageInfoBean;
import com.nortetor.ip360.bean.CloudEvidenceBean;
import com.nortetor.ip360.bean.ConsumptionRecordBean;
import com.nortetor.ip360.bean.DefraymentBean;
import com.nortetor.ip360.bean.DeletePurchaseRecordBean;
import com.nortetor.ip360.bean.DownLoadFileBean;
import com.nortetor.ip360.bean.LoginBean;
import com.nortetor.ip360.bean.PaasWebRecrawlBean;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.bean.PurchaseRecordBean;
import com.nortetor.ip360.bean.RechargeRecordBean;
import com.nortetor.ip360.bean.ShowPictureBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.bean.SystemTimeBean;
import com.nortetor.ip360.bean.TuominFileParams;
import com.nortetor.ip360.bean.UpLoadBean;
import com.nortetor.ip360.bean.UserConfigBean;
import com.nortetor.ip360.bean.WXOrderInfoBean;
import com.nortetor.ip360.listener.ProgressListener2;
import com.nortetor.ip360.openai.bean.ChatInfoBean;

import org.apache.http.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.config.AppConstants;
import app.config.UrlConstants;
import app.download.FileInfo;

/**
 * The evidence app's client of its back end. Every call is a form POST to
 * {@link UrlConstants#API} + its path, sent with the signed-in user's token (SP IP360_user_key) and
 * the device type. The JSON answer ({code, msg, datas}) is parsed into the bean the caller casts
 * to and handed to the {@link ApiCallback} on the main thread. A bean that extends
 * {@link SnapShotBean} keeps the answer whole: its code is the HTTP status and its data the JSON
 * text. A {@link BaseStringBean} keeps datas as JSON text and also the whole answer in data, as a
 * {@link CloudEvidenceBean} does beside its list.
 */
public class ApiClient {

    /**
     * The single instance, created when the class loads; getInstance and getClient return this
     * same object, so every caller shares one client and its settings.
     */
    public static final ApiClient instance = new ApiClient();

    /**
     * One AsyncHttpClient for all calls, so its timeout and connection handling apply to every
     * request this class sends.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Private so that instance stays the only object; code that needs the client goes through
     * instance, getInstance or getClient.
     */
    private ApiClient() {
        // 30 * 1000 is 30,000 milliseconds, the 30-second timeout that the library's setTimeout
        // applies to the requests of this client.
        client.setTimeout(30 * 1000);
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public static ApiClient getClient() {
        return instance;
    }

    /**
     * Package-private access to the shared client, for code in app.api that must use the same
     * timeout and connection pool rather than a client of its own.
     */
    AsyncHttpClient getAsyncHttpClient() {
        return client;
    }

    // ---------------------------------------------------------------- the plumbing

    private static Context context() {
        // Prefers the context that HttpRequests holds and falls back to the application from
        // Utils.getApp() while that field is null, so token() can read preferences before
        // HttpRequests sets its context.
        return HttpRequests.context != null ? HttpRequests.context : Utils.getApp();
    }

    /** The token the sign-in stored, or "" when nobody is signed in. */
    private static String token() {
        // Reads the private preferences file named IP360_user_key, where the sign-in stores the
        // token; each call reads it again, so a new sign-in applies to the next request.
        SharedPreferences sp = context().getSharedPreferences("IP360_user_key", Context.MODE_PRIVATE);
        // Reads through getAll() rather than getString, because getString throws
        // ClassCastException when the stored value is not a String; this way a value of any type
        // is accepted.
        Object token = sp.getAll().get("token");
        // A missing key gives "", so an unsigned request still sends an empty token field. A
        // stored non-String value is turned into its text form.
        return token == null ? "" : String.valueOf(token);
    }

    /**
     * Turns alternating name/value arguments into form fields. For example ("pageNo", 1,
     * "keyword", null) gives pageNo=1 and no keyword field. The token and deviceType fields are
     * always added after the loop.
     */
    private static RequestParams params(Object... keysAndValues) {
        RequestParams params = new RequestParams();
        // Steps two at a time and stops while i + 1 is still inside the array, so with an odd
        // count the last name, which has no value, is dropped. Each name is cast to String, so a
        // non-String name throws ClassCastException.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // A File value becomes a multipart file part; the library opens it here, on the
            // caller's thread, before anything is sent.
            if (value instanceof File) {
                try {
                    params.put((String) keysAndValues[i], (File) value);
                } catch (FileNotFoundException e) {
                    // A file that can't be found is rethrown unchecked, so the public method
                    // throws to its caller at once and no request or callback happens.
                    throw new IllegalArgumentException(e);
                }
            } else if (value instanceof List) {
                params.put((String) keysAndValues[i], JSON.toJSONString(value));
            } else if (value != null) {
                // Any other non-null value goes as String.valueOf, so an int 3 gives "3", a long
                // gives its decimal digits and a boolean gives "true" or "false". Null values are
                // skipped, which lets callers pass null for optional fields.
                params.put((String) keysAndValues[i], String.valueOf(value));
            }
        }
        // Added after the caller's pairs so that every request built here carries the signed-in
        // user's token, or "" when none is stored.
        params.put("token", token());
        params.put("deviceType", AppConstants.DEVICE_TYPE);
        return params;
    }

    /**
     * The common path of the endpoint methods: it builds the fields and wraps the bean class and
     * callback in a main-thread ResponseHandler. The returned RequestHandle lets the caller cancel
     * the request.
     */
    private RequestHandle post(String path, Class<? extends ApiResponse> type, ApiCallback callback, Object... keysAndValues) {
        return post(path, params(keysAndValues), new ResponseHandler(type, callback));
    }

    /**
     * The low-level post for callers that bring their own fields or handler, such as
     * getWxAccessToken, uploadFile and commitNotary; the path is appended to UrlConstants.API with
     * no separator, so paths here carry no leading slash.
     */
    private RequestHandle post(String path, RequestParams params, ResponseHandlerInterface handler) {
        return client.post(UrlConstants.API + path, params, handler);
    }

    /** Reads an answer into the bean of its call. */
    static ApiResponse parse(Class<? extends ApiResponse> type, int statusCode, String body) throws Exception {
        // Bean classes that extend SnapShotBean are not mapped field by field. They keep the raw
        // answer and the HTTP status, and the caller reads the fields it needs from the JSON text.
        if (SnapShotBean.class.isAssignableFrom(type)) {
            // Parses the body only to read msg; a body that is not a JSON object makes fastjson
            // throw, and onSuccess turns that into a failure callback.
            String msg = JSON.parseObject(body).getString("msg");
            // Needs an accessible no-argument constructor on the bean class; without one,
            // newInstance throws, and the call ends in onApiResultFailure rather than onApiResult.
            SnapShotBean bean = (SnapShotBean) type.newInstance();
            // The code is the HTTP status, for example 200, not the code field of the JSON answer;
            // callers that need the server's code must read it from the data text.
            bean.setCode(statusCode);
            bean.setData(body);
            bean.setMsg(msg);
            bean.setMessage(msg);
            return bean;
        }
        // Every other bean is filled by fastjson from the fields whose names match, so code, msg
        // and datas land in the bean's own fields.
        ApiResponse bean = JSON.parseObject(body, type);
        if (bean instanceof CloudEvidenceBean) {
            ((CloudEvidenceBean) bean).setData(body);
        }
        // A BaseStringBean's data is overwritten with the whole answer text, so callers can read
        // fields that the bean class does not declare.
        if (bean instanceof BaseStringBean) {
            BaseStringBean stringBean = (BaseStringBean) bean;
            stringBean.setData(body);
            // Fills message from msg only when the answer had no message field of its own, so
            // either getter gives the server's text.
            if (stringBean.getMessage() == null) {
                stringBean.setMessage(bean.getMsg());
            }
        }
        if (bean instanceof CloudEvidenceBean) {
            ((CloudEvidenceBean) bean).setData(body);
        }
        return bean;
    }

    /** Parses the answer on the main thread and hands it on. */
    private static class ResponseHandler extends AsyncHttpResponseHandler {
        /**
         * The bean class that parse fills for this call; it is chosen by the endpoint method and
         * never changes after construction.
         */
        private final Class<? extends ApiResponse> type;
        /**
         * May be null, as in saveAccessProxyLog and sendLog; the handler then drops the answer and
         * any failure.
         */
        private final ApiCallback callback;
        /**
         * Null for every call except uploadFile; only then does onProgress report anything.
         */
        private final ProgressListener2 progressListener;

        ResponseHandler(Class<? extends ApiResponse> type, ApiCallback callback) {
            this(type, callback, null);
        }

        ResponseHandler(Class<? extends ApiResponse> type, ApiCallback callback, ProgressListener2 progressListener) {
            // Binds the library's callbacks to the main looper, so onSuccess, onFailure and
            // onProgress run on the main thread and callbacks may touch views.
            super(Looper.getMainLooper());
            this.type = type;
            this.callback = callback;
            this.progressListener = progressListener;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Without a callback the answer is not even parsed, so fire-and-forget calls cost no
            // parsing.
            if (callback == null) {
                return;
            }
            ApiResponse response;
            try {
                // A null body is read as an empty string, which the parsers reject. That case,
                // like any other parse error, goes to the catch below rather than reaching
                // onApiResult with no bean.
                response = parse(type, statusCode, new String(responseBody == null ? new byte[0] : responseBody, StandardCharsets.UTF_8));
            } catch (Exception e) {
                // A parse error is reported as a failure with the real status, for example 200,
                // and the exception, so the callback sees exactly one of the two methods per
                // request.
                onFailure(statusCode, headers, responseBody, e);
                return;
            }
            // A missing msg is passed as "", so onApiResult never gets a null message; the bean
            // still holds its own null msg.
            callback.onApiResult(statusCode, response.getMsg() == null ? "" : response.getMsg(), response);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (callback != null) {
                // Replaces nulls with an empty header array, an empty body and an IOException
                // whose text is "HTTP " plus the status, for example "HTTP 500", so callbacks need
                // no null checks.
                callback.onApiResultFailure(statusCode, headers == null ? new Header[0] : headers,
                        responseBody == null ? new byte[0] : responseBody,
                        error == null ? new IOException("HTTP " + statusCode) : error);
            }
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            // Skips sizes of zero or below, which would divide by zero or give a meaningless
            // percentage.
            if (progressListener != null && totalSize > 0) {
                // Multiplies before dividing in long arithmetic so large files don't overflow and
                // small fractions don't round to 0; 5,242,880 of 10,485,760 bytes gives 50.
                progressListener.onProgress((int) (bytesWritten * 100 / totalSize));
            }
        }
    }

    // ---------------------------------------------------------------- sign-in, password, binding

    public RequestHandle login(String account, String password, ApiCallback cb) {
        // LoginBean is filled from the JSON answer by fastjson; the caller stores the token it
        // gets from it, which token() then reads for later calls.
        return post("user/login", LoginBean.class, cb, "account", account, "password", password);
    }

    public RequestHandle register(String account, String password, String verifyCode, ApiCallback cb) {
        return post("user/register", LoginBean.class, cb, "account", account, "password", password, "verifyCode", verifyCode);
    }

    /** Sends a verify code of a kind (e.g. "1" sign-up, "2" password reset) to a phone or mail box. */
    public RequestHandle sendVerifyCode(String type, String account, String imageCode, ApiCallback cb) {
        // Goes out as a plain ApiResponse, so only code and msg from the answer are filled;
        // imageCode is skipped when it is null.
        return post("user/sendVerifyCode", ApiResponse.class, cb, "type", type, "account", account, "imageCode", imageCode);
    }

    /**
     * Same request as sendVerifyCode with the same arguments; it and requestVerifyCode exist under
     * other names for other callers.
     */
    public RequestHandle sendCerCode(String type, String account, String imageCode, ApiCallback cb) {
        return sendVerifyCode(type, account, imageCode, cb);
    }

    public RequestHandle requestVerifyCode(String type, String account, String imageCode, ApiCallback cb) {
        return sendVerifyCode(type, account, imageCode, cb);
    }

    public RequestHandle checkVerifyCode(String type, String account, String verifyCode, ApiCallback cb) {
        // Only checks the code; it changes nothing on the account itself. register, resetPwd,
        // bindMobile and bindEmail each send the code again in their own request.
        return post("user/checkVerifyCode", ApiResponse.class, cb, "type", type, "account", account, "verifyCode", verifyCode);
    }

    public RequestHandle checkCerCode(String type, String account, String verifyCode, ApiCallback cb) {
        // Forwards unchanged to checkVerifyCode.
        return checkVerifyCode(type, account, verifyCode, cb);
    }

    /** Phone and password come RSA-encrypted with the key of UrlConstants.ENCRYPT_PUB_KEY_URL. */
    public RequestHandle resetPwd(String encryptPhone, String encryptPwd, String verifyCode, ApiCallback cb) {
        // The encrypted values are sent under the plain field names account and password; no
        // encryption happens in this class.
        return post("user/resetPwd", ApiResponse.class, cb, "account", encryptPhone, "password", encryptPwd, "verifyCode", verifyCode);
    }

    public RequestHandle bindOauthAccount(String oauthUserId, int type, String account, String password, String verifyCode, ApiCallback cb) {
        // The int type is sent as its decimal text. The answer is parsed as a LoginBean, so a
        // successful bind can return a signed-in session just as login does.
        return post("user/bindOauthAccount", LoginBean.class, cb, "oauthUserId", oauthUserId, "type", type,
                "account", account, "password", password, "verifyCode", verifyCode);
    }

    public RequestHandle setAccountPassword(String account, String password, String verifyCode, ApiCallback cb) {
        return post("user/setAccountPassword", ApiResponse.class, cb, "account", account, "password", password, "verifyCode", verifyCode);
    }

    /** Signs in with a WeChat auth code; an empty token means no account is linked to it yet. */
    public RequestHandle wxLogin(String code, ApiCallback cb) {
        return post("user/wxLogin", LoginBean.class, cb, "code", code);
    }

    public RequestHandle getWxAccessToken(String code, ResponseHandlerInterface handler) {
        // Takes a raw library handler instead of an ApiCallback, so no bean is parsed, and that
        // handler decides its own thread and how to read the body.
        return post("user/wxAccessToken", params("code", code), handler);
    }

    public RequestHandle bindWechat(String openid, String accessToken, String userToken, ApiCallback cb) {
        return post("user/bindWechat", ApiResponse.class, cb, "openid", openid, "accessToken", accessToken, "userToken", userToken);
    }

    /** The account comes RSA-encrypted; the verify code is the one sent to it. */
    public RequestHandle unbindWechat(String userToken, String account, String verifyCode, ApiCallback cb) {
        return post("user/unbindWechat", ApiResponse.class, cb, "userToken", userToken, "account", account, "verifyCode", verifyCode);
    }

    /** Feedback from the advice screen. */
    public RequestHandle submitAdvice(String content, String name, String contact, ApiCallback cb) {
        return post("user/advice", ApiResponse.class, cb, "content", content, "name", name, "contact", contact);
    }

    public RequestHandle unsubscribeAccount(ApiCallback cb) {
        // Sends only the token and deviceType, so it acts on whichever account is signed in when
        // it is called.
        return post("user/unsubscribe", ApiResponse.class, cb);
    }

    // ---------------------------------------------------------------- profile

    public RequestHandle getPersonalInfo(ApiCallback cb) {
        // getPersonalMsg, fetchPersonalInfo and requestPersonalMsg all forward here, so the
        // profile request is defined only in this method.
        return post("user/personalInfo", PersonalMsgBean.class, cb);
    }

    public RequestHandle getPersonalMsg(ApiCallback cb) {
        return getPersonalInfo(cb);
    }

    public RequestHandle fetchPersonalInfo(ApiCallback cb) {
        return getPersonalInfo(cb);
    }

    public RequestHandle requestPersonalMsg(ApiCallback cb) {
        return getPersonalInfo(cb);
    }

    /** Certifies the user's real name; datas.realNameState 2 once certified. */
    public RequestHandle realNameCertify(String realName, String cardId, ApiCallback cb) {
        // Parsed as a BaseStringBean, so the caller reads realNameState from the datas JSON text.
        return post("user/realName", BaseStringBean.class, cb, "realName", realName, "cardId", cardId);
    }

    public RequestHandle updateNickname(String nickname, ApiCallback cb) {
        // A SnapShotBean answer carries the HTTP status in code, not the server's code; success
        // must be judged from the data text.
        return post("user/updateNickname", SnapShotBean.class, cb, "nickname", nickname);
    }

    /** Stores a Base64 picture; datas.fileUrl is its address. */
    public RequestHandle uploadImage(String base64Pic, ApiCallback cb) {
        return post("user/uploadImage", BaseStringBean.class, cb, "image", base64Pic);
    }

    public RequestHandle uploadAvatar(String base64Pic, ApiCallback cb) {
        // Same upload as uploadImage; the returned fileUrl is what updateAvatar expects as its
        // avatarUrl.
        return uploadImage(base64Pic, cb);
    }

    public RequestHandle updateAvatar(String avatarUrl, ApiCallback cb) {
        // Sent under the field name headPortraitPath; modifyUserIcon forwards here.
        return post("user/updateAvatar", BaseStringBean.class, cb, "headPortraitPath", avatarUrl);
    }

    public RequestHandle modifyUserIcon(String avatarUrl, ApiCallback cb) {
        return updateAvatar(avatarUrl, cb);
    }

    public RequestHandle bindMobile(String mobile, String verifyCode, ApiCallback cb) {
        return post("user/bindMobile", ApiResponse.class, cb, "mobile", mobile, "verifyCode", verifyCode);
    }

    public RequestHandle bindEmail(String email, String verifyCode, ApiCallback cb) {
        return post("user/bindEmail", ApiResponse.class, cb, "email", email, "verifyCode", verifyCode);
    }

    // ---------------------------------------------------------------- home, configuration, capture gates

    public RequestHandle getBanners(ApiCallback cb) {
        return post("config/banners", ShowPictureBean.class, cb);
    }

    public RequestHandle getUserConfig(ApiCallback cb) {
        return post("config/userConfig", UserConfigBean.class, cb);
    }

    public RequestHandle fetchServerTime(ApiCallback cb) {
        return post("config/serverTime", SystemTimeBean.class, cb);
    }

    public RequestHandle getScreenRecordConfig(ApiCallback cb) {
        return post("config/screenRecord", SnapShotBean.class, cb);
    }

    /** Whether one more capture of an evidence type is allowed, with the server time and key. */
    public RequestHandle getAccountStatus(int evidenceType, int count, ApiCallback cb) {
        // count is how many captures the caller is about to make; fetchAccountStatus and
        // queryAccountStatus forward here unchanged.
        return post("account/status", AccountStatusBean.class, cb, "evidenceType", evidenceType, "count", count);
    }

    public RequestHandle fetchAccountStatus(int evidenceType, int count, ApiCallback cb) {
        return getAccountStatus(evidenceType, count, cb);
    }

    public RequestHandle queryAccountStatus(int evidenceType, int count, ApiCallback cb) {
        return getAccountStatus(evidenceType, count, cb);
    }

    public RequestHandle getEvidenceCount(int evidenceType, int proxyType, ApiCallback cb) {
        // Both ints are sent as decimal text; the counts come back inside datas of a
        // BaseStringBean.
        return post("evidence/count", BaseStringBean.class, cb, "evidenceType", evidenceType, "proxyType", proxyType);
    }

    public RequestHandle getProxySnapshot(ApiCallback cb) {
        return post("abroad/package", ProxySnapshotPackageBean.class, cb);
    }

    public RequestHandle getProxySnapshotPackage(ApiCallback cb) {
        // Forwards to getProxySnapshot, the one place that names the abroad/package path.
        return getProxySnapshot(cb);
    }

    // ---------------------------------------------------------------- evidence lists and management

    public RequestHandle getCloudEvidenceList(String keyword, int objType, int productCode, int level, int pageNo, int pageSize, int platform, ApiCallback cb) {
        // Paging starts from whatever pageNo the caller passes; the CloudEvidenceBean's list is
        // filled by fastjson and its data then holds the whole answer.
        return post("evidence/list", CloudEvidenceBean.class, cb, "keyword", keyword, "objType", objType, "productCode", productCode,
                "level", level, "pageNo", pageNo, "pageSize", pageSize, "platform", platform);
    }

    public RequestHandle getCloudEvidence(String keyword, int objType, int productCode, int level, int pageNo, int pageSize, int platform, ApiCallback cb) {
        return getCloudEvidenceList(keyword, objType, productCode, level, pageNo, pageSize, platform, cb);
    }

    public RequestHandle getEvidence(String keyword, int status, int productCode, int level, int pageNo, int pageSize, int platform, ApiCallback cb) {
        // Posts to the same path as getCloudEvidenceList but sends a status field instead of
        // objType, so the two methods filter differently.
        return post("evidence/list", CloudEvidenceBean.class, cb, "keyword", keyword, "status", status, "productCode", productCode,
                "level", level, "pageNo", pageNo, "pageSize", pageSize, "platform", platform);
    }

    /** The desensitised rights confirmations (productCode 20003). */
    public RequestHandle searchEvidence(String keyword, int objType, int productCode, int level, int pageNo, int pageSize, int platform, ApiCallback cb) {
        // Same fields as getCloudEvidenceList but posted to tuomin/list.
        return post("tuomin/list", CloudEvidenceBean.class, cb, "keyword", keyword, "objType", objType, "productCode", productCode,
                "level", level, "pageNo", pageNo, "pageSize", pageSize, "platform", platform);
    }

    public RequestHandle getWebEvidenceList(long time, String keyword, int objType, int evidenceType, int subType, int level, int pageNo, int pageSize, ApiCallback cb) {
        // time is a long sent as its decimal text.
        return post("evidence/webList", CloudEvidenceBean.class, cb, "time", time, "keyword", keyword, "objType", objType,
                "evidenceType", evidenceType, "subType", subType, "level", level, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle getWebEvidence(long time, String keyword, int objType, int evidenceType, int subType, int level, int pageNo, int pageSize, ApiCallback cb) {
        // Forwards unchanged to getWebEvidenceList.
        return getWebEvidenceList(time, keyword, objType, evidenceType, subType, level, pageNo, pageSize, cb);
    }

    public RequestHandle getSubEvidenceList(int type, int pkValue, int pageNo, int pageSize, int platform, ApiCallback cb) {
        // pkValue names the parent evidence whose sub-items are listed; getRelatedEvidence
        // forwards here.
        return post("evidence/subList", CloudEvidenceBean.class, cb, "type", type, "pkValue", pkValue,
                "pageNo", pageNo, "pageSize", pageSize, "platform", platform);
    }

    public RequestHandle getRelatedEvidence(int type, int pkValue, int pageNo, int pageSize, int platform, ApiCallback cb) {
        return getSubEvidenceList(type, pkValue, pageNo, pageSize, platform, cb);
    }

    /** list: the evidences (pkValue and productCode each), sent as JSON. */
    public RequestHandle addToEvidenceBase(List<?> list, int type, ApiCallback cb) {
        // The List goes through the List branch of params, so the server receives one JSON array
        // field, not one field per item.
        return post("evidence/addToBase", BaseStringBean.class, cb, "list", list, "type", type);
    }

    public RequestHandle queryPkValues(List<?> list, int type, ApiCallback cb) {
        return post("evidence/queryPkValues", BaseStringBean.class, cb, "list", list, "type", type);
    }

    public RequestHandle changeEvidenceName(int pkValue, String name, ApiCallback cb) {
        // The name goes in the fileName field; renameEvidence and updateEvidenceName both forward
        // here.
        return post("evidence/rename", ApiResponse.class, cb, "pkValue", pkValue, "fileName", name);
    }

    public RequestHandle renameEvidence(int pkValue, String name, ApiCallback cb) {
        return changeEvidenceName(pkValue, name, cb);
    }

    public RequestHandle updateEvidenceName(int pkValue, String name, ApiCallback cb) {
        return changeEvidenceName(pkValue, name, cb);
    }

    public RequestHandle updateRemark(String pkValue, String remark, ApiCallback cb) {
        // Unlike changeEvidenceName, this takes pkValue as a String, but both reach the server as
        // the same text.
        return post("evidence/remark", ApiResponse.class, cb, "pkValue", pkValue, "remark", remark);
    }

    public RequestHandle deleteEvidence(String pkValue, String type, ApiCallback cb) {
        // Both values are Strings and are sent as they are; the answer is kept in a
        // BaseStringBean's data.
        return post("evidence/delete", BaseStringBean.class, cb, "pkValue", pkValue, "type", type);
    }

    public RequestHandle retryEvidence(int sourceType, int pkValue, ApiCallback cb) {
        // Parsed as a SnapShotBean, so code is the HTTP status and data the raw answer.
        return post("evidence/retry", SnapShotBean.class, cb, "sourceType", sourceType, "pkValue", pkValue);
    }

    public RequestHandle recrawlWebEvidence(long time, String pkValue, ApiCallback cb) {
        // PaasWebRecrawlBean is filled from the answer by fastjson.
        return post("evidence/recrawl", PaasWebRecrawlBean.class, cb, "time", time, "pkValue", pkValue);
    }

    // ---------------------------------------------------------------- upload, preservation, download

    /** Registers a captured file before its upload; datas gives its pkValue and object key. */
    public RequestHandle uploadFileInfo(FileInfo info, String fileName, int type, String fileSize, String hashCode, String fileCreatetime,
                                        String fileLoc, String fileTime, String channel, String latitudeLongitude, int rsaId, ApiCallback cb) {
        // info must not be null, since getTaskId and getFilePath are read from it here; its values
        // go through String.valueOf, or are skipped if null.
        return post("evidence/uploadInfo", UpLoadBean.class, cb, "fileName", fileName, "type", type, "fileSize", fileSize,
                "hashCode", hashCode, "fileCreatetime", fileCreatetime, "fileLoc", fileLoc, "fileTime", fileTime,
                "channel", channel, "latitudeLongitude", latitudeLongitude, "rsaId", rsaId, "taskId", info.getTaskId(),
                "filePath", info.getFilePath());
    }

    public RequestHandle cancelUpload(int pkValue, ApiCallback cb) {
        // cancelEvidenceUpload forwards here unchanged.
        return post("evidence/cancelUpload", ApiResponse.class, cb, "pkValue", pkValue);
    }

    public RequestHandle cancelEvidenceUpload(int pkValue, ApiCallback cb) {
        return cancelUpload(pkValue, cb);
    }

    public RequestHandle deleteResource(int pkValue, ApiCallback cb) {
        return post("evidence/deleteResource", ApiResponse.class, cb, "pkValue", pkValue);
    }

    /** Whether an uploaded file has been preserved; datas.verificationState 2 yes, 1 failed. */
    public RequestHandle createPdf(String pkValue, ApiCallback cb) {
        // Parsed as a BaseStringBean; the caller reads verificationState from the datas text.
        return post("evidence/createPdf", BaseStringBean.class, cb, "pkValue", pkValue);
    }

    public RequestHandle reportUploadInfo(String pkValue, String hashCode, String imei, String location, ApiCallback cb) {
        return post("evidence/reportUpload", BaseStringBean.class, cb, "pkValue", pkValue, "hashCode", hashCode, "imei", imei, "location", location);
    }

    /** Uploads a file; datas.filePath is where the server keeps it. */
    public RequestHandle uploadFile(File file, ApiCallback cb, ProgressListener2 progressListener) {
        // Builds its own handler so that progressListener receives percentages. The File is opened
        // by params on the calling thread, so a missing file throws before any request is sent.
        return post("file/upload", params("file", file), new ResponseHandler(BaseStringBean.class, cb, progressListener));
    }

    public RequestHandle getDownloadFile(int pkValue, int type, int dataType, ApiCallback cb) {
        // getDownloadFileUrl forwards here unchanged.
        return post("evidence/downloadUrl", DownLoadFileBean.class, cb, "pkValue", pkValue, "type", type, "dataType", dataType);
    }

    /** The certificate of a preserved evidence: datas.ossCertificateUrl is where to fetch the PDF. */
    public RequestHandle getCertificate(int pkValue, int type, ApiCallback cb) {
        // The certificate address comes back inside datas of a BaseStringBean.
        return post("evidence/certificate", BaseStringBean.class, cb, "pkValue", pkValue, "type", type);
    }

    public RequestHandle getDownloadFileUrl(int pkValue, int type, int dataType, ApiCallback cb) {
        return getDownloadFile(pkValue, type, dataType, cb);
    }

    // ---------------------------------------------------------------- web and overseas evidence

    public RequestHandle createSnapShot(long time, int type, String title, String url, String remark, String recordType, ApiCallback cb) {
        // One of two ways to post to snapshot/create. This one sends time and no id or liveTime.
        return post("snapshot/create", SnapShotBean.class, cb, "time", time, "type", type, "title", title, "url", url,
                "remark", remark, "recordType", recordType);
    }

    public RequestHandle createSnapshot(int type, String title, String url, String recordType, String liveTime, String remark, long id, ApiCallback cb) {
        // The other way to post to snapshot/create, with liveTime and id and no time; both are
        // kept because the callers send different field sets.
        return post("snapshot/create", SnapShotBean.class, cb, "type", type, "title", title, "url", url, "recordType", recordType,
                "liveTime", liveTime, "remark", remark, "id", id);
    }

    public RequestHandle updateSnapshot(long id, int type, String title, String url, String remark, String recordType, ApiCallback cb) {
        // Posts to snapshot/update with the id of the snapshot to change.
        return post("snapshot/update", SnapShotBean.class, cb, "id", id, "type", type, "title", title, "url", url,
                "remark", remark, "recordType", recordType);
    }

    public RequestHandle getEvidenceProxyConfig(ApiCallback cb) {
        return post("abroad/proxyConfig", SnapShotBean.class, cb);
    }

    public RequestHandle getProxySnapshotAccountStatus(int page, int pageSize, ApiCallback cb) {
        // The field here is page, not pageNo as in most list calls.
        return post("abroad/accountStatus", ProxySnapshotAccountStatusBean.class, cb, "page", page, "pageSize", pageSize);
    }

    public RequestHandle getRemainValue(int id, ApiCallback cb) {
        // The id is sent as decimal text; the answer fills a RemainValueBean.
        return post("abroad/remainValue", RemainValueBean.class, cb, "id", id);
    }

    public RequestHandle saveAccessProxyLog(SaveAccessProxyLogBean log) {
        // Passes no callback, so the handler neither parses the answer nor reports any failure;
        // the log is sent once and not retried.
        return post("abroad/accessLog", ApiResponse.class, null, "url", log.getUrl(), "duration", log.getDuration());
    }

    // ---------------------------------------------------------------- phone-call evidence

    public RequestHandle checkLimit(String mobile, String calleeNumber, ApiCallback cb) {
        return post("call/checkLimit", BaseStringBean.class, cb, "mobile", mobile, "calleeNumber", calleeNumber);
    }

    public RequestHandle checkCallLimit(String mobile, String calleeNumber, ApiCallback cb) {
        // Forwards unchanged to checkLimit.
        return checkLimit(mobile, calleeNumber, cb);
    }

    public RequestHandle startCall(String mobile, String calleeNumber, String calleeName, String userId, String address, String longLat, ApiCallback cb) {
        // Null arguments are skipped by params, so for example a missing longLat is simply left
        // out of the request.
        return post("call/start", BaseStringBean.class, cb, "mobile", mobile, "calleeNumber", calleeNumber, "calleeName", calleeName,
                "userId", userId, "address", address, "longLat", longLat);
    }

    public RequestHandle fetchCallRecords(String mobile, String pageIndex, String pageSize, ApiCallback cb) {
        // pageIndex is sent under the field name pageNo.
        return post("call/records", SnapShotBean.class, cb, "mobile", mobile, "pageNo", pageIndex, "pageSize", pageSize);
    }

    public RequestHandle uploadCallEvidence(String callId, ApiCallback cb) {
        // The answer is kept in a BaseStringBean, with datas as JSON text.
        return post("call/uploadEvidence", BaseStringBean.class, cb, "callId", callId);
    }

    // ---------------------------------------------------------------- identity verification, desensitisation

    public RequestHandle getAuthList(int page, int pageSize, ApiCallback cb) {
        // page is sent as pageNo here.
        return post("auth/list", BaseStringBean.class, cb, "pageNo", page, "pageSize", pageSize);
    }

    public RequestHandle verifyIdentity(File photo, String realName, String cardId, String type, String sdkVersion, String authId, ApiCallback cb) {
        // The photo File becomes a multipart part; a null photo is skipped by params, while a File
        // that doesn't exist throws before sending.
        return post("auth/verify", BaseStringBean.class, cb, "photo", photo, "realName", realName, "cardId", cardId,
                "type", type, "sdkVersion", sdkVersion, "authId", authId);
    }

    public RequestHandle getAuthFile(String authId, ApiCallback cb) {
        return post("auth/file", BaseStringBean.class, cb, "authId", authId);
    }

    public RequestHandle refreshAuthStatus(String authId, ApiCallback cb) {
        return post("auth/refresh", BaseStringBean.class, cb, "authId", authId);
    }

    public RequestHandle submitTuomin(TuominFileParams tuominParams, ApiCallback cb) {
        // The parameters are turned into JSON text here, so params sends them as one String field
        // named params.
        return post("tuomin/submit", BaseStringBean.class, cb, "params", JSON.toJSONString(tuominParams));
    }

    // ---------------------------------------------------------------- packages, payment, fee centre

    public RequestHandle buyPackage(String packageNumber, String packageCount, String money, String type, String businessType,
                                    String payWay, String packageName, ApiCallback cb) {
        // Every value is a String and is sent as it is; BuyCoastBean is filled from the answer by
        // fastjson.
        return post("pay/buyPackage", BuyCoastBean.class, cb, "packageNumber", packageNumber, "packageCount", packageCount,
                "money", money, "type", type, "businessType", businessType, "payWay", payWay, "packageName", packageName);
    }

    public RequestHandle getPayOrderInfo(String money, String payType, String type, String packageNumber, String packageCount,
                                         String channel, String packageName, ApiCallback cb) {
        // WXOrderInfoBean is filled from the answer by fastjson.
        return post("pay/orderInfo", WXOrderInfoBean.class, cb, "money", money, "payType", payType, "type", type,
                "packageNumber", packageNumber, "packageCount", packageCount, "channel", channel, "packageName", packageName);
    }

    public RequestHandle requestBuyPackages(String type, boolean all, ApiCallback cb) {
        // The boolean goes as "true" or "false" through String.valueOf.
        return post("pay/packages", BuyPackageInfoBean.class, cb, "type", type, "all", all);
    }

    public RequestHandle requestProducts(ApiCallback cb) {
        // Sends only the token and deviceType; the answer's JSON text is in data.
        return post("pay/products", SnapShotBean.class, cb);
    }

    /** The user's notarisation requests. */
    public RequestHandle getNotaryFiles(int pageNo, int pageSize, ApiCallback cb) {
        // The answer is kept in a BaseStringBean; the caller reads the list from datas.
        return post("notary/list", BaseStringBean.class, cb, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** What a new notarisation request offers: coupon packages (explain, status, couponPackageList) and the files. */
    public RequestHandle prepareNotary(ApiCallback cb) {
        // Sends only the token and deviceType; the caller reads the offer from the datas text.
        return post("notary/prepare", BaseStringBean.class, cb);
    }

    public RequestHandle getNotaryOffices(ApiCallback cb) {
        // Sends only the token and deviceType, like prepareNotary.
        return post("notary/offices", BaseStringBean.class, cb);
    }

    /** Submits a notarisation request: the applicant's details (field → value), the office and the uploaded files; datas gives its notaryId, money and productCode. */
    public RequestHandle commitNotary(java.util.Map<String, String> applicant, String notaryId, String notaryName, String couponNumber,
                                      String tuominId, String fileList, ApiCallback cb) {
        // Builds the fixed fields first, so token and deviceType are already present before the
        // applicant's fields are added.
        RequestParams params = params("notaryId", notaryId, "notaryName", notaryName, "couponNumber", couponNumber,
                "tuominId", tuominId, "fileList", fileList);
        // Each applicant entry becomes its own form field, in the map's iteration order; applicant
        // must not be null, or this loop throws.
        for (java.util.Map.Entry<String, String> field : applicant.entrySet()) {
            params.put(field.getKey(), field.getValue());
        }
        // Uses the low-level post because the fields were built by hand rather than from one list
        // of pairs.
        return post("notary/commit", params, new ResponseHandler(BaseStringBean.class, cb));
    }

    public RequestHandle payNotaryFee(String notaryId, ApiCallback cb) {
        // notaryBalancePay forwards here; DefraymentBean is filled from the answer by fastjson.
        return post("notary/balancePay", DefraymentBean.class, cb, "notaryId", notaryId);
    }

    public RequestHandle notaryBalancePay(String notaryId, ApiCallback cb) {
        return payNotaryFee(notaryId, cb);
    }

    public RequestHandle createOrder(String money, String payType, String type, String remark, String count, String versionName,
                                     String productCode, String notaryId, ApiCallback cb) {
        // createPayOrder forwards here unchanged; all values are Strings and are sent as they are.
        return post("notary/createOrder", WXOrderInfoBean.class, cb, "money", money, "payType", payType, "type", type, "remark", remark,
                "count", count, "versionName", versionName, "productCode", productCode, "notaryId", notaryId);
    }

    public RequestHandle createPayOrder(String money, String payType, String type, String remark, String count, String versionName,
                                        String productCode, String notaryId, ApiCallback cb) {
        return createOrder(money, payType, type, remark, count, versionName, productCode, notaryId, cb);
    }

    public RequestHandle getRechargeRecords(String startDate, String endDate, String pageNo, String pageSize, ApiCallback cb) {
        // The dates and paging values are Strings and are sent as they are.
        return post("fee/rechargeRecords", RechargeRecordBean.class, cb, "startDate", startDate, "endDate", endDate, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle getPurchaseRecords(String startDate, String endDate, String pageNo, String pageSize, ApiCallback cb) {
        return post("fee/purchaseRecords", PurchaseRecordBean.class, cb, "startDate", startDate, "endDate", endDate, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle deletePurchaseRecord(String orderNo, ApiCallback cb) {
        // Removes one purchase record, named by orderNo.
        return post("fee/deletePurchaseRecord", DeletePurchaseRecordBean.class, cb, "orderNo", orderNo);
    }

    public RequestHandle getConsumptionRecords(String month, String pageNo, String pageSize, ApiCallback cb) {
        // month is sent as given.
        return post("fee/consumptionRecords", ConsumptionRecordBean.class, cb, "month", month, "pageNo", pageNo, "pageSize", pageSize);
    }

    // ---------------------------------------------------------------- IPX wallet

    public RequestHandle getIpxInfo(ApiCallback cb) {
        // The answer's JSON text is in data, with code set to the HTTP status.
        return post("ipx/info", SnapShotBean.class, cb);
    }

    /** A page of an IPX history: method is e.g. "getIpxObtainHistory". */
    public RequestHandle request(String method, int pageNo, int pageSize, ApiCallback cb) {
        // The path is "ipx/" followed by method, so "getIpxObtainHistory" posts to
        // ipx/getIpxObtainHistory; method is not checked, and any text becomes part of the path.
        return post("ipx/" + method, SnapShotBean.class, cb, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle transferIpx(String fromFlag, String address, String privateKey, String count, ApiCallback cb) {
        // All four values are sent as form fields under the names shown.
        return post("ipx/transfer", SnapShotBean.class, cb, "fromFlag", fromFlag, "address", address, "privateKey", privateKey, "count", count);
    }

    // ---------------------------------------------------------------- dynamic feed

    public RequestHandle getDynamicList(int pageNo, int pageSize, String keyword, String userId, String dynamicUserId, ApiCallback cb) {
        // Passes null for province, cityCode and provincePage, so params leaves them out and the
        // path chosen below is dynamic/list.
        return getDynamicList(pageNo, pageSize, keyword, userId, dynamicUserId, null, null, null, cb);
    }

    public RequestHandle getDynamicList(int pageNo, int pageSize, String keyword, String userId, String dynamicUserId,
                                       String province, String cityCode, String provincePage, ApiCallback cb) {
        // A non-null provincePage switches the path to dynamic/cityList; the province and city
        // fields are sent only when they are non-null.
        return post(provincePage == null ? "dynamic/list" : "dynamic/cityList", SnapShotBean.class, cb, "pageNo", pageNo, "pageSize", pageSize,
                "keyword", keyword, "userId", userId, "dynamicUserId", dynamicUserId, "province", province, "cityCode", cityCode, "provincePage", provincePage);
    }

    public RequestHandle getHotDynamics(String location, ApiCallback cb) {
        return post("dynamic/hot", SnapShotBean.class, cb, "location", location);
    }

    public RequestHandle getHotList(String location, ApiCallback cb) {
        // Forwards unchanged to getHotDynamics.
        return getHotDynamics(location, cb);
    }

    public RequestHandle getDynamicDetail(String dynamicId, ApiCallback cb) {
        return post("dynamic/detail", SnapShotBean.class, cb, "dynamicId", dynamicId);
    }

    public RequestHandle getDynamicComments(String dynamicId, String commentId, int pageNo, int pageSize, ApiCallback cb) {
        // commentId may be null to list a post's top comments; getCommentReplies forwards here
        // with a comment id to list its replies.
        return post("dynamic/comments", SnapShotBean.class, cb, "dynamicId", dynamicId, "commentId", commentId, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle getCommentReplies(String dynamicId, String commentId, int pageNo, int pageSize, ApiCallback cb) {
        return getDynamicComments(dynamicId, commentId, pageNo, pageSize, cb);
    }

    public RequestHandle postComment(String dynamicId, int commentsType, String pid, String toCommentId, String content, ApiCallback cb) {
        // commentsType is sent as its decimal text; addComment forwards here.
        return post("dynamic/comment", SnapShotBean.class, cb, "dynamicId", dynamicId, "commentsType", commentsType, "pid", pid,
                "toCommentId", toCommentId, "content", content);
    }

    public RequestHandle addComment(String dynamicId, int commentsType, String pid, String toCommentId, String content, ApiCallback cb) {
        return postComment(dynamicId, commentsType, pid, toCommentId, content, cb);
    }

    public RequestHandle likeDynamic(String dynamicId, int like, ApiCallback cb) {
        // like is sent as an int; praiseDynamic forwards here.
        return post("dynamic/like", SnapShotBean.class, cb, "dynamicId", dynamicId, "like", like);
    }

    public RequestHandle praiseDynamic(String dynamicId, int like, ApiCallback cb) {
        return likeDynamic(dynamicId, like, cb);
    }

    public RequestHandle getReportReasons(ApiCallback cb) {
        return post("dynamic/reportReasons", SnapShotBean.class, cb);
    }

    public RequestHandle reportDynamic(String dynamicId, String reasonId, String commentId, ApiCallback cb) {
        // With a commentId it reports that comment, and reportComment forwards here; without one,
        // params drops the field.
        return post("dynamic/report", SnapShotBean.class, cb, "dynamicId", dynamicId, "reasonId", reasonId, "commentId", commentId);
    }

    public RequestHandle reportComment(String dynamicId, String reasonId, String commentId, ApiCallback cb) {
        return reportDynamic(dynamicId, reasonId, commentId, cb);
    }

    public RequestHandle deleteDynamic(String dynamicId, ApiCallback cb) {
        return post("dynamic/delete", SnapShotBean.class, cb, "dynamicId", dynamicId);
    }

    public RequestHandle deleteComment(String dynamicId, String commentId, ApiCallback cb) {
        // Both ids are sent; deleteDynamic, by contrast, sends only the post's id.
        return post("dynamic/deleteComment", SnapShotBean.class, cb, "dynamicId", dynamicId, "commentId", commentId);
    }

    public RequestHandle getProductEvidenceList(String keyword, String fileName, int pageNo, int pageSize, ApiCallback cb) {
        // CloudEvidenceBean keeps its list and, in data, the whole answer.
        return post("dynamic/evidenceList", CloudEvidenceBean.class, cb, "keyword", keyword, "fileName", fileName, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle getSnapShot(int type, int pkValue, ApiCallback cb) {
        // Parsed as a SnapShotBean; the snapshot fields are in the data text.
        return post("dynamic/evidenceSnapshot", SnapShotBean.class, cb, "type", type, "pkValue", pkValue);
    }

    public RequestHandle releaseEvidence(String evidenceType, String pkValue, String content, String location, String address,
                                        String productCode, String province, String cityCode, ApiCallback cb) {
        // All values are Strings and are sent as they are.
        return post("dynamic/release", SnapShotBean.class, cb, "evidenceType", evidenceType, "pkValue", pkValue, "content", content,
                "location", location, "address", address, "productCode", productCode, "province", province, "cityCode", cityCode);
    }

    // ---------------------------------------------------------------- messages

    public RequestHandle getMessageList(String pageNo, String pageSize, ApiCallback cb) {
        // pageNo and pageSize are Strings here, not ints.
        return post("message/list", SnapShotBean.class, cb, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle getMessageDetail(String id, ApiCallback cb) {
        // Fetches one message by its id.
        return post("message/detail", SnapShotBean.class, cb, "id", id);
    }

    // ---------------------------------------------------------------- legal services

    public RequestHandle getCaseEntrustOptions(ApiCallback cb) {
        return post("legal/entrustOptions", SnapShotBean.class, cb);
    }

    public RequestHandle getConsultingFields(ApiCallback cb) {
        return post("legal/fields", SnapShotBean.class, cb);
    }

    public RequestHandle publishCaseEntrustment(String provinceCode, String cityCode, String fieldId, String sumId, String matter, String phone,
                                               String begin, String provinceName, String cityName, String fieldName, String sumName, ApiCallback cb) {
        // The codes and the display names are both sent, so the server gets a name alongside each
        // id.
        return post("legal/publishEntrust", SnapShotBean.class, cb, "provinceCode", provinceCode, "cityCode", cityCode, "fieldId", fieldId,
                "sumId", sumId, "matter", matter, "phone", phone, "begin", begin, "provinceName", provinceName, "cityName", cityName,
                "fieldName", fieldName, "sumName", sumName);
    }

    public RequestHandle getEntrustmentRecords(String pageNo, String pageSize, ApiCallback cb) {
        return post("legal/entrustRecords", SnapShotBean.class, cb, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle getEntrustmentLawyerList(String orderNo, String pageNo, String pageSize, ApiCallback cb) {
        return post("legal/lawyers", SnapShotBean.class, cb, "orderNo", orderNo, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle changeEntrustmentStatus(String id, String status, ApiCallback cb) {
        // Sets an entrustment's status to the given value.
        return post("legal/entrustStatus", SnapShotBean.class, cb, "id", id, "status", status);
    }

    public RequestHandle getContractList(String pageNo, String pageSize, String keyword, ApiCallback cb) {
        return post("legal/contracts", SnapShotBean.class, cb, "pageNo", pageNo, "pageSize", pageSize, "keyword", keyword);
    }

    public RequestHandle getContractDetail(String cid, ApiCallback cb) {
        return post("legal/contractDetail", SnapShotBean.class, cb, "cid", cid);
    }

    public RequestHandle getContractBuyRecords(String pageNo, String pageSize, String keyword, ApiCallback cb) {
        return post("legal/contractRecords", SnapShotBean.class, cb, "pageNo", pageNo, "pageSize", pageSize, "keyword", keyword);
    }

    public RequestHandle requestPayOrder(String cid, String email, String title, String price, String payType, ApiCallback cb) {
        // price is a String and is sent as it is.
        return post("legal/contractOrder", SnapShotBean.class, cb, "cid", cid, "email", email, "title", title, "price", price, "payType", payType);
    }

    /** A text consultation of a field; a lawyer's answer follows. */
    public RequestHandle publishConsulting(String fieldId, String content, ApiCallback cb) {
        // fieldId names one of the fields that getConsultingFields returns.
        return post("legal/consult", SnapShotBean.class, cb, "fieldId", fieldId, "content", content);
    }

    public RequestHandle getConsultingRecords(String pageNo, String pageSize, ApiCallback cb) {
        return post("legal/consultRecords", SnapShotBean.class, cb, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle getConsultingDetail(String id, ApiCallback cb) {
        return post("legal/consultDetail", SnapShotBean.class, cb, "id", id);
    }

    /** A follow-up question to a consultation. */
    public RequestHandle addConsultingQuestion(String id, String content, ApiCallback cb) {
        // id names the consultation that the question is added to.
        return post("legal/consultAsk", SnapShotBean.class, cb, "id", id, "content", content);
    }

    // ---------------------------------------------------------------- AI legal chat, entrust tasks, log

    public RequestHandle queryChatHistory(String recordId, int pageNo, int pageSize, ApiCallback cb) {
        // ChatInfoBean is filled from the answer by fastjson.
        return post("chat/history", ChatInfoBean.class, cb, "recordId", recordId, "pageNo", pageNo, "pageSize", pageSize);
    }

    public RequestHandle getChatKeywords(ApiCallback cb) {
        return post("chat/keywords", SnapShotBean.class, cb);
    }

    public RequestHandle deleteChat(int chatId, ApiCallback cb) {
        // Only code and msg from the answer are filled.
        return post("chat/delete", ApiResponse.class, cb, "chatId", chatId);
    }

    public RequestHandle getEntrustEvidenceList(String taskId, int level, int pageNo, int pageSize, ApiCallback cb) {
        // taskId and level select the evidence; the answer fills a CloudEvidenceBean.
        return post("entrust/evidenceList", CloudEvidenceBean.class, cb, "taskId", taskId, "level", level, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** Sends a line of the app's log to the server; nothing is answered. */
    public RequestHandle sendLog(String message) {
        // No callback is passed, so the answer and any failure are dropped, like
        // saveAccessProxyLog.
        return post("log/send", ApiResponse.class, null, "message", message);
    }
}
