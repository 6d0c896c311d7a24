package app.cache;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.SpUtils;

/**
 * The signed-in user's values kept in preferences (IP360_user_key): token, account, the recording
 * time threshold from the user config, and the overseas search history per account.
 */
public class UserPrefs {

    private static final String FILE = "IP360_user_key";

    public static String getToken() {
        return (String) SpUtils.get(MyApplication.getAppContext(), FILE, "token", SpUtils.TYPE_STRING);
    }

    public static String getUserAccount() {
        return (String) SpUtils.get(MyApplication.getAppContext(), FILE, "userAccount", SpUtils.TYPE_STRING);
    }

    /** Seconds by which a capture's start may differ from the server time before it is corrected. */
    public static void setRecordingThresholdTime(int seconds) {
        SpUtils.put(MyApplication.getAppContext(), FILE, "recordingThresholdTime", seconds);
    }

    public static int getRecordingThresholdTime() {
        return (Integer) SpUtils.get(MyApplication.getAppContext(), FILE, "recordingThresholdTime", SpUtils.TYPE_INT);
    }

    /** Stores the history (a JSON list) under the account's key. */
    public static void saveAbroadSearchHistory(String account, String historyJson) {
        SpUtils.put(MyApplication.getAppContext(), FILE, "abroadSearchHistory_" + account, historyJson);
    }

    public static String getAbroadSearchHistory(String account) {
        return (String) SpUtils.get(MyApplication.getAppContext(), FILE, "abroadSearchHistory_" + account, SpUtils.TYPE_STRING);
    }
}
