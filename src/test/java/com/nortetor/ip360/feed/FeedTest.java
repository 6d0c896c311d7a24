/*
 * Robolectric tests that drive the home screen's feed tab against the in-process evidence server
 * from EvidenceBackend. Helpers seed that server. photo stores a preserved-evidence record and
 * uploads a small JPEG under its object key. post signs the author in and publishes through
 * ApiClient. locatedAt fakes a GPS fix and the address the shadowed Geocoder returns. Each test
 * signs an account in, opens the feed with feed(), drives views by id and polls with waitFor until
 * the asynchronous UI or server state matches, then checks the server's feed lists. All records
 * take keys from the static nextPk counter, so keys never repeat within one run.
 */
package com.nortetor.ip360.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.SignedIn.next;
import static support.SignedIn.waitFor;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.dynamic.ChooseEvidenceActivity;
import com.nortetor.ip360.activity.dynamic.DynamicDetailActivity;
import com.nortetor.ip360.activity.dynamic.ReleaseEvidenceActivity;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.DynamicBean;
import com.nortetor.ip360.bean.HotBean;
import com.nortetor.ip360.utils.PrefsHelper;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import stubs.server.evidence.EvidenceRoutes;
import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.FeedRoutes;
import support.EvidenceBackend;
import support.SignedIn;
import support.Ui;

/** The feed: publishing from preserved evidence, browsing, searching and hot posts near the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeedTest.Place.class)
public class FeedTest {
    /**
     * Static because photo is static and is also reached from PostTest through post. It is read
     * and then incremented, so the first photo gets 880000, the next 880001, and so on.
     */
    private static int nextPk = 880000;
    /**
     * Refreshed in setUp before each test, so the assertions read the backend that the app under
     * test talks to.
     */
    private EvidenceServer server;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        // Sets the stored home-page-type flag to true before each test.
        // signingInFromHomeBringsTheFeedTab sets it back to false to start from hidden feed tabs.
        PrefsHelper.put(MyApplication.getInstance(), "IP360_user_key", "homePageType", true);
    }

    /** A photo the user preserved earlier: its record and its stored object. */
    static EvidenceRoutes.Evidence photo(EvidenceServer.Account owner, String title) throws Exception {
        // Fetches the backend locally because this helper is static and has no access to the
        // instance field.
        EvidenceServer server = EvidenceBackend.get();
        EvidenceRoutes.Evidence e = new EvidenceRoutes.Evidence();
        e.pkValue = nextPk++;
        e.userId = owner.userId;
        // The same type code that post later passes to releaseEvidence for the photo.
        e.type = 50001;
        e.status = EvidenceRoutes.PRESERVED;
        e.title = title;
        e.format = "jpg";
        e.fileDate = "2024-05-01 10:00:00";
        e.location = "北京市东城区";
        // The object key follows from the key: pkValue 880000 gives photos/880000.jpg, so each
        // photo's stored object is distinct.
        e.objectKey = "photos/" + e.pkValue + ".jpg";
        e.inBase = true;
        // A blank 40 by 30 bitmap, compressed as JPEG at quality 90, supplies real image bytes for
        // the upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Uploads the bytes with an HTTP PUT to server.url()/BUCKET/objectKey, so the stored
        // object exists before any record points at it.
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "/" + EvidenceRoutes.BUCKET + "/" + e.objectKey).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(jpeg.toByteArray());
        }
        // Reading the response code completes the request. The helper fails unless the server
        // answered 200.
        assertEquals(200, put.getResponseCode());
        // The record is registered under its pkValue only after its object has been stored.
        server.evidence.evidences.put(e.pkValue, e);
        return e;
    }

    /** A post the author published from one of their photos, at "longitude,latitude" (then nobody is signed in). */
    static FeedRoutes.Post post(EvidenceServer.Account author, String content, String coordinates) throws Exception {
        // Signs in first, because both the photo's owner and the releaseEvidence call rely on the
        // author's session.
        SignedIn.as(author);
        EvidenceRoutes.Evidence photo = photo(author, content);
        // A one-element array lets the anonymous callback hand its response back to the polling
        // thread.
        ApiResponse[] answer = new ApiResponse[1];
        // Publishes using the photo's key as a string, the same content as both photo title and
        // post text, and the caller's "longitude,latitude" string. The failure callback stores
        // nothing, so a failed call never ends the wait below.
        ApiClient.getInstance().releaseEvidence("4", "" + photo.pkValue, content, "", coordinates, "50001", "", "", new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                answer[0] = response;
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
            }
        });
        waitFor(() -> answer[0] != null);
        List<FeedRoutes.Post> posts = EvidenceBackend.get().feed.posts;
        // Takes the newest post on the server as the one just published.
        return posts.get(posts.size() - 1);
    }

    /** The address the device's geocoder gives for the fix. */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * Static so that locatedAt can set it before any activity creates a Geocoder.
         */
        static Address address;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks isPresent goes on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the one shared address. If
            // locatedAt has not run, the list holds a single null.
            return Collections.singletonList(address);
        }
    }

    /** The device is at this place (GPS fix and its address). */
    static void locatedAt(double latitude, double longitude, String province, String city) {
        // Grants both fine and coarse location on the application's shadow, so location requests
        // made by the screens are permitted.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = MyApplication.getInstance().getSystemService(LocationManager.class);
        // Enables GPS before simulating the fix. The fix carries the current time.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // Delivers the fix through the shadowed LocationManager as its latest GPS location.
        shadowOf(manager).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, province + city);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setFeatureName("附近");
        // Set last, so the Geocoder shadow hands this address to any lookup made after this call.
        Place.address = address;
    }

    /** The rows a list shows under its headers. */
    static Adapter rows(ListView list) {
        // Casts to HeaderViewListAdapter, so this only works for lists that have header or footer
        // views and throws ClassCastException otherwise. Positions in the wrapped adapter exclude
        // the headers.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static HomeActivity feed() {
        // setup() takes the activity through create, start and resume before the dynamic tab is
        // selected.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.switchTab(HomeActivity.TAB_DYNAMIC);
        return home;
    }

    @Test
    public void signingInFromHomeBringsTheFeedTab() {
        // With the flag false and nobody signed in yet, the feed tabs must start GONE.
        PrefsHelper.put(MyApplication.getInstance(), "IP360_user_key", "homePageType", false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View feedTabs = home.get().findViewById(R.id.home_bottom_line_2);
        assertEquals(View.GONE, feedTabs.getVisibility());
        // Pauses and stops the screen, signs in, then restarts it, so the activity comes back
        // through restart, start and resume with a session present. waitFor allows the tabs to
        // appear asynchronously.
        home.pause().stop();
        SignedIn.as("13900000504", "甲");
        home.restart().start().resume();
        waitFor(() -> feedTabs.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPostIsPublishedFromThePreservedEvidenceAndTheNextUserOnTheDeviceSeesIt() throws Exception {
        EvidenceServer.Account user = SignedIn.as("13900000501", "辛");
        // This account's only photo, so the chooser below is expected to list exactly one row.
        EvidenceRoutes.Evidence evidence = photo(user, "门店照片");
        locatedAt(39.91, 116.40, "北京市", "北京市");
        HomeActivity home = feed();
        home.findViewById(R.id.btn_title_right_tv).performClick();
        home.findViewById(R.id.dy_ev_base_rl).performClick();
        ReleaseEvidenceActivity release = next(ReleaseEvidenceActivity.class);

        // Release started the chooser for a result. The test builds the chooser from that intent,
        // picks the row and confirms. It then passes the chooser's result code and intent back to
        // release with receiveResult, as the platform would on finish.
        ShadowActivity.IntentForResult choosing = shadowOf(release).getNextStartedActivityForResult();
        ChooseEvidenceActivity choose = Robolectric.buildActivity(ChooseEvidenceActivity.class, choosing.intent).setup().get();
        ListView list = choose.findViewById(R.id.choose_evidence_lv);
        waitFor(() -> rows(list).getCount() == 1);
        rows(list).getView(0, null, list).performClick();
        choose.findViewById(R.id.nav_right_btn).performClick();
        waitFor(choose::isFinishing);
        shadowOf(release).receiveResult(choosing.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        // Waits for the chosen evidence to show on the release screen before entering the text and
        // confirming.
        waitFor(() -> release.findViewById(R.id.release_evidence_x).getVisibility() == View.VISIBLE);
        ((TextView) release.findViewById(R.id.release_evidence_content)).setText("门店现场，欢迎讨论");
        release.findViewById(R.id.release_evidence_confirm).performClick();
        waitFor(release::isFinishing);
        FeedRoutes.Post post = server.feed.posts.get(server.feed.posts.size() - 1);
        assertEquals(user, post.author);
        assertEquals("门店现场，欢迎讨论", post.content);
        assertEquals(evidence.pkValue, post.evidence.get("pkValue"));
        // Coordinates come from the simulated fix as longitude then latitude: latitude 39.91 and
        // longitude 116.40 become "116.4,39.91".
        assertEquals("116.4,39.91", post.coordinates);

        // a second user signs up on the device: the feed left open lists the post for them
        Ui.signIn(server);
        // Reuses the home activity opened before the second sign-in. The post is found by
        // comparing its id with each DynamicBean row's dynamic id.
        ListView feed = home.findViewById(R.id.dynamichome_lv);
        waitFor(() -> IntStream.range(0, rows(feed).getCount())
                .anyMatch(i -> ("" + post.id).equals(((DynamicBean) rows(feed).getItem(i)).getDynamicId())));
    }

    @Test
    public void theFeedListsPostsFindsThemByKeywordAndShowsHotOnesNearby() throws Exception {
        EvidenceServer.Account author = SignedIn.user("13900000502", "壬");
        // Two posts by one author. The first lies close to the fix set below at 39.91, 116.40, and
        // the second at 121.49,31.24 lies far from it.
        FeedRoutes.Post nearby = post(author, "长城脚下的取证", "116.41,39.90");
        FeedRoutes.Post far = post(author, "外滩夜景取证", "121.49,31.24");
        SignedIn.as("13900000503", "癸");
        locatedAt(39.91, 116.40, "北京市", "北京市");
        HomeActivity home = feed();
        ListView list = home.findViewById(R.id.dynamichome_lv);
        // Waits for at least two rows rather than exactly two, so posts already on the server do
        // not break the wait.
        waitFor(() -> rows(list).getCount() >= 2);

        GridView hot = home.findViewById(R.id.head_gv);
        // Waits until the first hot item's content is non-null before collecting the ids of all
        // hot items.
        waitFor(() -> ((HotBean) hot.getAdapter().getItem(0)).getContent() != null);
        List<String> hotIds = new ArrayList<>();
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            hotIds.add(((HotBean) hot.getAdapter().getItem(i)).getId());
        }
        // Hot posts are limited to those near the user: the nearby post's id must appear, and the
        // far one's must not.
        assertTrue(hotIds.contains("" + nearby.id));
        assertFalse(hotIds.contains("" + far.id));

        TextView search = home.findViewById(R.id.et_find_evidence);
        search.setText("长城");
        // Fires the keyboard's search action, which narrows the list until exactly one row matches
        // the keyword.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list).getCount() == 1);
        // Clicks the row's item_dynamic_rl child, the view that opens the post's detail.
        rows(list).getView(0, null, list).findViewById(R.id.item_dynamic_rl).performClick();
        DynamicDetailActivity detail = next(DynamicDetailActivity.class);
        assertEquals("长城脚下的取证", ((TextView) detail.findViewById(R.id.dynamic_detail_content)).getText().toString());
        detail.findViewById(R.id.dynamic_detail_img_rl).performClick();
        // The photo viewer opened from the detail must receive the evidence's ossUrl as its "url"
        // extra.
        assertEquals(nearby.evidence.get("ossUrl"), next(PhotoDetailActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void aLongPostIsCollapsedToFourLinesWithItsFullTextLink() throws Exception {
        // Six lines, two more than the four lines the collapsed row allows.
        String text = "第一行\n第二行\n第三行\n第四行\n第五行\n第六行";
        post(SignedIn.user("13900000505", "子"), text, "116.41,39.90");
        SignedIn.as("13900000506", "丑");
        HomeActivity home = feed();
        ListView list = home.findViewById(R.id.dynamichome_lv);
        waitFor(() -> rows(list).getCount() >= 1);
        // Scrolls to the first position after the header views, so a post row is laid out among
        // the list's children.
        list.setSelection(list.getHeaderViewsCount());
        // Passes once a laid-out row shows exactly this text, its full-text link is visible and
        // its text view is limited to four lines. Rows are matched by text because other posts may
        // be listed too.
        support.EvidenceApp.waitDrawing("the long post collapsed", home, () -> IntStream.range(0, list.getChildCount())
                .mapToObj(list::getChildAt)
                .filter(row -> row.findViewById(R.id.item_dynamic_content) != null
                        && text.equals(((TextView) row.findViewById(R.id.item_dynamic_content)).getText().toString()))
                .anyMatch(row -> row.findViewById(R.id.item_dynamic_alltext).getVisibility() == View.VISIBLE
                        && ((TextView) row.findViewById(R.id.item_dynamic_content)).getMaxLines() == 4));
    }
}
