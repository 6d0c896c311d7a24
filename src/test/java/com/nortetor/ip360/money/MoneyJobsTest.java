/*
 * Drives the app's payment screens in Robolectric against the stub evidence server: balance
 * recharge, package checkout paid by balance, IPX or Alipay, the campaign page, the fee centre,
 * the service list and the IPX wallet. Each test signs in a new user with a balance in cents,
 * walks the screens by clicks and typed keys, and waits on asynchronous replies with waitFor.
 * Outcomes are checked on the server side: orders, paid flags, balances, package quotas and wallet
 * holdings. Shared helpers find the user's last order, open a checkout the way the package screen
 * does, and read the payment result once it shows.
 */
package com.nortetor.ip360.money;

import static com.nortetor.ip360.money.MoneyTestSupport.buyFromBalance;
import static com.nortetor.ip360.money.MoneyTestSupport.dialogWith;
import static com.nortetor.ip360.money.MoneyTestSupport.typeKeys;
import static com.nortetor.ip360.money.MoneyTestSupport.row;
import static com.nortetor.ip360.money.MoneyTestSupport.rows;
import static com.nortetor.ip360.money.MoneyTestSupport.signIn;
import static com.nortetor.ip360.money.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.ActivityH5Activity;
import com.nortetor.ip360.activity.BuyPackageActivity;
import com.nortetor.ip360.activity.BuyPackagesActivity;
import com.nortetor.ip360.activity.ChargeRulerActivity;
import com.nortetor.ip360.activity.ConsumptionCenterActivity;
import com.nortetor.ip360.activity.IPXCenterActivity;
import com.nortetor.ip360.activity.IPXTransferActivity;
import com.nortetor.ip360.activity.MyProductServiceActivity;
import com.nortetor.ip360.activity.PayOnlineActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import app.callrecord.fragment.IpxTransferHistoryFragment;
import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.PayRoutes;
import support.EvidenceBackend;

/** Recharge, packages and their payment, the fee centre, my services and the IPX wallet (signed in). */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Backend fetched again before each test; orders, wallets and quotas are read from its pay
     * routes.
     */
    private EvidenceServer server;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        // the confirm dialogs' double-tap filter keeps the last tap of the test before (real time)
        support.AppSession.forgetClicks();
    }

    /**
     * Keeps overwriting the match, so it returns the user's last order in the server's list, or
     * null when there is none.
     */
    private PayRoutes.Order lastOrder(EvidenceServer.Account user) {
        PayRoutes.Order last = null;
        for (PayRoutes.Order o : server.pay.orders) {
            if (o.userId == user.userId) {
                last = o;
            }
        }
        return last;
    }

    /** The checkout of a package as BuyPackageActivity opens it. */
    private PayOnlineActivity checkout(String packageNumber, String price, int count) {
        Intent intent = new Intent(MyApplication.getInstance(), PayOnlineActivity.class).putExtra("packageNumber", packageNumber)
                .putExtra("totleMoney", new BigDecimal(price).multiply(new BigDecimal(count)).toPlainString()).putExtra("price", price)
                .putExtra("packageName", packageNumber).putExtra("sum", count).putExtra("businessType", "1");
        return Robolectric.buildActivity(PayOnlineActivity.class, intent).setup().get();
    }

    private static String shown(PayOnlineActivity pay) {
        // The result panel appears only after the payment reply, so it is waited for before its
        // status text is read.
        waitFor(() -> pay.findViewById(R.id.payresult_rl).getVisibility() == View.VISIBLE);
        return ((TextView) pay.findViewById(R.id.payresult_tv_stutas)).getText().toString();
    }

    @Test
    public void rechargeByAlipayMakesAnOrderThatStaysUnpaid() {
        EvidenceServer.Account user = signIn(1000);
        AccountPayActivity pay = Robolectric.buildActivity(AccountPayActivity.class,
                new Intent().putExtra("accountBalance", "10.00")).setup().get();
        assertEquals("账户余额：10.00元", ((TextView) pay.findViewById(R.id.accountpay_balance)).getText().toString());
        ((TextView) pay.findViewById(R.id.accountpay_money)).setText("12.5");
        pay.findViewById(R.id.accountpay_alipay).performClick();
        pay.findViewById(R.id.accountpay_confirm).performClick();
        waitFor(() -> pay.findViewById(R.id.accountpay_result).getVisibility() == View.VISIBLE);
        // The Alipay step is never completed here, so the screen reports failure and the order
        // stays unpaid.
        assertEquals("支付失败", ((TextView) pay.findViewById(R.id.payresult_tv_stutas)).getText().toString());
        PayRoutes.Order order = lastOrder(user);
        assertEquals("1", order.type);
        assertEquals(1250, order.cents);
        assertFalse(order.paid);
        // The balance is unchanged at 1000 cents, since a recharge order that is never paid adds
        // nothing.
        assertEquals(1000, user.balance);
    }

    @Test
    public void aRechargeNeedsAnAmountAndAWayToPay() {
        EvidenceServer.Account user = signIn(1000);
        AccountPayActivity pay = Robolectric.buildActivity(AccountPayActivity.class).setup().get();
        pay.findViewById(R.id.accountpay_confirm).performClick();
        // The amount is checked first; with an amount but no payment way chosen, the second toast
        // follows.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((TextView) pay.findViewById(R.id.accountpay_money)).setText("5");
        pay.findViewById(R.id.accountpay_confirm).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server, so the user has no order.
        assertEquals(null, lastOrder(user));
    }

    @Test
    public void aPackageBoughtFromTheBalanceLowersItAndRaisesTheQuota() {
        EvidenceServer.Account user = signIn(5000);
        BuyPackageActivity buy = Robolectric.buildActivity(BuyPackageActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ListView list = buy.findViewById(R.id.lv);
        waitFor(() -> rows(list) > 0);
        View first = row(list, 0);
        assertEquals("拍照取证套餐", ((TextView) first.findViewById(R.id.item_buypackage_title)).getText().toString());
        // Plus raises the count from 1 to 2, so the total becomes 2 x 10 = "20".
        first.findViewById(R.id.item_buypackage_plus).performClick();
        assertEquals("20", ((TextView) buy.findViewById(R.id.tv_money)).getText().toString());
        buy.findViewById(R.id.topay).performClick();
        Intent next = shadowOf(buy).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("sum", 0));
        PayOnlineActivity pay = Robolectric.buildActivity(PayOnlineActivity.class, next).setup().get();
        pay.findViewById(R.id.payonline_yue).performClick();
        pay.findViewById(R.id.btn_payonline_confirm).performClick();
        assertEquals("支付成功", shown(pay));
        // 5000 minus 2000 for two packages leaves 3000 cents.
        assertEquals(3000, user.balance);
        // Each P50001 package adds 20 uses of product 50001, so two give 40.
        assertEquals(40, server.pay.remaining(user, "50001"));
        assertTrue(lastOrder(user).paid);
    }

    @Test
    public void aBalanceTooLowIsRefused() {
        // 5.00 against a 30.00 package: the refusal comes before any order is made, so the
        // balance, quota and orders all stay as they were.
        EvidenceServer.Account user = signIn(500);
        PayOnlineActivity pay = checkout("P50003", "30.00", 1);
        pay.findViewById(R.id.payonline_yue).performClick();
        pay.findViewById(R.id.btn_payonline_confirm).performClick();
        Dialog dialog = dialogWith(R.id.dialog_c_c_message);
        assertEquals("账户余额不足，请充值后再购买", ((TextView) dialog.findViewById(R.id.dialog_c_c_message)).getText().toString());
        assertEquals(500, user.balance);
        assertEquals(0, server.pay.remaining(user, "50003"));
        assertEquals(null, lastOrder(user));
    }

    @Test
    public void aPackagePaidWithIpxTakesTheHolding() {
        // The user starts with 1000 IPX, which is exactly the price of one package at the ratio
        // set below.
        EvidenceServer.Account user = EvidenceBackend.give(signIn(0), 0, 1000);
        // the home screen stores the user configuration's IPX ratio
        SpUtils.put(MyApplication.getInstance(), "IP360_user_key", "IPXRatio", "100");
        PayOnlineActivity pay = checkout("P50001", "10.00", 1);
        pay.findViewById(R.id.payonline_ipx).performClick();
        assertEquals("确认支付 1000个IPX", ((TextView) pay.findViewById(R.id.btn_payonline_confirm)).getText().toString());
        pay.findViewById(R.id.btn_payonline_confirm).performClick();
        assertEquals("支付成功", shown(pay));
        // Paying 1000 of the 1000 IPX leaves the holding at zero.
        assertEquals(0, server.pay.wallet(user).ipx.signum());
        assertEquals(20, server.pay.remaining(user, "50001"));
        // Payment type "9" marks this order as paid with IPX.
        assertEquals("9", lastOrder(user).payType);
    }

    @Test
    public void anAlipayPackageOrderStaysUnpaid() {
        EvidenceServer.Account user = signIn(5000);
        PayOnlineActivity pay = checkout("P50001", "10.00", 1);
        pay.findViewById(R.id.payonline_alipay).performClick();
        pay.findViewById(R.id.btn_payonline_confirm).performClick();
        assertEquals("支付失败", shown(pay));
        assertFalse(lastOrder(user).paid);
        assertEquals(5000, user.balance);
        // The order exists but is unpaid, so neither the balance nor the quota changed.
        assertEquals(0, server.pay.remaining(user, "50001"));
    }

    @Test
    public void theCampaignPageOpensItsPackage() {
        signIn(5000);
        ActivityH5Activity h5 = Robolectric.buildActivity(ActivityH5Activity.class,
                new Intent().putExtra("openUrl", server.url() + "/h5/chargeRules.html")).setup().get();
        // Called directly with the campaign package, as the page would call it; the H5 screen then
        // finishes and opens the package screen.
        h5.toActivity("active_package", "A10001");
        waitFor(h5::isFinishing);
        Intent next = shadowOf(h5).getNextStartedActivity();
        assertEquals(BuyPackagesActivity.class.getName(), next.getComponent().getClassName());
        BuyPackagesActivity buy = Robolectric.buildActivity(BuyPackagesActivity.class, next).setup().get();
        // The package screen moves to page 1 for this package after loading, so the current page
        // is polled.
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) buy.findViewById(R.id.buypackages_viewPager)).getCurrentItem() == 1);
        assertEquals("99.00", ((TextView) buy.findViewById(R.id.buypackages_totlemoney)).getText().toString());
        buy.findViewById(R.id.buypackages_topay).performClick();
        assertEquals("A10001", shadowOf(buy).getNextStartedActivity().getStringExtra("packageNumber"));
    }

    @Test
    public void theFeeCentreShowsTheBalanceAndDeletesAPurchaseRecord() {
        EvidenceServer.Account user = signIn(5000);
        buyFromBalance("P50001", 1);
        // 50.00 minus 10.00 for the package and 3.00 for this charge leaves the 37.00 waited for
        // below, and the charge is the single consumption row at -¥3.00.
        server.pay.charge(user, 50003, "会议录像");
        ConsumptionCenterActivity centre = Robolectric.buildActivity(ConsumptionCenterActivity.class,
                new Intent().putExtra("accountBalance", "")).setup().get();
        waitFor(() -> "37.00".contentEquals(((TextView) centre.findViewById(R.id.consumption_balance)).getText()));
        centre.findViewById(R.id.consumption_consumptionrecord).performClick();
        ListView consumed = centre.findViewById(R.id.fragment_consumptionrecord_lv);
        waitFor(() -> rows(consumed) == 1);
        assertEquals("-¥3.00", ((TextView) row(consumed, 0).findViewById(R.id.item_consumption_money)).getText().toString());
        centre.findViewById(R.id.consumption_purchaserecord).performClick();
        ListView bought = centre.findViewById(R.id.fragment_purchaserecord_lv);
        waitFor(() -> rows(bought) == 1);
        row(bought, 0).findViewById(R.id.item_purchaserecord_delete).performClick();
        dialogWith(R.id.dialog_c_c_confirm).findViewById(R.id.dialog_c_c_confirm).performClick();
        waitFor(() -> rows(bought) == 0);
        // Deleting the purchase record flags the order as deleted on the server; it stays in the
        // order list, which is why lastOrder still finds it.
        assertTrue(lastOrder(user).deleted);
    }

    @Test
    public void myServicesListThePackagesProducts() {
        // 200.00 covers the A10001 package, whose products make up the three service rows.
        signIn(20000);
        buyFromBalance("A10001", 1);
        MyProductServiceActivity services = Robolectric.buildActivity(MyProductServiceActivity.class,
                new Intent().putExtra("accountType", 1)).setup().get();
        ListView list = services.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 3);
        View first = row(list, 0);
        assertEquals("取证一卡通：拍照取证", ((TextView) first.findViewById(R.id.item_zengsong_listitem_name)).getText().toString());
        assertEquals("50", ((TextView) first.findViewById(R.id.item_zengsong_listitem_count)).getText().toString());
        assertEquals("0", ((TextView) first.findViewById(R.id.item_zengsong_listitem_count_used)).getText().toString());
    }

    @Test
    public void theWalletShowsItsIpxAndTransfersToAnotherWallet() {
        // This user is made first only to get a wallet address to send to; the second signIn then
        // becomes the sender.
        EvidenceServer.Account other = EvidenceBackend.give(signIn(0), 0, 1000);
        String to = server.pay.wallet(other).address;
        EvidenceServer.Account user = EvidenceBackend.give(signIn(0), 0, 1000);
        IPXCenterActivity centre = Robolectric.buildActivity(IPXCenterActivity.class).setup().get();
        waitFor(() -> "1000".contentEquals(((TextView) centre.findViewById(R.id.ipx_center_count)).getText()));
        centre.findViewById(R.id.ipx_center_transfer_tv).performClick();
        IPXTransferActivity transfer = Robolectric.buildActivity(IPXTransferActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        ((TextView) transfer.findViewById(R.id.ipx_transfer_address)).setText(to);
        // The count is typed as key presses, so any listeners on the field see the input, unlike
        // the setText used for the address.
        typeKeys(transfer.findViewById(R.id.ipx_transfer_count), "250");
        transfer.findViewById(R.id.btn_transefer_confirm).performClick();
        dialogWith(R.id.dialog_c_c_confirm).findViewById(R.id.dialog_c_c_confirm).performClick();
        waitFor(transfer::isFinishing);
        // The transfer screen finishes with result 1001 on success, and the server moves 250 IPX:
        // 1000 to 750 and 1000 to 1250.
        assertEquals(1001, shadowOf(transfer).getResultCode());
        assertEquals(new BigDecimal(750), server.pay.wallet(user).ipx);
        assertEquals(new BigDecimal(1250), server.pay.wallet(other).ipx);
        centre.findViewById(R.id.ipx_center_transfer_record).performClick();
        ListView transfers = centre.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IpxTransferHistoryFragment).findFirst().get().getView().findViewById(R.id.fragment_ipx_lv);
        waitFor(() -> rows(transfers) == 1);
        assertEquals("转出成功", ((TextView) row(transfers, 0).findViewById(R.id.item_ipx_transfer_status)).getText().toString());
    }

    @Test
    public void anIpxTransferBeyondTheHoldingIsRefused() {
        EvidenceServer.Account user = EvidenceBackend.give(signIn(0), 0, 1000);
        IPXTransferActivity transfer = Robolectric.buildActivity(IPXTransferActivity.class, new Intent()
                .putExtra("fromFlag", 1).putExtra("ipxCount", "1000").putExtra("address", server.pay.wallet(user).address)).setup().get();
        ((TextView) transfer.findViewById(R.id.ipx_transfer_address)).setText("0x0123456789abcdef0123456789abcdef01234567");
        typeKeys(transfer.findViewById(R.id.ipx_transfer_count), "1500");
        // Typing 1500 against a holding of 1000 shows the warning, yet confirming is still
        // possible; the server then refuses.
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.ipx_transfer_count_tv).getVisibility());
        transfer.findViewById(R.id.btn_transefer_confirm).performClick();
        dialogWith(R.id.dialog_c_c_confirm).findViewById(R.id.dialog_c_c_confirm).performClick();
        waitFor(transfer::isFinishing);
        assertEquals("IPX余额不足", ShadowToast.getTextOfLatestToast());
        // The refused transfer leaves the holding at 1000.
        assertEquals(new BigDecimal(1000), server.pay.wallet(user).ipx);
    }

    @Test
    public void theTransferRecordTabIsMarkedWhenChosen() {
        signIn(0);
        IPXCenterActivity centre = Robolectric.buildActivity(IPXCenterActivity.class).setup().get();
        TextView chosen = centre.findViewById(R.id.ipx_center_transfer_record);
        chosen.performClick();
        // The chosen tab turns red and the other tab keeps the normal text colour.
        assertEquals(centre.getResources().getColor(R.color.text_color_red), chosen.getCurrentTextColor());
        assertEquals(centre.getResources().getColor(R.color.text_color),
                ((TextView) centre.findViewById(R.id.ipx_center_getrecord)).getCurrentTextColor());
        // the tab's list is answered here, not in the next case
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
    }

    @Test
    public void theIpxHelpOpensTheRulesPage() {
        signIn(0);
        IPXCenterActivity centre = Robolectric.buildActivity(IPXCenterActivity.class).setup().get();
        // The count is filled once the wallet reply arrives, and the help link is clicked only
        // after that.
        waitFor(() -> ((TextView) centre.findViewById(R.id.ipx_center_count)).length() > 0);
        centre.findViewById(R.id.btn_title_right_tv).performClick();
        ChargeRulerActivity rules = Robolectric.buildActivity(ChargeRulerActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        // The rules screen loads the same charge-rules page the campaign test opens.
        assertEquals(server.url() + "/h5/chargeRules.html",
                shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
