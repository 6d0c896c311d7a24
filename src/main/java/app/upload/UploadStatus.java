package app.upload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of each upload by object key: "uploading", "uploaded", "upload_failed" or
 * "upload_cancel".
 */
public class UploadStatus {

    private static final Map<String, String> STATUS = new ConcurrentHashMap<>();

    public static void setStatus(String objectKey, String status) {
        if (objectKey != null && status != null) {
            STATUS.put(objectKey, status);
        }
    }

    /** The last state set for the key, or null. */
    public static String getStatus(String objectKey) {
        return objectKey == null ? null : STATUS.get(objectKey);
    }
}
