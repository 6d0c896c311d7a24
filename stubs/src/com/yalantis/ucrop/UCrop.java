// Stand-in for uCrop (com.yalantis.ucrop, not served): reads the cropped image's Uri from a crop
// result intent (the MediaStore output extra, else the result data).
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {
    @SuppressWarnings("deprecation")
    public static Uri getOutput(Intent intent) {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return output != null ? output : intent.getData();
    }
}
