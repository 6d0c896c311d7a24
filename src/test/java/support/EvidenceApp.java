package support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    /**
     * waitFor, with the activity's window drawn as a device (and the start driver) draws it: between
     * any two tasks of the main thread, each 16 ms frame, once its layout is done. waitFor's idling
     * runs the tasks at hand together, an answer and the next one with no frame between.
     */
    public static void waitDrawing(String what, Activity shown, BooleanSupplier condition) throws InterruptedException {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            if (main.isIdle()) {
                Thread.sleep(10);
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            } else {
                main.runOneTask();
            }
            if (!shown.getWindow().getDecorView().isLayoutRequested()) {
                shown.getWindow().getDecorView().draw(canvas);
            }
        }
        assertTrue("waited in vain for " + what, condition.getAsBoolean());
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

    /** The newest ConfirmDialog showing, once there is one. */
    public static android.app.Dialog confirmDialog() {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor("a dialog to answer", () -> {
            java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                android.app.Dialog d = shown.get(i);
                if (d.isShowing() && d.findViewById(com.nortetor.ip360.activity.R.id.dialog_c_c_confirm) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Answers the newest ConfirmDialog (its confirm or its cancel button) and gives its message. */
    public static String answerDialog(boolean confirm) {
        android.app.Dialog dialog = confirmDialog();
        pause();
        android.widget.TextView message = dialog.findViewById(com.nortetor.ip360.activity.R.id.dialog_c_c_message);
        dialog.findViewById(confirm ? com.nortetor.ip360.activity.R.id.dialog_c_c_confirm
                : com.nortetor.ip360.activity.R.id.dialog_c_c_cancle).performClick();
        return message == null ? "" : message.getText().toString();
    }

    /** A new user, signed up and signed in; with realName the account is already verified. */
    public static EvidenceServer.Account signIn(boolean realName) {
        EvidenceServer.Account account = Ui.signIn(EvidenceBackend.get());
        account.realNameState = realName ? 2 : 1;
        return account;
    }

    /** Grants the app the permissions the capture and call screens ask for. */
    public static void grantPermissions(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * The screen the app starts (from this activity, or from the app itself), once it has, built and
     * shown; the other screens started meanwhile are passed over.
     */
    public static <T extends Activity> T follow(android.content.ContextWrapper from, Class<T> screen) {
        return open(screen, started(from, screen.getName()));
    }

    /** The next intent started for the component (or the action) named, once there is one. */
    public static Intent started(android.content.ContextWrapper from, String componentOrAction) {
        org.robolectric.shadows.ShadowContextWrapper shadow = shadowOf(from);
        Intent[] found = new Intent[1];
        waitFor(componentOrAction + " started from " + from.getClass().getSimpleName(), () -> {
            for (Intent next = shadow.getNextStartedActivity(); next != null && found[0] == null; next = shadow.getNextStartedActivity()) {
                String name = next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
                if (componentOrAction.equals(name)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }
}
