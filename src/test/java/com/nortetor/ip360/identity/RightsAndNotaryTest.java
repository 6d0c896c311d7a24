/*
 * Runs the Tuomin rights flow, notarisation requests and the image picker through the real
 * screens, and checks EvidenceServer records as proof of what was sent. Pictures takes the place
 * of the device media store. A test fills its static list with temp files and registers it under
 * the media authority, and the picker then lists those files. Each file's id, size and thumbnail
 * path comes from its place in the list. confirmedRight submits a right directly through
 * ApiClient, so notarisation tests begin with a confirmed file already on the server. feeScreen
 * walks a request from a user with no coupon up to the fee screen for the payment tests. Server
 * failures are made with EvidenceBackend.down for one path at a time and are undone by
 * try-with-resources.
 */
package com.nortetor.ip360.identity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.CommitMsgActivity;
import com.nortetor.ip360.activity.GongZhengRemindActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.MyNotarFile;
import com.nortetor.ip360.activity.NotarPaySelectActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RealNameCertification;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.TuominFileParams;
import com.nortetor.ip360.kotlin.activity.StartTuominActivity;
import com.nortetor.ip360.kotlin.activity.TuominActivity;
import com.nortetor.ip360.kotlin.activity.TuominListActivity;
import com.nortetor.ip360.kotlin.activity.TuominUploadFileActivity;
import com.nortetor.ip360.kotlin.adapter.TuominListAdapter;
import com.nortetor.ip360.kotlin.entity.impl.ImageMediaEntity;
import com.nortetor.ip360.kotlin.entity.TuominFileEntity;
import com.nortetor.ip360.kotlin.ui.ImageSelectActivity;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.MmkvHelper;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.media.scan.MediaLoader;
import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.IdentityRoutes;
import support.AppSession;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppSession.confirm;
import static support.AppSession.started;
import static support.AppSession.type;
import static support.AppSession.waitFor;

/** Desensitised rights confirmation and online notarisation, signed in. */
@RunWith(RobolectricTestRunner.class)
public class RightsAndNotaryTest {

    /** The device's media store: the pictures a test put there. */
    public static class Pictures extends ContentProvider {
        /**
         * Robolectric creates the provider itself, so tests pass it pictures through this static
         * list. Each test that fills the list clears it first, because the contents outlive the
         * test.
         */
        static final List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // With no projection, only the file path column is returned.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.ImageColumns.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Thumbnail queries get the same rows as media queries, with .thumb added to each
            // path, so .../one.jpg reads as .../one.jpg.thumb.
            boolean thumbnails = uri.getPath().contains("images/thumbnails");
            // Any other URI returns an empty cursor that still has the requested columns.
            for (int i = 0; (thumbnails || uri.getPath().contains("images/media")) && i < images.size(); i++) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case MediaStore.Images.ImageColumns.DATA:
                            row[c] = images.get(i).getAbsolutePath() + (thumbnails ? ".thumb" : "");
                            break;
                        case MediaStore.Images.ImageColumns._ID:
                        case MediaStore.Images.Thumbnails.IMAGE_ID:
                            // Ids are 1-based strings in list order, and a thumbnail's IMAGE_ID
                            // uses the same number, which ties each thumbnail to its picture; the
                            // second picture is "2" in both.
                            row[c] = String.valueOf(i + 1);
                            break;
                        case MediaStore.Images.ImageColumns.SIZE:
                            // The file's length in bytes, as a string.
                            row[c] = String.valueOf(images.get(i).length());
                            break;
                        case MediaStore.Images.ImageColumns.MIME_TYPE:
                            row[c] = "image/jpeg";
                            break;
                        // Columns not handled here stay null in the row.
                        default:
                            break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The store is read-only here: getType and insert return null, and delete and update
         * report 0 rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private EvidenceServer server;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
        // Granted before any screen is built, so the camera and picture screens go on without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File picture(String name, String content) throws Exception {
        // Each call makes its own temp directory, so two pictures with the same name never
        // overwrite each other.
        File file = new File(Files.createTempDirectory("pictures").toFile(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void layout(View view) {
        // A RecyclerView creates its child views only after measure and layout, so without this
        // getChildAt(0) returns null. 1080 by 1920 gives room for the first rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String sha512(File file) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-512").digest(Files.readAllBytes(file.toPath()));
        // BigInteger(1, ...) reads the 64 digest bytes as a positive number. %0128x pads it to 128
        // hex digits, which keeps leading zero bytes that toString(16) alone would drop.
        return String.format("%0128x", new BigInteger(1, digest));
    }

    @Test
    public void aRightIsConfirmedFromTheHashesOfThePicturesChosen() throws Exception {
        EvidenceServer.Account user = AppSession.signIn(true);
        File deed = picture("deed.jpg", "a picture of the deed");
        // The list is static, so entries from an earlier test are removed first.
        Pictures.images.clear();
        Pictures.images.add(deed);
        // Registers the provider under the media authority, so the app's MediaStore queries reach
        // it.
        Robolectric.buildContentProvider(Pictures.class).create("media");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_tuomin).performClick();
        TuominListActivity list = Robolectric.buildActivity(TuominListActivity.class, started(home)).setup().get();
        list.findViewById(R.id.start_tuomin).performClick();
        StartTuominActivity start = Robolectric.buildActivity(StartTuominActivity.class, started(list)).setup().get();
        type(start, R.id.et_rightNamme, "房产证明");
        start.findViewById(R.id.btn_next).performClick();
        TuominActivity tuomin = Robolectric.buildActivity(TuominActivity.class, started(start)).setup().get();

        Intent toPicker = started(tuomin);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, toPicker).setup().get();
        RecyclerView images = picker.findViewById(R.id.rv_images);
        layout(images);
        ((CheckBox) images.getChildAt(0).findViewById(R.id.local_video_item_cb)).setChecked(true);
        picker.findViewById(R.id.btn_confirm).performClick();
        // The picker answers 101. That code and its intent go to TuominActivity, which lists the
        // chosen picture.
        assertEquals(101, shadowOf(picker).getResultCode());
        shadowOf(tuomin).receiveResult(toPicker, 101, shadowOf(picker).getResultIntent());

        RecyclerView files = tuomin.findViewById(R.id.lv_tuomin);
        layout(files);
        TuominFileEntity chosen = ((TuominListAdapter) files.getAdapter()).getData().get(0);
        // The digests are awaited after the file is listed. Submitting happens only once both are
        // non-empty, and the SHA-512 is later compared with the test's own digest.
        waitFor(() -> !chosen.getFileHash512().isEmpty() && !chosen.getFileHash256().isEmpty());
        tuomin.findViewById(R.id.btn_title_right).performClick();
        // Submission waits on this confirm dialog; the screen then finishes.
        confirm("确定提交这些文件？");
        waitFor(tuomin::isFinishing);

        IdentityRoutes.Tuomin right = IdentityRoutes.of(server).tuomins.stream().filter(t -> t.userId == user.userId).findFirst().get();
        assertEquals("房产证明", right.rightName);
        // The file is named from the right name, a _1 index and the picture's extension: 房产证明 + _1
        // + .jpg. A picture with no extension gives 房产证明_1, as a later test shows.
        assertEquals("房产证明_1.jpg", right.files.get(0).get("fileName"));
        // Compared case-insensitively because the test does not fix the case of the app's hex
        // letters.
        assertTrue(sha512(deed).equalsIgnoreCase((String) right.files.get(0).get("fileHash512")));
        // the list reloads (EventBus) and shows it
        ListView shown = list.findViewById(R.id.tuomin_listview);
        // The adapter's count includes header and footer views, so the wait ends once at least one
        // data row exists. The first data row sits at the header count.
        waitFor(() -> shown.getAdapter().getCount() > shown.getHeaderViewsCount() + shown.getFooterViewsCount());
        assertEquals("房产证明", ((CloudEviItemBean) shown.getAdapter().getItem(shown.getHeaderViewsCount())).getFileTitle());
    }

    /** A rights confirmation of one file made through the app's client, as TuominActivity submits one. */
    private static File confirmedRight() throws Exception {
        File deed = picture("deed.jpg", "the deed, to be notarised");
        TuominFileEntity entity = new TuominFileEntity(deed.getAbsolutePath(), "房产证明_1.jpg", 1);
        entity.setFileHash512(FileHashUtils.sha512(deed.getAbsolutePath()));
        entity.setFileHash256(FileHashUtils.sha256(deed.getAbsolutePath()));
        entity.setFileSize(deed.length());
        // A one-element array lets the anonymous callback set the flag that the waitFor below
        // polls.
        boolean[] done = new boolean[1];
        ApiClient.getInstance().submitTuomin(new TuominFileParams("房产证明", "", Collections.singletonList(entity)), new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                // A response other than 200 throws here, and a failure callback throws too. In
                // either case done stays false.
                assertEquals(200, response.getCode());
                done[0] = true;
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> done[0]);
        return deed;
    }

    @Test
    public void aNotarisationIsRequestedWithACouponAndItsFilesUploaded() throws Exception {
        EvidenceServer.Account user = AppSession.signIn(true);
        File deed = confirmedRight();
        // The coupon must come back on the notarisation request.
        String coupon = IdentityRoutes.of(server).grantCoupon(user);
        // Kept to show that the coupon, not the balance, paid for the request.
        int balance = user.balance;

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_home_gongzheng).performClick();
        MyNotarFile mine = Robolectric.buildActivity(MyNotarFile.class, started(home)).setup().get();
        mine.findViewById(R.id.mynoar_ll_notar).performClick();
        Intent toRemind = started(mine);
        assertEquals(GongZhengRemindActivity.class.getName(), toRemind.getComponent().getClassName());
        GongZhengRemindActivity remind = Robolectric.buildActivity(GongZhengRemindActivity.class, toRemind).setup().get();
        // With the one coupon granted above, this count reads 1.
        assertEquals("1", ((TextView) remind.findViewById(R.id.tv_packagecount2)).getText().toString());
        remind.findViewById(R.id.gongzhengremind_confirm).performClick();
        TuominUploadFileActivity upload = Robolectric.buildActivity(TuominUploadFileActivity.class, started(remind)).setup().get();
        RecyclerView files = upload.findViewById(R.id.tuomin_lv_upload);
        layout(files);
        TextView status = files.getChildAt(0).findViewById(R.id.item_tuomin_upload_status);
        // Tapping the status row uploads the file. The wait ends when its text changes to 对比正确.
        status.performClick();
        waitFor(() -> "对比正确".contentEquals(status.getText()));
        upload.findViewById(R.id.btn_next).performClick();
        CommitMsgActivity commit = Robolectric.buildActivity(CommitMsgActivity.class, started(upload)).setup().get();
        // The phone number is never typed, so commit waits until the form has filled it in.
        waitFor(() -> ((TextView) commit.findViewById(R.id.et_phonenum)).getText().length() > 0);
        commit.findViewById(R.id.btn_commit).performClick();
        waitFor(commit::isFinishing);

        IdentityRoutes.Notarisation request = IdentityRoutes.of(server).notarisations.stream()
                .filter(n -> n.userId == user.userId).findFirst().get();
        assertEquals(coupon, request.couponNumber);
        assertEquals("第一公证处", request.notaryName);
        assertEquals("张三", request.applicant.get("name"));
        assertTrue(request.paid);
        // Exactly one file was uploaded, and its stored content equals the deed's.
        assertEquals(1, request.uploadedFiles.size());
        assertTrue(Files.readString(IdentityRoutes.of(server).uploads.get(request.uploadedFiles.get(0)).toPath())
                .equals(Files.readString(deed.toPath())));
        // The balance is unchanged and commit starts no fee screen. In feeScreen, by contrast,
        // commit starts NotarPaySelectActivity.
        assertEquals(balance, user.balance);
        assertEquals(null, shadowOf(commit).getNextStartedActivity());
    }

    /** A notarisation request of a user without a coupon (我的公证 leads straight to the form), at the office picked: its fee screen. */
    private NotarPaySelectActivity feeScreen() {
        MyNotarFile mine = Robolectric.buildActivity(MyNotarFile.class).setup().get();
        mine.findViewById(R.id.mynoar_ll_notar).performClick();
        // The office a person would pick is added as extras to the intent MyNotarFile started.
        Intent intent = started(mine).putExtra("notaryId", "2").putExtra("notaryName", "第二公证处");
        assertEquals(CommitMsgActivity.class.getName(), intent.getComponent().getClassName());
        CommitMsgActivity commit = Robolectric.buildActivity(CommitMsgActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) commit.findViewById(R.id.et_phonenum)).getText().length() > 0);
        commit.findViewById(R.id.btn_commit).performClick();
        waitFor(commit::isFinishing);
        Intent toPay = started(commit);
        // 200.00 yuan is 20000 in balance units, the amount aNotaryFeeIsPaidFromTheBalance sees
        // taken.
        assertEquals("200.00", toPay.getStringExtra("money"));
        return Robolectric.buildActivity(NotarPaySelectActivity.class, toPay).setup().get();
    }

    @Test
    public void anApplicantCertifiedFromTheRequestFormSubmitsWithTheCertifiedIdNumber() {
        EvidenceServer.Account user = AppSession.signIn(false);
        // The form opens with an empty file list. For this account signed in with false, it starts
        // certification at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitMsgActivity.class)
                .putExtra("notaryId", "2").putExtra("notaryName", "第二公证处").putExtra("tuomin", new ArrayList<TuominFileEntity>());
        CommitMsgActivity commit = Robolectric.buildActivity(CommitMsgActivity.class, intent).setup().get();
        Intent toCertify = started(commit);
        RealNameCertification certify = IdentityJobsTest.certify(toCertify);
        // Returns the certification screen's result code to the form, which then fills the name
        // field with 李四.
        shadowOf(commit).receiveResult(toCertify, shadowOf(certify).getResultCode(), null);
        waitFor(() -> "李四".contentEquals(((TextView) commit.findViewById(R.id.et_name)).getText()));
        commit.findViewById(R.id.btn_commit).performClick();
        waitFor(commit::isFinishing);
        // The card number typed during certification is the one sent as the applicant's.
        assertEquals(IdentityJobsTest.CARD_ID, IdentityRoutes.of(server).notarisations.stream()
                .filter(n -> n.userId == user.userId).findFirst().get().applicant.get("cardId"));
    }

    @Test
    public void aNotaryFeeIsPaidFromTheBalance() {
        // The balance of 30000 is what the failed-payment test finds untouched.
        EvidenceServer.Account user = EvidenceBackend.give(AppSession.signIn(true), 30000, 0);
        NotarPaySelectActivity pay = feeScreen();
        support.Ui.tap(pay.findViewById(R.id.cb_checkbox_yu_e)); // 余额支付: the tap goes to its row
        // Choosing balance payment leaves Alipay unchecked.
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_checkbox_zfb)).isChecked());
        support.Ui.tap(pay.findViewById(R.id.btn_sure));
        waitFor(() -> "支付成功".contentEquals(((TextView) pay.findViewById(R.id.payresult_tv_stutas)).getText()));
        assertTrue(pay.findViewById(R.id.payresult_rl).isShown());
        // 30000 − 20000 for the 200.00 fee leaves 10000.
        assertEquals(10000, user.balance);
        assertTrue(IdentityRoutes.of(server).notarisations.stream().filter(n -> n.userId == user.userId).findFirst().get().paid);
    }

    @Test
    public void aNotaryFeePaymentTheServerDoesNotAnswerEndsAsFailed() throws Exception {
        EvidenceServer.Account user = EvidenceBackend.give(AppSession.signIn(true), 30000, 0);
        NotarPaySelectActivity pay = feeScreen();
        support.Ui.tap(pay.findViewById(R.id.cb_checkbox_yu_e));
        // down is closed at the end of the try, so the path answers again for the checks that
        // follow.
        try (AutoCloseable down = EvidenceBackend.down("/api/notary/balancePay")) {
            support.Ui.tap(pay.findViewById(R.id.btn_sure));
            waitFor(() -> "支付失败".contentEquals(((TextView) pay.findViewById(R.id.payresult_tv_stutas)).getText()));
        }
        assertTrue(pay.findViewById(R.id.payresult_rl).isShown());
        // A payment that got no answer takes nothing from the balance.
        assertEquals(30000, user.balance);
    }

    @Test
    public void aChildAccountCannotPickAlipay() {
        EvidenceServer.Account user = AppSession.signIn(true);
        // Set on the server account before feeScreen opens the pay screen.
        user.child = true;
        NotarPaySelectActivity pay = feeScreen();
        // Waits until the stored child flag reads 1 before checking the Alipay row.
        waitFor(() -> "1".equals(MmkvHelper.INSTANCE.getString("isChild", "userInfo")));
        assertEquals(View.GONE, pay.findViewById(R.id.relative_zfb).getVisibility());
        // performClick runs the row's listener even though the row is GONE. It shows the refusal
        // toast and leaves balance payment selected.
        pay.findViewById(R.id.relative_zfb).performClick();
        assertEquals("子账户不支持支付宝支付", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_checkbox_zfb)).isChecked());
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_checkbox_yu_e)).isChecked());
    }

    @Test
    public void eachPictureInThePickerShowsItsOwnThumbnail() throws Exception {
        Pictures.images.clear();
        for (String name : new String[]{"one.jpg", "two.jpg", "three.jpg"}) {
            Pictures.images.add(picture(name, name));
        }
        Robolectric.buildContentProvider(Pictures.class).create("media");
        // Building the picker runs the media query that fills the list MediaQuery returns.
        Robolectric.buildActivity(ImageSelectActivity.class).setup();
        List<ImageMediaEntity> shown = MediaLoader.MediaQuery.getImageList();
        assertEquals(3, shown.size());
        for (int i = 0; i < 3; i++) {
            // Thumbnails are matched by position, so each picture's thumbnail path is its own path
            // plus .thumb.
            assertEquals(Pictures.images.get(i).getAbsolutePath() + ".thumb", shown.get(i).getThumbnailPath());
        }
    }

    @Test
    public void aFolderChosenInThePickerShowsOnlyItsOwnPictures() throws Exception {
        File root = Files.createTempDirectory("pictures").toFile();
        Pictures.images.clear();
        // Only one.jpg sits directly in deeds. deeds2 only shares the prefix, and deeds/old is one
        // level deeper.
        for (String name : new String[]{"deeds/one.jpg", "deeds2/two.jpg", "deeds/old/three.jpg"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            Pictures.images.add(file);
        }
        Robolectric.buildContentProvider(Pictures.class).create("media");
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        // Tapping the title opens the folder list.
        picker.findViewById(R.id.tv_title).performClick();
        RecyclerView folders = picker.findViewById(R.id.lv_folders);
        layout(folders);
        folders.getChildAt(0).findViewById(R.id.item_folder_ll).performClick();
        assertEquals("deeds", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        // A count of 1 shows that neither deeds2/two.jpg nor deeds/old/three.jpg is counted under
        // deeds.
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }

    @Test
    public void aPictureSavedWithoutAnExtensionIsPreviewedAndChosen() throws Exception {
        AppSession.signIn(true);
        Pictures.images.clear();
        // A name with no dot, so the picker has no extension to go by.
        Pictures.images.add(picture("scan", "a picture saved without an extension"));
        Robolectric.buildContentProvider(Pictures.class).create("media");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TuominActivity.class).putExtra("rightName", "房产证明");
        TuominActivity tuomin = Robolectric.buildActivity(TuominActivity.class, start).setup().get();

        Intent toPicker = started(tuomin);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, toPicker).setup().get();
        RecyclerView images = picker.findViewById(R.id.rv_images);
        layout(images);
        // Tapping the thumbnail starts the preview screen instead of selecting the picture.
        images.getChildAt(0).findViewById(R.id.local_video_item_thumbnail).performClick();
        android.app.Activity preview = Robolectric.buildActivity(com.nortetor.ip360.kotlin.activity.PhotoViewActivity.class, started(picker)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the play button's check
        // The preview is still open after that check.
        assertFalse(preview.isFinishing());
        ((CheckBox) images.getChildAt(0).findViewById(R.id.local_video_item_cb)).setChecked(true);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(tuomin).receiveResult(toPicker, 101, shadowOf(picker).getResultIntent());

        RecyclerView files = tuomin.findViewById(R.id.lv_tuomin);
        layout(files);
        // No extension is added when the picture has none.
        assertEquals("房产证明_1", ((TuominListAdapter) files.getAdapter()).getData().get(0).getFileName());
    }

    @Test
    public void aFileWhoseUploadFailedIsUploadedAgain() throws Exception {
        AppSession.signIn(true);
        confirmedRight();
        MyNotarFile mine = Robolectric.buildActivity(MyNotarFile.class).setup().get();
        mine.findViewById(R.id.mynoar_ll_notar).performClick();
        TuominUploadFileActivity upload = Robolectric.buildActivity(TuominUploadFileActivity.class, started(mine)).setup().get();
        RecyclerView files = upload.findViewById(R.id.tuomin_lv_upload);
        layout(files);
        TextView status = files.getChildAt(0).findViewById(R.id.item_tuomin_upload_status);
        // The first upload gets no answer and ends in the failure toast.
        try (AutoCloseable down = EvidenceBackend.down("/api/file/upload")) {
            status.performClick();
            waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Tapping again once the path answers uploads the same file, and the status reaches 对比正确.
        status.performClick();
        waitFor(() -> "对比正确".contentEquals(status.getText()));
    }

    @Test
    public void anAddToTheEvidenceBaseTheServerDoesNotAnswerEndsItsLoading() throws Exception {
        AppSession.signIn(true);
        confirmedRight();
        TuominListActivity list = Robolectric.buildActivity(TuominListActivity.class).setup().get();
        ListView shown = list.findViewById(R.id.tuomin_listview);
        waitFor(() -> shown.getAdapter().getCount() > shown.getHeaderViewsCount() + shown.getFooterViewsCount());
        list.findViewById(R.id.btn_title_right).performClick(); // 加入证据库: choose
        list.findViewById(R.id.btn_title_left_text).performClick(); // 全选
        // The call that adds to the evidence base gets no answer while this is open.
        try (AutoCloseable down = EvidenceBackend.down("/api/evidence/queryPkValues")) {
            list.findViewById(R.id.popup_addtobase_add).performClick();
            waitFor(() -> "加入证据库失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // After the failure, the most recent dialog, the loading one, is no longer showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
