package support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.bean.LoginBean;

import org.apache.http.Header;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import stubs.server.evidence.EvidenceServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The evidence app in a test: a user signed up on the back-end stand-in and signed in as
 * LoginActivity signs in, waiting on the main looper for the app's background work, and following
 * the screens the app starts.
 */
public final class EvidenceApp {

    private EvidenceApp() {
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 30 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 3000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited in vain for " + what, condition.getAsBoolean());
    }

    /** Lets the clocks pass (the app's and the host's), so the screens' double-click guards let the
     * next click through. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the ConfirmDialog on top (its confirm or its cancel button) and gives its message. */
    public static String answerDialog(boolean confirm) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("the dialog is not showing", dialog.isShowing());
        android.widget.TextView message = dialog.findViewById(com.nortetor.ip360.activity.R.id.dialog_c_c_message);
        dialog.findViewById(confirm ? com.nortetor.ip360.activity.R.id.dialog_c_c_confirm
                : com.nortetor.ip360.activity.R.id.dialog_c_c_cancle).performClick();
        return message == null ? "" : message.getText().toString();
    }

    /** A new user, signed up and signed in; with realName the account is already verified. */
    public static EvidenceServer.Account signIn(boolean realName) {
        EvidenceServer server = EvidenceBackend.get();
        String phone = "13" + String.format("%09d", System.nanoTime() % 1000000000L);
        ApiResponse[] answer = new ApiResponse[1];
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                answer[0] = response;
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                throw new AssertionError("sign-up failed", error);
            }
        };
        ApiClient.getInstance().sendVerifyCode("1", phone, null, callback);
        waitFor("the verify code", () -> answer[0] != null);
        answer[0] = null;
        ApiClient.getInstance().register(phone, "pw", server.verifyCodes.get(phone), callback);
        waitFor("the sign-up", () -> answer[0] != null);
        LoginActivity.saveLoginInfo(RuntimeEnvironment.getApplication(), (LoginBean) answer[0], phone, "pw");
        EvidenceServer.Account account = server.accounts.get(phone);
        account.realNameState = realName ? 2 : 1;
        return account;
    }

    /** Grants the app the permissions the capture and call screens ask for. */
    public static void grantPermissions(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
    }

    /** The screen an activity started last, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName() + " (last toast: "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")", next);
        while (next != null && !screen.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started no " + screen.getSimpleName(), next);
        return open(screen, next);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }
}
