/*
 * Drives the account screen's binding flows end to end under Robolectric. Each test signs a user
 * in through SignedIn, opens AccountMagActivity and clicks through the bind or rebind screen. It
 * types the verify code that the EvidenceServer recorded for the target, then checks both the
 * server's Account fields and the text the account screen shows afterwards. The opened and back
 * helpers work as a pair: opened takes the intent the account screen started for a result and
 * builds that screen, and back returns that screen's result so the account screen refreshes.
 * codeFor polls the server's verifyCodes map, so a send-code click has to come before it.
 */
package com.nortetor.ip360.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.SignedIn.waitFor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nortetor.ip360.activity.AccountMagActivity;
import com.nortetor.ip360.activity.BindEmialActivity;
import com.nortetor.ip360.activity.BindPhoNumActivity;
import com.nortetor.ip360.activity.BindWechatActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.ReBindEmailActivity;
import com.nortetor.ip360.activity.ReBindPhoNumActivity;
import com.nortetor.ip360.activity.UnbindWechatActivity;
import com.nortetor.ip360.activity.wxapi.WXEntryActivity;
import com.nortetor.ip360.application.MyApplication;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConstants;
import stubs.server.evidence.EvidenceServer;
import support.EvidenceBackend;
import support.SignedIn;

/** Phone, mail and WeChat bindings from the account screen, each with its verify code. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Shared server from EvidenceBackend.get(); the tests read its verifyCodes map and the Account
     * objects that SignedIn.as returns to see what the app sent.
     */
    private final EvidenceServer server = EvidenceBackend.get();

    /** Opens the screen the account screen started for a result. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Takes the next startActivityForResult recorded on the account screen's shadow. Asserting
        // the class name first makes a wrong screen fail here with a clear message rather than
        // later in a cast.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // Reuses the started intent so the new screen gets the extras the account screen put in;
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the screen's result back to the account screen, and lets its double-tap guard pass. */
    static void back(AccountMagActivity account, Activity screen) throws InterruptedException {
        // The screen's own intent is passed as the request so Robolectric can match it to the
        // pending request; the result code and data are whatever the screen set before finishing.
        shadowOf(account).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The 500 ms real-time wait is what the next performClick on the account screen relies on;
        // a click right after returning could otherwise fall inside the guard.
        Thread.sleep(500);
    }

    /**
     * Sets the text directly, with no key events, so listeners on text changes still see the new
     * value.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Waits until the server has stored a code for that phone or mail, then returns it. For a
     * target already in the map, as 13900000201 is during the rebind, the wait passes at once and
     * returns whatever code is stored at that moment.
     */
    private String codeFor(String to) {
        waitFor(() -> server.verifyCodes.containsKey(to));
        return server.verifyCodes.get(to);
    }

    /**
     * Binds a phone (first with a code that is certainly wrong, then with the right one), then
     * moves the binding to a second number through the two-step rebind screen.
     */
    @Test
    public void phoneIsBoundWithItsCodeThenMovedToAnotherNumber() throws Exception {
        EvidenceServer.Account user = SignedIn.as("mail201@example.com", "甲");
        AccountMagActivity account = AccountTest.openAccount();
        account.findViewById(R.id.rl_bind_phonum).performClick();
        BindPhoNumActivity bind = opened(account, BindPhoNumActivity.class);
        type(bind, R.id.et_account, "13900000201");
        bind.findViewById(R.id.btn_send_code).performClick();
        String code = codeFor("13900000201");
        // Picks a wrong code that is sure to differ from the real one: if the real code is 000000
        // it types 111111, otherwise 000000, so the rejection path runs every time.
        type(bind, R.id.et_cercode, code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected attempt must leave the account with no phone on the server.
        assertNull(user.mobile);

        type(bind, R.id.et_cercode, code);
        bind.findViewById(R.id.btn_bind).performClick();
        // Waiting for the bind screen to finish comes before checking user.mobile, so the server
        // call has completed.
        waitFor(bind::isFinishing);
        assertEquals("13900000201", user.mobile);
        // Returning the result makes the account screen show the new number in tv_bindphonenum.
        back(account, bind);
        assertEquals("13900000201", ((TextView) account.findViewById(R.id.tv_bindphonenum)).getText().toString());

        // Now that a phone is bound, the same row opens the rebind screen instead of the bind
        // screen.
        account.findViewById(R.id.rl_bind_phonum).performClick();
        ReBindPhoNumActivity rebind = opened(account, ReBindPhoNumActivity.class);
        rebind.findViewById(R.id.btn_send_code).performClick();
        type(rebind, R.id.et_cercode, codeFor("13900000201"));
        rebind.findViewById(R.id.bt_submit).performClick();
        // The rebind takes two rounds. The first submit verifies the current number, and only once
        // the button shows the confirm label does the screen take a new number and a second code.
        waitFor(() -> "确认绑定".equals(((TextView) rebind.findViewById(R.id.bt_submit)).getText().toString()));
        // The new number goes into tv_binded_mobile, the same view that showed the old one, and
        // the next send-code click targets it.
        type(rebind, R.id.tv_binded_mobile, "13900000202");
        rebind.findViewById(R.id.btn_send_code).performClick();
        type(rebind, R.id.et_cercode, codeFor("13900000202"));
        rebind.findViewById(R.id.bt_submit).performClick();
        waitFor(rebind::isFinishing);
        assertEquals("13900000202", user.mobile);
    }

    /**
     * Same two-round pattern as the phone test, run on the mail views without the wrong-code step;
     * the mail rebind screen also uses the tv_binded_mobile id for its address field.
     */
    @Test
    public void mailIsBoundThenMovedToAnotherAddress() throws Exception {
        EvidenceServer.Account user = SignedIn.as("13900000203", "乙");
        AccountMagActivity account = AccountTest.openAccount();
        account.findViewById(R.id.rl_bind_mail).performClick();
        BindEmialActivity bind = opened(account, BindEmialActivity.class);
        type(bind, R.id.et_account, "yi@example.com");
        bind.findViewById(R.id.btn_send_code).performClick();
        type(bind, R.id.et_cercode, codeFor("yi@example.com"));
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(bind::isFinishing);
        assertEquals("yi@example.com", user.email);
        back(account, bind);
        assertEquals("yi@example.com", ((TextView) account.findViewById(R.id.tv_bindemail)).getText().toString());

        account.findViewById(R.id.rl_bind_mail).performClick();
        ReBindEmailActivity rebind = opened(account, ReBindEmailActivity.class);
        rebind.findViewById(R.id.btn_send_code).performClick();
        type(rebind, R.id.et_cercode, codeFor("yi@example.com"));
        rebind.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "确认绑定".equals(((TextView) rebind.findViewById(R.id.btn_submit)).getText().toString()));
        type(rebind, R.id.tv_binded_mobile, "yi2@example.com");
        rebind.findViewById(R.id.btn_send_code).performClick();
        type(rebind, R.id.et_cercode, codeFor("yi2@example.com"));
        rebind.findViewById(R.id.btn_submit).performClick();
        waitFor(rebind::isFinishing);
        assertEquals("yi2@example.com", user.email);
    }

    @Test
    public void weChatIsBoundWithTheCodeWeChatHandsBackThenUnbound() {
        EvidenceServer.Account user = SignedIn.as("13900000204", "丙");
        AccountMagActivity account = AccountTest.openAccount();
        account.findViewById(R.id.rl_bind_wx).performClick();
        BindWechatActivity bind = SignedIn.next(BindWechatActivity.class);
        bind.findViewById(R.id.btn_bind_wechat).performClick();
        // WeChat is not installed in the test environment, so the bind button only shows the
        // install toast. The test then delivers WeChat's answer itself.
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());

        // WeChat answers the sign-in request as it does: its auth code to the app's entry screen
        SendAuth.Resp resp = new SendAuth.Resp();
        // This auth code is what the app forwards to the server; once the server binds it,
        // user.wxOpenid is set.
        resp.code = "wx-auth-204";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // These fields mirror the message WeChat sends. It is addressed by package and class to
        // WXEntryActivity and carries AppConstants.WX_APP_ID in its content.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = MyApplication.getInstance().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + AppConstants.WX_APP_ID;
        args.bundle = bundle;
        // send starts the target activity; SignedIn.next then builds it so that it handles the
        // response.
        MMessageActV2.send(MyApplication.getInstance(), args);
        SignedIn.next(WXEntryActivity.class);
        // Success shows up in three places: the server stores an openid, the success toast
        // appears, and the bind screen finishes.
        waitFor(() -> user.wxOpenid != null);
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bind.isFinishing());
        // After binding, the entry screen routes to HomeActivity with the
        // ACTION_WX_OPERATION_SUCCESS action.
        assertEquals(AppConstants.ACTION_WX_OPERATION_SUCCESS, SignedIn.next(HomeActivity.class).getIntent().getAction());

        // A fresh bind screen with isBindWx set to 1 is in the bound state, where the same button
        // leads to the unbind screen.
        Robolectric.buildActivity(BindWechatActivity.class, bind.getIntent().putExtra("isBindWx", 1)).setup().get()
                .findViewById(R.id.btn_bind_wechat).performClick();
        UnbindWechatActivity unbind = SignedIn.next(UnbindWechatActivity.class);
        // The unbind is confirmed by a code sent to the account's own phone, which the test reads
        // back from the server.
        type(unbind, R.id.et_useraccount, "13900000204");
        unbind.findViewById(R.id.btn_send_code).performClick();
        type(unbind, R.id.et_cercode, codeFor("13900000204"));
        unbind.findViewById(R.id.btn_unbind).performClick();
        waitFor(unbind::isFinishing);
        assertNull(user.wxOpenid);
    }
}
