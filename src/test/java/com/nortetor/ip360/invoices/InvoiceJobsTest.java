/*
 * Drives the app's invoice screens in Robolectric against the stub evidence server from
 * EvidenceBackend. Most tests sign in a new user and buy one package from the balance so there is
 * an order to invoice. They then click and type through the activities, wait on each asynchronous
 * reply with waitFor, and check both the screen and what the server recorded: invoices, headers
 * and courier data. Some tests set the server's invoice issue delay to zero, so setUp saves that
 * delay and tearDown writes it back. The helpers bind list rows by hand, pick out one user's
 * orders and invoices, and apply for an invoice through the app's HTTP client without any screen.
 */
package com.nortetor.ip360.invoices;

import static com.nortetor.ip360.money.MoneyTestSupport.buyFromBalance;
import static com.nortetor.ip360.money.MoneyTestSupport.dialogWith;
import static com.nortetor.ip360.money.MoneyTestSupport.signIn;
import static com.nortetor.ip360.money.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppSession.type;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.invoices.imageshow.ImageDetailsActivity;
import com.nortetor.ip360.utils.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import app.config.AppConstants;
import app.config.UrlConstants;
import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.InvoiceRoutes;
import stubs.server.evidence.PayRoutes;
import support.EvidenceBackend;

/** Invoices of what was paid: apply, history, details and file, express, headers, addresses (signed in). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {
    /**
     * Backend fetched again before each test; every helper and assertion reads orders, invoices
     * and headers from its pay routes.
     */
    private EvidenceServer server;
    /**
     * The server's issue delay as found before the test, kept so tearDown can put it back after a
     * test zeroes it.
     */
    private long issueDelay;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        // the confirm dialogs' double-tap filter keeps the last tap of the test before (real time)
        support.AppSession.forgetClicks();
        // Saved before the test body runs, so the value restored afterwards is the one the test
        // started with and a zero set here stays within this test.
        issueDelay = server.pay.invoices.issueDelayMs;
    }

    @After
    public void tearDown() {
        server.pay.invoices.issueDelayMs = issueDelay;
    }

    /** Binds row position of a list as the list would and hands back its view. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the item view type at that position, so adapters with several
        // row layouts get the matching one. Each call builds a fresh view, which is why the tests
        // call row again after the data changes instead of reusing an older view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so waitFor conditions can poll before the
        // screen has set one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Walks every order and keeps overwriting the match, so with several orders for the user the
     * last one in the server's list wins. It returns null if the user has none.
     */
    private String lastOrderNo(EvidenceServer.Account user) {
        String no = null;
        for (PayRoutes.Order o : server.pay.orders) {
            if (o.userId == user.userId) {
                no = o.orderNo;
            }
        }
        return no;
    }

    /**
     * Keeps the server's order of invoices, so get(0) in the tests is the first invoice recorded
     * for this user.
     */
    private List<InvoiceRoutes.Invoice> invoicesOf(EvidenceServer.Account user) {
        List<InvoiceRoutes.Invoice> mine = new ArrayList<>();
        for (InvoiceRoutes.Invoice inv : server.pay.invoices.invoices) {
            if (inv.userId == user.userId) {
                mine.add(inv);
            }
        }
        return mine;
    }

    /** Applies for an invoice of one order through the app's client, as the apply screen sends it. */
    private void applyFor(String orderNo, String invoiceType) {
        Map<String, String> params = new HashMap<>();
        // The courier test passes "1" here and the other callers pass "2"; all other fields are
        // fixed company values.
        params.put("invoiceType", invoiceType);
        params.put("invoiceHeaderType", "1");
        params.put("invoiceHeader", "示例科技有限公司");
        params.put("taxNo", "91310000MA1FL0000X");
        params.put("receiverMail", "finance@example.cn");
        params.put("receiverName", "张三");
        params.put("receiverPhone", "13900000000");
        params.put("receiverAddress", "上海市浦东新区示例路1号");
        params.put("receiverPostCode", "200120");
        params.put("receiverType", "1");
        // A JSON array holding one object that pairs the order with product code 50001, the same
        // code detailsFor puts in the request list.
        params.put("list", "[{\"orderId\":\"" + orderNo + "\",\"productCode\":\"50001\"}]");
        // A one-slot array, so the anonymous callback can write the reply that this method then
        // polls. Only onSuccess is overridden, so a reply that never reaches it leaves the slot
        // null and the wait below never sees its condition met.
        String[] answer = new String[1];
        HttpClient.INSTANCE.postWithParams(UrlConstants.APPLY_INVOICE_URL, params, new ConnectCallBack() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }
        });
        waitFor(() -> answer[0] != null);
        // The whole reply is the assertion message, so a refused application shows what the server
        // answered.
        assertTrue(answer[0], answer[0].contains("\"code\":200"));
    }

    /** A new user signed in (50.00 on the balance) who has bought a package from it: an order to invoice. */
    private static EvidenceServer.Account buyer() {
        // The balance is given in cents: 5000 is 50.00. One P50001 package costs 10.00 here, as
        // the 10.00 total and the invoiceMoney of 1000 asserted below show.
        EvidenceServer.Account user = signIn(5000);
        buyFromBalance("P50001", 1);
        return user;
    }

    /** Fills in a company invoice on the details screen as a person does, sends it and confirms. */
    private static void commit(InvoiceApplyDetailsActivity details) {
        type(details, R.id.mInvoiceDetailsHead, "示例科技有限公司");
        type(details, R.id.mInvoiceDetailsNum, "91310000MA1FL0000X");
        type(details, R.id.mInvoiceDetailsMail, "finance@example.cn");
        type(details, R.id.mInvoiceDetailsPhone, "13900000000");
        // Commit only opens a confirm dialog; the application is sent by its confirm button on the
        // next line.
        details.findViewById(R.id.mInvoiceDetailsCommit).performClick();
        dialogWith(R.id.mDialogICConfirm).findViewById(R.id.mDialogICConfirm).performClick();
    }

    /** The details screen as the order list opens it, for the orders picked there. */
    private InvoiceApplyDetailsActivity detailsFor(String orderNo) {
        // The request list lives in a shared singleton, so orders picked in an earlier test are
        // cleared before this order is added.
        InvoiceUtils.INSTANCE.getRequestIMap().clear();
        InvoiceUtils.INSTANCE.getRequestIMap().add(new RequestIListBean(orderNo, "50001"));
        ArrayList<String> ids = new ArrayList<>();
        ids.add(orderNo);
        // The total is fixed at 10.00, the price of the single P50001 order that buyer() makes.
        return Robolectric.buildActivity(InvoiceApplyDetailsActivity.class,
                new Intent().putExtra("totalPrice", "10.00").putStringArrayListExtra("idsList", ids)).setup().get();
    }

    @Test
    public void applyForAnInvoiceOfAPaidOrder() {
        EvidenceServer.Account user = buyer();
        // 我的 → 申请开票
        com.nortetor.ip360.activity.HomeActivity home = Robolectric.buildActivity(com.nortetor.ip360.activity.HomeActivity.class).setup().get();
        // The personal-centre tab has to be shown first; its apply entry is then clicked, which
        // starts the apply screen.
        home.findViewById(R.id.home_personalcenter_2).performClick();
        home.findViewById(R.id.mPersonalApplyParent).performClick();
        Intent toApply = shadowOf(home).getNextStartedActivity();
        assertEquals(InvoiceApplyActivity.class.getName(), toApply.getComponent().getClassName());
        InvoiceApplyActivity apply = Robolectric.buildActivity(InvoiceApplyActivity.class, toApply).setup().get();
        RecyclerView orders = apply.findViewById(R.id.mInvoiceApplyFmList);
        // The buyer has exactly one paid order, so one row is expected once the list has loaded.
        waitFor(() -> count(orders) == 1);
        row(orders, 0).performClick();
        // The selection summary counts the one picked order and sums its 10.00.
        assertEquals("已选1个，共10.00元", ((TextView) apply.findViewById(R.id.mInvoiceFmListSelectNum)).getText().toString());
        apply.findViewById(R.id.mInvoiceFmListApply).performClick();
        InvoiceApplyDetailsActivity details = Robolectric.buildActivity(InvoiceApplyDetailsActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        commit(details);
        waitFor(details::isFinishing);
        // The default false means a missing extra fails the check, just as a failed application
        // would.
        assertTrue(shadowOf(details).getNextStartedActivity().getBooleanExtra("isSuccess", false));
        List<InvoiceRoutes.Invoice> mine = invoicesOf(user);
        assertEquals(1, mine.size());
        assertEquals("示例科技有限公司", mine.get(0).fields.get("invoiceHeader"));
        assertEquals("91310000MA1FL0000X", mine.get(0).fields.get("taxNo"));
        // 10.00 is recorded as "1000", in cents.
        assertEquals("1000", mine.get(0).fields.get("invoiceMoney"));
        assertEquals(lastOrderNo(user), mine.get(0).orderIds.get(0));
    }

    @Test
    public void anOrderAlreadyInvoicedCantBeChosenAgain() {
        EvidenceServer.Account user = buyer();
        String orderNo = lastOrderNo(user);
        // The order is invoiced directly through the client before any screen opens, so the list
        // should offer nothing.
        applyFor(orderNo, "2");
        InvoiceApplyActivity apply = Robolectric.buildActivity(InvoiceApplyActivity.class).setup().get();
        // The no-data view shows once the list has loaded and found no order left to choose.
        waitFor(() -> apply.findViewById(R.id.mInvoiceFmListNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, count(apply.findViewById(R.id.mInvoiceApplyFmList)));

        // The details screen is opened straight for the invoiced order, skipping the list that
        // would have hidden it.
        InvoiceApplyDetailsActivity details = detailsFor(orderNo);
        commit(details);
        Intent[] state = new Intent[1];
        // The result screen starts only after the server answers, so the started intent is polled
        // and kept for the checks below.
        waitFor(() -> (state[0] = shadowOf(details).getNextStartedActivity()) != null);
        // The default here is true, so only an extra that is explicitly false passes.
        assertFalse(state[0].getBooleanExtra("isSuccess", true));
        assertEquals("订单" + orderNo + "已开票", ShadowToast.getTextOfLatestToast());
        // The earlier invoice is still the only one, so the refused application added nothing.
        assertEquals(1, invoicesOf(user).size());
    }

    @Test
    public void aCompanyInvoiceNeedsItsTaxNumber() {
        EvidenceServer.Account user = buyer();
        InvoiceApplyDetailsActivity details = detailsFor(lastOrderNo(user));
        type(details, R.id.mInvoiceDetailsHead, "示例科技有限公司");
        // The tax number is left empty, so the screen stops with a toast before any request and
        // the activity stays open.
        details.findViewById(R.id.mInvoiceDetailsCommit).performClick();
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        assertEquals(0, invoicesOf(user).size());
    }

    @Test
    public void theHistoryShowsAnIssuedInvoiceAndItsFile() throws Exception {
        // With no issue delay the server reports the invoice as issued at once, so the history row
        // shows it as issued.
        server.pay.invoices.issueDelayMs = 0;
        EvidenceServer.Account user = buyer();
        applyFor(lastOrderNo(user), "2");
        InvoiceRecordListActivity history = Robolectric.buildActivity(InvoiceRecordListActivity.class).setup().get();
        RecyclerView records = history.findViewById(R.id.mInvoiceHistoryList);
        waitFor(() -> count(records) == 1);
        View record = row(records, 0);
        assertEquals("已开票", ((TextView) record.findViewById(R.id.mInvoiceItemRecordState)).getText().toString());
        assertEquals("10.00", ((TextView) record.findViewById(R.id.mInvoiceItemRecordFee)).getText().toString());
        record.performClick();
        InvoiceShowDetailsActivity shown = Robolectric.buildActivity(InvoiceShowDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView rows = shown.findViewById(R.id.mInvoiceDetailsShowList);
        waitFor(() -> count(rows) > 0);
        assertEquals("发票已开，请注意查收！", ((TextView) shown.findViewById(R.id.mInvoiceDetailsShowTitle)).getText().toString());
        // The last row of the details list is the one that opens the invoice file.
        View file = row(rows, count(rows) - 1);
        assertEquals("查看发票", ((TextView) file.findViewById(R.id.mInvoiceDetailsItem3Str)).getText().toString());
        file.performClick();
        Intent preview = shadowOf(shown).getNextStartedActivity();
        assertEquals(InVoiceWebActivity.class.getName(), preview.getComponent().getClassName());
        File pdf = new File(AppConstants.DOWNLOAD_FILE_DIR, "test.pdf");
        // Any file from an earlier run is removed, so a non-zero length below proves this run
        // downloaded it.
        pdf.delete();
        Robolectric.buildActivity(InVoiceWebActivity.class, preview).setup();
        waitFor(() -> pdf.length() > 0);
        // ISO-8859-1 maps each byte to one char, so the first four bytes compare directly with the
        // PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void aPaperInvoiceShowsItsCourier() {
        server.pay.invoices.issueDelayMs = 0;
        EvidenceServer.Account user = buyer();
        applyFor(lastOrderNo(user), "1");
        // The invoice id is read from the server's copy of what was applied for, and it is what
        // the express screen is opened with.
        String id = invoicesOf(user).get(0).fields.get("id");
        InvoiceExpressDetailActivity express = Robolectric.buildActivity(InvoiceExpressDetailActivity.class,
                new Intent().putExtra("invoiceId", id)).setup().get();
        // The screen fills its text when the server answers, so the wait compares the company name
        // until it appears.
        waitFor(() -> "顺丰速运".contentEquals(((TextView) express.findViewById(R.id.mInvoiceExpressDetailsCompany)).getText()));
        assertEquals(invoicesOf(user).get(0).expressNo,
                ((TextView) express.findViewById(R.id.mInvoiceExpressDetailsNum)).getText().toString());
        express.findViewById(R.id.mInvoiceExpressDetailImg).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(express).getNextStartedActivity()) != null);
        assertEquals(ImageDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        // The picture URL is built from the server address and the invoice id.
        assertEquals(server.url() + "/invoice/express.png?id=" + id, next[0].getStringArrayListExtra("imageList").get(0));
        // the picture shows, and shows again when the screen is turned
        ActivityController<ImageDetailsActivity> pictures = Robolectric.buildActivity(ImageDetailsActivity.class, next[0]).setup();
        waitFor(() -> shown(pictures.get().findViewById(R.id.mImageViewPager), 0));
        // recreate destroys the activity and makes it again, so the second wait proves the picture
        // loads again in the new instance.
        pictures.recreate();
        waitFor(() -> shown(pictures.get().findViewById(R.id.mImageViewPager), 0));
    }

    private static boolean shown(ViewPager pager, int child) {
        // child is an index among the pager's child views, not an adapter position; a non-null
        // drawable on the image view means a picture has been set.
        return ((ImageView) pager.getChildAt(child).findViewById(R.id.mImageDetailShow)).getDrawable() != null;
    }

    @Test
    public void aPictureSwipedPastBeforeItLoadsLeavesTheOthersShown() throws Exception {
        // the picture comes only once the first page is swiped past
        CountDownLatch swiped = new CountDownLatch(1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A plain 60x30 PNG, encoded once and sent for every request to this route.
        ImageIO.write(new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        server.publicRoute("/late.png", req -> {
            // Each request is held until the latch is counted down, or for at most 30 seconds, so
            // no page can load before the swipe.
            swiped.await(30, TimeUnit.SECONDS);
            return new EvidenceServer.Reply(200, "image/png", png.toByteArray());
        });
        String url = server.url() + "/late.png";
        ImageDetailsActivity pictures = Robolectric.buildActivity(ImageDetailsActivity.class,
                new Intent().putStringArrayListExtra("imageList", new ArrayList<>(List.of(url, url, url)))).setup().get();
        ViewPager pager = pictures.findViewById(R.id.mImageViewPager);
        // The jump to the last page happens before any reply is released; the countDown then lets
        // all the held requests answer.
        pager.setCurrentItem(2, false);
        swiped.countDown();
        // Children 0 and 1 must both end up showing their picture even though the view left the
        // first page before it loaded.
        waitFor(() -> shown(pager, 0) && shown(pager, 1));
    }

    @Test
    public void anAnimatedPictureRuns() throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // The first GIF writer ImageIO offers; a write sequence is needed to put more than one
        // frame in one file.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(gif)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            // Two frames that differ in their first pixel, so the GIF has two frames and decodes
            // as an animation.
            for (int rgb : new int[]{0xff0000, 0x0000ff}) {
                BufferedImage frame = new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB);
                frame.setRGB(0, 0, rgb);
                writer.writeToSequence(new IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        }
        server.publicRoute("/moving.gif", req -> new EvidenceServer.Reply(200, "image/gif", gif.toByteArray()));
        ImageDetailsActivity pictures = Robolectric.buildActivity(ImageDetailsActivity.class,
                new Intent().putStringArrayListExtra("imageList", new ArrayList<>(List.of(server.url() + "/moving.gif")))).setup().get();
        ViewPager pager = pictures.findViewById(R.id.mImageViewPager);
        waitFor(() -> shown(pager, 0));
        // The cast holds only if the picture was decoded as an animated GIF.
        GifDrawable picture = (GifDrawable) ((ImageView) pager.getChildAt(0).findViewById(R.id.mImageDetailShow)).getDrawable();
        picture.setVisible(true, false); // as on a screen: the host's window stays hidden, so the view never tells it
        assertTrue(picture.isRunning());
    }

    @Test
    public void aRecipientAddedIsOfferedWhenApplying() {
        EvidenceServer.Account user = buyer();
        InvoiceAddInfoActivity add = Robolectric.buildActivity(InvoiceAddInfoActivity.class).setup().get();
        type(add, R.id.mInvoiceInfoAddName, "张三");
        type(add, R.id.mInvoiceInfoAddPhone, "13900000000");
        type(add, R.id.mInvoiceInfoAddAddress, "上海市浦东新区示例路1号");
        type(add, R.id.mInvoiceInfoAddCode, "200120");
        // Save opens a confirm dialog; the recipient is stored only after its confirm button is
        // clicked.
        add.findViewById(R.id.mInvoiceInfoAddSave).performClick();
        dialogWith(R.id.dialog_c_c_confirm).findViewById(R.id.dialog_c_c_confirm).performClick();
        waitFor(add::isFinishing);
        InvoiceApplyDetailsActivity details = detailsFor(lastOrderNo(user));
        // This button opens a dialog listing the saved recipients; picking a row fills the details
        // fields.
        details.findViewById(R.id.mInvoiceDetailsGet).performClick();
        RecyclerView list = dialogWith(R.id.mAddressDialogList).findViewById(R.id.mAddressDialogList);
        waitFor(() -> count(list) == 1);
        row(list, 0).performClick();
        assertEquals("13900000000", ((TextView) details.findViewById(R.id.mInvoiceDetailsPhone)).getText().toString());
    }

    @Test
    public void aCompanyHeaderNeedsItsTaxNumberIsEditedAndDeleted() {
        // No balance and no order are needed, since this test only works with invoice headers.
        EvidenceServer.Account user = signIn(0);
        InvoiceAddHeadActivity head = Robolectric.buildActivity(InvoiceAddHeadActivity.class).setup().get();
        type(head, R.id.mHeadAddName, "示例科技有限公司");
        head.findViewById(R.id.mHeadAddSave).performClick();
        // Without the tax number the save stops at a toast, and the check that follows confirms
        // the server stored no header.
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        // An empty default counts "no entry for this user" as no headers saved.
        assertTrue(server.pay.invoices.headers.getOrDefault(user.userId, new ArrayList<>()).isEmpty());
        type(head, R.id.mHeadAddNum, "91310000MA1FL0000X");
        head.findViewById(R.id.mHeadAddSave).performClick();
        waitFor(head::isFinishing);
        // The header screen finishes with result code 4008 after a successful save.
        assertEquals(4008, shadowOf(head).getResultCode());

        InvoiceApplyActivity apply = Robolectric.buildActivity(InvoiceApplyActivity.class).setup().get();
        ((ViewPager) apply.findViewById(R.id.mInvoiceApplyVP)).setCurrentItem(2);
        RecyclerView heads = apply.findViewById(R.id.mInvoiceInformationFmList);
        waitFor(() -> count(heads) == 1);
        assertEquals("示例科技有限公司", ((TextView) row(heads, 0).findViewById(R.id.mItemInformationName)).getText().toString());

        // edited: its name and, scrolled to, its phone, saved with the button below the fields
        row(heads, 0).findViewById(R.id.mItemInformationEdit).performClick();
        // The edit screen is started for a result, so its request intent is kept to hand the
        // result back at the receive step below.
        Intent toEdit = shadowOf(apply).getNextStartedActivityForResult().intent;
        IIFormationDetailActivity edit = Robolectric.buildActivity(IIFormationDetailActivity.class, toEdit).setup().get();
        type(edit, R.id.mIIDetailsAddName, "示例网络有限公司");
        support.Ui.tap(edit.findViewById(R.id.mIIDetailsPhone));
        type(edit, R.id.mIIDetailsPhone, "02112345678");
        support.Ui.tap(edit.findViewById(R.id.mIInformationEdit));
        waitFor(edit::isFinishing);
        // Hands the edit screen's result back to the apply screen as the system would, which is
        // what makes the list show the new name.
        shadowOf(apply).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("示例网络有限公司", ((TextView) row(heads, 0).findViewById(R.id.mItemInformationName)).getText().toString());
        assertEquals("02112345678", server.pay.invoices.headers.get(user.userId).get(0).get("phone"));

        // the edited row, as written back, is deleted
        row(heads, 0).findViewById(R.id.mItemInformationDelete).performClick();
        dialogWith(R.id.dialog_c_c_confirm).findViewById(R.id.dialog_c_c_confirm).performClick();
        // The row goes only after the server has answered the delete, so the count is polled.
        waitFor(() -> count(heads) == 0);
        assertTrue(server.pay.invoices.headers.get(user.userId).isEmpty());
    }

    @Test
    public void aHeaderNameWithAnAmpersandIsSavedWhole() {
        EvidenceServer.Account user = signIn(0);
        InvoiceAddHeadActivity head = Robolectric.buildActivity(InvoiceAddHeadActivity.class).setup().get();
        type(head, R.id.mHeadAddName, "示例&合作科技有限公司");
        type(head, R.id.mHeadAddNum, "91310000MA1FL0000X");
        head.findViewById(R.id.mHeadAddSave).performClick();
        waitFor(head::isFinishing);
        // The stored name must keep everything after the ampersand, so the whole text reaches the
        // server as one value.
        assertEquals("示例&合作科技有限公司", server.pay.invoices.headers.get(user.userId).get(0).get("companyName"));
    }

    @Test
    public void theShownTabLoadsWhenTheScreenIsMadeAgain() {
        EvidenceServer.Account user = buyer();
        applyFor(lastOrderNo(user), "2");
        ActivityController<InvoiceApplyActivity> apply = Robolectric.buildActivity(InvoiceApplyActivity.class).setup();
        ((ViewPager) apply.get().findViewById(R.id.mInvoiceApplyVP)).setCurrentItem(1);
        // turned: the activity is made again from its saved state, on the history tab
        apply.recreate();
        RecyclerView records = apply.get().findViewById(R.id.mInvoiceHistoryList);
        waitFor(() -> count(records) == 1);
    }

    @Test
    public void anInvoiceIsAppliedForWhereTheDecimalMarkIsAComma() {
        EvidenceServer.Account user = buyer();
        Locale locale = Locale.getDefault();
        // Germany writes decimals with a comma, so amounts formatted or parsed by locale would
        // differ from the default one.
        Locale.setDefault(Locale.GERMANY);
        try {
            InvoiceApplyActivity apply = Robolectric.buildActivity(InvoiceApplyActivity.class).setup().get();
            RecyclerView orders = apply.findViewById(R.id.mInvoiceApplyFmList);
            waitFor(() -> count(orders) == 1);
            row(orders, 0).performClick();
            apply.findViewById(R.id.mInvoiceFmListApply).performClick();
            InvoiceApplyDetailsActivity details = Robolectric.buildActivity(InvoiceApplyDetailsActivity.class,
                    shadowOf(apply).getNextStartedActivity()).setup().get();
            commit(details);
            waitFor(details::isFinishing);
        } finally {
            // Restored in finally, so a failure above doesn't leave the comma locale for later
            // tests.
            Locale.setDefault(locale);
        }
        // Still 10.00 as "1000", so the comma locale did not change the amount sent.
        assertEquals("1000", invoicesOf(user).get(0).fields.get("invoiceMoney"));
    }

    @Test
    public void aPersonalNameIsNotSentAsTheCompanyHeader() {
        EvidenceServer.Account user = buyer();
        InvoiceApplyDetailsActivity details = detailsFor(lastOrderNo(user));
        details.findViewById(R.id.mInvoiceDetailsHTypePerson).performClick();
        type(details, R.id.mInvoiceDetailsHead, "张三");
        // The header type is switched back to company after a name was typed under person, and the
        // company header is then left empty.
        details.findViewById(R.id.mInvoiceDetailsHTypeCompany).performClick();
        type(details, R.id.mInvoiceDetailsNum, "91310000MA1FL0000X");
        type(details, R.id.mInvoiceDetailsMail, "finance@example.cn");
        type(details, R.id.mInvoiceDetailsPhone, "13900000000");
        details.findViewById(R.id.mInvoiceDetailsCommit).performClick();
        // The screen asks for a header, so the name typed under the personal type is not sent as
        // the company header.
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        assertEquals(0, invoicesOf(user).size());
    }
}
