/*
 * Robolectric tests of the home screen, ContentActivity, opened online before each test with a
 * KsAd config stored first. They check that the connect and switch-line taps show the self-served
 * reward ad, that the tap after three ad starts reports a query failure, that a closed self-served
 * ad reports it too, and that start shows a progress dialog for about four seconds before a result
 * sheet.
 */
package com.calronix.fuzhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calronix.fuzhu.ui.activity.AdActivity2;
import com.calronix.fuzhu.ui.activity.AdActivity3;
import com.calronix.fuzhu.ui.activity.ContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;


public class ContentTest extends FuzhuTestBase {
    private ContentActivity home;

    @Before
    public void openHome() {
        // What the splash stores from the remote config.
        SPUtils.getInstance().put("KsAd", "{\"um_key\":\"fuzhu-umeng-key\"}");
        home = Robolectric.buildActivity(ContentActivity.class, new Intent().putExtra("isOnLine", true)).setup().get();
    }

    @Test
    public void connectAndSwitchLineShowTheSelfServedRewardAd() {
        // The interstitial of the home screen falls back to the self-served ad as well.
        assertEquals(server.url() + "page/promoted", startedActivity(AdActivity3.class).getStringExtra("url"));

        // iv_start and ll_qhxl each start AdActivity2 with the self-served image.
        home.findViewById(R.id.iv_start).performClick();
        assertEquals(server.url() + "img/promoted.png", startedActivity(AdActivity2.class).getStringExtra("img"));
        home.findViewById(R.id.ll_qhxl).performClick();
        assertEquals(server.url() + "img/promoted.png", startedActivity(AdActivity2.class).getStringExtra("img"));
        // The action log reaches the server from a background request, so the test polls for it.
        waitFor("the action log", () -> server.actions.contains("page/home"));
    }

    @Test
    public void afterThreeFailedAdLoadsTheNextTapReportsTheFailure() {
        // FuzhuTestBase resets the reward retry count to 3 before each test, so these three taps
        // use it up.
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.iv_start).performClick();
            startedActivity(AdActivity2.class);
        }
        home.findViewById(R.id.iv_start).performClick();
        // Runs the posted work so the failure handling has finished before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The status text goes back to 等待连接 (waiting to connect) and the toast reads that the
        // network query failed and to try again later.
        assertEquals("等待连接", ((TextView) home.findViewById(R.id.tv_ddlj)).getText().toString());
        assertEquals("网络查询失败,请稍后再试", toastText());
    }

    @Test
    public void whenNoAdOpensTheTapReportsTheFailure() {
        // A self-served ad with open 0 leaves no ad to show, so the tap fails.
        server.selfAd = Map.<String, Object>of("open", 0);
        home.findViewById(R.id.iv_start).performClick();

        waitFor("the failure", () -> "网络查询失败,请稍后再试".equals(toastText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startFillsTheProgressThenShowsTheResult() {
        home.findViewById(R.id.start_btn).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Advances main-thread time in 10 ms steps so the repeating progress timer keeps firing.
        advance(4000);
        assertFalse(progress.isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The result sheet is titled 初始化完成 (initialisation complete).
        assertEquals("初始化完成", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
    }
}
