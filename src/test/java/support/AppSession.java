package support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.utils.ClickFilter;
import com.nortetor.ip360.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.toast.ToastUtil;
import stubs.server.evidence.EvidenceServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user signed in as the app signs one in (ApiClient.login, then LoginActivity.saveLoginInfo), and
 * the waits and taps the evidence app's tests share.
 */
public final class AppSession {

    private AppSession() {
    }

    /** A new account on the stand-in (real name certified, and known so on the device, or not), signed in. */
    public static EvidenceServer.Account signIn(boolean realNameCertified) {
        EvidenceServer server = EvidenceBackend.get();
        forgetClicks();
        String account = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        EvidenceServer.Account user = new EvidenceServer.Account();
        user.userId = 900000 + server.accounts.size();
        user.account = account;
        user.mobile = account;
        user.nickname = account;
        user.password = "pw";
        if (realNameCertified) {
            user.realNameState = 2;
            user.realName = "张三";
            user.cardId = "11010519491231002X";
        }
        server.accounts.put(account, user);
        Ui.signIn(server, user);
        if (realNameCertified) {
            // as the app keeps it once a real-name gate has read it from the server
            SpUtils.put(RuntimeEnvironment.getApplication(), "IP360_user_key", "realName" + account, 2);
        }
        return user;
    }

    /**
     * The app's double-tap filters remember the last tap in static fields, which outlive a test
     * while the clock starts again: a test starts, and leaves, the app as a fresh run, no tap made
     * yet.
     */
    public static void forgetClicks() {
        try {
            Field filter = ClickFilter.class.getDeclaredField("lastClickTime");
            filter.setAccessible(true);
            filter.setLong(ClickFilter.getInstance(), 0);
            Field toast = ToastUtil.class.getDeclaredField("lastClickTime");
            toast.setAccessible(true);
            toast.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (HTTP answers come on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        SignedIn.waitFor(condition);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last (for a result or not), once it has. */
    public static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a dialog whose message is the given text and taps its confirm button. */
    public static void confirm(String message) {
        waitFor(() -> dialogWith(message) != null);
        dialogWith(message).findViewById(R.id.dialog_c_c_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialogWith(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        View text = dialog.findViewById(R.id.dialog_c_c_message);
        return text instanceof TextView && message.contentEquals(((TextView) text).getText()) ? dialog : null;
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        ((TextView) view).setText(text);
    }
}
