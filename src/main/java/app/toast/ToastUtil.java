/*
 * Shows toasts in two ways: showToastNow creates a new Toast for each call, while showShort,
 * showLong and showAppToast reuse one static Toast whose text is replaced. It also keeps a static
 * timestamp for click debouncing through isFastClick.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import com.nortetor.ip360.application.MyApplication;

public class ToastUtil {
    private final static boolean DEBUG_MODE = true;

    /**
     * Display a toast message
     */
    public static void showToastRes(Context ctx, int msgId, int toastLength) {
        String msg = ctx.getString(msgId);
        showToastNow(ctx, msg, toastLength);
    }

    public static void showText(Context ctx, String msg, int toastLength) {
        showToastNow(ctx,msg,toastLength);
    }


    private static void showToastNow(Context ctx, String msg, int toastLength){
        // DEBUG_MODE is a true constant, so every message, even null or empty, is shown; only the
        // other branch skips empty text.
        if (DEBUG_MODE){
            Toast.makeText(ctx, msg, toastLength).show();
        }else {
            if (msg != null && msg.length() > 0){
                Toast.makeText(ctx, msg, toastLength).show();
            }
        }
    }

    /**
     * Created once by whichever method is called first; its length is fixed then, so showLong
     * reuses a short toast if showShort ran first.
     */
    public static Toast sharedToast;

    public static void showLong(Context mContext, String msg) {
        if (sharedToast == null) {
            // Uses the application context, so the static toast holds no reference to the calling
            // activity.
            sharedToast = Toast.makeText(mContext.getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        sharedToast.setText(msg);
        sharedToast.show();
    }

    public static void showShort(Context mContext, String msg) {
        if (sharedToast == null) {
            sharedToast = Toast.makeText(mContext.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        sharedToast.setText(msg);
        sharedToast.show();
    }

    public static void showAppToast(String msg) {
        if (sharedToast == null) {
            sharedToast = Toast.makeText(MyApplication.getAppContext(), "", Toast.LENGTH_SHORT);
        }
        sharedToast.setText(msg);
        sharedToast.show();
    }

    public static void showResToast(Context ctx, int msgResId, int duration) {
        String msg = ctx.getString(msgResId);
        showToastNow(ctx, msg, duration);
    }

    public static void showTextToast(Context ctx, String msg, int duration) {
        showToastNow(ctx, msg, duration);
    }

    /** Set by the payment screen to the outcome of the last payment. */
    public static boolean isEnabled;

    /**
     * Starts at zero, so the first call to isFastClick is accepted.
     */
    private static long lastClickTime;

    public static void show(Context ctx, String msg) {
        showShort(ctx, msg);
    }

    public static void showShortToast(Context ctx, String msg) {
        showShort(ctx, msg);
    }

    public static void showLongToast(Context ctx, String msg) {
        showLong(ctx, msg);
    }

    public static void showWithDuration(Context ctx, String msg, int duration) {
        showToastNow(ctx, msg, duration);
    }

    /**
     * True when the previous accepted click was less than intervalMillis ago; the click is then
     * to be ignored. Otherwise this click is accepted and its time remembered.
     */
    public static synchronized boolean isFastClick(int intervalMillis) {
        long now = System.currentTimeMillis();
        // Example with 500 ms: accepted at 1000, a call at 1300 returns true without moving the
        // time, and a call at 1600 is accepted.
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
