/*
 * Checks the gates a capture has to pass before it starts. Each test sets up one condition that
 * stops the flow and follows the dialog or screen the app shows instead. setUp grants the camera,
 * audio, location, phone, account, contact and call-log permissions, so only the gate under test
 * can stop the flow. home and takePhoto build the screens and call EvidenceApp.pause after each
 * one; answerDialog and follow then read the dialog's message and take the screen started next.
 */
package com.nortetor.ip360.capture;

import android.Manifest;
import android.content.Intent;

import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.CallRecordActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RealNameCertification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.userinfo.PersonalMsgHolder;
import stubs.server.evidence.EvidenceServer;
import support.EvidenceApp;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.EvidenceApp.answerDialog;
import static support.EvidenceApp.follow;
import static support.EvidenceApp.pause;
import static support.EvidenceApp.started;
import static support.EvidenceApp.waitFor;

/**
 * What a capture has to pass before it starts: being signed in, a verified real name, the balance
 * of the evidence type (309 offers the recharge), and the call limit.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureGatesTest {

    private EvidenceServer server;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        EvidenceApp.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALL_LOG);
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pause();
        return home;
    }

    /** The photo list of the home tile, with its take button pressed. */
    private static PhotoListActivity takePhoto() {
        HomeActivity home = home();
        home.findViewById(R.id.rl_home_photo).performClick();
        PhotoListActivity list = follow(home, PhotoListActivity.class);
        pause();
        list.findViewById(R.id.photolist_ll_takephoto).performClick();
        return list;
    }

    @Test
    public void withoutSigningInATileOpensTheSignIn() {
        HomeActivity home = home();
        home.findViewById(R.id.rl_home_video).performClick();
        started(home, LoginActivity.class.getName());
    }

    @Test
    public void anUnverifiedNameIsSentToTheRealNameCheck() {
        // signIn(false) leaves the name unverified. The take button then shows the real-name
        // dialog, and accepting it opens RealNameCertification.
        EvidenceApp.signIn(false);
        PhotoListActivity list = takePhoto();
        assertTrue(answerDialog(true).contains("请进行实名认证"));
        follow(list, RealNameCertification.class);
    }

    @Test
    public void aShortBalanceOffersTheRecharge() {
        // A balance of 50 reaches the recharge screen as "¥0.5", so the extra is 50 / 100 in yuan.
        EvidenceBackend.give(EvidenceApp.signIn(true), 50, 0);
        PhotoListActivity list = takePhoto();
        assertEquals("余额不足，请充值！", answerDialog(true));
        AccountPayActivity pay = follow(list, AccountPayActivity.class);
        assertEquals("¥0.5", pay.getIntent().getStringExtra("accountBalance"));
    }

    @Test
    public void aLimitedCallerCannotCall() {
        EvidenceServer.Account user = EvidenceApp.signIn(true);
        user.callLimitedType = 1;
        // Clearing the cached personal message makes the first call-tile click fetch it, together
        // with callLimitedType. The second click, made after the data has arrived, opens
        // CallRecordActivity with isLimit set to true.
        PersonalMsgHolder.personalMsg = null;
        HomeActivity home = home();
        home.findViewById(R.id.rl_home_call).performClick();
        waitFor("the personal information", () -> PersonalMsgHolder.getPersonalMsg().getDatas() != null);
        pause();
        home.findViewById(R.id.rl_home_call).performClick();
        CallRecordActivity calls = follow(home, CallRecordActivity.class);
        assertTrue(calls.getIntent().getBooleanExtra("isLimit", false));
        ((android.widget.EditText) calls.findViewById(R.id.bottom_takephonenumber_number)).setText("13900001234");
        calls.findViewById(R.id.bottom_takephonenumber_call).performClick();
        assertEquals(calls.getString(R.string.enter_call_tips), answerDialog(true));
        // Dialing from the limited screen shows the enter_call_tips dialog and records no call for
        // this user on the server.
        assertTrue(server.evidence.calls.values().stream().noneMatch(c -> c.userId == user.userId));
    }
}
