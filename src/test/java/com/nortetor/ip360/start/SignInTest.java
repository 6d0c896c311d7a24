/*
 * Exercises sign-in, registration, password reset and the handling of an expired token against the
 * shared evidence server. The tests seed and inspect the server through its accounts, tokens and
 * verifyCodes maps. Each test types into views under the activity's content root, clicks, and then
 * uses waitFor to run the main looper until the HTTP reply has had its effect: a toast, a
 * finishing activity or a recorded code. Passwords are compared as MD5 digests, the form
 * addAccount seeds and the reset test expects on the server.
 */
package com.nortetor.ip360.start;

import static com.nortetor.ip360.start.EvidenceTestSupport.type;
import static com.nortetor.ip360.start.EvidenceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RegisterActivity;
import com.nortetor.ip360.activity.findPwdActivity;
import com.nortetor.ip360.address.MyAddressActivity;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.Md5Util;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stubs.server.evidence.EvidenceServer;

/** Sign in, register, reset the password, and the way back to sign-in when a token has expired. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Set anew before each test.
     */
    private EvidenceServer server;

    @Before
    public void setUp() {
        server = EvidenceTestSupport.server();
    }

    /**
     * Seeds a server account keyed by the account string, with the same string used as mobile and
     * nickname; putting the same key again replaces the earlier account.
     */
    private void addAccount(String account, String password) {
        EvidenceServer.Account user = new EvidenceServer.Account();
        // Masking with 0xffff keeps the id in 0..65535, and the same account string always yields
        // the same id.
        user.userId = account.hashCode() & 0xffff;
        user.account = account;
        user.mobile = account;
        user.nickname = account;
        user.password = Md5Util.md5(password);
        server.accounts.put(account, user);
    }

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneSignsIn() {
        addAccount("13800000001", "secret11");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.findViewById(android.R.id.content);
        ((CheckBox) root.findViewById(R.id.cb_checkbox)).setChecked(true);
        type(root, R.id.et_useraccount, "13800000001");
        type(root, R.id.et_userpwd, "wrong-one");
        // Both tries keep the checkbox ticked and the account the same, so only the password
        // differs between refusal and success.
        root.findViewById(R.id.btn_loginin).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The first toast after the wrong password must be the refusal message, and no token may
        // be stored.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.getInstance().getToken());
        assertFalse(login.isFinishing());

        // The same screen is reused for the second try, so the earlier root still holds the
        // fields.
        type(root, R.id.et_userpwd, "secret11");
        root.findViewById(R.id.btn_loginin).performClick();
        // The activity finishing is the sign-in success signal.
        waitFor(login::isFinishing);
        String token = MyApplication.getInstance().getToken();
        // The token the app stored maps on the server to the seeded account, so the app kept the
        // token the server issued.
        assertEquals(server.accounts.get("13800000001"), server.tokens.get(token));
        // The app keeps the user id as a string, so the server's int id is compared in string
        // form.
        assertEquals("" + server.accounts.get("13800000001").userId, MyApplication.getInstance().userId);
        // the password itself is not kept on the device
        assertEquals("", MmkvHelper.INSTANCE.getString("passWord", "userInfo"));
    }

    @Test
    public void registerWithTheSentCodeSignsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = register.findViewById(android.R.id.content);
        type(root, R.id.et_account, "13800000002");
        root.findViewById(R.id.btn_send_code).performClick();
        // The code is generated by the server and recorded under the mobile number; the test waits
        // for it and types that exact code.
        waitFor(() -> server.verifyCodes.containsKey("13800000002"));
        type(root, R.id.et_cercode, server.verifyCodes.get("13800000002"));
        ((CheckBox) root.findViewById(R.id.cb_checkbox)).setChecked(true);
        root.findViewById(R.id.btn_regist).performClick();
        // After the first register click the same activity shows a password step, so the content
        // root is looked up again.
        View setPwd = register.findViewById(android.R.id.content);
        type(setPwd, R.id.et_pwd, "secret22");
        setPwd.findViewById(R.id.btn_regist).performClick();
        waitFor(register::isFinishing);
        EvidenceServer.Account user = server.accounts.get("13800000002");
        assertNotNull(user);
        // Registration must both create the account under the number and leave the app signed in
        // with a token belonging to it.
        assertEquals(user, server.tokens.get(MyApplication.getInstance().getToken()));
        assertEquals(HomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordWithTheSentCode() {
        addAccount("13800000003", "old-pass1");
        findPwdActivity reset = Robolectric.buildActivity(findPwdActivity.class).setup().get();
        View root = reset.findViewById(android.R.id.content);
        type(root, R.id.et_account, "13800000003");
        root.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> server.verifyCodes.containsKey("13800000003"));
        type(root, R.id.et_cercode, server.verifyCodes.get("13800000003"));
        type(root, R.id.et_newpwd, "newpass22");
        type(root, R.id.et_newpwd_again, "newpass22");
        support.Ui.tap(root.findViewById(R.id.btn_confirm2));
        waitFor(reset::isFinishing);
        // The server's stored password must now be the digest of the new password, and the flow
        // returns to sign-in.
        assertEquals(Md5Util.md5("newpass22"), server.accounts.get("13800000003").password);
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredTokenLeadsToSignIn() {
        // Plants a token the server does not know, so the address screen's first request gets a
        // refusal.
        PrefsHelper.put(MyApplication.getInstance(), "IP360_user_key", "token", "expired-token");
        Robolectric.buildActivity(MyAddressActivity.class).setup();
        ShadowApplication app = shadowOf(MyApplication.getInstance());
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found, because a lambda
        // cannot assign a local variable; waiting keeps the looper running until the refusal
        // triggers the redirect.
        waitFor(() -> (started[0] = app.getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The "ineffic" tag marks the redirect as caused by expiry; sign-in built from it has
        // cleared the token, shows the expiry toast and stays open.
        assertEquals("ineffic", next.getStringExtra("tag"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("", MyApplication.getInstance().getToken());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("登录已失效"));
        assertFalse(login.isFinishing());
    }
}
