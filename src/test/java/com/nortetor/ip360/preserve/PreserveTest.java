package com.nortetor.ip360.preserve;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.CallRecordActivity;
import com.nortetor.ip360.activity.DocumentDetailActivity;
import com.nortetor.ip360.activity.DownLoadListActivity;
import com.nortetor.ip360.activity.RemarkActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.PdfViewActivity;
import com.nortetor.ip360.activity.PhotoPreAct;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.RecordDetailActivity;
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
import static support.EvidenceApp.waitDrawing;
import static support.EvidenceApp.waitFor;

/**
 * From a local record to preserved cloud evidence and back: the upload through the
 * object store and the server's check, the cloud lists and what can be done there, and downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class PreserveTest {

    private EvidenceServer server;
    private EvidenceServer.Account user;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        user = EvidenceBackend.give(EvidenceApp.signIn(true), 1000, 0);
        onWifi(true);
    }

    /** The device on Wi-Fi, or on its mobile network. */
    static void onWifi(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The device without a network. */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
    }

    static int uploadStatus() {
        List<FileInfo> uploads = DownloadDao.getInstance().queryUploadList();
        return uploads.isEmpty() ? -1 : uploads.get(0).getStatus();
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
        return tileList(R.id.rl_home_photo);
    }

    /** The list of a home tile, opened from home. */
    static PhotoListActivity tileList(int tile) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pause();
        home.findViewById(tile).performClick();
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
        startUpload(list);
        assertEquals("确认提交该证据？", answerDialog(true));
    }

    /** A local record's "upload" from its row's menu, up to the confirmation. */
    static void startUpload(PhotoListActivity list) {
        ListView records = list.findViewById(R.id.fragment_keep_record_lv);
        pause();
        row(records, 0).findViewById(R.id.ll_item_updownload_line).performClick();
        pause();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_uploadlist_upload).performClick();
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

    @Test
    public void allTheLocalRecordsChosenAreDeletedWithTheirUploads() throws Exception {
        savedPhoto("IMG_sent.jpg");
        upload(photoList());
        waitFor("the server's check", () -> uploadStatus() == 32);
        PhotoListActivity list = photoList();
        ListView records = list.findViewById(R.id.fragment_keep_record_lv);
        assertEquals(1, count(records));
        chooseAll(list, R.id.popup_delete_do);
        assertEquals("确定删除选择的文件？", answerDialog(true));
        waitFor("the list emptied", () -> count(records) == 0);
        assertTrue(DownloadDao.getInstance().queryUploadList().isEmpty());
    }

    private static byte[] jpeg() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The preserved list of a home tile, with all its evidence chosen for download. */
    private static PhotoListActivity downloadAll(int tile) {
        PhotoListActivity list = tileList(tile);
        pause();
        list.findViewById(R.id.photolist_finish).performClick();
        ListView preserved = list.findViewById(R.id.fragment_keep_finish_lv);
        waitFor("the preserved list", () -> count(preserved) == 1);
        chooseAll(list, R.id.ll_download);
        return list;
    }

    /** Chooses all the rows of the list shown and taps the menu entry given (download or delete). */
    private static void chooseAll(PhotoListActivity list, int entry) {
        pause();
        list.findViewById(R.id.item_btn).performClick();
        pause();
        list.findViewById(R.id.all_choice_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(entry).performClick();
    }

    /** Opens row n of the download list with the menu entry given (preview or certificate). */
    private static void openDownload(DownLoadListActivity downloads, int n, int entry) {
        ListView rows = downloads.findViewById(R.id.activity_downloadlist_lv);
        rows.performItemClick(null, n, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    @Test
    public void preservedEvidenceIsDownloadedAndOpenedByItsKind() throws Exception {
        byte[] photo = jpeg();
        byte[] sound = ("RIFF sound of the evidence").getBytes("UTF-8");
        EvidenceRoutes.Evidence picture = server.evidence.addPreserved(user, 50001, "IMG_dl.jpg", photo);
        EvidenceRoutes.Evidence recording = server.evidence.addPreserved(user, 50002, "REC_dl.wav", sound);
        EvidenceRoutes.Evidence film = server.evidence.addPreserved(user, 50003, "VID_dl.mp4", sound);

        downloadAll(R.id.rl_home_photo);
        answerDialog(false);
        downloadAll(R.id.rl_home_video);
        answerDialog(false);
        PhotoListActivity audioList = downloadAll(R.id.rl_home_sound_record);
        assertEquals("下载中，前往下载列表查看？", answerDialog(true));
        waitFor("both downloads", () -> app.calllog.DbHelper.getInstance().queryByPkValue(picture.pkValue) != null
                && app.calllog.DbHelper.getInstance().queryByPkValue(recording.pkValue) != null
                && app.calllog.DbHelper.getInstance().queryByPkValue(film.pkValue) != null);
        FileInfo photoRow = DownloadDao.getInstance().queryByPkValue(picture.pkValue);
        assertEquals(0, photoRow.getStatus());
        assertTrue(photoRow.getFilePath().startsWith(AppConstants.DOWNLOAD_DIR));
        assertEquals(FileHashUtils.getFileHash(photoRow.getFilePath()), picture.hashCode);
        waitFor("the certificate", () -> new File(photoRow.getCertificatePath()).length() > 0);

        DownLoadListActivity downloads = follow(audioList, DownLoadListActivity.class);
        assertEquals(3, count(downloads.findViewById(R.id.activity_downloadlist_lv)));
        openDownload(downloads, 2, R.id.popup_uploadlist_title);
        PhotoDetailActivity photoView = follow(downloads, PhotoDetailActivity.class);
        assertEquals(photoRow.getFilePath(), photoView.getIntent().getStringExtra("url"));
        // saved to the gallery, storage granted: with no camera folder yet the copy fails and is told;
        // once there, the copy is told and handed to the media scanner
        photoView.onRequestPermissionsResult(101, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        photoView.findViewById(R.id.mSaveBtn).performClick();
        waitFor("the failed save", () -> "保存失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        pause();
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs());
        photoView.findViewById(R.id.mSaveBtn).performClick();
        waitFor("the save", () -> "保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        waitFor("the media scan", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        pause();
        openDownload(downloads, 1, R.id.popup_uploadlist_title);
        com.nortetor.ip360.video.VideoDetail2Activity video = follow(downloads, com.nortetor.ip360.video.VideoDetail2Activity.class);
        assertEquals(DownloadDao.getInstance().queryByPkValue(film.pkValue).getFilePath(),
                ((cn.jzvd.Jzvd) video.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());

        String soundPath = DownloadDao.getInstance().queryByPkValue(recording.pkValue).getFilePath();
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                RuntimeEnvironment.getApplication(), android.net.Uri.parse(soundPath)), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        pause();
        openDownload(downloads, 0, R.id.popup_uploadlist_title);
        RecordDetailActivity player = follow(downloads, RecordDetailActivity.class);
        waitFor("the player", () -> player.findViewById(R.id.btn_start).isEnabled());
        assertEquals("00:03", ((android.widget.TextView) player.findViewById(R.id.tv_total)).getText().toString());

        pause();
        openDownload(downloads, 2, R.id.popup_uploadlist_upload);
        PdfViewActivity certificate = follow(downloads, PdfViewActivity.class);
        String pdf = new String(Files.readAllBytes(new File(certificate.getIntent().getStringExtra("pdfPath")).toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(picture.hashCode));
    }

    @Test
    public void aDownloadedDocumentOpensInAViewer() throws Exception {
        File notes = new File(AppConstants.DOWNLOAD_DIR, "notes.txt");
        notes.getParentFile().mkdirs();
        Files.write(notes.toPath(), "notes".getBytes("UTF-8"));
        DownloadDao.getInstance().insertFile(notes.getPath(), "", "notes.txt", String.valueOf(notes.length()), "", 9001,
                "", "", "notes.txt", 1, 0, 0, "txt", 1);
        DownLoadListActivity downloads = Robolectric.buildActivity(DownLoadListActivity.class).setup().get();
        openDownload(downloads, 0, R.id.popup_uploadlist_title);
        android.content.Intent viewer = shadowOf(downloads).getNextStartedActivity();
        assertEquals("android.intent.action.VIEW", viewer.getAction());
        assertEquals(android.net.Uri.fromFile(notes), viewer.getData());
        assertEquals("text/plain", viewer.getType());
    }

    /** Downloads a preserved picture at 10 kB/s and opens the download list once its first bytes are in. */
    private DownLoadListActivity downloadSlowly(EvidenceRoutes.Evidence picture) {
        server.objectStore().rate = 10_000;
        PhotoListActivity photos = downloadAll(R.id.rl_home_photo);
        answerDialog(true);
        DownLoadListActivity downloads = follow(photos, DownLoadListActivity.class);
        File file = new File(DownloadDao.getInstance().queryByPkValue(picture.pkValue).getFilePath());
        waitFor("the first bytes", () -> file.length() > 0);
        return downloads;
    }

    @Test
    public void aDownloadStoppedInTheListGoesOnWhenTappedAgainAndIsDeleted() throws Exception {
        byte[] photo = new byte[60_000];
        new java.util.Random(1).nextBytes(photo);
        EvidenceRoutes.Evidence picture = server.evidence.addPreserved(user, 50001, "IMG_stop.jpg", photo);
        DownLoadListActivity downloads = downloadSlowly(picture);
        ListView rows = downloads.findViewById(R.id.activity_downloadlist_lv);
        File file = new File(DownloadDao.getInstance().queryByPkValue(picture.pkValue).getFilePath());
        row(rows, 0).findViewById(R.id.btn_upload_download_again).performClick();
        waitFor("the stop", () -> "已取消".equals(((android.widget.TextView) row(rows, 0).findViewById(R.id.tv_desc)).getText().toString()));
        assertEquals(2, app.download.DownloadManager.getInstance().getStatus(picture.pkValue));
        pause();
        long kept = file.length();
        pause();
        assertTrue(kept < photo.length && kept == file.length());

        server.objectStore().rate = 0;
        row(rows, 0).findViewById(R.id.btn_upload_download_again).performClick();
        waitFor("the download done", () -> DownloadDao.getInstance().queryByPkValue(picture.pkValue).getStatus() == 0);
        assertEquals(picture.hashCode, FileHashUtils.getFileHash(file.getPath()));
        pause();
        openDownload(downloads, 0, R.id.popup_uploadlist_delete);
        waitFor("the row gone", () -> count(rows) == 0);
        assertTrue(!file.exists() && DownloadDao.getInstance().queryByPkValue(picture.pkValue) == null);
    }

    @Test
    public void aRowShownAgainForAnotherDownloadTakesNoMoreOfTheFirstOnesProgress() throws Exception {
        byte[] photo = new byte[60_000];
        new java.util.Random(3).nextBytes(photo);
        EvidenceRoutes.Evidence picture = server.evidence.addPreserved(user, 50001, "IMG_row.jpg", photo);
        // a download cut off when the app last closed: logged as under way, its task not made again
        String cut = new File(AppConstants.DOWNLOAD_DIR, "IMG_cut.jpg").getPath();
        DownloadDao.getInstance().insertFile(cut, "", "IMG_cut.jpg", "60000", "", 9002, "", "", "IMG_cut.jpg", 1, 0, 0, "jpg", 1);
        DownloadDao.getInstance().updateStatus(cut, 1);
        DownLoadListActivity downloads = downloadSlowly(picture);
        pause();
        ListView rows = downloads.findViewById(R.id.activity_downloadlist_lv);
        android.widget.ListAdapter adapter = rows.getAdapter();
        int running = ((FileInfo) adapter.getItem(0)).getResourceId() == picture.pkValue ? 0 : 1;
        // the list scrolled: the running download's row view is bound again for the other one
        View reused = adapter.getView(running, null, rows);
        adapter.getView(1 - running, reused, rows);
        server.objectStore().rate = 0;
        waitFor("the download done", () -> DownloadDao.getInstance().queryByPkValue(picture.pkValue).getStatus() == 0);
        pause();
        assertEquals(0, ((android.widget.ProgressBar) reused.findViewById(R.id.probar)).getProgress());
    }

    @Test
    public void threeDownloadsRunAtOnceAndAFourthStartsWhenOneEnds() throws Exception {
        int[] tiles = {R.id.rl_home_photo, R.id.rl_home_sound_record, R.id.rl_home_video, R.id.rl_home_screen_record};
        int[] types = {50001, 50002, 50003, 50005};
        String[] names = {"IMG_q.jpg", "REC_q.wav", "VID_q.mp4", "SCR_q.mp4"};
        EvidenceRoutes.Evidence[] evidence = new EvidenceRoutes.Evidence[4];
        server.objectStore().rate = 1_000;
        PhotoListActivity list = null;
        for (int i = 0; i < 4; i++) {
            byte[] data = new byte[60_000];
            new java.util.Random(i).nextBytes(data);
            evidence[i] = server.evidence.addPreserved(user, types[i], names[i], data);
            list = downloadAll(tiles[i]);
            answerDialog(i == 3);
        }
        java.util.function.IntFunction<FileInfo> row = i -> DownloadDao.getInstance().queryByPkValue(evidence[i].pkValue);
        waitFor("three under way", () -> new File(row.apply(0).getFilePath()).length() > 0
                && new File(row.apply(1).getFilePath()).length() > 0 && new File(row.apply(2).getFilePath()).length() > 0);
        assertTrue(!new File(row.apply(3).getFilePath()).exists());
        follow(list, DownLoadListActivity.class);
        assertEquals(1, row.apply(3).getStatus());

        server.objectStore().rate = 0;
        waitFor("the fourth started", () -> new File(row.apply(3).getFilePath()).exists());
        assertTrue(row.apply(0).getStatus() == 0 || row.apply(1).getStatus() == 0 || row.apply(2).getStatus() == 0);
        for (int i = 0; i < 4; i++) {
            int n = i;
            waitFor("download " + n, () -> row.apply(n).getStatus() == 0);
            assertEquals(evidence[i].hashCode, FileHashUtils.getFileHash(row.apply(i).getFilePath()));
        }
    }

    @Test
    public void aFailedUploadResumesWhenTheNetworkComesBack() throws Exception {
        savedPhoto("IMG_retry.jpg");
        PhotoListActivity list = photoList();
        server.objectStore().down = true;
        try {
            upload(list);
            waitFor("the failed upload", () -> uploadStatus() == 3);
        } finally {
            server.objectStore().down = false;
        }
        EvidenceRoutes.Evidence evidence = evidenceOf("IMG_retry.jpg");
        assertEquals(EvidenceRoutes.UPLOADING, evidence.status);

        onWifi(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the resumed upload", () -> uploadStatus() == 32);
        assertEquals(EvidenceRoutes.PRESERVED, evidence.status);
    }

    @Test
    public void aCancelledEvidenceStaysCancelled() throws Exception {
        File shot = new File(AppConstants.APP_ROOT_DIR, "IMG_cancel.jpg");
        shot.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        PhotoPreAct preview = EvidenceApp.open(PhotoPreAct.class, new android.content.Intent(RuntimeEnvironment.getApplication(), PhotoPreAct.class)
                .putExtra("type", "photo").putExtra("filepath", shot.getPath()).putExtra("date", System.currentTimeMillis()));
        pause();
        preview.findViewById(R.id.confirm).performClick();
        EvidenceApp.confirmDialog();
        offline();
        answerDialog(true);
        assertEquals("网络超时，是否重试？", answerDialog(false));
        List<FileInfo> kept = EvidenceDao.getInstance().queryList(50001);
        assertEquals(1, kept.size());
        EvidenceRoutes.Evidence evidence = evidenceOf("IMG_cancel.jpg");
        assertEquals(evidence.pkValue, kept.get(0).getResourceId());

        onWifi(true);
        PhotoListActivity list = photoList();
        pause();
        list.findViewById(R.id.item_btn).performClick();
        pause();
        list.findViewById(R.id.all_choice_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_delete_do).performClick();
        answerDialog(true);
        waitFor("the cancellation", () -> evidence.status == EvidenceRoutes.CANCELLED);

        // nothing brings it back: no upload waits for it, and the server refuses to check it
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.api.ApiResponse[] answer = new app.api.ApiResponse[1];
        app.api.ApiClient.getInstance().createPdf(String.valueOf(evidence.pkValue), new app.api.ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, app.api.ApiResponse response) {
                answer[0] = response;
            }

            @Override
            public void onApiResultFailure(int statusCode, org.apache.http.Header[] headers, byte[] body, Throwable error) {
            }
        });
        waitFor("the check's answer", () -> answer[0] != null);
        assertEquals(300, answer[0].getCode());
        assertEquals(-1, uploadStatus());
        assertEquals(EvidenceRoutes.CANCELLED, evidence.status);
        assertEquals(1000, user.balance);
    }

    @Test
    public void aFileChangedOnTheDeviceIsRefused() throws Exception {
        FileInfo saved = savedPhoto("IMG_tamper.jpg");
        Files.write(new File(saved.getFilePath()).toPath(), "another picture".getBytes("UTF-8"));
        PhotoListActivity list = photoList();
        startUpload(list);
        waitFor("the refusal", () -> "文件被非法篡改".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(null, evidenceOf("IMG_tamper.jpg"));
    }

    @Test
    public void aFileChangedAfterItsRegistrationFailsTheServersCheck() throws Exception {
        FileInfo saved = savedPhoto("IMG_swapped.jpg");
        PhotoListActivity list = photoList();
        startUpload(list);
        EvidenceApp.confirmDialog();
        Files.write(new File(saved.getFilePath()).toPath(), "and a little more".getBytes("UTF-8"), java.nio.file.StandardOpenOption.APPEND);
        answerDialog(true);
        waitFor("the server's check", () -> uploadStatus() == 33);
        assertEquals(EvidenceRoutes.FAILED, evidenceOf("IMG_swapped.jpg").status);
        assertEquals(1000, user.balance);
    }

    /** On a 1080x1920 screen (the start driver's canvas) the list draws its row and its footer. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void preservedEvidenceIsRemarkedShownWithItsCertificateAndAddedToTheBase() throws Exception {
        EvidenceRoutes.Evidence evidence = server.evidence.addPreserved(user, 50001, "IMG_manage.jpg", jpeg());
        savedPhoto("IMG_later.jpg");
        PhotoListActivity list = photoList();
        ListView preserved = list.findViewById(R.id.fragment_keep_finish_lv);
        waitFor("the preserved list", () -> count(preserved) == 1);
        // a later photo preserved while the saved records show: the tab empties and reloads the list, drawn meanwhile
        upload(list);
        waitFor("the server's check", () -> uploadStatus() == 32);
        pause();
        list.findViewById(R.id.photolist_finish).performClick();
        waitDrawing("the reloaded list", list, () -> count(preserved) == 2);

        row(preserved, 1).findViewById(R.id.tv_remark1).performClick();
        RemarkActivity remark = follow(list, RemarkActivity.class);
        ((android.widget.EditText) remark.findViewById(R.id.et_remark)).setText("现场拍摄");
        remark.findViewById(R.id.button_save).performClick();
        waitFor("the remark", () -> "现场拍摄".equals(evidence.remark));

        row(preserved, 1).findViewById(R.id.tv_certificate_preview).performClick();
        DocumentDetailActivity certificate = follow(list, DocumentDetailActivity.class);
        File shown = new File(AppConstants.DOWNLOAD_FILE_DIR, "test.pdf");
        waitFor("the certificate", () -> shown.length() > 0);
        assertTrue(new String(Files.readAllBytes(shown.toPath()), "ISO-8859-1").contains(evidence.hashCode));

        pause();
        list.findViewById(R.id.item_btn).performClick();
        pause();
        row(preserved, 1).findViewById(R.id.ll_item).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_addtobase).performClick();
        assertEquals("已将1条证据加入证据库，是否前往证据库查看？", answerDialog(false));
        assertTrue(evidence.inBase && !evidenceOf("IMG_later.jpg").inBase);
    }

    @Test
    public void anEvidencesCertificateIsShownOnItsOwnScreen() throws Exception {
        EvidenceRoutes.Evidence evidence = server.evidence.addPreserved(user, 50001, "IMG_cert.jpg", jpeg());
        EvidenceApp.open(com.nortetor.ip360.activity.CertificationActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.nortetor.ip360.activity.CertificationActivity.class).putExtra("pkValue", evidence.pkValue).putExtra("type", 50001));
        File shown = new File(AppConstants.CERTIFICATE_DIR, "certificate_" + evidence.pkValue + ".pdf");
        waitFor("the certificate", () -> {
            try {
                return shown.exists() && new String(Files.readAllBytes(shown.toPath()), "ISO-8859-1").contains(evidence.hashCode);
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }

    /** An identity check's detail page (a picture, and maybe a certificate), its download tapped. */
    private PhotoDetailActivity downloadDetail(int pkValue, String url, String infoPath) {
        PhotoDetailActivity detail = EvidenceApp.open(PhotoDetailActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                PhotoDetailActivity.class).putExtra("flag", 50006).putExtra("url", url).putExtra("infoPath", infoPath)
                .putExtra("pkValue", pkValue).putExtra("authName", "身份核验-王五"));
        pause();
        detail.findViewById(R.id.mSaveBtn).performClick();
        return detail;
    }

    @Test
    public void aPictureIsDownloadedFromItsDetailPageAndTheCertificateAfterIt() throws Exception {
        String store = server.url() + "/" + EvidenceRoutes.BUCKET + "/identity/";
        server.objectStore().put(EvidenceRoutes.BUCKET, "identity/card.png", jpeg());
        server.objectStore().put(EvidenceRoutes.BUCKET, "identity/face.jpg", jpeg());
        // a plain link, no certificate: the picture comes and the download is told
        downloadDetail(7001, store + "card.png", "");
        assertEquals("下载完成，前往下载列表查看？", answerDialog(false));
        assertTrue(new File(DownloadDao.getInstance().query(7001).getFilePath()).length() > 0);
        // the picture gone: its failure is told, and the certificate after it still comes
        downloadDetail(7002, store + "gone.png?v=1", store + "face.jpg?v=1");
        waitFor("the failure", () -> "文件下载失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("下载完成，前往下载列表查看？", answerDialog(false));
        assertTrue(new File(AppConstants.CERTIFICATE_DIR, "face.jpg").length() > 0);
    }

    private static <T extends app.api.ApiResponse> T call(java.util.function.Consumer<app.api.ApiCallback> request) {
        app.api.ApiResponse[] answer = new app.api.ApiResponse[1];
        request.accept(new app.api.ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, app.api.ApiResponse response) {
                answer[0] = response;
            }

            @Override
            public void onApiResultFailure(int statusCode, org.apache.http.Header[] headers, byte[] body, Throwable error) {
                throw new AssertionError(error);
            }
        });
        waitFor("the answer", () -> answer[0] != null);
        @SuppressWarnings("unchecked") T response = (T) answer[0];
        return response;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCallWhoseEvidenceFailedForTheBalanceIsRetriedAfterARecharge() throws Exception {
        long delay = server.evidence.preserveDelayMs;
        server.evidence.preserveDelayMs = 0;
        try {
            app.api.ApiClient api = app.api.ApiClient.getInstance();
            com.nortetor.ip360.bean.BaseStringBean started = call(cb -> api.startCall(user.mobile, "13900005678", "李四", "", "", "0,0", cb));
            String callId = com.alibaba.fastjson.JSON.parseObject(started.getData()).getJSONObject("datas").getString("callId");
            user.balance = 100;
            call(cb -> api.uploadCallEvidence(callId, cb));
            EvidenceRoutes.Evidence evidence = server.evidence.evidences.get(server.evidence.calls.get(callId).pkValue);

            EvidenceApp.grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE,
                    android.Manifest.permission.PROCESS_OUTGOING_CALLS, android.Manifest.permission.GET_ACCOUNTS,
                    android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.READ_CALL_LOG);
            support.DeviceRows.register();
            app.userinfo.PersonalMsgHolder.personalMsg = null;
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            pause();
            home.findViewById(R.id.rl_home_call).performClick();
            waitFor("the personal information", () -> app.userinfo.PersonalMsgHolder.getPersonalMsg().getDatas() != null);
            pause();
            home.findViewById(R.id.rl_home_call).performClick();
            CallRecordActivity calls = follow(home, CallRecordActivity.class);
            ListView processing = calls.findViewById(R.id.fragment_keep_finish_lv);
            waitFor("the failed evidence", () -> count(processing) == 1);
            assertEquals(EvidenceRoutes.FAILED, evidence.status);

            pause();
            row(processing, 0).findViewById(R.id.ll_item_updownload_line).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.popup_uploadlist_delete).performClick();
            assertEquals("非常抱歉，您的账户目前为1.00元，请充值后重试。", answerDialog(true));
            assertEquals("1.00", follow(calls, AccountPayActivity.class).getIntent().getStringExtra("accountBalance"));

            user.balance = 1000;
            pause();
            row(processing, 0).findViewById(R.id.ll_item_updownload_line).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.popup_uploadlist_delete).performClick();
            waitFor("the retried evidence", () -> count(processing) == 0);
            assertEquals(EvidenceRoutes.PRESERVED, evidence.status);
            assertEquals(1000 - 300, user.balance);

            // on the evidence tab, the list pulled down (as the driver pulls it) reloads, and with it 保全完成, which lists the call now: both drawn meanwhile
            pause();
            calls.findViewById(R.id.bottom_ll_record).performClick();
            ListView finished = calls.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.callrecord.fragment.CloudEvidenceListFragment)
                    .findFirst().get().getView().findViewById(R.id.fragment_keep_finish_lv);
            waitDrawing("the preserved call", calls, () -> count(finished) == 1);
            launch.AppDriver.pull(processing);
            assertTrue(((com.nortetor.ip360.view.RefreshListView) processing).isRefreshing());
            waitDrawing("the lists reloaded", calls, () -> !((com.nortetor.ip360.view.RefreshListView) processing).isRefreshing() && count(finished) == 1);
        } finally {
            server.evidence.preserveDelayMs = delay;
        }
    }

    @Test
    public void aRegisteredRecordIsRenamedOnTheServerToo() throws Exception {
        FileInfo saved = savedPhoto("IMG_name.jpg");
        com.nortetor.ip360.bean.UpLoadBean registered = call(cb -> app.api.ApiClient.getInstance().uploadFileInfo(saved, saved.getFileName(),
                50001, saved.getFileSize(), saved.getHashCode(), saved.getFileCreatetime(), saved.getFileLoc(), null, "", "", 0, cb));
        saved.setResourceId(registered.getDatas().getPkValue());
        EvidenceDao.getInstance().save(saved);

        PhotoListActivity list = photoList();
        ListView records = list.findViewById(R.id.fragment_keep_record_lv);
        row(records, 0).findViewById(R.id.tv_upload_detail).performClick();
        android.widget.EditText name = list.findViewById(R.id.photolist_detail_tv_filename);
        support.Ui.tap(name);
        name.setText("现场照片");
        pause();
        support.Ui.tap(list.findViewById(R.id.photolist_detail_title_left));
        assertEquals("是否保存当前修改的内容？", answerDialog(true));
        EvidenceRoutes.Evidence evidence = server.evidence.evidences.get(saved.getResourceId());
        waitFor("the new name", () -> "现场照片.jpg".equals(evidence.title));
        waitFor("the record's new name", () -> "现场照片.jpg".equals(EvidenceDao.getInstance().queryList(50001).get(0).getFileName()));
        // the panel has closed over the list, which lists the record under its new name
        waitFor("the list again", () -> !list.findViewById(R.id.photolist_detail).isShown() && records.isShown());
        waitFor("the row's new name", () -> "现场照片.jpg".contentEquals(((android.widget.TextView) row(records, 0).findViewById(R.id.tv_fileName)).getText()));
    }

    /** A preserved web folder (site.html) with two preserved pages under it; the pages are returned. */
    private EvidenceRoutes.Evidence[] preservedSite() throws Exception {
        EvidenceRoutes.Evidence site = server.evidence.addPreserved(user, 30001, "site.html", "<p>site</p>".getBytes("UTF-8"));
        site.dataType = 4;
        EvidenceRoutes.Evidence[] pages = {server.evidence.addPreserved(user, 30001, "one.html", "<p>one</p>".getBytes("UTF-8")),
                server.evidence.addPreserved(user, 30001, "two.html", "<p>two</p>".getBytes("UTF-8"))};
        for (EvidenceRoutes.Evidence page : pages) {
            page.dataType = 4;
            page.parent = site.pkValue;
        }
        return pages;
    }

    /** The preserved list of the web evidence tile (its second page). */
    private static ListView webPreserved(PhotoListActivity list) {
        pause();
        list.findViewById(R.id.photolist_finish).performClick();
        return list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.callrecord.fragment.EvidenceListFragment)
                .findFirst().get().getView().findViewById(R.id.fragment_keep_finish_lv);
    }

    @Test
    public void aPreservedWebEvidenceIsListedAndItsSubEvidenceDownloaded() throws Exception {
        EvidenceRoutes.Evidence[] pages = preservedSite();
        PhotoListActivity list = tileList(R.id.rl_home_web);
        ListView preserved = webPreserved(list);
        waitFor("the preserved web evidence", () -> count(preserved) == 1);
        row(preserved, 0).findViewById(R.id.ll_item).performClick();
        assertEquals(View.VISIBLE, row(preserved, 0).findViewById(R.id.ll_option1).getVisibility());

        chooseAll(list, R.id.ll_download);
        for (EvidenceRoutes.Evidence page : pages) {
            waitFor(page.title, () -> app.calllog.DbHelper.getInstance().queryByPkValue(page.pkValue) != null);
            assertEquals(page.hashCode, FileHashUtils.getFileHash(DownloadDao.getInstance().queryByPkValue(page.pkValue).getFilePath()));
        }
        assertEquals(null, DownloadDao.getInstance().queryByPkValue(pages[0].parent));
    }

    @Test
    public void aWebEvidenceDownloadedOnMobileDataFetchesItsPagesOnceConfirmed() throws Exception {
        EvidenceRoutes.Evidence[] pages = preservedSite();
        onWifi(false);
        PhotoListActivity list = tileList(R.id.rl_home_web);
        ListView preserved = webPreserved(list);
        waitFor("the preserved web evidence", () -> count(preserved) == 1);
        chooseAll(list, R.id.ll_download);
        assertEquals("此次下载将消耗数据流量，是否下载？", answerDialog(true));
        for (EvidenceRoutes.Evidence page : pages) {
            waitFor(page.title, () -> app.calllog.DbHelper.getInstance().queryByPkValue(page.pkValue) != null);
        }
    }

    /** On a 1080x1920 screen (the start driver's canvas) the list's footer shows under the two rows. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFailedWebEvidenceIsDeletedOrCrawledAgain() throws Exception {
        EvidenceBackend.give(user, 1200, 0);
        String pages = server.url() + "/" + EvidenceRoutes.BUCKET + "/pages/";
        for (String name : new String[]{"back", "gone"}) {
            call(cb -> app.api.ApiClient.getInstance().createSnapShot(System.currentTimeMillis(), 1, name, pages + name + ".html", "", "0", cb));
        }
        EvidenceRoutes.Evidence back = evidenceOf("back");
        EvidenceRoutes.Evidence gone = evidenceOf("gone");
        waitFor("the failed fetches", () -> back.status == EvidenceRoutes.FAILED && gone.status == EvidenceRoutes.FAILED);
        PhotoListActivity list = tileList(R.id.rl_home_web);
        ListView failed = list.findViewById(R.id.fragment_keep_finish_lv);
        waitFor("the failed web evidence", () -> count(failed) == 2);
        android.widget.Adapter rows = ((android.widget.HeaderViewListAdapter) failed.getAdapter()).getWrappedAdapter();
        Object listed = rows.getItem(0);
        // the page still down, retried (paid): the server answers, the list reloads, the page fails again
        pause();
        row(failed, 0).findViewById(R.id.btn_upload_download_again).performClick();
        assertEquals("重试须支付账户额度，是否确定？", answerDialog(true));
        waitDrawing("the retry and the list again", list,
                () -> count(failed) == 2 && rows.getItem(0) != listed && gone.status == EvidenceRoutes.FAILED);

        // the other page, back again, crawled again; the reload shows the first failed, to be deleted
        server.objectStore().put(EvidenceRoutes.BUCKET, "pages/back.html", "<p>back</p>".getBytes("UTF-8"));
        pause();
        row(failed, 1).findViewById(R.id.btn_upload_download_again).performClick();
        assertEquals("重试须支付账户额度，是否确定？", answerDialog(true));
        waitDrawing("the crawl again", list, () -> count(failed) == 2
                && "保全中".equals(((android.widget.TextView) row(failed, 1).findViewById(R.id.tv_size)).getText().toString()));

        pause();
        row(failed, 0).findViewById(R.id.ll_item_updownload_line).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_uploadlist_delete).performClick();
        waitFor("the deletion", () -> count(failed) == 1);
        assertEquals(null, server.evidence.evidences.get(gone.pkValue));
        waitFor("the page kept", () -> back.status == EvidenceRoutes.PRESERVED);
        assertEquals("<p>back</p>", new String(Files.readAllBytes(server.objectStore().get(EvidenceRoutes.BUCKET, back.objectKey).toPath()), "UTF-8"));
        assertEquals(1200 - 4 * 300, user.balance);
    }
}
