package com.nortetor.ip360.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks the head picture: pickImage opens the gallery (the answer comes back to the screen's
 * onActivityResult with request code 104), crop opens the system's square cropper on the picked
 * picture (request code 69, the cropped file's Uri in the answer's output extra).
 */
public class ImagePicker {

    /** The request code of pickImage's answer. */
    public static final int REQUEST_PICK = 104;
    /** The request code of crop's answer. */
    public static final int REQUEST_CROP = 69;
    /** The cropped head picture's size in pixels. */
    private static final int CROP_SIZE = 300;

    private static volatile ImagePicker instance;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    /** Opens the gallery for one picture; context must be the screen that waits for it. */
    public void pickImage(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK);
    }

    /** Crops source to a square head picture, written to the app's cache as head_crop.jpg. */
    public void crop(Activity activity, Uri source) {
        if (activity == null || source == null) {
            return;
        }
        File output = new File(activity.getExternalCacheDir() != null
                ? activity.getExternalCacheDir() : activity.getCacheDir(), "head_crop.jpg");
        Uri outputUri = Uri.fromFile(output);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
