package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.bean.LoginBean;

import org.apache.http.Header;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import stubs.server.evidence.EvidenceServer;

/** Signing a user in and driving screens in the evidence app's tests. */
public final class Ui {
    private static int phones;

    private Ui() {
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive meanwhile). */
    public static void waitFor(String what, BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            SignedIn.waitFor(condition);
        } catch (AssertionError e) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            throw new AssertionError("timed out waiting for " + what + " (last toast: " + toast() + ", last dialog: "
                    + (dialog == null || !dialog.isShowing() ? "none" : dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView())) + ")", e);
        }
    }

    /** Waits as long as the screens' guard against double taps (ClickFilter, ToastUtil.isFastClick). */
    public static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view tree shows. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Signs a new user up through ApiClient and keeps the sign-in as LoginActivity does. */
    public static EvidenceServer.Account signIn(EvidenceServer server) {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
        LoginBean[] bean = new LoginBean[1];
        ApiClient api = ApiClient.getInstance();
        api.sendVerifyCode("1", phone, null, callback(r -> api.register(phone, "pw", server.verifyCodes.get(phone),
                callback(login -> bean[0] = (LoginBean) login))));
        waitFor("sign-up", () -> bean[0] != null);
        LoginActivity.saveLoginInfo(RuntimeEnvironment.getApplication(), bean[0], phone, "pw");
        return server.accounts.get(phone);
    }

    /** Signs an existing user in again through ApiClient, as LoginActivity keeps it. */
    public static EvidenceServer.Account signIn(EvidenceServer server, EvidenceServer.Account user) {
        LoginBean[] bean = new LoginBean[1];
        ApiClient.getInstance().login(user.account, user.password, callback(login -> bean[0] = (LoginBean) login));
        waitFor("sign-in", () -> bean[0] != null);
        LoginActivity.saveLoginInfo(RuntimeEnvironment.getApplication(), bean[0], user.account, user.password);
        return user;
    }

    private static ApiCallback callback(java.util.function.Consumer<ApiResponse> then) {
        return new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                then.accept(response);
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable e) {
                throw new AssertionError("the stand-in did not answer", e);
            }
        };
    }

    /** Starts the activity the last one started (and checks its class). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of a list at a position, laid out as the screen would show it. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view as a person does on the screen (470 dp high): scrolled to if a scroll view holds
     * it, it must show there whole; the tap goes to it or to the nearest parent that takes clicks.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // a frame: the screen is laid out
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || seen.height() < view.getHeight()) {
            throw new AssertionError(view.getResources().getResourceEntryName(view.getId()) + " is not on the screen (" + seen + ")");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        AppSession.type(activity, id, text);
    }

    public static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
