/*
 * Covers the account screen of a signed-in user: changing the nickname, setting an avatar from the
 * gallery or the camera through a crop step, failed uploads, and the round head editor.
 * SignedIn.as signs a user in and returns the server-side account, whose fields the tests read to
 * see what the app saved. The tests play the gallery, camera and crop screens themselves. For each
 * intent started for a result, they write a picture where the intent asks and hand the result back
 * through receiveResult. openAccount and picture are package-level so that AddressTest can reuse
 * them.
 */
package com.nortetor.ip360.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.SignedIn.next;
import static support.SignedIn.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.nortetor.ip360.activity.AccountMagActivity;
import com.nortetor.ip360.activity.HeadViewActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RoundHeadPicEditActivity;
import com.nortetor.ip360.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubs.server.evidence.EvidenceServer;
import support.EvidenceBackend;
import support.SignedIn;

/** The account screen: nickname, avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private EvidenceServer server;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
    }

    /** The personal centre opens the account screen of the signed-in user. */
    static AccountMagActivity openAccount() {
        // Opens the personal tab and waits until the account label shows a name rather than being
        // empty or showing the sign-in prompt. This ensures the user info has loaded before the
        // account row is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.switchTab(HomeActivity.TAB_PERSONAL);
        TextView name = home.findViewById(R.id.tv_account);
        waitFor(() -> !"登录/注册".equals(name.getText().toString()) && name.getText().length() > 0);
        home.findViewById(R.id.account_clickview).performClick();
        return next(AccountMagActivity.class);
    }

    static File picture(String name, int color) throws IOException {
        // Creates a 64x48 bitmap filled with one colour and saves it as a JPEG at quality 90 in
        // the app's cache dir. FileOutputStream overwrites any earlier file with the same name.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(MyApplication.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void nicknameIsChangedAndAnEmptyOneIsNotSent() {
        EvidenceServer.Account user = SignedIn.as("13900000101", "老张");
        AccountMagActivity account = openAccount();
        assertEquals("老张", ((TextView) account.findViewById(R.id.tv_nickname)).getText().toString());

        TextView input = account.findViewById(R.id.activity_account_input_et);
        // A nickname made only of spaces is refused with a toast.
        input.setText("   ");
        account.findViewById(R.id.activity_account_input_send).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("老李");
        account.findViewById(R.id.activity_account_input_send).performClick();
        // The server account's nickname has to change first, and then the label on the screen.
        waitFor(() -> "老李".equals(user.nickname));
        waitFor(() -> "老李".equals(((TextView) account.findViewById(R.id.tv_nickname)).getText().toString()));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndStored() throws Exception {
        EvidenceServer.Account user = SignedIn.as("13900000102", "小王");
        // Both permissions are granted up front, so the avatar click is not stopped by a
        // permission request.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountMagActivity account = openAccount();
        ShadowActivity screen = shadowOf(account);
        account.findViewById(R.id.rl_headview).performClick();

        // the gallery hands back the picture the user picked
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = picture("picked.jpg", Color.RED);
        // Returns a red JPEG as the picked file. The crop intent that follows must carry that
        // file's URI as its data.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the crop screen writes the square crop where it is asked to
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // The crop intent names an output file in EXTRA_OUTPUT; a blue picture is moved there
        // before the result is sent back.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = picture("cropped.jpg", Color.BLUE);
        assertTrue(cropped.renameTo(new File(output.getPath())));
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(output));

        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // headPortraitPath holds a URL. Fetching it and decoding a bitmap shows that an image was
        // stored.
        try (InputStream in = new URL(user.headPortraitPath).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertNotNull(stored);
        }
    }

    @Test
    public void aRefusedAvatarUploadClosesTheProgress() throws Exception {
        SignedIn.as("13900000104", "小钱");
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountMagActivity account = openAccount();
        ShadowActivity screen = shadowOf(account);
        account.findViewById(R.id.rl_headview).performClick();
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("picked.jpg", Color.RED))));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(picture("cropped.jpg", Color.BLUE).renameTo(new File(output.getPath())));

        // the server refuses the picture
        try (AutoCloseable refused = EvidenceBackend.answer("/api/user/uploadImage", req -> EvidenceServer.fail(300, "图片格式不支持"))) {
            screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(output));
            waitFor(() -> "图片格式不支持".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast, the progress dialog must have been dismissed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aFailedUploadOnTheHeadScreenIsTold() throws Exception {
        SignedIn.as("13900000105", "小孙");
        HeadViewActivity head = Robolectric.buildActivity(HeadViewActivity.class).setup().get();
        ShadowActivity screen = shadowOf(head);
        head.findViewById(R.id.headview_takephoto).performClick();
        ShadowActivity.IntentForResult capture = screen.getNextStartedActivityForResult();
        // The camera is expected to write the photo to the file named in EXTRA_OUTPUT, and that
        // file's folder may not exist yet.
        File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // REPLACE_EXISTING keeps the copy from failing if a file is already at that path.
        Files.copy(picture("photo.jpg", Color.GREEN).toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Makes the upload route fail until the block closes.
        try (AutoCloseable down = EvidenceBackend.down("/api/user/uploadImage")) {
            screen.receiveResult(capture.intent, Activity.RESULT_OK, null);
            ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
            // The crop result carries no data, so the app must use the photo path it already
            // holds.
            screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
            waitFor(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Deleting the photo frees the path, because the camera test copies to it without
        // REPLACE_EXISTING.
        assertTrue(photo.delete());
    }

    @Test
    public void avatarFromTheCameraIsUploadedAsTheUsersIcon() throws Exception {
        EvidenceServer.Account user = SignedIn.as("13900000103", "小赵");
        HeadViewActivity head = Robolectric.buildActivity(HeadViewActivity.class).setup().get();
        ShadowActivity screen = shadowOf(head);
        head.findViewById(R.id.headview_takephoto).performClick();

        // the camera writes the photo where it is asked to, and the crop screen crops it in place
        ShadowActivity.IntentForResult capture = screen.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // Without REPLACE_EXISTING, this copy throws if a photo is still at the path.
        Files.copy(picture("photo.jpg", Color.GREEN).toPath(), photo.toPath());
        screen.receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);

        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream in = new URL(user.headPortraitPath).openStream()) {
            int pixel = BitmapFactory.decodeStream(in).getPixel(32, 24);
            // The centre pixel of the stored image must still be green, with a margin for JPEG
            // loss.
            assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 50);
        }
    }

    @Test
    public void roundEditWritesTheCropAsAPng() throws Exception {
        // After the finish tap, exactly one PNG must be in the 0000 folder on external storage,
        // and it must be 300x300 even though the input is 64x48.
        File dir = new File(Environment.getExternalStorageDirectory(), "0000");
        Intent intent = new Intent().putExtra("path", picture("square.jpg", Color.RED).getPath());
        RoundHeadPicEditActivity edit = Robolectric.buildActivity(RoundHeadPicEditActivity.class, intent).setup().get();
        edit.findViewById(R.id.pic_finish).performClick();

        File[] saved = dir.listFiles((d, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap round = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(300, round.getWidth());
        assertEquals(300, round.getHeight());
    }
}
