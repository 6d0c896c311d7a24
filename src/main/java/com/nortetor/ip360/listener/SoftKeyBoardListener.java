/*
 * Watches an activity's visible window height on each global layout and reports large jumps to a
 * callback. The first layout only records a baseline. Later layouts compare against it, and a
 * change of more than 200 px fires a callback and becomes the new baseline. Smaller changes return
 * without moving the baseline, so they are measured against the older height. The static setter
 * builds a new watcher on each call.
 */
package com.nortetor.ip360.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private View decorView;
    /**
     * A value of 0 means no baseline has been recorded yet.
     */
    int lastVisibleHeight;
    private SoftKeyBoardChangeListener listener;

    public interface SoftKeyBoardChangeListener {
        void onSoftKeyboardOpened(int keyboardHeight);
        void onSoftKeyboardClosed(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //比较Activity根布局与当前布局的大小
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();

                System.out.println(visibleHeight+"");
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight=visibleHeight;
                    return;
                }
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                // A drop of more than 200 px calls onSoftKeyboardClosed with the drop; for
                // example, 1800 to 1000 passes 800.
                if ((lastVisibleHeight - visibleHeight) >200) {
                    if(listener!=null)
                    {
                        listener.onSoftKeyboardClosed(lastVisibleHeight-visibleHeight);
                    }
                    lastVisibleHeight=visibleHeight;
                    return;

                }
                // Growth of more than 200 px calls onSoftKeyboardOpened with the increase; for
                // example, 1000 to 1800 passes 800.
                if ((visibleHeight - lastVisibleHeight) >200) {


                    if(listener!=null)
                    {
                        listener.onSoftKeyboardOpened(visibleHeight-lastVisibleHeight);
                    }
                    lastVisibleHeight=visibleHeight;
                    return;
                }
            }
        });
    }
    /**
     * Each call adds another global layout listener to the decor view; none is removed in this
     * class.
     */
    public static void setOnSoftKeyBoardChangeListener(Activity activity,SoftKeyBoardChangeListener onSoftKeyBoardChangeListener)
    {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.attachListener(onSoftKeyBoardChangeListener);



    }
    private void attachListener(SoftKeyBoardChangeListener onSoftKeyBoardChangeListener)
    {
        listener = onSoftKeyBoardChangeListener;
    }



}
