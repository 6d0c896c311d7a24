/*
 * Drives the splash screen against the server held by the base class. The tests cover a promoted
 * image splash whose countdown leads on to the main and home screens, the no-ad path, the
 * no-network path and a forced update dialog. Each test sets fields on that shared server before
 * building SplashActivity, so the data is in place when the screen asks for it. waitFor and
 * advance let the main looper run while the answers arrive.
 */
package com.calronix.fuzhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calronix.fuzhu.ui.activity.ContentActivity;
import com.calronix.fuzhu.ui.activity.MainActivity;
import com.calronix.fuzhu.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

public class SplashTest extends FuzhuTestBase {

    @Test
    public void startShowsTheImageSplashThenTheHomeScreen() {
        // One promoted splash entry, with its image and landing-page URLs pointing at the test
        // server and a package name that is not installed on the test device.
        Map<String, String> promoted = new LinkedHashMap<>();
        promoted.put("img", server.url() + "img/splash.png");
        promoted.put("url", server.url() + "page/splash");
        promoted.put("package", "com.example.not.installed");
        server.splashData.add(promoted);
        // The channel set here in the server config is read back later through
        // MyApplication.getChannel.
        server.config.put("um_channel", "store-a");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView time = splash.findViewById(R.id.tv_time);
        // Waits until the countdown label is shown before checking the channel and the splash
        // image.
        waitFor("the countdown", () -> time.getVisibility() == View.VISIBLE);
        assertEquals("store-a", MyApplication.application.getChannel());
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable());
        // Four seconds of looper time run the countdown out, after which the label reads " X ".
        advance(4000);
        assertEquals(" X ", time.getText().toString());

        // Tapping the label starts MainActivity with isOnLine set to true and finishes the splash.
        // Building MainActivity from that intent then starts ContentActivity, which carries the
        // same flag.
        time.performClick();
        Intent main = startedActivity(MainActivity.class);
        assertTrue(main.getBooleanExtra("isOnLine", false));
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent content = startedActivity(ContentActivity.class);
        assertTrue(content.getBooleanExtra("isOnLine", false));
        ContentActivity home = Robolectric.buildActivity(ContentActivity.class, content).setup().get();
        assertEquals("等待连接", ((TextView) home.findViewById(R.id.tv_ddlj)).getText().toString());
        // Both page views, the splash page and home, must reach the server's action log. They are
        // sent off the main thread, so the test has to wait for them.
        waitFor("the action log", () -> server.actions.contains("page/splash") && server.actions.contains("page/home"));
    }

    @Test
    public void withoutAnyAdTheSplashGoesHome() {
        // Covers two no-ad cases in one test: no self-ad at all, and a self-ad whose open flag is
        // 0. In both cases the splash goes straight to MainActivity and finishes.
        server.selfAd = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        startedActivity(MainActivity.class);
        assertTrue(splash.isFinishing());

        server.selfAd = Map.<String, Object>of("open", 0);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        startedActivity(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndStops() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. After the looper drains, the
        // no-network toast has been shown and no activity has been started.
        shadowOf(cm).setActiveNetworkInfo(null);

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("当前手机无网络，请检查后重启App", toastText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUpdateInTheConfigForcesTheUpdateDialog() {
        // Putting an update entry on the server makes the splash show a dialog that cannot be
        // cancelled, uses the entry's desc as its message and hides the negative button.
        Map<String, String> update = new LinkedHashMap<>();
        update.put("url", server.url() + "page/fuzhu-2.apk");
        update.put("desc", "修复了已知问题");
        server.update = update;

        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了已知问题", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf((android.app.Dialog) dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The positive button starts a VIEW intent for the apk URL. The dialog stays open
        // afterwards, so the user cannot get past it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(server.url() + "page/fuzhu-2.apk", startedAction(Intent.ACTION_VIEW).getDataString());
        assertTrue(dialog.isShowing());
    }
}
