/*
 * Drives the app's start-up screens under Robolectric against the shared evidence server. The
 * tests check four things: consent on the first start leads to the guide and then the home screen,
 * the consent text's links open the matching agreement pages, declining twice leaves without
 * consent, and the ad page's skip goes home. Robolectric only records started activities, so each
 * step reads the next intent from the current activity's shadow and builds the following activity
 * from it.
 */
package com.nortetor.ip360.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nortetor.ip360.activity.GuideActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.SplashActivity;
import com.nortetor.ip360.activity.UserAgreementActivity;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.ui.change.AdActivity;
import com.nortetor.ip360.view.AgreeLastDialog;
import com.nortetor.ip360.view.SplashAgreeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.callrecord.fragment.HomeFragment;

/** The start: consent on the first start, the guide on the first run, then home; the ad page later. */
@RunWith(RobolectricTestRunner.class)
public class EvidenceStartTest {

    @Before
    public void setUp() {
        // Makes sure the one shared server is running before any activity is built, so requests
        // made during setup reach it; the returned instance is not needed here.
        EvidenceTestSupport.server();
    }

    @Test
    public void firstStartAsksConsentThenGuideThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() runs the splash through create, start and resume, so the consent dialog is
        // already shown and is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SplashAgreeDialog);
        assertFalse(MyApplication.getInstance().isPrivacyAgreed());
        // The assertion just before proves consent was not yet stored; this click is what sets the
        // flag checked next.
        dialog.findViewById(R.id.mDSAgreeYes).performClick();
        assertTrue(MyApplication.getInstance().isPrivacyAgreed());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // Calls the guide's way out directly instead of paging through the guide's screens.
        guide.goHome(3);
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(homeActivity.getSupportFragmentManager().findFragmentById(R.id.home_fragment) instanceof HomeFragment);
        assertTrue(homeActivity.isOnMainTab());

        // the next start asks nothing and shows the ad page
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // Consent is remembered from the first run, so either no new dialog appeared (the latest
        // is still the first one) or whatever was shown last is no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() == dialog || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(AdActivity.class.getName(), shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConsentLinksOpenTheServiceAgreementAndThePrivacyPolicy() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.mDSAgreeContent);
        Spanned text = (Spanned) content.getText();
        List<String> shown = new ArrayList<>();
        // Clicks every clickable span in the consent text; the spans' order is not relied on,
        // which is why the results are checked with contains.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Each click starts the agreement page from the splash, and getNextStartedActivity
            // consumes that intent, so each loop pass builds the page for its own link.
            link.onClick(content);
            UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            // The content view's first child is the page's layout root, and the web view is taken
            // as that root's last child.
            ViewGroup parent = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            String url = shadowOf((WebView) parent.getChildAt(parent.getChildCount() - 1)).getLastLoadedUrl();
            // Cutting the URL at "/h5/" drops the scheme, host and port, so the check does not
            // depend on the server's port; a URL ending in /h5/userAgreement.html becomes
            // "/h5/userAgreement.html", prefixed with the page title.
            shown.add(page.setTitle() + " " + url.substring(url.indexOf("/h5/")));
        }
        // The list is the failure message, so a mismatch shows every title and path that was seen.
        assertTrue(shown.toString(), shown.contains("服务协议 /h5/userAgreement.html"));
        assertTrue(shown.toString(), shown.contains("隐私保护政策 /h5/privacyPolicy.html"));
    }

    @Test
    public void declinedTwiceLeavesWithoutStartingTheSdks() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining once does not leave; it opens a second, last-chance dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.mDSAgreeNo).performClick();
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last instanceof AgreeLastDialog);
        // Declining the second dialog finishes the splash, keeps consent unset and starts no
        // activity at all.
        last.findViewById(R.id.mDSAgreeLastNo).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(MyApplication.getInstance().isPrivacyAgreed());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theAdPagesSkipLeadsHomeAtOnce() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The close button is the skip: it must finish the ad page and start home at once, without
        // waiting.
        ad.findViewById(R.id.mAdClose).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
