/*
 * Replaces the progress bar inside the platform video controller with a SeekBar inflated from the
 * app's layout. After the base class builds its control views, reflection reads the private root
 * view, finds the stock SeekBar's container, swaps in the new bar at the same position and points
 * the private progress and seek-listener fields at it. The platform then updates and responds to
 * the new bar as if it were its own. Any reflection failure is caught and printed.
 */
package com.nortetor.ip360.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nortetor.ip360.activity.R;

import java.lang.reflect.Field;

/**
 * 继承MediaController，取出其中的SeekBar并替换成我们自定义的SeekBar
 */
public class MediaController extends android.widget.MediaController {

    private Activity activity;

    public MediaController(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * 递归找到SeekBar的ParentView
     *
     * @param parent 父布局
     * @return SeekBar的ParentView
     */
    private ViewGroup findSeekBarParent(ViewGroup parent) {
        // Depth-first search that returns the parent of the first SeekBar found, or null if the
        // tree contains none.
        ViewGroup target = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof SeekBar) {
                target = (ViewGroup) child.getParent();
                break;
            } else if (child instanceof ViewGroup) {
                target = findSeekBarParent((ViewGroup) child);
                if (target != null) {
                    break;
                }
            }
        }
        return target;
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void setAnchorView(View view) {
        // Runs first so the base class has built the control views that the code below searches
        // and edits.
        super.setAnchorView(view);
        try {
            // use Custom SeekBar
            SeekBar mSeekBar = (SeekBar) LayoutInflater.from(getContext()).inflate(R.layout.video_seekbar, null);
            // 得到MediaController的ctrbox里面保存的各个控件的引用
            Field mRootField = android.widget.MediaController.class.getDeclaredField("mRoot");
            mRootField.setAccessible(true);
            ViewGroup mRoot = (ViewGroup) mRootField.get(this);
            // 找到SeekBar并替换
            ViewGroup viewGroup = findSeekBarParent(mRoot);
            // The parent came from findSeekBarParent, so the loop always finds the SeekBar and
            // overrides this default.
            int index = 1;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof SeekBar) {
                    index = i;
                    break;
                }
            }
            // If no SeekBar parent was found, viewGroup is null and the NullPointerException is
            // caught below, leaving the stock bar in place.
            viewGroup.removeViewAt(index);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A weight of 1 lets the new bar take the row's remaining width between the time
            // labels, like the bar it replaces.
            layoutParams.weight = 1;
            viewGroup.addView(mSeekBar, index, layoutParams);
            // 将mediacontroller控件中私有的mProgress设为我们定制的mSeekBar
            Field mProgressField = android.widget.MediaController.class.getDeclaredField("mProgress");
            mProgressField.setAccessible(true);
            // Pointing the base class's progress field at the new bar makes its periodic progress
            // updates move this bar instead of the removed one.
            mProgressField.set(this, mSeekBar);
            Field mSeekListenerField = android.widget.MediaController.class.getDeclaredField("mSeekListener");
            mSeekListenerField.setAccessible(true);
            // Reuses the base class's own listener, so dragging the new bar seeks the player just
            // as the stock bar did.
            mSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) mSeekListenerField.get(this));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
    }
}
