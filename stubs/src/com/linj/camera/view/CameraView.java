// Stand-in for the linj camera library's preview view (com.linj.camera.view, a local library
// module not in this tree): the surface CameraContainer shows the camera preview on, and the flash
// modes.
package com.linj.camera.view;

import android.content.Context;
import android.view.SurfaceView;

public class CameraView extends SurfaceView {
    public CameraView(Context context) {
        super(context);
    }

    public enum FlashMode {
        ON,
        OFF,
        AUTO,
        TORCH
    }
}
