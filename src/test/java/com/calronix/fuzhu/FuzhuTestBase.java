package com.calronix.fuzhu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.calronix.fuzhu.utils.KsAdUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.fuzhu.FuzhuServer;

/** The helper app under Robolectric, against its server stand-in (one for the whole run, reset per test). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class FuzhuTestBase {
    protected static FuzhuServer server;
    private final List<Intent> started = new ArrayList<>();

    static {
        try {
            server = new FuzhuServer().start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("fuzhu.baseUrl", server.url());
    }

    @Before
    public void resetState() {
        server.reset();
        SPUtils.getInstance().clear();
        KsAdUtil.INSTANCE.setRewardRetryCount(3);
        KsAdUtil.INSTANCE.setInterRetryCount(3);
    }

    @After
    public void stopLibraries() {
        // A new Application comes with each test; these libraries keep their start in statics.
        DefaultContextExtKt.stopKoin();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Glide.tearDown();
    }

    /** Runs the main looper until condition holds (background answers arrive meanwhile), at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets ms of main-thread time pass in small steps, so timers that post again keep running. */
    protected static void advance(long ms) {
        for (long t = 0; t < ms; t += 10) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
    }

    /** The next intent started for cls (waiting for it); other started intents are kept. */
    protected Intent startedActivity(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(i);
            for (Intent s : started) {
                if (s.getComponent() != null && s.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = s;
                    started.remove(s);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The next started intent with this action (waiting for it). */
    protected Intent startedAction(String action) {
        Intent[] found = new Intent[1];
        waitFor("start of " + action, () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(i);
            for (Intent s : started) {
                if (action.equals(s.getAction())) {
                    found[0] = s;
                    started.remove(s);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The text of the latest toast (ToastUtil's own views or a plain one). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        if (view != null && view.findViewById(android.R.id.message) instanceof TextView) {
            return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
