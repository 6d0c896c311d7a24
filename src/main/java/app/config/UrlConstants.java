/*
 * Builds each back-end address as a constant from one base URL, under three prefixes: /api/ for
 * ApiClient, /app/ for the app's requests and /h5/ for web pages. Because BASE_URL comes from
 * System.getProperty, none of these are compile-time constants. They are computed once when the
 * class loads, so the property must be set before any of them is first read. Many names point at
 * the same address, so changing one path can mean checking several fields that copy it.
 */
package app.config;

/**
 * Addresses of the evidence app's back end. The base URL reads the system property
 * {@code ip360.baseUrl}, so a run can point the app at another server (e.g. a local stand-in).
 */
public class UrlConstants {

    /**
     * The second argument is the address used when the property is unset. Setting the property
     * after this class has loaded has no effect.
     */
    public static final String BASE_URL = System.getProperty("ip360.baseUrl", "http://appapi.example");
    /** Prefix of the {@link app.api.ApiClient} calls. */
    public static final String API = BASE_URL + "/api/";
    /**
     * Private, so other classes reach these paths only through the named constants below; for
     * example ADD_TASK is BASE_URL + "/app/entrust/addTask".
     */
    private static final String APP = BASE_URL + "/app/";
    private static final String H5 = BASE_URL + "/h5/";

    // H5 pages shown in web views
    public static final String USER_AGREEMENT_URL = H5 + "userAgreement.html";
    public static final String PRIVACY_AGREEMENT_URL = H5 + "privacyPolicy.html";
    /**
     * The same page as PRIVACY_AGREEMENT_URL under a second name.
     */
    public static final String PRIVACY_POLICY_URL = H5 + "privacyPolicy.html";
    public static final String UNSUBSCRIBE_AGREEMENT_URL = H5 + "unsubscribeAgreement.html";
    public static final String CHARGE_RULES_URL = H5 + "chargeRules.html";
    public static final String ENTRUSTIP = H5 + "entrustAgreement.html";
    public static final String SET_SCORE_URL = H5 + "score.html";

    public static final String ENCRYPT_PUB_KEY_URL = APP + "encrypt/pubKey";
    public static final String chatGpt_ask = APP + "chat/ask";

    // postal addresses
    public static final String ADDRESS_LIST = APP + "address/list";
    public static final String ADDRESS_DELETE = APP + "address/delete";
    public static final String ADDRESS_SET_DEFAULT = APP + "address/setDefault";
    public static final String SAVE_ADDRESS = APP + "address/save";

    // invoices
    public static final String ORDER_LIST = APP + "invoice/orderList";
    public static final String APPLY_INVOICE_URL = APP + "invoice/apply";
    public static final String INVOICE_LIST_URL = APP + "invoice/list";
    public static final String INVOICE_RECORD_LIST = APP + "invoice/recordList";
    public static final String INVOICE_DETAILS = APP + "invoice/detail";
    public static final String INVOICE_EXPRESS_DETAIL = APP + "invoice/expressDetail";
    public static final String INVOICE_EXPRESS_PICTURES = APP + "invoice/expressPictures";
    public static final String getInvoiceOrderItems = APP + "invoice/orderItems";
    public static final String INVOICE_HEAD_LIST = APP + "invoice/headList";
    /**
     * Copies INVOICE_HEAD_LIST, so it reads whatever that field holds.
     */
    public static final String getInvoiceHeadList = INVOICE_HEAD_LIST;
    public static final String DELETE_INVOICE_HEAD = APP + "invoice/deleteHead";
    /**
     * Copies DELETE_INVOICE_HEAD in the same way.
     */
    public static final String deleteInvoiceHead = DELETE_INVOICE_HEAD;
    /**
     * Adding, editing and saving a head use three different paths: addHead, editHead and saveHead.
     */
    public static final String addInvoiceHeadUrl = APP + "invoice/addHead";
    public static final String editInvoiceHeadUrl = APP + "invoice/editHead";
    public static final String SAVE_INVOICE_HEADER = APP + "invoice/saveHead";
    public static final String INVOICE_SEND_ADDRESS_LIST = APP + "invoice/sendAddressList";
    public static final String INVOICE_COMMON_COMPANY = APP + "invoice/commonCompany";
    public static final String ADD_INVOICE_ADDRESS = APP + "invoice/addAddress";

    // entrust tasks
    public static final String ADD_TASK = APP + "entrust/addTask";
    public static final String GET_ACCOUNT_STATUS = APP + "entrust/accountStatus";
    public static final String GET_SYS_CONFIG = APP + "entrust/sysConfig";
    public static final String GET_TASK_DETAIL = APP + "entrust/taskDetail";
    public static final String ENTRUST_PAY_PRICE = APP + "entrust/payPrice";
    public static final String ENTRUST_ORDER_LIST = APP + "entrust/orderList";
    public static final String ENTRUST_GRAB_TASK = APP + "entrust/grabTask";
    public static final String TASK_LIST = APP + "entrust/taskList";
    /**
     * Several names from here on (TASK_DETAIL, TASK_DETAILS, TASK_DETAILS_URL, TASK_DETAIL_URL,
     * ENTRUST_TASK_DETAIL, the order-detail names and HEAD_DIR) copy GET_TASK_DETAIL, so each
     * reads the same taskDetail address.
     */
    public static final String TASK_DETAIL = GET_TASK_DETAIL;
    public static final String TASK_APPEAL = APP + "entrust/appeal";
    public static final String TASK_REASON = APP + "entrust/reasons";
    public static final String UPDATE_TASK_STATE = APP + "entrust/updateTaskState";
    public static final String TASK_ACTION = APP + "entrust/taskAction";
    public static final String TASK_PRICE = APP + "entrust/taskPrice";
    public static final String TASK_EVIDENCE_PAY_INFO = APP + "entrust/evidencePayInfo";
    public static final String TASK_EVIDENCE_LIST = APP + "entrust/taskEvidenceList";
    public static final String UPDATE_TASK_STATUS = APP + "entrust/updateTaskStatus";
    public static final String TASK_DETAILS = GET_TASK_DETAIL;
    public static final String EVIDENCE_NUM = APP + "entrust/evidenceNum";
    public static final String TASK_DETAILS_URL = GET_TASK_DETAIL;
    public static final String TASK_DETAIL_URL = GET_TASK_DETAIL;
    public static final String ENTRUST_TASK_DETAIL = GET_TASK_DETAIL;
    public static final String ENTRUST_ORDER_DETAIL_URL = GET_TASK_DETAIL;
    public static final String ORDER_DETAILS_URL = GET_TASK_DETAIL;
    /** EntrustSoundPreActivity reads a task's detail under this name too. */
    public static final String HEAD_DIR = GET_TASK_DETAIL;
    public static final String BIND_THIRD_PARTY_ACCOUNT = APP + "entrust/thirdPartyAccount";
    /**
     * Differs from BIND_THIRD_PARTY_ACCOUNT by one underscore but maps to a different path,
     * bindThirdPartyAccount rather than thirdPartyAccount.
     */
    public static final String BIND_THIRDPARTY_ACCOUNT = APP + "entrust/bindThirdPartyAccount";
    public static final String GET_ALIPAY_VERIFY_ID = APP + "entrust/alipayVerifyId";
    public static final String BINDENTRUST = APP + "entrust/bind";
    public static final String UNBINDENTRUST = APP + "entrust/unbind";
    public static final String INCOME_ACCOUNT_BALANCE = APP + "entrust/incomeBalance";
    public static final String WITHDRAWAL_LIST = APP + "entrust/withdrawalList";
    public static final String WITHDRAWAL_DETAILS = APP + "entrust/withdrawalDetail";
    public static final String APPLY_WITHDRAW = APP + "entrust/applyWithdraw";

    // RongCloud accounts
    public static final String IS_REGISTER_RONG = APP + "rong/isRegister";
    public static final String REGISTER_RONG = APP + "rong/register";
    public static final String GET_USER_REAL_NAME = APP + "rong/userRealName";
    public static final String IS_ENABLED_TASK = APP + "rong/isEnabledTask";
}
