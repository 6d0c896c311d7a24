package com.nortetor.ip360.preserve;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.utils.FileHashUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.config.AppConstants;
import app.download.FileInfo;
import app.upload.EvidenceRepository;
import stubs.server.evidence.EvidenceRoutes;
import stubs.server.evidence.EvidenceServer;
import support.EvidenceApp;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.EvidenceApp.answerDialog;
import static support.EvidenceApp.follow;
import static support.EvidenceApp.pause;
import static support.EvidenceApp.waitFor;

/**
 * From a local record to preserved cloud evidence and back (issue 17): the upload through the
 * object store and the server's check, the cloud lists and what can be done there, and downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class PreserveTest {

    private EvidenceServer server;
    private EvidenceServer.Account user;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        user = EvidenceApp.signIn(true);
        onWifi(true);
    }

    /** The device on Wi-Fi, or on its mobile network. */
    static void onWifi(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A photo kept on the device as its capture screens keep one, waiting to be preserved. */
    static FileInfo savedPhoto(String name) throws Exception {
        File shot = new File(AppConstants.APP_ROOT_DIR, name);
        shot.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        FileInfo info = new FileInfo();
        info.setFileName(name);
        info.setFilePath(shot.getAbsolutePath());
        info.setFileSize(String.valueOf(shot.length()));
        info.setType(50001);
        info.setFileCreatetime("2024-05-01 10:00:00");
        info.setFileLoc("测试地点");
        info.setHashCode(FileHashUtils.getFileHash(shot.getPath()));
        new EvidenceRepository(null).insert(info);
        return info;
    }

    static PhotoListActivity photoList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pause();
        home.findViewById(R.id.rl_home_photo).performClick();
        return follow(home, PhotoListActivity.class);
    }

    /** The rows of a list, its header and footer left aside. */
    static int count(ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /** Row n of a list, bound by its adapter as the list shows it. */
    static View row(ListView list, int n) {
        android.widget.ListAdapter adapter = list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getView(n, null, list);
    }

    /** A local record's "upload" from its row's menu, confirmed. */
    static void upload(PhotoListActivity list) {
        ListView records = list.findViewById(R.id.fragment_keep_record_lv);
        pause();
        row(records, 0).findViewById(R.id.ll_item_updownload_line).performClick();
        pause();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_uploadlist_upload).performClick();
        assertEquals("确认提交该证据？", answerDialog(true));
    }

    private EvidenceRoutes.Evidence evidenceOf(String title) {
        return server.evidence.evidences.values().stream()
                .filter(e -> e.userId == user.userId && title.equals(e.title)).findFirst().orElse(null);
    }

    @Test
    public void aSavedPhotoIsUploadedCheckedAndPreserved() throws Exception {
        FileInfo saved = savedPhoto("IMG_upload.jpg");
        PhotoListActivity list = photoList();
        upload(list);

        waitFor("the server's check", () -> {
            List<FileInfo> uploads = DownloadDao.getInstance().queryUploadList();
            return !uploads.isEmpty() && uploads.get(0).getStatus() == 32;
        });
        EvidenceRoutes.Evidence evidence = evidenceOf("IMG_upload.jpg");
        assertNotNull(evidence);
        assertEquals(EvidenceRoutes.PRESERVED, evidence.status);
        File stored = server.objectStore().get(EvidenceRoutes.BUCKET, evidence.objectKey);
        assertEquals(saved.getHashCode(), FileHashUtils.getFileHash(stored.getPath()));
        assertNotNull(server.objectStore().get(EvidenceRoutes.BUCKET, evidence.certificateKey));
        assertEquals(1000 - 100, user.balance);
        assertTrue(EvidenceDao.getInstance().queryList(50001).isEmpty());

        PhotoListActivity again = photoList();
        pause();
        again.findViewById(R.id.photolist_finish).performClick();
        ListView preserved = again.findViewById(R.id.fragment_keep_finish_lv);
        waitFor("the preserved list", () -> count(preserved) == 1);
        waitFor("the upload marked done", () -> DownloadDao.getInstance().queryUploadList().get(0).getStatus() == 0);
    }
}
