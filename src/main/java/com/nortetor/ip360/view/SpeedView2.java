package com.nortetor.ip360.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

/**
 * Shows how far a transfer is and how fast it goes: "45%  120KB/s", from the bytes done so far
 * and the total in KB; the speed is measured between updates.
 */
public class SpeedView2 extends SpeedView {

    private long lastBytes = -1;
    private long lastTime;
    private long speedBytesPerSecond;

    public SpeedView2(Context context) {
        super(context);
    }

    public SpeedView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts measuring anew, for a transfer that starts or resumes. */
    public void start() {
        lastBytes = -1;
        speedBytesPerSecond = 0;
        setText("0%");
    }

    public void updateSpeed(long bytes, int totalKb) {
        long now = SystemClock.elapsedRealtime();
        if (lastBytes >= 0 && now > lastTime && bytes >= lastBytes) {
            speedBytesPerSecond = (bytes - lastBytes) * 1000 / (now - lastTime);
        }
        lastBytes = bytes;
        lastTime = now;
        int percent = totalKb <= 0 ? 0 : (int) Math.min(100, bytes / 1024 * 100 / totalKb);
        setText(percent + "%  " + speedBytesPerSecond / 1024 + "KB/s");
    }
}
