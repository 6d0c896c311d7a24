package com.nortetor.ip360.account;

import static org.junit.Assert.assertEquals;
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
import android.provider.MediaStore;
import android.widget.TextView;

import com.nortetor.ip360.activity.AccountMagActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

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
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.switchTab(HomeActivity.TAB_PERSONAL);
        TextView name = home.findViewById(R.id.tv_account);
        waitFor(() -> !"登录/注册".equals(name.getText().toString()) && name.getText().length() > 0);
        home.findViewById(R.id.account_clickview).performClick();
        return next(AccountMagActivity.class);
    }

    static File picture(String name, int color) throws IOException {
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
        input.setText("   ");
        account.findViewById(R.id.activity_account_input_send).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("老李");
        account.findViewById(R.id.activity_account_input_send).performClick();
        waitFor(() -> "老李".equals(user.nickname));
        waitFor(() -> "老李".equals(((TextView) account.findViewById(R.id.tv_nickname)).getText().toString()));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndStored() throws Exception {
        EvidenceServer.Account user = SignedIn.as("13900000102", "小王");
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountMagActivity account = openAccount();
        ShadowActivity screen = shadowOf(account);
        account.findViewById(R.id.rl_headview).performClick();

        // the gallery hands back the picture the user picked
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = picture("picked.jpg", Color.RED);
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the crop screen writes the square crop where it is asked to
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = picture("cropped.jpg", Color.BLUE);
        assertTrue(cropped.renameTo(new File(output.getPath())));
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(output));

        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream in = new URL(user.headPortraitPath).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertNotNull(stored);
        }
    }
}
