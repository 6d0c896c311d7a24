package com.nortetor.ip360.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks a picture with the system's gallery (result request 104, read with Matisse.obtainResult)
 * and crops it square with the system's crop screen (result request 69, read with UCrop.getOutput).
 */
public class ImagePicker {
    public static final int REQUEST_PICK = 104;
    public static final int REQUEST_CROP = 69;

    private static final ImagePicker instance = new ImagePicker();

    public static ImagePicker getInstance() {
        return instance;
    }

    public void pickImage(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK);
    }

    /** The crop is written to the cache folder; its Uri is also the result's output. */
    public void crop(Activity activity, Uri source) {
        Uri output = Uri.fromFile(new File(activity.getCacheDir(), "avatar_crop.jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
