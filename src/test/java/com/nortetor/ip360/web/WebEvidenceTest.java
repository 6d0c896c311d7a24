package com.nortetor.ip360.web;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.WebActivity;
import com.nortetor.ip360.activity.WebDetailActivity;
import com.nortetor.ip360.activity.WebSearchActivity;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.evidence.EvidenceRoutes;
import stubs.server.evidence.EvidenceServer;
import support.AppSession;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppSession.confirm;
import static support.AppSession.started;
import static support.AppSession.type;
import static support.AppSession.waitFor;

/** Web evidence: a web page, a web video and overseas web evidence, signed in. */
@RunWith(RobolectricTestRunner.class)
public class WebEvidenceTest {
    private static final String PAGE = "<html><head><title>Test page</title></head><body>evidence on this machine</body></html>";

    private EvidenceServer server;
    private HttpServer site;
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
        server = EvidenceBackend.get();
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/page", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        pageUrl = "http://127.0.0.1:" + site.getAddress().getPort() + "/page";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        site.stop(0);
    }

    private EvidenceRoutes.Evidence evidenceOf(EvidenceServer.Account user, int type) {
        return server.evidence.evidences.values().stream().filter(e -> e.userId == user.userId && e.type == type)
                .findFirst().orElse(null);
    }

    @Test
    public void aWebPageIsSnapshottedAndShowsAmongThoseBeingPreserved() throws Exception {
        server.evidence.preserveDelayMs = 60000;
        EvidenceServer.Account user = AppSession.signIn(true);
        int balance = user.balance;
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent().putExtra("flag", 30001)).setup().get();
        list.findViewById(R.id.photolist_ll_takephoto).performClick();
        Intent toSearch = started(list);
        assertEquals(WebSearchActivity.class.getName(), toSearch.getComponent().getClassName());

        WebSearchActivity search = Robolectric.buildActivity(WebSearchActivity.class, toSearch).setup().get();
        type(search, R.id.web_search_url, pageUrl);
        search.findViewById(R.id.web_search_button).performClick();
        Intent toWeb = started(search);
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, toWeb).setup();
        web.get().findViewById(R.id.web_quzheng).performClick();
        Intent toDetail = started(web.get());
        assertEquals(pageUrl, toDetail.getStringExtra("url"));

        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, toDetail).setup().get();
        type(detail, R.id.et_name, "网页证据");
        detail.findViewById(R.id.btn_confirm).performClick();
        confirm("当前文件保全须支付账户额度，是否确定？");
        waitFor(detail::isFinishing);

        EvidenceRoutes.Evidence e = evidenceOf(user, 30001);
        assertEquals("网页证据", e.title);
        assertEquals(pageUrl, e.location);
        waitFor(() -> e.objectKey != null);
        assertEquals(PAGE, new String(Files.readAllBytes(server.objectStore().get(EvidenceRoutes.BUCKET, e.objectKey).toPath()),
                StandardCharsets.UTF_8));
        assertEquals(balance - 300, user.balance);

        // back in the browser, then the search screen: the list reloads and shows it being preserved
        web.pause().resume();
        assertEquals(1, shadowOf(web.get()).getResultCode());
        shadowOf(search).receiveResult(toWeb, 1, null);
        assertEquals(1, shadowOf(search).getResultCode());
        shadowOf(list).receiveResult(toSearch, 1, null);
        ListView items = list.findViewById(R.id.fragment_keep_finish_lv);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() > items.getHeaderViewsCount() + items.getFooterViewsCount());
        CloudEviItemBean shown = (CloudEviItemBean) items.getAdapter().getItem(items.getHeaderViewsCount());
        assertEquals("网页证据", shown.getFileTitle());
        assertEquals(EvidenceRoutes.PRESERVING, shown.getStatus());
    }
}
