/*
 * Runs one chosen app interactively: main picks an entry of APPS by its single argument, starts
 * that app's local servers and sets their URLs as system properties, then runs this class through
 * JUnit so that Runner sets up Robolectric with the app's Application class and shadows. The one
 * test, run, prepares the device (permissions, storage, location, address book), launches the
 * LAUNCHER activity and reads commands from stdin until the stack empties, input ends or quit
 * comes. The driver keeps its own activity stack: start pushes screens, settle advances the
 * looper, starts requested services and activities and pops finished screens, handing results down
 * through forResult. print writes the top screen, dialog, popup and new toasts as indented text,
 * and find resolves a command's target by id name or text.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts one app under Robolectric, its server stand-ins beside it on 127.0.0.1, prints the screen
 * as text and takes commands from stdin (see HELP). Run with plain java:
 * java -Drobolectric.usePreinstrumentedJars=false -cp "$(cat target/test-classpath.txt)" launch.AppDriver ai
 */
@RunWith(AppDriver.Runner.class)
public class AppDriver {
    /**
     * Printed once at start and again for any word not listed.
     */
    static final String HELP = "commands: screen | click <id or text> | type <id> <text> | send <field id> | swipe <pager, scroll view or list id> [back] | refresh <list id> | back | wait <ms> | quit";

    /** One line an app: its Application class, its LAUNCHER activity and what starts its server stand-ins. */
    static final Map<String, App> APPS = new LinkedHashMap<>();

    static {
        // Both the base URL and the action URL point at the one AI server.
        APPS.put("ai", new App("com.dortetec.ai.MyApplication", "com.dortetec.ai.SplashActivity", () -> {
            String url = stubs.server.ai.AiServer.start(0).url();
            System.setProperty("ai.baseUrl", url);
            System.setProperty("ai.actionUrl", url);
        }));
        APPS.put("fuzhu", new App("com.calronix.fuzhu.MyApplication", "com.calronix.fuzhu.ui.activity.SplashActivity",
                () -> System.setProperty("fuzhu.baseUrl", new stubs.server.fuzhu.FuzhuServer().start(0).url())));
        // The API base, the object store endpoint and the rongApiHost all point at one
        // EvidenceServer; only the bucket name is fixed text.
        APPS.put("evidence", new App("com.nortetor.ip360.application.MyApplication", "com.nortetor.ip360.activity.SplashActivity",
                () -> {
                    String url = new stubs.server.evidence.EvidenceServer(0).start().url();
                    System.setProperty("ip360.baseUrl", url);
                    System.setProperty("ip360.obsEndpoint", url);
                    System.setProperty("ip360.obsBucket", "ip360-evidence");
                    System.setProperty("ip360.rongApiHost", url);
                }));
    }

    /**
     * Code run in main before JUnit starts, so the system properties it sets exist before the app
     * is created.
     */
    interface Servers {
        void start() throws Exception;
    }

    static class App {
        final String application;
        final String launcher;
        final Servers servers;

        App(String application, String launcher, Servers servers) {
            this.application = application;
            this.launcher = launcher;
            this.servers = servers;
        }
    }

    public static void main(String[] args) throws Exception {
        // Exactly one argument naming a key of APPS is accepted; anything else prints the keys and
        // exits with status 2.
        App app = args.length == 1 ? APPS.get(args[0]) : null;
        if (app == null) {
            System.err.println("usage: launch.AppDriver " + String.join("|", APPS.keySet()));
            System.exit(2);
        }
        // JUnit builds the runner and the test itself, so the chosen app travels through this
        // property to Runner.config and run.
        System.setProperty("launch.app", args[0]);
        app.servers.start();
        // Exit status 0 when the run succeeds and 1 when it fails, after each failure's stack
        // trace is printed.
        Result result = JUnitCore.runClasses(AppDriver.class);
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's runner, with the chosen app's Application class. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            // Binds the global config provider to config, so every run uses the chosen app's
            // settings.
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, Runner::config).build());
        }

        private static Config config() {
            try {
                // Loaded without initialising, so none of the app's static code runs in this class
                // loader; only the Class object is needed for the Config.
                Class<?> application = Class.forName(APPS.get(System.getProperty("launch.app")).application, false,
                        Runner.class.getClassLoader());
                return new Config.Builder().setApplication(application.asSubclass(Application.class))
                        .setShadows(support.PlaceGeocoder.class, support.Device.Camera.class, support.Device.Recorder.class).build();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The driver's back stack: index 0 is the first screen and the last entry is the one on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens started for a result: what the screen below waits for (its request). */
    private final Map<Activity, Intent> forResult = new java.util.HashMap<>();
    /**
     * How many toasts have been printed already, so print writes only new ones.
     */
    private int toasts;
    /**
     * Wall-clock time of the last click, used to space clicks.
     */
    private long lastTap;
    /** The screen each frame is drawn on. */
    private Canvas canvas;

    @Test
    public void run() throws Exception {
        // the person at the device allows what the app asks for: the host shows no permission dialogs
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for none.
        if (info.requestedPermissions != null) {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        }
        // the device's storage has what the host has free
        long free = new java.io.File(System.getProperty("java.io.tmpdir")).getUsableSpace() / 4096;
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(),
                (int) Math.min(Integer.MAX_VALUE, free), (int) Math.min(Integer.MAX_VALUE, free), (int) Math.min(Integer.MAX_VALUE, free));
        // the device stands where launch.location says (lat,lng), in launch.place (province,city)
        String[] at = System.getProperty("launch.location", "30.27,120.15").split(",");
        String[] place = System.getProperty("launch.place", "浙江省,杭州市").split(",");
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        support.PlaceGeocoder.province = place[0];
        support.PlaceGeocoder.city = place[1];
        // Both providers are enabled and report the same spot, so the app gets it from whichever
        // one it asks.
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            android.location.Location here = new android.location.Location(provider);
            here.setLatitude(Double.parseDouble(at[0]));
            here.setLongitude(Double.parseDouble(at[1]));
            shadowOf(lm).simulateLocation(here);
        }
        // the device's address book and call log: launch.contacts and launch.calls (see support.DeviceRows)
        support.DeviceRows.register();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), APPS.get(System.getProperty("launch.app")).launcher);
        start(launch);
        settle();
        print();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends when the last screen has closed or stdin has ended.
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            // Splits into at most three parts, so the text after "type <id>" keeps its spaces.
            String[] w = line.trim().split(" ", 3);
            try {
                switch (w[0]) {
                    case "quit":
                        // Returning ends the test normally, so main exits with status 0.
                        return;
                    case "screen":
                        break;
                    case "click":
                        // a person's taps come at least 0.5 s apart (real time, which the screens' double-tap guards read)
                        Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
                        lastTap = System.currentTimeMillis();
                        // a tap goes to the view itself, or to the nearest parent that takes clicks
                        View tapped = find(w[1]);
                        // The climb stops below an AdapterView, since list rows take item clicks
                        // rather than plain clicks.
                        while (!tapped.isClickable() && tapped.getParent() instanceof View
                                && !(tapped.getParent() instanceof android.widget.AdapterView)) {
                            tapped = (View) tapped.getParent();
                        }
                        if (!tapped.isClickable() && tapped.getParent() instanceof android.widget.AdapterView) {
                            // a row of a list: the list's item click
                            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) tapped.getParent();
                            // A row that is not clickable itself is tapped as an item click, with
                            // the position and item id the list reports for it.
                            int position = list.getPositionForView(tapped);
                            list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
                        } else {
                            tapped.performClick();
                        }
                        break;
                    case "type":
                        TextView typed = (TextView) find(w[1]);
                        // Cleared first, so the typed text replaces the field's text instead of
                        // being added to it.
                        typed.setText("");
                        for (char key : (w.length > 2 ? w[2] : "").toCharArray()) { // one key at a time, as a person types (input filters see each)
                            typed.append(String.valueOf(key));
                        }
                        shadowOf(top()).setCurrentFocus(typed); // typing into a field focuses it
                        break;
                    case "send":
                        // the keyboard's action key on a field (its imeOptions: search, done...)
                        TextView field = (TextView) find(w[1]);
                        // An action of 0 means none was set, and DONE is sent instead.
                        int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
                        field.onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
                        break;
                    case "refresh":
                        pull(find(w[1]));
                        break;
                    case "swipe":
                        // a pager turns to its next page, a scroll view or list scrolls down by its height ("back": the other way)
                        View swiped = find(w[1]);
                        int step = w.length > 2 && "back".equals(w[2]) ? -1 : 1;
                        if (swiped instanceof androidx.viewpager2.widget.ViewPager2) {
                            androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) swiped;
                            // Without smooth scrolling the pager jumps straight to the page, so no
                            // animation frames are needed.
                            pager.setCurrentItem(pager.getCurrentItem() + step, false);
                        } else if (swiped instanceof androidx.viewpager.widget.ViewPager) {
                            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) swiped;
                            pager.setCurrentItem(pager.getCurrentItem() + step, false);
                        } else if (swiped instanceof android.widget.AbsListView) {
                            ((android.widget.AbsListView) swiped).scrollListBy(step * swiped.getHeight());
                        } else {
                            swiped.scrollBy(0, step * swiped.getHeight());
                        }
                        break;
                    case "back":
                        // A showing dialog takes the back press before the screen, as on a device.
                        Dialog dialog = dialog();
                        if (dialog != null) {
                            dialog.onBackPressed();
                        } else {
                            top().onBackPressed();
                        }
                        break;
                    case "wait":
                        // the ms pass on the app's clock a frame at a time, no faster than they pass for the background work
                        long clock = android.os.SystemClock.uptimeMillis();
                        long real = System.currentTimeMillis();
                        // Each settle(1) moves the clock at least one 16 ms frame, so "wait 100"
                        // takes 7 frames and ends at 112 ms; after each one the sleep lets
                        // wall-clock time catch up with the app's clock.
                        for (long end = clock + Long.parseLong(w[1]); android.os.SystemClock.uptimeMillis() < end; ) {
                            settle(1);
                            Thread.sleep(Math.max(0, real + android.os.SystemClock.uptimeMillis() - clock - System.currentTimeMillis()));
                        }
                        print(); // no settle after it: the wait's own time, no more
                        // continue skips the settle and print at the end of the loop, which "wait"
                        // has already done its own way.
                        continue;
                    default:
                        System.out.println(HELP);
                        // An unknown command does nothing else, so settling and printing are
                        // skipped.
                        continue;
                }
            } catch (RuntimeException e) {
                // A failed command (no such view, a wrong view type, a bad number) is printed with
                // "!" and the loop goes on, still settling and printing.
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    /** A finger on the screen pulls the list down from its top by its height and lets go (a pull to refresh). */
    public static void pull(View list) {
        // The gesture is 12 events 16 ms apart: a press at the list's top plus 1 px, ten moves
        // down by tenths of its height, and a release at the full height. With a height of 1000
        // the y values run top+1, top+101 … top+1001, and the release repeats top+1001. The events
        // go to the root view, so parent layouts that intercept pulls see them.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        View window = list.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        float x = at[0] + list.getWidth() / 2f;
        for (int k = 0; k <= 11; k++) {
            int action = k == 0 ? android.view.MotionEvent.ACTION_DOWN : k == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * k, action, x, at[1] + 1 + Math.min(k, 10) * list.getHeight() / 10f, 0));
        }
    }

    /** Runs the main looper, the services and activities the app started, and ends finished activities. */
    private void settle() {
        // 30 frames of 16 ms: half a second per round.
        settle(30);
    }

    /** The same, each round letting that many frames pass. */
    private void settle(int count) {
        Application app = RuntimeEnvironment.getApplication();
        // Up to 20 rounds, ending early at the first round in which nothing started or finished;
        // at most 20 × count frames pass.
        for (int round = 0; round < 20; round++) {
            frames(count);
            boolean changed = false;
            // Each started service is created and given onStartCommand with flags 0 and start id
            // 1.
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; changed = true) {
                Robolectric.buildService(serviceClass(s), s).create().startCommand(0, 1);
            }
            for (Intent a; (a = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                start(a);
            }
            // Walked from the top down, so removing an entry does not shift the entries still to
            // be checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    // Only the top screen is running; the ones below were already paused and
                    // stopped when a screen was pushed over them.
                    if (i == stack.size() - 1) {
                        c.pause().stop();
                    }
                    Intent request = forResult.remove(c.get());
                    // A result goes only to the screen directly below, and only when that screen
                    // asked for it.
                    if (request != null && i > 0) {
                        // the screen below gets the result it waits for, as the system hands it on
                        shadowOf(stack.get(i - 1).get()).receiveResult(request, shadowOf(c.get()).getResultCode(),
                                shadowOf(c.get()).getResultIntent());
                    }
                    c.destroy();
                    stack.remove(i);
                    changed = true;
                    // When the removed screen was on top, the screen now on top resumes.
                    if (i == stack.size() && i > 0) {
                        stack.get(i - 1).resume();
                    }
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Lets that many frames (16 ms each; 30: 0.5 s) pass on the main looper, drawing the screen each frame (animations move on as they are drawn). */
    private void frames(int count) {
        // One 1080 by 1920 bitmap is made on first use and reused for every frame.
        if (canvas == null) {
            canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        }
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (!stack.isEmpty()) {
                // Drawing the top screen's decor view each frame is what lets animations move on.
                top().getWindow().getDecorView().draw(canvas);
            }
        }
    }

    private void start(Intent intent) {
        // An intent with no component names no class to build, so it is reported and dropped.
        if (intent.getComponent() == null) {
            System.out.println("! not shown here: " + intent);
            return;
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Only a singleTask screen is looked for in the stack; other screens always get a new
        // instance.
        for (int i = 0; i < stack.size() && singleTask(intent); i++) {
            if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                // a singleTask screen already open takes the intent itself, the screens above it closing
                previous.pause().stop();
                while (stack.size() > i + 1) {
                    // Screens closed this way deliver no result, so their pending requests are
                    // dropped.
                    forResult.remove(stack.get(stack.size() - 1).get());
                    stack.remove(stack.size() - 1).destroy();
                }
                // The kept screen goes through restart, then newIntent, then resume, the order a
                // screen brought back to the front follows.
                stack.get(i).restart().newIntent(intent).resume();
                return;
            }
        }
        try {
            // The activity is built before the previous screen is paused, so a missing class
            // leaves the previous screen running.
            ActivityController<? extends Activity> next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            if (previous != null) {
                previous.pause().stop();
            }
            org.robolectric.shadows.ShadowActivity.IntentForResult request = previous == null ? null
                    : shadowOf(previous.get()).getNextStartedActivityForResult();
            stack.add(next.setup());
            // The request is tied to the new screen only when it has a request code of 0 or more
            // and its intent matches this one by filterEquals; otherwise no result is handed down
            // when the screen finishes.
            if (request != null && request.requestCode >= 0 && request.intent.filterEquals(intent)) {
                forResult.put(next.get(), request.intent);
            }
        } catch (Exception | LinkageError e) {
            System.out.println("! cannot show " + intent.getComponent().getClassName() + ": " + e);
        }
    }

    private static boolean singleTask(Intent intent) {
        try {
            // Read from the manifest's launch mode; a component not found there counts as not
            // singleTask.
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    private void print() {
        // Comparing counts catches new toasts, but only the latest one is printed when several
        // were shown since the last print.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            View custom = ShadowToast.getLatestToast().getView();
            // A toast with a custom view is read from its android.R.id.message text view;
            // otherwise the toast's own text is used.
            View message = custom == null ? null : custom.findViewById(android.R.id.message);
            System.out.println("toast: " + (message instanceof TextView ? ((TextView) message).getText() : ShadowToast.getTextOfLatestToast()));
        }
        if (stack.isEmpty()) {
            System.out.println("== (no activity: the app has closed)");
            return;
        }
        System.out.println("== " + top().getClass().getName());
        dump(top().getWindow().getDecorView(), "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("-- dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        android.widget.PopupWindow popup = popup();
        if (popup != null) {
            System.out.println("-- popup");
            dump(popup.getContentView(), "  ");
        }
    }

    private static android.widget.PopupWindow popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** Prints each visible view that has an id or text: class, id name, text. */
    private static void dump(View v, String indent) {
        // A view that is not shown or has no visible area is skipped together with its whole
        // subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = v.getId() > 0 ? idName(v) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (text.isEmpty() && v instanceof android.widget.EditText && ((TextView) v).getHint() != null) {
            text = "(" + ((TextView) v).getHint() + ")"; // an empty field shows its hint, as on the screen
        }
        boolean shown = !id.isEmpty() || !text.isEmpty();
        if (shown) {
            Class<?> type = v.getClass();
            // Anonymous classes have an empty simple name, so the nearest named superclass is
            // printed instead.
            while (type.isAnonymousClass()) {
                type = type.getSuperclass();
            }
            System.out.println(indent + type.getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                // Children of a view that was not printed keep that view's indent, so each printed
                // child sits one step under its nearest printed parent.
                dump(((ViewGroup) v).getChildAt(k), shown ? indent + "  " : indent);
            }
        }
    }

    /** The app's own id name of the view ("" for none or a framework id). */
    private static String idName(View v) {
        try {
            // Framework ids print as "", and an id with no resource entry makes the lookup throw,
            // which also gives "".
            return "android".equals(v.getResources().getResourcePackageName(v.getId())) ? ""
                    : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The visible view with this id name (or text), in the dialog shown, else on the top activity. */
    private View find(String name) {
        Dialog dialog = dialog();
        android.widget.PopupWindow popup = popup();
        // Searched in order: the showing popup, then the showing dialog, then the top screen; the
        // first match wins.
        View v = popup == null ? null : find(popup.getContentView(), name);
        v = v != null || dialog == null ? v : find(dialog.getWindow().getDecorView(), name);
        v = v != null ? v : find(top().getWindow().getDecorView(), name);
        if (v == null) {
            throw new IllegalArgumentException("no visible view #" + name);
        }
        return v;
    }

    private static View find(View v, String name) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Matches by the app's id name, by the exact text, or, for an empty text view, by its
        // hint.
        if (v.getId() > 0 && name.equals(idName(v)) || v instanceof TextView && (name.contentEquals(((TextView) v).getText())
                || ((TextView) v).length() == 0 && name.equals(String.valueOf(((TextView) v).getHint())))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                // Depth-first in child order, so the first matching view in layout order is
                // returned.
                View found = find(((ViewGroup) v).getChildAt(k), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
