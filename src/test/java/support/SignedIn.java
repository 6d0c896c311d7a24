package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.PrefsHelper;

import org.robolectric.Robolectric;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubs.server.evidence.EvidenceServer;

/**
 * A user of the evidence stand-in, signed in as the app keeps it (token, userId and account in
 * IP360_user_key); waiting for answers while the main looper runs; the next screen opened.
 */
public final class SignedIn {
    /**
     * Shared by every account made in one JVM and not reset here, so ids run 70000, 70001 and on
     * across tests.
     */
    private static int nextId = 70000;

    private SignedIn() {
    }

    public static EvidenceServer.Account user(String account, String nickname) {
        EvidenceServer server = EvidenceBackend.get();
        EvidenceServer.Account user = new EvidenceServer.Account();
        user.userId = nextId++;
        user.account = account;
        user.password = "x";
        user.nickname = nickname;
        // An account with an @ is taken as an email address, any other as a mobile number; e.g.
        // 13700000000 is stored as mobile.
        if (account.contains("@")) {
            user.email = account;
        } else {
            user.mobile = account;
        }
        server.accounts.put(account, user);
        return user;
    }

    /** A new account, signed in on the app. */
    public static EvidenceServer.Account as(String account, String nickname) {
        return as(user(account, nickname));
    }

    public static EvidenceServer.Account as(EvidenceServer.Account user) {
        String token = UUID.randomUUID().toString();
        EvidenceBackend.get().tokens.put(token, user);
        MyApplication app = MyApplication.getInstance();
        PrefsHelper.put(app, "IP360_user_key", "token", token);
        PrefsHelper.put(app, "IP360_user_key", "userId", user.userId);
        PrefsHelper.put(app, "IP360_user_key", "userAccount", user.account);
        // Kept as a string on the application object; e.g. userId 70000 becomes "70000".
        app.userId = "" + user.userId;
        return user;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next screen the app opens (waiting for it), started as the system would start it. */
    public static <T extends Activity> T next(Class<T> type) {
        // Peeking leaves the intent in place, so the next line can take it; a later call then sees
        // only screens opened after this one.
        waitFor(() -> shadowOf(MyApplication.getInstance()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", opened " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
