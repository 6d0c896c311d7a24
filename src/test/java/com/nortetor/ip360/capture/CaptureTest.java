/*
 * Drives the capture flows from a home tile through the camera, sound recorder, screen recorder or
 * relayed call to the records kept on the device or registered on the stub evidence server. setUp
 * fetches the stub backend, signs in an account with a balance and grants the capture permissions,
 * so every test starts signed in. captureFrom and the other helpers open screens in the order a
 * user would. Each test then reads EvidenceDao.queryList with the type code its flow stores under:
 * 50001 for photos, 50002 for sound, 50003 for video and 50005 for screen recordings. The call's
 * evidence, 50004, is checked on the server instead.
 */
package com.nortetor.ip360.capture;

import android.Manifest;
import android.app.Activity;

import com.nortetor.ip360.activity.APPScreenRecordActivity;
import com.nortetor.ip360.activity.CallRecordActivity;
import com.nortetor.ip360.activity.CameraAty;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.LiveRecordImplementationActivity;
import com.nortetor.ip360.activity.LiveRecordPreActivity;
import com.nortetor.ip360.activity.PhotoSettingActivity;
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

import android.os.Environment;
import android.os.Looper;

import com.linj.camera.view.CameraContainer;
import com.nortetor.ip360.service.ScreenRecordService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import app.calllog.EvidenceDao;
import app.userinfo.PersonalMsgHolder;
import app.config.AppConstants;
import app.download.FileInfo;
import stubs.server.evidence.EvidenceServer;
import support.AppSession;
import support.Device;
import support.EvidenceApp;
import support.DeviceRows;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.EvidenceApp.answerDialog;
import static support.EvidenceApp.follow;
import static support.EvidenceApp.pause;
import static support.EvidenceApp.waitFor;

/**
 * The capture jobs from their home tiles, signed in, to the evidence saved on the device.
 * The device makes the camera's and the recorders' media (support.Device); where it makes other
 * media (screen frames, a call), the test hands on a file it made, the way the code hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Device.Camera.class, Device.Recorder.class})
public class CaptureTest {

    // The stub evidence backend for this test; the call test reads the calls and evidences it has
    // recorded.
    private EvidenceServer server;
    // The signed-in account; saved records are compared with its rsaId, and the call test compares
    // with its userId and mobile.
    private EvidenceServer.Account user;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        AppSession.forgetClicks();
        // The account signed in is given 1000 as its balance, as the entrust tests' balance checks
        // on the same helper show.
        user = EvidenceBackend.give(EvidenceApp.signIn(true), 1000, 0);
        // Granted before any screen is built, so the capture screens find the camera, audio,
        // location and storage permissions already held; the call test grants its phone and
        // contacts permissions on top of these.
        EvidenceApp.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The evidence list of a home tile, and the capture screen its take button opens. */
    private <T extends Activity> T captureFrom(int tile, Class<T> screen) {
        // A fresh home screen for each call; the tile's click starts the list screen, which
        // follow() turns into the running activity that is clicked next.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pause();
        home.findViewById(tile).performClick();
        PhotoListActivity list = follow(home, PhotoListActivity.class);
        pause();
        // The list's take button starts the capture screen of the tile's kind, returned as the
        // class asked for: CameraAty for the photo and video tiles,
        // LiveRecordImplementationActivity for the sound tile, APPScreenRecordActivity for the
        // screen tile.
        list.findViewById(R.id.photolist_ll_takephoto).performClick();
        return follow(list, screen);
    }

    // Writes a black 64 × 48 JPEG under APP_ROOT_DIR, creating its folders first, so flows that
    // receive a ready file (auto-save, deletion) get a real, non-empty file whose hash and length
    // can be compared with the stored record.
    private static File photo(String name) throws Exception {
        File file = new File(AppConstants.APP_ROOT_DIR, name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void photoIsTakenWithTheServerTimeAndSavedAsALocalRecord() throws Exception {
        CameraAty camera = captureFrom(R.id.rl_home_photo, CameraAty.class);
        // The camera must be opened in photo mode, with the "camera" flag, and carry a positive
        // serviceTime extra.
        assertEquals("camera", camera.getIntent().getStringExtra("flag"));
        assertTrue(camera.getIntent().getLongExtra("serviceTime", 0) > 0);
        camera.findViewById(R.id.btn_shutter_camera).performClick();
        answerDialog(true); // no place here

        // The shutter leads to the preview, which gets the shot's path in its "filepath" extra;
        // the shot must exist with content before it is saved.
        PhotoPreAct preview = follow(camera, PhotoPreAct.class);
        File shot = new File(preview.getIntent().getStringExtra("filepath"));
        assertTrue(shot.length() > 0);
        pause();
        preview.findViewById(R.id.btn_save).performClick();

        // Saving adds exactly one photo record whose path, hash, size (the byte length as a
        // string) and rsaId match the file and the signed-in account; the preview then finishes.
        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50001);
        assertEquals(1, saved.size());
        assertEquals(shot.getAbsolutePath(), saved.get(0).getFilePath());
        assertEquals(FileHashUtils.getFileHash(shot.getPath()), saved.get(0).getHashCode());
        assertEquals(String.valueOf(shot.length()), saved.get(0).getFileSize());
        assertEquals(user.rsaId, saved.get(0).getRsaId());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void photoIsSavedWithoutItsPreviewWhenAutoSaveIsSet() throws Exception {
        CameraAty camera = captureFrom(R.id.rl_home_photo, CameraAty.class);
        // Ticking cb_auto on the settings screen turns auto-save on before anything is captured.
        camera.findViewById(R.id.btn_setting).performClick();
        follow(camera, PhotoSettingActivity.class).findViewById(R.id.cb_auto).performClick();
        File shot = photo("IMG_auto.jpg");
        // The captured photo is handed to the camera screen the way the camera code hands it on,
        // through onPhotoCaptured with a file written by photo().
        camera.onPhotoCaptured(shot.getPath());

        // The record appears asynchronously, so the test polls for it; with auto-save no preview
        // is started, which the null next activity shows.
        waitFor("the saved photo", () -> EvidenceDao.getInstance().queryList(50001).size() == 1);
        assertEquals(shot.getAbsolutePath(), EvidenceDao.getInstance().queryList(50001).get(0).getFilePath());
        assertEquals(null, shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void videoIsRecordedAndSavedWithItsLength() throws Exception {
        // Reports external storage as 100000 blocks with 90000 free and available, so
        // storage-space queries made while recording see room left.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        CameraAty camera = captureFrom(R.id.rl_home_video, CameraAty.class);
        assertEquals("video", camera.getIntent().getStringExtra("flag"));
        camera.findViewById(R.id.btn_shutter_record).performClick();
        answerDialog(true);
        // The path the container records into is read before recording stops, to compare with the
        // saved record.
        String path = ((CameraContainer) camera.findViewById(R.id.container)).getRecordPath();
        // Advancing the main looper's clock 65 seconds makes the recording last 65 s, which is
        // stored below as "00:01:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        camera.findViewById(R.id.btn_shutter_record).performClick();

        PhotoPreAct preview = follow(camera, PhotoPreAct.class);
        assertEquals("video", preview.getIntent().getStringExtra("type"));
        pause();
        preview.findViewById(R.id.btn_save).performClick();

        // One video record (50003) with the container's path, the 65-second time and the file's
        // hash.
        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50003);
        assertEquals(1, saved.size());
        assertEquals(path, saved.get(0).getFilePath());
        assertEquals("00:01:05", saved.get(0).getFileTime());
        assertEquals(2, saved.get(0).getMinTime());
        assertEquals(FileHashUtils.getFileHash(path), saved.get(0).getHashCode());
    }

    /** Four seconds of sound recorded from the audio tile, and the preview the recorder opens. */
    private RecordPreAct recordAudio() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        LiveRecordImplementationActivity recorder = captureFrom(R.id.rl_home_sound_record, LiveRecordImplementationActivity.class);
        pause();
        recorder.findViewById(R.id.btn_record).performClick();
        // The recorder's private filePath field is read by reflection to learn where it writes;
        // the path must lie under RECORD_SD_DIR.
        java.lang.reflect.Field output = LiveRecordImplementationActivity.class.getDeclaredField("filePath");
        output.setAccessible(true);
        String path = (String) output.get(recorder);
        assertTrue(path.startsWith(AppConstants.RECORD_SD_DIR));
        // Four seconds pass on the main looper's clock; the shown time may read 00:00:04 or
        // 00:00:05, so the check allows one more timer tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        pause();
        String shown = ((android.widget.TextView) recorder.findViewById(R.id.tv_record_time)).getText().toString();
        assertTrue(shown, shown.matches("00:00:0[4-5]"));
        recorder.findViewById(R.id.btn_record).performClick();

        RecordPreAct preview = follow(recorder, RecordPreAct.class);
        // Stopping hands the shown time to the preview as fileTime; the hash is worked out
        // afterwards, so the test waits for the hashCode extra before anything reads it.
        assertEquals(shown, preview.getIntent().getStringExtra("fileTime"));
        waitFor("the recording's hash", () -> preview.getIntent().getStringExtra("hashCode") != null);
        pause();
        return preview;
    }

    @Test
    public void audioIsRecordedPreviewedAndSaved() throws Exception {
        RecordPreAct preview = recordAudio();
        String path = preview.getIntent().getStringExtra("filePath");
        preview.findViewById(R.id.btn_save).performClick();

        // Exactly one sound record (50002) with the preview's path and time and the file's hash.
        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50002);
        assertEquals(1, saved.size());
        assertEquals(path, saved.get(0).getFilePath());
        assertEquals(preview.getIntent().getStringExtra("fileTime"), saved.get(0).getFileTime());
        assertEquals(FileHashUtils.getFileHash(path), saved.get(0).getHashCode());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void anUnreadableRecordingsPreviewDoesNotStayBehindItsLoadingDialog() {
        // A recording path under RECORD_SD_DIR where no file exists; building the preview with it
        // must still end with its loading dialog closed rather than left showing.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), RecordPreAct.class)
                .putExtra("filePath", new File(AppConstants.RECORD_SD_DIR, "missing.amr").getPath());
        Robolectric.buildActivity(RecordPreAct.class, intent).setup();
        waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void audioDetailsSaveTheRecordingUnderTheNameTyped() throws Exception {
        RecordPreAct preview = recordAudio();
        // The preview's confirm opens the details screen, where the typed name replaces the
        // file's; the title bar's left text button saves it.
        preview.findViewById(R.id.confirm).performClick();
        LiveRecordPreActivity details = follow(preview, LiveRecordPreActivity.class);
        ((android.widget.EditText) details.findViewById(R.id.tv_filename)).setText("会议录音");
        details.findViewById(R.id.btn_title_left_text).performClick();

        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50002);
        assertEquals(1, saved.size());
        // The stored name is the typed one with ".wav" added, and the hash is the one the preview
        // computed.
        assertEquals("会议录音.wav", saved.get(0).getFileName());
        assertEquals(preview.getIntent().getStringExtra("hashCode"), saved.get(0).getHashCode());
        assertTrue(details.isFinishing());
    }

    /** The screen-recording environment check: its dialog's button once the checks have run. */
    private static void passCheck(int button) {
        // Clicks the given button of the dialog showing now, then polls the latest dialog, which
        // may be a new one, until it offers mDCheckResultNow with mDCheckResultRight visible; only
        // then is mDCheckResultNow clicked.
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
        // getDeclaredField looks only at the target's own class, so a field declared in a
        // superclass throws NoSuchFieldException here.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void screenRecordingIsCheckedRecordedAndSaved() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Lets Settings.canDrawOverlays report true for the screen recorder.
        ShadowSettings.setCanDrawOverlays(true);
        APPScreenRecordActivity screen = captureFrom(R.id.rl_home_screen_record, APPScreenRecordActivity.class);
        screen.findViewById(R.id.start_screenrecord).performClick();
        // Start asks for screen capture through startActivityForResult; the test answers with
        // RESULT_OK and an empty intent.
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new android.content.Intent());
        // The recording service is started asynchronously; its intent carries the file path, which
        // must lie under SCREEN_VIDEO_DIR, and the place extras used below.
        waitFor("the recording service", () -> shadowOf(app).peekNextStartedService() != null);
        android.content.Intent started = shadowOf(app).getNextStartedService();
        String path = started.getStringExtra("filePath");
        assertTrue(path, path.startsWith(AppConstants.SCREEN_VIDEO_DIR));
        // The start check is passed through its mDialogCheckNo button.
        passCheck(R.id.mDialogCheckNo);

        // the device records the screen into the file the service was given
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class, started).create();
        set(service.get(), "filePath", path);
        set(service.get(), "location", started.getStringExtra("loc"));
        set(service.get(), "longlat", started.getStringExtra("longlat"));
        new File(path).getParentFile().mkdirs();
        // Device.recorded writes the recording to the path; the 12000 given here comes back as the
        // "00:00:12" file time checked at the end.
        Device.recorded(path, 12000);

        pause();
        // A second click on the same button stops recording and brings up the end check, waited on
        // like the start check.
        screen.findViewById(R.id.start_screenrecord).performClick();
        android.app.Dialog end = ShadowDialog.getLatestDialog();
        waitFor("the end check", () -> end.findViewById(R.id.mDCheckResultRight).getVisibility() == android.view.View.VISIBLE);
        pause();
        end.findViewById(R.id.mDCheckResultNow).performClick();
        // The end check's button stops ScreenRecordService; the test then destroys its controller
        // itself.
        assertEquals(ScreenRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        // The preview is started from the application context rather than the screen, and marks
        // the recording as evidence type 50005.
        PhotoPreAct preview = follow(app, PhotoPreAct.class);
        assertEquals(50005, preview.getIntent().getIntExtra("evidenceType", 0));
        pause();
        preview.findViewById(R.id.btn_save).performClick();

        List<FileInfo> saved = EvidenceDao.getInstance().queryList(50005);
        assertEquals(1, saved.size());
        assertEquals(path, saved.get(0).getFilePath());
        assertEquals("00:00:12", saved.get(0).getFileTime());
    }

    /** A home tile that needs the personal information: the first tap fetches it, the second opens. */
    private HomeActivity tapTwice(int tile) {
        // Clearing the held personal info makes the first tap fetch it instead of opening the
        // tile.
        PersonalMsgHolder.personalMsg = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pause();
        home.findViewById(tile).performClick();
        // The fetch is done once the held info carries the signed-in account's mobile as the bound
        // one.
        waitFor("the personal information", () -> PersonalMsgHolder.getPersonalMsg().getDatas() != null
                && user.mobile.equals(PersonalMsgHolder.getPersonalMsg().getDatas().getBindedMobile()));
        pause();
        home.findViewById(tile).performClick();
        return home;
    }

    @Test
    public void phoneCallIsRelayedAndItsRecordingSentForPreservation() throws Exception {
        EvidenceApp.grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG);
        // DeviceRows supplies the contacts and call log rows; the contacts list below must show
        // every contact row.
        DeviceRows.register();

        // on the contacts tab the user picks 张三 from the device's contacts listed
        HomeActivity home = tapTwice(R.id.rl_home_call);
        CallRecordActivity calls = follow(home, CallRecordActivity.class);
        calls.findViewById(R.id.bottom_ll_linkman).performClick();
        android.widget.ListView list = calls.findViewById(R.id.line_linkman_listview);
        waitFor("the device's contacts listed", () -> list.getCount() == DeviceRows.contacts.rows.size());
        int row = 0;
        // Finds 张三's row by callee name, since the row order comes from the device rows.
        while (!"张三".equals(((com.nortetor.ip360.modle.ContactsInfo) list.getItemAtPosition(row)).getCalleeName())) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        // Picking the contact shows a charge notice quoting 1 yuan per minute, which is accepted.
        assertTrue(answerDialog(true).contains("1元/分钟"));

        // Accepting starts an ACTION_CALL intent; the server's call record for this user has the
        // user's mobile as caller and the contact's number as callee, and the dial goes to the
        // relay number, not to the contact.
        android.content.Intent dial = EvidenceApp.started(RuntimeEnvironment.getApplication(), android.content.Intent.ACTION_CALL);
        stubs.server.evidence.EvidenceRoutes.Call call = server.evidence.calls.values().stream()
                .filter(c -> c.userId == user.userId).findFirst().get();
        assertEquals(user.mobile, call.caller);
        assertEquals("13900001234", call.calleeNumber);
        assertEquals("tel:" + call.relayNumber, dial.getData().toString());

        // the device places the call; it ends after 30 s, in the call log, and the phone goes idle
        DeviceRows.callLog.add(android.provider.CallLog.Calls.NUMBER, call.relayNumber, android.provider.CallLog.Calls.DURATION, 30,
                android.provider.CallLog.Calls.TYPE, android.provider.CallLog.Calls.OUTGOING_TYPE);
        Thread.sleep(6100);
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("android.intent.action.PHONE_STATE")
                .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, android.telephony.TelephonyManager.EXTRA_STATE_IDLE));
        // The call's evidence exists once the call record has a pkValue; it must be a call (50004)
        // of this user, still being preserved.
        waitFor("the call's evidence", () -> call.pkValue != 0);
        stubs.server.evidence.EvidenceRoutes.Evidence evidence = server.evidence.evidences.get(call.pkValue);
        assertEquals(50004, evidence.type);
        assertEquals(user.userId, evidence.userId);
        assertEquals(stubs.server.evidence.EvidenceRoutes.PRESERVING, evidence.status);

        // back on the call screen, its evidence tab counts the call
        CallRecordActivity again = EvidenceApp.open(CallRecordActivity.class, calls.getIntent());
        pause();
        again.findViewById(R.id.bottom_ll_record).performClick();
        waitFor("the call counted on the evidence tab", () -> (((android.widget.TextView) again.findViewById(R.id.call_title_record)).getText()
                + " " + ((android.widget.TextView) again.findViewById(R.id.call_title_finish)).getText()).matches(".*\\(1\\) .*\\(0\\)|.*\\(0\\) .*\\(1\\)"));
    }

    @Test
    public void localRecordsAreDeletedTogether() throws Exception {
        // Records are inserted through EvidenceRepository directly, built with null, as photos
        // (50001) with their real path, size and hash.
        app.upload.EvidenceRepository saver = new app.upload.EvidenceRepository(null);
        List<File> shots = new java.util.ArrayList<>();
        for (String name : new String[]{"IMG_a.jpg", "IMG_b.jpg"}) {
            File shot = photo(name);
            FileInfo info = new FileInfo();
            info.setFileName(name);
            info.setFilePath(shot.getAbsolutePath());
            info.setFileSize(String.valueOf(shot.length()));
            info.setType(50001);
            info.setHashCode(FileHashUtils.getFileHash(shot.getPath()));
            saver.insert(info);
            shots.add(shot);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pause();
        home.findViewById(R.id.rl_home_photo).performClick();
        PhotoListActivity list = follow(home, PhotoListActivity.class);
        // The photo tile's list shows both records.
        assertEquals(2, ((android.widget.ListView) list.findViewById(R.id.fragment_keep_record_lv)).getAdapter().getCount());

        pause();
        // item_btn and then all_choice_btn select every record; the popup's delete asks
        // "确定删除选择的文件？" (delete the selected files?), which is confirmed.
        list.findViewById(R.id.item_btn).performClick();
        pause();
        list.findViewById(R.id.all_choice_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_delete_do).performClick();
        assertEquals("确定删除选择的文件？", answerDialog(true));

        // Deleting removes both database rows and both files; the list empties afterwards, which
        // the test polls for.
        assertEquals(0, EvidenceDao.getInstance().queryList(50001).size());
        for (File shot : shots) {
            assertTrue(shot + " is still there", !shot.exists());
        }
        waitFor("the emptied list", () -> ((android.widget.ListView) list.findViewById(R.id.fragment_keep_record_lv)).getAdapter().getCount() == 0);
    }
}
