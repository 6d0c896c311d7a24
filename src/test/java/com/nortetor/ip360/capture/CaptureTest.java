package com.nortetor.ip360.capture;

import android.Manifest;
import android.app.Activity;

import com.nortetor.ip360.activity.APPScreenRecordActivity;
import com.nortetor.ip360.activity.CameraAty;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.LiveRecordImplementationActivity;
import com.nortetor.ip360.activity.RecordPreAct;
import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.PhotoPreAct;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.utils.FileHashUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;

import com.linj.camera.view.CameraContainer;
import com.nortetor.ip360.service.ScreenRecordService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.time.Duration;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import app.calllog.EvidenceDao;
import app.config.AppConstants;
import app.download.FileInfo;
import stubs.server.evidence.EvidenceServer;
import support.EvidenceApp;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.EvidenceApp.answerDialog;
import static support.EvidenceApp.follow;
import static support.EvidenceApp.pause;
import static support.EvidenceApp.waitFor;

/**
 * The capture jobs from their home tiles, signed in, to the evidence saved on the device (issue 5).
 * Where the device makes the media (shutter, microphone, screen frames, a call), the test hands on
 * a file it made, the way the code hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    private EvidenceServer server;
    private EvidenceServer.Account user;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        user = EvidenceApp.signIn(true);
        EvidenceApp.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The evidence list of a home tile, and the capture screen its take button opens. */
    private <T extends Activity> T captureFrom(int tile, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        PhotoListActivity list = follow(home, PhotoListActivity.class);
        pause();
        list.findViewById(R.id.photolist_ll_takephoto).performClick();
        waitFor("the capture screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        return follow(list, screen);
    }

    private static File photo(String name) throws Exception {
        File file = new File(AppConstants.APP_ROOT_DIR, name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void photoIsTakenWithTheServerTimeAndSavedAsALocalRecord() throws Exception {
        CameraAty camera = captureFrom(R.id.rl_home_photo, CameraAty.class);
        assertEquals("camera", camera.getIntent().getStringExtra("flag"));
        assertTrue(camera.getIntent().getLongExtra("serviceTime", 0) > 0);
        File shot = photo("IMG_shot.jpg");
        camera.onPhotoCaptured(shot.getPath());

        PhotoPreAct preview = follow(camera, PhotoPreAct.class);
        pause();
        preview.findViewById(R.id.btn_save).performClick();

        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50001);
        assertEquals(1, saved.size());
        assertEquals(shot.getAbsolutePath(), saved.get(0).getFilePath());
        assertEquals(FileHashUtils.getFileHash(shot.getPath()), saved.get(0).getHashCode());
        assertEquals(String.valueOf(shot.length()), saved.get(0).getFileSize());
        assertTrue(preview.isFinishing());
    }

    /** The device's recorder writes the file; the test stands in for it with some bytes and their length in time. */
    private static void recorded(String path, long millis) throws Exception {
        Files.write(new File(path).toPath(), ("video frames " + path).getBytes("UTF-8"));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
    }

    @Test
    public void videoIsRecordedAndSavedWithItsLength() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        CameraAty camera = captureFrom(R.id.rl_home_video, CameraAty.class);
        assertEquals("video", camera.getIntent().getStringExtra("flag"));
        camera.findViewById(R.id.btn_shutter_record).performClick();
        answerDialog(true);
        String path = ((CameraContainer) camera.findViewById(R.id.container)).getRecordPath();
        recorded(path, 65000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        camera.findViewById(R.id.btn_shutter_record).performClick();

        waitFor("the preview", () -> shadowOf(camera).peekNextStartedActivity() != null);
        PhotoPreAct preview = follow(camera, PhotoPreAct.class);
        assertEquals("video", preview.getIntent().getStringExtra("type"));
        pause();
        preview.findViewById(R.id.btn_save).performClick();

        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50003);
        assertEquals(1, saved.size());
        assertEquals(path, saved.get(0).getFilePath());
        assertEquals("00:01:05", saved.get(0).getFileTime());
        assertEquals(2, saved.get(0).getMinTime());
        assertEquals(FileHashUtils.getFileHash(path), saved.get(0).getHashCode());
    }

    @Test
    public void audioIsRecordedPreviewedAndSaved() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        LiveRecordImplementationActivity recorder = captureFrom(R.id.rl_home_sound_record, LiveRecordImplementationActivity.class);
        recorder.findViewById(R.id.btn_record).performClick();
        java.lang.reflect.Field output = LiveRecordImplementationActivity.class.getDeclaredField("filePath");
        output.setAccessible(true);
        String path = (String) output.get(recorder);
        Files.write(new File(path).toPath(), "sound of the room".getBytes("UTF-8"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        pause();
        String shown = ((android.widget.TextView) recorder.findViewById(R.id.tv_record_time)).getText().toString();
        assertTrue(shown, shown.matches("00:00:0[4-5]"));
        recorder.findViewById(R.id.btn_record).performClick();

        RecordPreAct preview = follow(recorder, RecordPreAct.class);
        waitFor("the recording's hash", () -> preview.getIntent().getStringExtra("hashCode") != null);
        pause();
        preview.findViewById(R.id.btn_save).performClick();

        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50002);
        assertEquals(1, saved.size());
        assertEquals(path, saved.get(0).getFilePath());
        assertTrue(path.startsWith(AppConstants.RECORD_SD_DIR));
        assertEquals(shown, saved.get(0).getFileTime());
        assertEquals(FileHashUtils.getFileHash(path), saved.get(0).getHashCode());
        assertTrue(recorder.isFinishing());
    }

    /** The screen-recording environment check: its dialog's button once the checks have run. */
    private static void passCheck(int button) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        waitFor("the environment check", () -> {
            android.app.Dialog result = ShadowDialog.getLatestDialog();
            android.widget.TextView go = result.findViewById(R.id.mDCheckResultNow);
            return go != null && result.findViewById(R.id.mDCheckResultRight).getVisibility() == android.view.View.VISIBLE;
        });
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.mDCheckResultNow).performClick();
    }

    private static void set(Object target, String field, Object value) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void screenRecordingIsCheckedRecordedAndSaved() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(false);
        ShadowSettings.setCanDrawOverlays(true);
        APPScreenRecordActivity screen = captureFrom(R.id.rl_home_screen_record, APPScreenRecordActivity.class);
        screen.findViewById(R.id.start_screenrecord).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new android.content.Intent());
        waitFor("the recording service", () -> shadowOf(app).peekNextStartedService() != null);
        android.content.Intent started = shadowOf(app).getNextStartedService();
        String path = started.getStringExtra("filePath");
        assertTrue(path, path.startsWith(AppConstants.SCREEN_VIDEO_DIR));
        passCheck(R.id.mDialogCheckNo);

        // the device records the screen into the file the service was given
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class, started).create();
        set(service.get(), "filePath", path);
        set(service.get(), "location", started.getStringExtra("loc"));
        set(service.get(), "longlat", started.getStringExtra("longlat"));
        new File(path).getParentFile().mkdirs();
        recorded(path, 12000);

        pause();
        screen.findViewById(R.id.start_screenrecord).performClick();
        android.app.Dialog end = ShadowDialog.getLatestDialog();
        waitFor("the end check", () -> end.findViewById(R.id.mDCheckResultRight).getVisibility() == android.view.View.VISIBLE);
        pause();
        end.findViewById(R.id.mDCheckResultNow).performClick();
        assertEquals(ScreenRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        waitFor("the preview", () -> shadowOf(app).peekNextStartedActivity() != null);
        PhotoPreAct preview = EvidenceApp.open(PhotoPreAct.class, shadowOf(app).getNextStartedActivity());
        assertEquals(50005, preview.getIntent().getIntExtra("evidenceType", 0));
        pause();
        preview.findViewById(R.id.btn_save).performClick();

        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50005);
        assertEquals(1, saved.size());
        assertEquals(path, saved.get(0).getFilePath());
        assertEquals("00:00:12", saved.get(0).getFileTime());
    }
}
