/*
 * Exercises the legal services screens against the EvidenceServer, with LegalRoutes on top of it:
 * case entrustment, contract purchase, text consultation and the customer-service chat. Before
 * each test, signIn signs a user in through Ui.signIn and gives that user a balance of 1000
 * through EvidenceBackend.give. Each test then reaches its screen either from LegalServiceActivity
 * or by building the screen directly. Checks read the LegalRoutes collections (entrustments,
 * purchases, mails and consultations), filtered by the signed-in user's id. caseForm and checkout
 * are shared multi-step helpers. clickInPopup acts on the most recently shown PopupWindow, so it
 * has to follow the click that opens that popup.
 */
package com.nortetor.ip360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.LegalRoutes;
import support.EvidenceBackend;
import support.Ui;

/** The jobs from the legal services hub: case entrustment, contracts, text consulting. */
@RunWith(RobolectricTestRunner.class)
public class LegalServicesTest {
    /**
     * Rebuilt in signIn before each test; user is the account returned after give has set its
     * funds, and the tests change its balance directly.
     */
    private EvidenceServer server;
    private EvidenceServer.Account user;
    private LegalRoutes legal;

    @Before
    public void signIn() {
        server = EvidenceBackend.get();
        // The tests read entrustments, purchases, mails and consultations from these routes rather
        // than from the server.
        legal = LegalRoutes.of(server);
        user = EvidenceBackend.give(Ui.signIn(server), 1000, 0);
    }

    /**
     * Acts on the latest PopupWindow the application has shown, then idles the main looper so the
     * work the click posts has run before the helper returns.
     */
    private static void clickInPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the case form from the hub and fills region, field and sum (each wheel's first item). */
    private CaseEntrustmentActivity caseForm() {
        LegalServiceActivity hub = Robolectric.buildActivity(LegalServiceActivity.class).setup().get();
        Ui.click(hub, R.id.legal_service_rl2_caseentrust);
        // The hub starts the form asynchronously, so the test waits for a pending start before
        // taking the form with Ui.next.
        Ui.waitFor("the case options", () -> shadowOf(hub).peekNextStartedActivity() != null);
        CaseEntrustmentActivity form = Ui.next(hub, CaseEntrustmentActivity.class);
        // the user taps the details field first (Robolectric keeps the focus apart from the views)
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.case_entrustment_input_details));
        // Each wheel popup is confirmed without scrolling, which accepts its first item. Region,
        // field and sum are filled in that order, each opening and closing its own popup.
        Ui.click(form, R.id.case_entrustment_ll_region);
        clickInPopup(R.id.regionchoice_confirm);
        Ui.click(form, R.id.case_entrustment_ll_field);
        clickInPopup(R.id.livetime_confirm);
        Ui.click(form, R.id.case_entrustment_ll_sum);
        clickInPopup(R.id.recordtype_confirm);
        Ui.type(form, R.id.case_entrustment_input_details, "对方拖欠货款二十万元已经两年，多次催要没有结果，想委托律师起诉。");
        return form;
    }

    /**
     * Streams every stored entrustment while synchronized on the map, and returns the first that
     * belongs to this user. It returns null when none was submitted, which
     * aCaseWithoutAValidPhoneIsNotSent checks.
     */
    private LegalRoutes.Entrustment mine() {
        synchronized (legal.entrustments) {
            return legal.entrustments.values().stream().filter(e -> e.userId == user.userId).findFirst().orElse(null);
        }
    }

    @Test
    public void aCaseIsEntrustedToTheLawyersOfItsFieldAndFinished() {
        CaseEntrustmentActivity form = caseForm();
        Ui.type(form, R.id.case_entrustment_et_phonenumber, "13912345678");
        Ui.click(form, R.id.case_entrustment_submit);
        // The ConfirmDialog appearing after submit is the signal that the server accepted the
        // entrustment.
        Ui.waitFor("the entrustment", () -> ShadowDialog.getLatestDialog() instanceof com.nortetor.ip360.view.ConfirmDialog);

        LegalRoutes.Entrustment published = mine();
        assertEquals("13912345678", published.phone);
        // A non-empty lawyers list on the stored entrustment shows the chosen field reached the
        // server and matched lawyers.
        assertTrue("lawyers of the field answered", published.lawyers.size() > 0);

        CaseEntrustmentRecordActivity records = Robolectric.buildActivity(CaseEntrustmentRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.case_entrustment_record_listview);
        // Clicks the row at position 1 only once the adapter holds more than two items.
        Ui.waitFor("the records", () -> list.getAdapter().getCount() > 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        CaseEntrustmentDetailActivity detail = Ui.next(records, CaseEntrustmentDetailActivity.class);
        Ui.click(detail, R.id.case_entrustment_detail_btn);
        clickInPopup(R.id.popup_case_entrustment_finish_yes);
        // Finishing through the popup's yes button sets the stored entrustment's status to "2".
        Ui.waitFor("the case finished", () -> "2".equals(published.status));
    }

    /** Opens the library, a contract, and its buy popup with an email, and reaches the checkout. */
    private PayOnlineForContractActivity checkout(String keyword) {
        ContractLibraryActivity library = Robolectric.buildActivity(ContractLibraryActivity.class).setup().get();
        android.widget.GridView grid = library.findViewById(R.id.contractlibrary_gv);
        Ui.waitFor("the contracts", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Scans from position 0 until an item's toString or its title contains the keyword, and
        // stops at the first match.
        int position = 0;
        while (!grid.getAdapter().getItem(position).toString().contains(keyword)
                && !((com.nortetor.ip360.bean.ContractLibraryData) grid.getAdapter().getItem(position)).getTitle().contains(keyword)) {
            position++;
        }
        grid.performItemClick(null, position, position);
        Ui.waitFor("the contract", () -> shadowOf(library).peekNextStartedActivity() != null);
        ContractDetailActivity detail = Ui.next(library, ContractDetailActivity.class);
        Ui.click(detail, R.id.contractdetail_buy);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.popup_contractdetail_email_input)).setText("me@mail.example");
        clickInPopup(R.id.popup_contractdetail_submit);
        // Submitting the popup with an email moves from the detail screen to the checkout screen.
        return Ui.next(detail, PayOnlineForContractActivity.class);
    }

    @Test
    public void aContractPaidFromTheBalanceIsMailedAndListedAsBought() {
        PayOnlineForContractActivity pay = checkout("房屋租赁合同");
        Ui.click(pay, R.id.payonline_yue);
        Ui.click(pay, R.id.btn_payonline_confirm);
        Ui.waitFor("the payment", () -> "支付成功".equals(((TextView) pay.findViewById(R.id.payresult_tv_stutas)).getText().toString()));
        // Paying from the balance deducts the contract's price: 1000 − 690 leaves 310, so this
        // contract costs 690 on the server.
        assertEquals(1000 - 690, user.balance);
        // The server records a mail to the popup's address with the contract title as its subject.
        assertTrue(legal.mails.stream().anyMatch(m -> "me@mail.example".equals(m.get("to")) && "房屋租赁合同".equals(m.get("subject"))));

        ContractLibraryActivity library = Robolectric.buildActivity(ContractLibraryActivity.class).setup().get();
        // The library's bottom title button opens the bought-contract records, which must list at
        // least one entry.
        Ui.tap(library.findViewById(R.id.title_bottomLayout_bt));
        ContractBuyRecordActivity records = Ui.next(library, ContractBuyRecordActivity.class);
        android.widget.AdapterView<?> list = records.findViewById(R.id.contract_buyrecord_lv);
        Ui.waitFor("the bought contract", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    @Test
    public void aContractCostingMoreThanTheBalanceOrPaidByAlipayStaysUnpaid() {
        // With the balance lowered to 100, the balance payment for this contract is refused.
        user.balance = 100;
        PayOnlineForContractActivity pay = checkout("离婚协议书");
        Ui.click(pay, R.id.payonline_yue);
        Ui.click(pay, R.id.btn_payonline_confirm);
        Ui.waitFor("the refusal", () -> "支付失败".equals(((TextView) pay.findViewById(R.id.payresult_tv_stutas)).getText().toString()));
        // Switching to Alipay records a purchase with payType "3", but no purchase of this user is
        // marked paid and the balance stays at 100.
        Ui.click(pay, R.id.payonline_alipay);
        Ui.click(pay, R.id.btn_payonline_confirm);
        Ui.waitFor("Alipay's answer", () -> legal.purchases.stream().anyMatch(p -> p.userId == user.userId && "3".equals(p.payType)));
        assertEquals(100, user.balance);
        assertTrue(legal.purchases.stream().noneMatch(p -> p.userId == user.userId && p.paid));
    }

    @Test
    public void aTextConsultationOfAFieldIsAnsweredAndCanBeFollowedUp() {
        LegalServiceActivity hub = Robolectric.buildActivity(LegalServiceActivity.class).setup().get();
        // tv_headright opens text consulting asynchronously, hence the wait for a started
        // activity.
        Ui.click(hub, R.id.tv_headright);
        Ui.waitFor("the fields", () -> shadowOf(hub).peekNextStartedActivity() != null);
        TextConsultingActivity ask = Ui.next(hub, TextConsultingActivity.class);
        Ui.click(ask, R.id.linel_consulting_choose_field);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView fields = popup.getContentView().findViewById(R.id.popup_field_lv);
        // Position 2 in the field list is the one stored on the consultation as 劳动争议, as checked
        // below.
        fields.performItemClick(null, 2, 2);
        Ui.type(ask, R.id.case_entrustment_input_details, "公司拖欠我三个月工资，还不给缴社保，我该怎么办？");
        Ui.click(ask, R.id.text_consulting_submit);
        Ui.waitFor("the consultation", () -> legal.consultations.values().stream().anyMatch(c -> c.userId == user.userId));
        LegalRoutes.Consultation asked = legal.consultations.values().stream().filter(c -> c.userId == user.userId).findFirst().get();
        assertEquals("劳动争议", asked.fieldName);

        // After submitting, the consulting screen goes on to its records list by itself.
        Ui.waitFor("the records", () -> shadowOf(ask).peekNextStartedActivity() != null);
        TextConsultingRecordActivity records = Ui.next(ask, TextConsultingRecordActivity.class);
        ListView list = records.findViewById(R.id.textconsulting_record_lv);
        Ui.waitFor("the record", () -> list.getAdapter().getCount() > 2);
        list.performItemClick(null, 1, 1);
        TextConsultingDetailActivity detail = Ui.next(records, TextConsultingDetailActivity.class);
        ListView answers = detail.findViewById(R.id.activity_text_consulting_detail_listview);
        // Waits for more than three rows before sending the follow-up, which then becomes the
        // third entry in asked.answers.
        Ui.waitFor("the lawyer's answer", () -> answers.getAdapter().getCount() > 3);
        Ui.type(detail, R.id.activity_text_consulting_detail_input_et, "单位说试用期不用交社保，对吗？");
        Ui.click(detail, R.id.activity_text_consulting_detail_input_send);
        Ui.waitFor("the follow-up", () -> asked.answers.size() == 3);
        // The third answer's reContent holds the follow-up text, so the server stored what was
        // typed.
        assertTrue(asked.answers.get(2).get("reContent").toString().contains("试用期"));
    }

    @Test
    public void aFollowUpThatCannotBeSentStaysInTheField() throws Exception {
        // The consultation is put straight into the routes with a fixed id. The detail screen is
        // then opened with that id as a string extra, which skips the asking flow.
        LegalRoutes.Consultation asked = new LegalRoutes.Consultation();
        asked.id = 990001;
        asked.userId = user.userId;
        asked.fieldName = "劳动争议";
        asked.content = "公司拖欠我三个月工资，我该怎么办？";
        legal.consultations.put(asked.id, asked);
        TextConsultingDetailActivity detail = Robolectric.buildActivity(TextConsultingDetailActivity.class,
                new android.content.Intent().putExtra("id", "990001")).setup().get();
        TextView field = detail.findViewById(R.id.activity_text_consulting_detail_input_et);
        // The consultAsk route fails only while this block is open; closing it restores the route
        // before the field is checked.
        try (AutoCloseable down = EvidenceBackend.down("/api/legal/consultAsk")) {
            Ui.type(detail, R.id.activity_text_consulting_detail_input_et, "单位说试用期不用交社保，对吗？");
            Ui.click(detail, R.id.activity_text_consulting_detail_input_send);
            Ui.waitFor("the failure", () -> "网络连接异常".equals(Ui.toast()));
        }
        // The follow-up is still in the input after the failure, so nothing typed is lost.
        assertEquals("单位说试用期不用交社保，对吗？", field.getText().toString());
    }

    @Test
    public void theServiceIconConnectsAndOpensTheCustomerServiceChat() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.click(home, R.id.iv_kefu);
        // The chat starts asynchronously after the service icon connects, so the test waits for
        // any started activity on the application.
        Ui.waitFor("the connection", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnLineActivity.class.getName(), started.getComponent().getClassName());
        // The connection uses the signed-in user's id, as a string, for the visitor id.
        assertEquals(String.valueOf(user.userId), com.tinet.oskit.TOSClientKit.getConnectOption().getVisitorId());
        OnLineActivity chat = Robolectric.buildActivity(OnLineActivity.class, started).setup().get();
        // The chat screen hosts a SessionFragment in its container and shows the title with "--"
        // as the status.
        assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.tinet.oskit.fragment.SessionFragment);
        assertEquals("在线客服(--)", ((TextView) chat.findViewById(io.rong.imkit.R.id.tv_title)).getText().toString());
    }

    @Test
    public void aCaseWithoutAValidPhoneIsNotSent() {
        CaseEntrustmentActivity form = caseForm();
        // With every other field filled but no phone, submit is disabled. A four-digit number
        // makes it clickable, but the click only shows a toast and no entrustment reaches the
        // server.
        assertFalse("no phone, no submit", form.findViewById(R.id.case_entrustment_submit).isEnabled());
        Ui.type(form, R.id.case_entrustment_et_phonenumber, "1234");
        Ui.click(form, R.id.case_entrustment_submit);
        assertEquals("请输入正确的手机号", Ui.toast());
        assertEquals(null, mine());
    }

    @Test
    public void theCaseFieldPopupIsDrawnWhenItOpens() {
        CaseEntrustmentActivity form = caseForm();
        Ui.click(form, R.id.case_entrustment_ll_field);
        // Reopens the field popup on a filled form and draws its root view onto a 1080×1920
        // ARGB_8888 bitmap. The test passes if drawing throws nothing and the popup is still
        // showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the device draws the popup's window as it shows
        popup.getContentView().getRootView().draw(new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(popup.isShowing());
    }
}
