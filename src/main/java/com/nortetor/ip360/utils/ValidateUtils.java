package com.nortetor.ip360.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Checks on input, responses and file types. The response checks (isNull, isInvalid,
 * isInvalidResponse, isResponseInvalid, hasError, isValid) all answer whether there is no response
 * object to read; callers test its code themselves.
 */
public class ValidateUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 6 to 18 characters, letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,18}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    /** A positive amount with at most two decimals. */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    private static final Set<String> IMAGE = set("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final Set<String> VIDEO = set("mp4", "3gp", "avi", "mov", "mkv", "flv", "wmv", "rmvb", "m4v");
    private static final Set<String> AUDIO = set("mp3", "amr", "wav", "aac", "m4a", "ogg", "flac", "3ga");
    private static final Set<String> DOCUMENT = set("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");
    private static final Set<String> FORM = set("txt", "html", "htm");
    private static final Set<String> PREVIEWABLE = set("pdf");

    private static Set<String> set(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    /** Null, an empty or blank string, an empty collection, map or array. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return o.toString().trim().length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(o) == 0;
        }
        return false;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isInvalid(Object response) {
        return response == null;
    }

    public static boolean isInvalidResponse(Object response) {
        return response == null;
    }

    public static boolean isResponseInvalid(Object response) {
        return response == null;
    }

    public static boolean hasError(Object response) {
        return response == null;
    }

    /** True when there is no bean to read (the caller returns then). */
    public static boolean isValid(Object bean) {
        return bean == null;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmptyList(list);
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isStringArrayEmpty(String[] array) {
        return isEmptyArray(array);
    }

    public static boolean isEmptyIntArray(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isIntArrayEmpty(int[] array) {
        return isEmptyIntArray(array);
    }

    /** A mobile number (11 digits starting with 1) or an e-mail address. */
    public static boolean isValidAccount(String account) {
        return account != null && (MOBILE.matcher(account).matches() || EMAIL.matcher(account).matches());
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return isEmail(email);
    }

    public static boolean isIdCard(String id) {
        return id != null && ID_CARD.matcher(id).matches();
    }

    public static boolean isMoney(String amount) {
        return amount != null && MONEY.matcher(amount).matches();
    }

    public static boolean isValidAmount(String amount) {
        return isMoney(amount);
    }

    /** The extension without a leading dot, lower case: "JPG", ".jpg" and "jpg" give "jpg". */
    private static String ext(String s) {
        if (s == null) {
            return "";
        }
        s = s.trim().toLowerCase();
        int dot = s.lastIndexOf('.');
        return dot >= 0 ? s.substring(dot + 1) : s;
    }

    public static boolean isImage(String ext) {
        return IMAGE.contains(ext(ext));
    }

    public static boolean isImageFile(String ext) {
        return isImage(ext);
    }

    public static boolean isVideo(String ext) {
        return VIDEO.contains(ext(ext));
    }

    public static boolean isVideoFile(String ext) {
        return isVideo(ext);
    }

    public static boolean isVideoFormat(String ext) {
        return isVideo(ext);
    }

    public static boolean isAudio(String ext) {
        return AUDIO.contains(ext(ext));
    }

    public static boolean isAudioFile(String ext) {
        return isAudio(ext);
    }

    public static boolean isDocument(String ext) {
        return DOCUMENT.contains(ext(ext));
    }

    /** Form evidence files (the text record that goes with a recording). */
    public static boolean isForm(String ext) {
        return FORM.contains(ext(ext));
    }

    public static boolean isBqFile(String ext) {
        return isForm(ext);
    }

    /** Documents the in-app viewer opens. */
    public static boolean isDocumentPreviewable(String ext) {
        return PREVIEWABLE.contains(ext(ext));
    }

    /** Formats a feed post can show: images, video and audio. */
    public static boolean isSupportedFormat(String ext) {
        return isImage(ext) || isVideo(ext) || isAudio(ext);
    }
}
