// Stand-in for RongCloud's count-down timer (io.rong.common, not served): hands on to Android's
// own CountDownTimer (start, cancel, onTick, onFinish).
package io.rong.common;

public abstract class CountDownTimer extends android.os.CountDownTimer {
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
