package app.config;

import android.os.Environment;
import android.os.Handler;

import com.nortetor.ip360.abroad.bean.ProxyConfigBean;
import com.nortetor.ip360.activity.AppConfig;

import java.util.ArrayList;

/**
 * The evidence app's fixed names and values, and the few process-wide states its screens share.
 */
public class AppConstants {

    // folders on external storage
    public static final String APP_ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ip360";
    public static final String VIDEO_DIR = APP_ROOT_DIR + "/video";
    public static final String RECORD_SD_DIR = APP_ROOT_DIR + "/record";
    public static final String SCREEN_VIDEO_DIR = APP_ROOT_DIR + "/screen";
    public static final String DOWNLOAD_DIR = APP_ROOT_DIR + "/download";
    public static final String DOWNLOAD_FILE_DIR = APP_ROOT_DIR + "/downloadFile";
    public static final String CERTIFICATE_DIR = APP_ROOT_DIR + "/certificate";
    public static final String DYNAMIC_DIR = APP_ROOT_DIR + "/dynamic";
    public static final String HEAD_DIR = APP_ROOT_DIR + "/head";
    public static final String IDENTITY_DIR = APP_ROOT_DIR + "/identity";
    public static final String SHAREPIC_DIR = APP_ROOT_DIR + "/sharePic";
    public static final String LOG_DIR = APP_ROOT_DIR + "/log";

    /** Behaviour log of the current capture, written encrypted to a file when it ends. */
    public static StringBuffer LOG_BUFFER = new StringBuffer();

    // EventBus events and intent actions
    public static final String ACTION_ENTRUST_START = "com.nortetor.ip360.ENTRUST_START";
    public static final String ACTION_ENTRUST_FINISH = "com.nortetor.ip360.ENTRUST_FINISH";
    public static final String ACTION_PAY_CONFIRMATION = "com.nortetor.ip360.PAY_CONFIRMATION";
    public static final String ACTION_TUOMIN_REFRESH = "com.nortetor.ip360.TUOMIN_REFRESH";
    public static final String ACTION_WX_CODE = "com.nortetor.ip360.WX_CODE";
    public static final String ACTION_WX_OPERATION_SUCCESS = "com.nortetor.ip360.WX_OPERATION_SUCCESS";

    // app and device
    public static final String APP_VERSION_NAME = AppConfig.versionName;
    public static final String PACKAGE_NAME = AppConfig.applicationId;
    public static final String ORDER_CHANNEL = "android";
    public static final String DEVICE_TYPE = "android";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /** The WeChat app id under the name the payment screens read it by. */
    public static final String DEVICE_OS_VERSION = WX_APP_ID;
    /** The QQ app id, read by the capture-check screen. */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /** Build channel; "4" would skip the Wi-Fi and developer-option checks of a capture. */
    public static final String DEVICE_IMEI = "1";

    // media types of the report-reason list, loaded from the server
    public static int MEDIA_TYPE_0 = 0;
    public static int MEDIA_TYPE_1 = 1;
    public static int MEDIA_TYPE_2 = 2;
    public static int MEDIA_TYPE_3 = 0;
    public static int[] REPORT_REASON_IDS;
    public static String[] REPORT_REASON_NAMES;

    public static final int PACKAGE_TYPE_BUY = 1;
    public static int currentPackageType = 0;

    // why a permission is asked for
    public static final String PERMISSION_PURPOSE = "用于录制音视频证据。";
    public static final String PERMISSION_REASON_AUDIO = "用于录音取证和录像、录屏时录制声音。";
    public static final String PERMISSION_REASON_CALL = "用于拨打取证电话。";
    public static final String PERMISSION_REASON_CERT = "用于拍照、录像取证和实名认证。";
    public static final String PERMISSION_REASON_FILE = "用于保存和读取证据文件。";
    public static final String PERMISSION_REASON_LOCATION = "用于记录取证地点。";

    public static ProxyConfigBean PROXY_CONFIG;
    public static ArrayList<String> SELECTED_PHOTO_LIST = new ArrayList<>();
    public static ArrayList<String> SELECTED_VIDEO_LIST = new ArrayList<>();
    /** The handler of the capture screen that is running, for stopping it from elsewhere. */
    public static Handler UI_HANDLER;

    public static int cameraCount = 0;
    public static int videoCount = 0;
    public static int recordRefreshFlag = 0;
    public static boolean uploadingFlag = false;
    public static boolean downloadingFlag = false;
    public static boolean debugEnabled = false;
}
