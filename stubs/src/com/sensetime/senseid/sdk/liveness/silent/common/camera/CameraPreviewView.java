// Stand-in for the SenseTime liveness SDK's camera preview (com.sensetime.senseid..., not served):
// a plain frame in the layout; the refused licence means no preview ever starts.
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreviewView extends FrameLayout {
    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
