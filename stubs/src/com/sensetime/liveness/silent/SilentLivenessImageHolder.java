// Stand-in for the SenseTime liveness SDK's result image holder (com.sensetime.liveness.silent,
// not served). The licence check always refuses, so no face image is ever taken: it stays null.
package com.sensetime.liveness.silent;

import android.graphics.Bitmap;

public class SilentLivenessImageHolder {
    private static Bitmap imageData;

    public static Bitmap getImageData() {
        return imageData;
    }
}
