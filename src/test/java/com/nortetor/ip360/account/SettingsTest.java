/*
 * Covers the settings screen and what hangs off it: preferences written through SpUtils, signing
 * out, deleting the account, and the about screen's links. Tests reach SettingActivity through
 * openSettings, which switches HomeActivity to the personal tab and follows the settings button.
 * Results are checked in three places: SpUtils values, MyApplication's token, and the
 * EvidenceServer's accounts and advice. The webView helper finds a WebView anywhere under a
 * screen's content view, so the URL it loaded can be read from its shadow.
 */
package com.nortetor.ip360.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.SignedIn.next;
import static support.SignedIn.waitFor;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nortetor.ip360.activity.AboutUsAcctivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.activity.PhotoSettingActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.SetScoreActivity;
import com.nortetor.ip360.activity.SettingActivity;
import com.nortetor.ip360.activity.UnsubscribeActivity;
import com.nortetor.ip360.activity.UnsubscribeAgreementActivity;
import com.nortetor.ip360.activity.UserAdviceActivity;
import com.nortetor.ip360.activity.UserAgreementActivity;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.Md5Util;
import com.nortetor.ip360.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.config.UrlConstants;
import stubs.server.evidence.EvidenceServer;
import support.EvidenceBackend;
import support.SignedIn;
import support.Ui;

/** Settings (and the camera's photo setting), account deletion and the about screen with its agreements, advice and rating. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Shared EvidenceServer; account removal and submitted advice are checked directly on it.
     */
    private final EvidenceServer server = EvidenceBackend.get();

    /**
     * Switches to the personal tab before clicking, since btn_shezhi belongs to that tab, then
     * takes the next started screen as the settings screen.
     */
    private static SettingActivity openSettings(HomeActivity home) {
        home.switchTab(HomeActivity.TAB_PERSONAL);
        home.findViewById(R.id.btn_shezhi).performClick();
        return next(SettingActivity.class);
    }

    @Test
    public void settingsAreKeptAndSigningOutForgetsTheToken() {
        // Built directly, without signing in. Checking the box writes is_photo_auto_save under
        // IP360_user_key right away, with no save step.
        PhotoSettingActivity photos = Robolectric.buildActivity(PhotoSettingActivity.class).setup().get();
        ((CheckBox) photos.findViewById(R.id.cb_auto)).setChecked(true);
        assertEquals(true, SpUtils.get(photos, "IP360_user_key", "is_photo_auto_save", 1));

        SignedIn.as("13900000401", "戊");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = openSettings(home);
        ((CheckBox) settings.findViewById(R.id.cb_iswifi)).setChecked(true);
        assertEquals(true, SpUtils.get(settings, "IP360_user_key", "IsWifi", 1));

        // Signing out finishes the settings screen and blanks MyApplication's token. The home
        // account area then leads to LoginActivity, which shows the app now treats the user as
        // signed out.
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("", MyApplication.getInstance().getToken());
        home.findViewById(R.id.account_clickview).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void aDeletedAccountIsSignedOutItsDataClearedAndCannotSignInAgain() throws Exception {
        EvidenceServer.Account user = SignedIn.as("13900000402", "己");
        // The server keeps the MD5 of the password, so setting it here means the later sign-in can
        // only fail because the account is gone, not because the password is wrong.
        user.password = Md5Util.md5("secret42");
        // A file in the app's files directory; deleting the account must remove it along with the
        // server record.
        File localFile = new File(MyApplication.getInstance().getFilesDir(), "evidence.txt");
        assertTrue(localFile.createNewFile());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openSettings(home).findViewById(R.id.rl_unsubscribe).performClick();
        UnsubscribeActivity unsubscribe = next(UnsubscribeActivity.class);

        unsubscribe.findViewById(R.id.unsubscribe_agreement).performClick();
        ShadowActivity.IntentForResult started = shadowOf(unsubscribe).getNextStartedActivityForResult();
        UnsubscribeAgreementActivity agreement = Robolectric.buildActivity(UnsubscribeAgreementActivity.class, started.intent).setup().get();
        TextView agree = agreement.findViewById(R.id.btn_confirm);
        // Idles the main looper for 130 seconds of virtual time, which runs out the agreement
        // screen's delay so the agree button shows its final label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        // Handing the agreement screen's result code back, with no data intent, ticks the
        // agreement checkbox on the deletion screen.
        shadowOf(unsubscribe).receiveResult(started.intent, shadowOf(agreement).getResultCode(), null);
        assertTrue(((CheckBox) unsubscribe.findViewById(R.id.cb_checkbox)).isChecked());

        unsubscribe.findViewById(R.id.btn_confirm).performClick();
        AddressTest.confirm();
        waitFor(unsubscribe::isFinishing);
        // Deletion removes the account from the server map, clears the token and deletes local
        // files.
        assertFalse(server.accounts.containsKey("13900000402"));
        assertEquals("", MyApplication.getInstance().getToken());
        assertFalse(localFile.exists());

        // Ticks the agreement box and types the original credentials, so the only thing that can
        // make the sign-in fail is the account's removal.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_checkbox)).setChecked(true);
        ((TextView) login.findViewById(R.id.et_useraccount)).setText("13900000402");
        ((TextView) login.findViewById(R.id.et_userpwd)).setText("secret42");
        login.findViewById(R.id.btn_loginin).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void aboutShowsTheServicePhoneAndVersionAndOpensTheAgreementsAdviceAndRating() {
        // signed in from home: the user config (the service phone and mail) comes with the sign-in
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        // HomeActivity was paused and stopped before Ui.signIn, so its restart, start and resume
        // run afterwards with a token already set.
        Ui.signIn(server);
        HomeActivity home = started.restart().start().resume().get();
        // Waits until a non-empty customerTelephone is stored in the customerTel preferences
        // before opening the about screen, which then shows 400-000-0360.
        waitFor(() -> !"".equals(SpUtils.getParam(home, "customerTel", "customerTelephone", 0)));
        openSettings(home).findViewById(R.id.rl_about_us).performClick();
        AboutUsAcctivity about = next(AboutUsAcctivity.class);
        assertEquals("400-000-0360", ((TextView) about.findViewById(R.id.aboutus_tel)).getText().toString());
        // Only the prefix is checked, so the test holds for any version name.
        assertTrue(((TextView) about.findViewById(R.id.tv_versioncode)).getText().toString().startsWith("当前版本：V"));

        about.findViewById(R.id.rl_privacy_agreement).performClick();
        UserAgreementActivity privacy = next(UserAgreementActivity.class);
        // The page is read from the shadow WebView's last loaded URL; webView searches the whole
        // content view to find it.
        assertEquals(UrlConstants.PRIVACY_POLICY_URL, shadowOf(webView(privacy.findViewById(android.R.id.content))).getLastLoadedUrl());

        about.findViewById(R.id.rl_advice).performClick();
        UserAdviceActivity advice = next(UserAdviceActivity.class);
        ((TextView) advice.findViewById(R.id.et_useradvice)).setText("希望增加夜间模式");
        ((TextView) advice.findViewById(R.id.et_account)).setText("13900000403");
        advice.findViewById(R.id.btn_commit).performClick();
        waitFor(advice::isFinishing);
        // The newest entry in server.account.advice is the one just submitted.
        assertEquals("希望增加夜间模式", server.account.advice.get(server.account.advice.size() - 1).get("content"));

        about.findViewById(R.id.rl_pingfen).performClick();
        SetScoreActivity score = next(SetScoreActivity.class);
        // The rating page carries the current token as a query parameter, so the expected URL is
        // built from the token at the time of the check.
        assertEquals(UrlConstants.SET_SCORE_URL + "?token=" + MyApplication.getInstance().getToken(),
                shadowOf(webView(score.findViewById(android.R.id.content))).getLastLoadedUrl());
    }

    /**
     * Depth-first search. It returns the view itself if that is a WebView, otherwise the first
     * WebView found among its children in order, or null if there is none; a view that is not a
     * ViewGroup skips the loop.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
