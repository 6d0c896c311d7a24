/*
 * Drives the ip360 app's web-evidence screens under Robolectric against the shared EvidenceServer
 * from EvidenceBackend and a local HttpServer that serves one fixed HTML page. Each test builds
 * one activity at a time, clicks its views, takes the intent that screen started
 * (AppSession.started) and builds the next activity from it. It then checks the evidence record,
 * the stored object, the package count and the account balance that the server holds. setUp saves
 * the server's preserve delay and tearDown restores it and stops the page server, so a test that
 * changes the delay does not carry it into the next. Going back through the screens is imitated by
 * handing result code 1 down with receiveResult.
 */
package com.nortetor.ip360.web;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.abroad.AbroadDetailActivity;
import com.nortetor.ip360.abroad.AbroadSearchActivity;
import com.nortetor.ip360.abroad.AbroadWebActivity;
import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.BuyPackageActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.WebScreenRecordActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.WebActivity;
import com.nortetor.ip360.activity.WebDetailActivity;
import com.nortetor.ip360.activity.WebSearchActivity;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nortetor.ip360.zxing.activity.CaptureActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.callrecord.fragment.EvidenceListFragment;
import app.callrecord.fragment.PhotoFinishFragment;
import stubs.server.evidence.EvidenceRoutes;
import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.WebRoutes;
import support.AppSession;
import support.EvidenceApp;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppSession.confirm;
import static support.AppSession.started;
import static support.AppSession.type;
import static support.AppSession.waitFor;
import static support.EvidenceApp.waitDrawing;

/** Web evidence: a web page, a web video and overseas web evidence, signed in. */
@RunWith(RobolectricTestRunner.class)
public class WebEvidenceTest {
    /**
     * The exact body served at /page; the first test compares the uploaded object's bytes with it,
     * so the snapshot must keep the page byte for byte.
     */
    private static final String PAGE = "<html><head><title>Test page</title></head><body>evidence on this machine</body></html>";

    /**
     * Shared backend; its evidence routes hold the records, keyed in a map, and the preserve delay
     * that tests read and change.
     */
    private EvidenceServer server;
    private HttpServer site;
    private String pageUrl;
    /**
     * The server's delay as it was before the test, put back in tearDown so a longer delay set by
     * one test does not slow the others.
     */
    private long preserveDelay;

    @Before
    public void setUp() throws Exception {
        server = EvidenceBackend.get();
        preserveDelay = server.evidence.preserveDelayMs;
        // Port 0 lets the system pick a free port, and backlog 0 takes the default; pageUrl is
        // built only after start, from the port actually bound.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/page", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count rather than the character count, which
            // matters because the body is written as bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        // Every test types or passes this URL, and the evidence's location and the scanned QR code
        // are compared with it.
        pageUrl = "http://127.0.0.1:" + site.getAddress().getPort() + "/page";
        // Granted before any activity is built, so the screens see location access as already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        AppSession.forgetClicks();
        // Restores the delay that aWebPageIsSnapshottedAndShowsAmongThoseBeingPreserved raises to
        // 60000 ms.
        server.evidence.preserveDelayMs = preserveDelay;
        // Stops at once without waiting for open exchanges.
        site.stop(0);
    }

    /**
     * Returns the first record in the server's map for this user id and type code, or null when
     * there is none; tooLowABalanceForAWebPageLeadsToRecharge relies on that null. Where a user
     * has several records of one type, which one comes first depends on the map's order.
     */
    private EvidenceRoutes.Evidence evidenceOf(EvidenceServer.Account user, int type) {
        return server.evidence.evidences.values().stream().filter(e -> e.userId == user.userId && e.type == type)
                .findFirst().orElse(null);
    }

    @Test
    public void aWebPageIsSnapshottedAndShowsAmongThoseBeingPreserved() throws Exception {
        // A 60 s preserve delay keeps the record in PRESERVING for the whole test, so the reloaded
        // list can be checked for that status rather than a finished one.
        server.evidence.preserveDelayMs = 60000;
        EvidenceServer.Account user = EvidenceBackend.give(AppSession.signIn(true), 1000, 0);
        // The balance is read after the grant, so the checks below compare only the drop caused by
        // the evidence.
        int balance = user.balance;
        // The list is opened with flag 30001, and the record looked up later by evidenceOf has
        // that same type code.
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent().putExtra("flag", 30001)).setup().get();
        list.findViewById(R.id.photolist_ll_takephoto).performClick();
        Intent toSearch = started(list);
        assertEquals(WebSearchActivity.class.getName(), toSearch.getComponent().getClassName());

        WebSearchActivity search = Robolectric.buildActivity(WebSearchActivity.class, toSearch).setup().get();
        type(search, R.id.web_search_url, pageUrl);
        search.findViewById(R.id.web_search_button).performClick();
        Intent toWeb = started(search);
        // Kept as a controller, unlike the other screens, because the browser is paused and
        // resumed further down.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, toWeb).setup();
        web.get().findViewById(R.id.web_quzheng).performClick();
        Intent toDetail = started(web.get());
        // The evidence button hands the loaded page's URL on to the detail screen.
        assertEquals(pageUrl, toDetail.getStringExtra("url"));

        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, toDetail).setup().get();
        type(detail, R.id.et_name, "网页证据");
        detail.findViewById(R.id.btn_confirm).performClick();
        // Answers the payment prompt with this exact text; the upload only starts once it is
        // confirmed.
        confirm("当前文件保全须支付账户额度，是否确定？");
        waitFor(detail::isFinishing);

        EvidenceRoutes.Evidence e = evidenceOf(user, 30001);
        assertEquals("网页证据", e.title);
        assertEquals(pageUrl, e.location);
        // objectKey is set only once the upload is done, so the object is read only after that to
        // avoid a null key.
        waitFor(() -> e.objectKey != null);
        // Fetches the stored file by bucket and key and compares its text with PAGE, proving the
        // snapshot holds the page as served.
        assertEquals(PAGE, new String(Files.readAllBytes(server.objectStore().get(EvidenceRoutes.BUCKET, e.objectKey).toPath()),
                StandardCharsets.UTF_8));
        // One web page costs 300 from the balance.
        assertEquals(balance - 300, user.balance);

        // back in the browser, then the search screen: the list reloads and shows it being preserved
        web.pause().resume();
        // After the pause and resume the browser has set result code 1, which the search screen
        // then receives and passes on with its own result 1 to the list.
        assertEquals(1, shadowOf(web.get()).getResultCode());
        shadowOf(search).receiveResult(toWeb, 1, null);
        assertEquals(1, shadowOf(search).getResultCode());
        shadowOf(list).receiveResult(toSearch, 1, null);
        ListView items = list.findViewById(R.id.fragment_keep_finish_lv);
        // The list has loaded once the adapter has more items than its header and footer views
        // together.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() > items.getHeaderViewsCount() + items.getFooterViewsCount());
        // The first data row sits right after the headers, at position getHeaderViewsCount().
        CloudEviItemBean shown = (CloudEviItemBean) items.getAdapter().getItem(items.getHeaderViewsCount());
        assertEquals("网页证据", shown.getFileTitle());
        assertEquals(EvidenceRoutes.PRESERVING, shown.getStatus());
    }

    /** No dialog shows (the progress of a loading screen has gone). */
    private static boolean noDialog() {
        // True when no dialog was ever shown or the latest one has been dismissed.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    /** Picks an item of the list DialogUtils.showCommonList shows. */
    private static void pick(String text) {
        // Waits for the list dialog to appear, since it can open after the click returns.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // A RecyclerView creates no child views until measured and laid out, so a 1000 by 2000
        // pass is forced; without it getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView label = item.findViewById(R.id.tv_item);
            // contentEquals compares with the label's CharSequence, whatever its type.
            if (text.contentEquals(label.getText())) {
                item.performClick();
                return;
            }
        }
        // Only rows laid out within the 2000 px height are searched, so a label further down
        // counts as absent.
        throw new AssertionError("no item " + text);
    }

    /** Records a web video of the page (视频网站, 1分钟) from the list, which is paused meanwhile; gives the intent. */
    private Intent recordVideo(ActivityController<PhotoListActivity> list, String name) {
        list.get().findViewById(R.id.photolist_ll_takephoto).performClick();
        Intent toRecord = started(list.get());
        // The list is paused while the recording screen is in front; callers resume it after
        // handing it the result.
        list.pause();
        WebScreenRecordActivity record = Robolectric.buildActivity(WebScreenRecordActivity.class, toRecord).setup().get();
        type(record, R.id.activity_screentype_evidence_name_input, name);
        type(record, R.id.activity_screenrecord_url, pageUrl);
        record.findViewById(R.id.activity_screentype_check_tv).performClick();
        // Picks the recording type from the dropdown, then the length, so the prompt and the
        // charge are for one minute.
        pick("视频网站");
        record.findViewById(R.id.activity_screenrecord_livetime).performClick();
        pick("1分钟");
        record.findViewById(R.id.activity_screenrecord_confirm).performClick();
        confirm("当前网页视频保全须支付账户额度（1分钟），是否确定？");
        waitFor(record::isFinishing);
        // The recording screen finishes with result code 1, which the caller passes to the list.
        assertEquals(1, shadowOf(record).getResultCode());
        return toRecord;
    }

    /** The names a page of the list shows in its rows as laid out (the row's name view has this id). */
    private static List<String> names(PhotoListActivity list, Class<?> page, int id) {
        List<String> names = new ArrayList<>();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Only fragments of the given class that have a view are read; rows are the list's
            // laid-out children, so rows scrolled out of view are left out.
            ListView rows = page.isInstance(f) && f.getView() != null ? f.getView().findViewById(R.id.fragment_keep_finish_lv) : null;
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(id);
                // Rows without that name view, such as headers, are skipped.
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }

    @Test
    public void aWebVideoIsRecordedForTheChosenTimeAndChargedByTheMinute() throws Exception {
        EvidenceServer.Account user = EvidenceBackend.give(AppSession.signIn(true), 1000, 0);
        int balance = user.balance;
        ActivityController<PhotoListActivity> list = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent().putExtra("flag", 30002)).setup();
        Intent toRecord = recordVideo(list, "网页视频");
        EvidenceRoutes.Evidence e = evidenceOf(user, 30002);
        assertEquals("网页视频", e.title);
        assertEquals("1分钟", e.fileTime);
        // A one-minute web video costs 500 from the balance.
        assertEquals(balance - 500, user.balance);

        // back on the list as the app comes back (the result, then resumed): it shows the video being preserved
        shadowOf(list.get()).receiveResult(toRecord, 1, null);
        // The result comes before resume, in the order the system gives them.
        list.resume();
        waitDrawing("the first video being preserved", list.get(),
                () -> names(list.get(), PhotoFinishFragment.class, R.id.tv_fileName).contains("网页视频"));

        // a second, back once both are kept: the lists reload, drawn meanwhile; 保全完成 lists both
        EvidenceApp.pause();
        toRecord = recordVideo(list, "第二段网页视频");
        // Waits until every record of this user is PRESERVED, so both videos belong in the
        // finished list when the list comes back.
        waitFor(() -> server.evidence.evidences.values().stream().filter(v -> v.userId == user.userId)
                .allMatch(v -> v.status == EvidenceRoutes.PRESERVED));
        shadowOf(list.get()).receiveResult(toRecord, 1, null);
        list.resume();
        // The reload is over once no progress dialog shows.
        waitDrawing("the lists reloaded", list.get(), WebEvidenceTest::noDialog);
        EvidenceApp.pause();
        // Switches the list to its finished tab, whose rows use tv_filename.
        list.get().findViewById(R.id.photolist_finish).performClick();
        waitDrawing("both videos listed", list.get(), () -> names(list.get(), EvidenceListFragment.class, R.id.tv_filename)
                .containsAll(List.of("网页视频", "第二段网页视频")));
        // Two one-minute videos at 500 each: a drop of 1000.
        assertEquals(balance - 1000, user.balance);
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void overseasEvidenceFromHomeIsSavedFromThePackage() {
        EvidenceServer.Account user = AppSession.signIn(true);
        // Gives the user a package with one item, which the later check expects used up (0 left).
        WebRoutes.of(server).grantPackage(user, 1, 0);
        int balance = user.balance;
        HomeActivity home = home();
        home.findViewById(R.id.rl_home_abroad).performClick();
        Intent toSearch = started(home);
        assertEquals(AbroadSearchActivity.class.getName(), toSearch.getComponent().getClassName());

        AbroadSearchActivity search = Robolectric.buildActivity(AbroadSearchActivity.class, toSearch).setup().get();
        // The search screen shows ll_desc once its loading is done; typing earlier could be lost.
        waitFor(() -> search.findViewById(R.id.ll_desc).getVisibility() == View.VISIBLE);
        type(search, R.id.edit_Text, pageUrl);
        search.findViewById(R.id.iv_search).performClick();
        Intent toWeb = started(search);
        assertEquals(pageUrl, toWeb.getStringExtra("url"));
        AbroadWebActivity web = Robolectric.buildActivity(AbroadWebActivity.class, toWeb).setup().get();
        // Lets one second of main-looper time pass so the page's delayed work runs before the
        // evidence tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        web.findViewById(R.id.tv_web).performClick();
        Intent toDetail = started(web);

        AbroadDetailActivity detail = Robolectric.buildActivity(AbroadDetailActivity.class, toDetail).setup().get();
        type(detail, R.id.et_name, "境外网页");
        // Waits for any loading dialog to close before tapping confirm.
        waitFor(WebEvidenceTest::noDialog);
        detail.findViewById(R.id.btn_confirm).performClick();
        confirm("扣除套餐 1条，确定保全吗？");
        waitFor(() -> AppSession.dialogWith("证据已提交保全，可在证据列表中查看") != null); // the app's own answer, once the record is complete

        // Type code 300012 is the one the overseas screens store the record under.
        assertEquals("境外网页", evidenceOf(user, 300012).title);
        assertEquals(pageUrl, evidenceOf(user, 300012).location);
        // The package drops from 1 item to 0 while the balance is unchanged: the evidence was paid
        // from the package.
        assertEquals(0, WebRoutes.of(server).packageOf(user).items);
        assertEquals(balance, user.balance);
    }

    @Test
    public void withoutAPackageHomeOffersToBuyOne() {
        AppSession.signIn(true);
        HomeActivity home = home();
        home.findViewById(R.id.rl_home_abroad).performClick();
        // Without a package, tapping the overseas entry shows this prompt, and confirming it opens
        // BuyPackageActivity.
        confirm("当前没有可用套餐，\n请购买套餐后再使用该功能！");
        assertEquals(BuyPackageActivity.class.getName(), started(home).getComponent().getClassName());
    }

    private AbroadDetailActivity overseasDetail() {
        // Opens the detail screen directly with picture type, the current time as serviceTime and
        // the page URL, skipping the search and browser screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbroadDetailActivity.class)
                .putExtra("type", AbroadDetailActivity.TYPE_PICTURE).putExtra("serviceTime", System.currentTimeMillis())
                .putExtra("url", pageUrl);
        AbroadDetailActivity detail = Robolectric.buildActivity(AbroadDetailActivity.class, intent).setup().get();
        type(detail, R.id.et_name, "境外网页");
        return detail;
    }

    @Test
    public void overseasEvidenceWithoutQuotaIsPaidFromTheBalance() {
        // No package is granted here, so the payment must come from the balance.
        EvidenceServer.Account user = EvidenceBackend.give(AppSession.signIn(true), 1000, 0);
        int balance = user.balance;
        AbroadDetailActivity detail = overseasDetail();
        waitFor(WebEvidenceTest::noDialog);
        detail.findViewById(R.id.btn_confirm).performClick();
        // The prompt's 5元 matches the drop of 500 in the balance field checked below.
        confirm("余额支付: 5元，确定继续保全吗？");
        waitFor(() -> AppSession.dialogWith("证据已提交保全，可在证据列表中查看") != null); // the app's own answer, once the record is complete
        assertEquals(balance - 500, user.balance);
    }

    @Test
    public void tooLowABalanceForAWebPageLeadsToRecharge() {
        EvidenceServer.Account user = AppSession.signIn(true);
        // A zero balance makes the first confirm show the recharge prompt instead of the payment
        // prompt.
        user.balance = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class).putExtra("url", pageUrl);
        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        type(detail, R.id.et_name, "网页证据");
        detail.findViewById(R.id.btn_confirm).performClick();
        confirm("余额不足，请充值！");
        assertEquals(AccountPayActivity.class.getName(), started(detail).getComponent().getClassName());
        // No record is created when the payment is refused.
        assertEquals(null, evidenceOf(user, 30001));
    }

    @Test
    public void aScannedQrCodeOpensItsAddress() throws Exception {
        AppSession.signIn(true);
        // Camera access is granted before the scan screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbroadSearchActivity.class).putExtra("serviceTime", 1L);
        AbroadSearchActivity search = Robolectric.buildActivity(AbroadSearchActivity.class, intent).setup().get();
        waitFor(() -> search.findViewById(R.id.ll_desc).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.iv_scan).performClick();
        Intent toScan = started(search);
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, toScan).setup().get();

        // the camera is a device: the host gives no frames, so one frame holding the code is handed in
        BitMatrix code = new QRCodeWriter().encode(pageUrl, BarcodeFormat.QR_CODE, 240, 240);
        // A YUV 4:2:0 frame: 240×240 = 57600 luma bytes plus 28800 chroma bytes, 86400 in all.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Only the luma plane is filled, 0 for a dark module and 255 for a light one; the
                // chroma bytes stay 0, and the decoder reads luma only.
                frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The scan screen takes the frame's size from the camera's preview size, so it must match
        // the 240 by 240 frame.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        // Hands the frame in directly as the camera callback would; decoding it finishes the
        // screen with the URL in "result".
        scan.onPreviewFrame(frame, camera);
        assertTrue(scan.isFinishing());
        assertEquals(pageUrl, shadowOf(scan).getResultIntent().getStringExtra("result"));

        // Passes the scan screen's own result code and intent back to the search screen, which
        // then opens the browser on that URL.
        shadowOf(search).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Intent toWeb = started(search);
        assertEquals(AbroadWebActivity.class.getName(), toWeb.getComponent().getClassName());
        assertEquals(pageUrl, toWeb.getStringExtra("url"));
    }
}
