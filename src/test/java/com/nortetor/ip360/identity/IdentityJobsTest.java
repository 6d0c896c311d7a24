/*
 * Drives the signed-in identity screens through Robolectric. Each test builds an activity and
 * clicks or types on it. It takes the intent that screen started through started() and builds the
 * next screen from it, so the order of calls is the order of screens in a flow. Server state comes
 * from the EvidenceServer that setUp gets from EvidenceBackend. Assertions read both the screens
 * and the records IdentityRoutes keeps of what was sent. Background work is awaited with waitFor
 * instead of a fixed delay. Results of started screens are fed back with receiveResult.
 */
package com.nortetor.ip360.identity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.AuthenticationActivity;
import com.nortetor.ip360.activity.AuthenticationInfoInputActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RealNameCertification;
import com.nortetor.ip360.activity.RealNameInfoActivity;
import com.nortetor.ip360.activity.WebSearchActivity;
import com.nortetor.ip360.utils.SpUtils;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.upload.UploadStatus;
import stubs.server.evidence.EvidenceRoutes;
import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.IdentityRoutes;
import support.AppSession;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppSession.confirm;
import static support.AppSession.started;
import static support.AppSession.type;
import static support.AppSession.waitFor;

/** Real-name certification and identity verification, signed in. */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {
    /**
     * Eighteen characters long. It is shared by certify, payForCheck and the notarisation test in
     * RightsAndNotaryTest, which reads it back from the applicant record.
     */
    static final String CARD_ID = "11010519491231002X";

    private EvidenceServer server;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        // These permissions are granted before any activity is built, so screens that check
        // location, camera or storage go on instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theRealNameGateLeadsToCertificationAfterWhichCapturesGoOn() {
        // signIn(false) gives an account that the app still sends to certification, as the gate
        // dialog confirmed next shows.
        EvidenceServer.Account user = EvidenceBackend.give(AppSession.signIn(false), 1000, 0);
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent().putExtra("flag", 30001)).setup().get();
        list.findViewById(R.id.photolist_ll_takephoto).performClick();
        // The gate's dialog has to be confirmed before the list starts the certification screen.
        confirm("为了保障您的合法权益，界定权利归属，请进行实名认证。");
        RealNameCertification certify = certify(started(list));

        // The server record now holds state 2 and the typed name. The app keeps the same 2 locally
        // under realName plus the account.
        assertEquals(2, user.realNameState);
        assertEquals("李四", user.realName);
        assertEquals(2, SpUtils.get(certify, "IP360_user_key", "realName" + user.account, SpUtils.TYPE_INT));
        // Once certification has finished it has started the info screen, which must show the
        // certified name.
        Intent toInfo = started(certify);
        RealNameInfoActivity info = Robolectric.buildActivity(RealNameInfoActivity.class, toInfo).setup().get();
        assertEquals("李四", ((TextView) info.findViewById(R.id.tv_realname)).getText().toString());

        AppSession.forgetClicks(); // a person's second tap comes later than the list's 500 ms double-tap guard
        list.findViewById(R.id.photolist_ll_takephoto).performClick();
        // With certification done, the same tap now starts WebSearchActivity instead of showing
        // the gate.
        assertEquals(WebSearchActivity.class.getName(), started(list).getComponent().getClassName());
    }

    /** The certification screen the app opened, filled in and sent as a person does, once it has closed. */
    static RealNameCertification certify(Intent toCertify) {
        // Blocks until the screen is finishing, so callers can read its result code and the intent
        // it started. RightsAndNotaryTest reuses it for the same reason.
        RealNameCertification certify = Robolectric.buildActivity(RealNameCertification.class, toCertify).setup().get();
        type(certify, R.id.et_realname, "李四");
        type(certify, R.id.et_cardid, CARD_ID);
        certify.findViewById(R.id.btn_ver).performClick();
        waitFor(certify::isFinishing);
        return certify;
    }

    @Test
    public void anIdNumberOfTheWrongFormIsRefusedBeforeAnythingIsSent() {
        AppSession.signIn(true);
        // Counted before the click, so an unchanged count afterwards proves that no identity check
        // reached the server.
        int checks = IdentityRoutes.of(server).auths.size();
        AuthenticationInfoInputActivity input = Robolectric.buildActivity(AuthenticationInfoInputActivity.class).setup().get();
        type(input, R.id.et_realname, "王五");
        // Sixteen characters, two fewer than CARD_ID; the assertions below show the form refuses
        // it locally.
        type(input, R.id.et_cardid, "1101051949123100");
        input.findViewById(R.id.button_next).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Neither the liveness step nor any other screen may start.
        assertEquals(null, shadowOf(input).getNextStartedActivity());
        assertEquals(checks, IdentityRoutes.of(server).auths.size());
    }

    private static void setLivenessPhoto(Bitmap photo) throws Exception {
        // imageData is static, since it is set with a null target. The input screen gets this
        // bitmap when the liveness result arrives, so tests set it before receiveResult.
        Field image = SilentLivenessImageHolder.class.getDeclaredField("imageData");
        image.setAccessible(true);
        image.set(null, photo);
    }

    @Test
    public void anIdentityIsVerifiedFromHomeAndItsResultCardPreserved() throws Exception {
        EvidenceServer.Account user = EvidenceBackend.give(AppSession.signIn(true), 1000, 0);
        // Kept to check the fee. A check takes 200 from the balance and is shown as ￥2.00, so the
        // balance counts hundredths of a yuan.
        int balance = user.balance;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_identity_verification).performClick();
        Intent toList = started(home);
        AuthenticationActivity list = Robolectric.buildActivity(AuthenticationActivity.class, toList).setup().get();
        list.findViewById(R.id.start_check).performClick();
        Intent toInput = started(list);
        AuthenticationInfoInputActivity input = Robolectric.buildActivity(AuthenticationInfoInputActivity.class, toInput).setup().get();
        Intent toLiveness = payForCheck(input);
        assertEquals(SilentLivenessActivity.class.getName(), toLiveness.getComponent().getClassName());

        // behind the liveness step: the photo its result hands on
        setLivenessPhoto(Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888));
        // Hands RESULT_OK back as though the liveness screen had finished, after which the input
        // screen shows the check's outcome.
        shadowOf(input).receiveResult(toLiveness, Activity.RESULT_OK, null);
        waitFor(() -> "核验通过".contentEquals(((TextView) input.findViewById(R.id.check_shot_result_msg)).getText()));
        // Only the last character of the name stays visible: 王五 shows as *五.
        assertEquals("*五", ((TextView) input.findViewById(R.id.tv_result_name)).getText().toString());
        // After a pass the input form is hidden.
        assertEquals(View.GONE, input.findViewById(R.id.input_form).getVisibility());

        // findFirst().get() throws if the server saw no check from this user, which fails the test
        // at this point.
        IdentityRoutes.Auth check = IdentityRoutes.of(server).auths.stream().filter(a -> a.userId == user.userId).findFirst().get();
        assertEquals(3, check.authCode);
        assertEquals(CARD_ID, check.cardId);
        assertEquals(balance - 200, user.balance);
        // the result card reaches the object store; the record is then preserved
        waitFor(() -> server.objectStore().get(EvidenceRoutes.BUCKET, check.cardKey) != null);
        input.findViewById(R.id.btn_recorderList).performClick();
        // The list screen receives result code 1 for the input intent, as though the input screen
        // had answered.
        shadowOf(list).receiveResult(toInput, 1, null);
        waitFor(() -> check.evidence.status == EvidenceRoutes.PRESERVED);
        assertNotNull(check.evidence.certificateKey);
    }

    @Test
    public void aResultCardThatCannotBeUploadedIsMarkedFailed() throws Exception {
        EvidenceServer.Account user = EvidenceBackend.give(AppSession.signIn(true), 1000, 0);
        AuthenticationActivity list = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        list.findViewById(R.id.start_check).performClick();
        AuthenticationInfoInputActivity input = Robolectric.buildActivity(AuthenticationInfoInputActivity.class, started(list)).setup().get();
        Intent toLiveness = payForCheck(input);
        setLivenessPhoto(Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888));
        // Every object-store request fails from here on. The finally block brings the store back
        // up even if a wait or assertion throws.
        server.objectStore().down = true;
        try {
            shadowOf(input).receiveResult(toLiveness, Activity.RESULT_OK, null);
            waitFor(() -> "核验通过".contentEquals(((TextView) input.findViewById(R.id.check_shot_result_msg)).getText()));
            IdentityRoutes.Auth check = IdentityRoutes.of(server).auths.stream().filter(a -> a.userId == user.userId).findFirst().get();
            // The check itself still passes; only the card's upload is recorded as upload_failed
            // under its key.
            waitFor(() -> "upload_failed".equals(UploadStatus.getStatus(check.cardKey)));
        } finally {
            server.objectStore().down = false;
        }
    }

    /** Fills the form with 王五's card, pays the check and returns the liveness step it starts. */
    private static Intent payForCheck(AuthenticationInfoInputActivity input) {
        // Runs the main-looper tasks due within the next 100 ms, so the screen's setup work is
        // done before the form is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        type(input, R.id.et_realname, "王五");
        type(input, R.id.et_cardid, CARD_ID);
        input.findViewById(R.id.button_next).performClick();
        // Confirming the fee dialog is what starts the liveness step returned below.
        confirm("身份核验支付费用：￥2.00");
        return started(input);
    }

    @Test
    public void theLivenessLicenceRefusesAndItsMessageShows() {
        AppSession.signIn(true);
        // Name and card number come in as extras, so nothing is typed. The click starts the
        // liveness step with no fee dialog confirmed here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationInfoInputActivity.class)
                .putExtra("name", "王五").putExtra("cardId", CARD_ID);
        AuthenticationInfoInputActivity input = Robolectric.buildActivity(AuthenticationInfoInputActivity.class, intent).setup().get();
        input.findViewById(R.id.button_next).performClick();
        Intent toLiveness = started(input);
        SilentLivenessActivity liveness = Robolectric.buildActivity(SilentLivenessActivity.class, toLiveness).setup().get();
        // The liveness screen is already finishing after setup. Its own result code and intent are
        // passed unchanged to the input screen, which shows the licence message.
        assertTrue(liveness.isFinishing());
        shadowOf(input).receiveResult(toLiveness, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        assertEquals(input.getString(R.string.txt_error_license_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLowBalanceBlocksANewVerification() {
        EvidenceServer.Account user = AppSession.signIn(true);
        // 100 is below the 200 that a check costs, so starting one offers the recharge screen
        // instead.
        user.balance = 100;
        AuthenticationActivity list = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        list.findViewById(R.id.start_check).performClick();
        confirm("余额不足，请充值！");
        assertEquals(AccountPayActivity.class.getName(), started(list).getComponent().getClassName());
    }

    @Test
    public void aShortBalanceGoesToTheRechargeAsItsAmountInYuan() {
        AppSession.signIn(true).balance = 57;
        AuthenticationActivity list = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        list.findViewById(R.id.start_check).performClick();
        confirm("余额不足，请充值！");
        // A balance of 57 hundredths becomes ¥0.57 in the extra passed to the recharge screen.
        assertEquals("¥0.57", started(list).getStringExtra("accountBalance"));
    }
}
