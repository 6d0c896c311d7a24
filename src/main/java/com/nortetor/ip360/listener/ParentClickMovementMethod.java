/*
 * Lets a TextView with link spans still pass taps to its parent. Link handling runs first, and a
 * touch that it does not consume turns its release into a click on the parent ViewGroup. One
 * lazily created instance is shared.
 */
package com.nortetor.ip360.listener;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ParentClickMovementMethod extends LinkMovementMethod {

    private static ParentClickMovementMethod instance;

    public static ParentClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new ParentClickMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean linkState = super.onTouchEvent(widget, buffer, event);

        // An unhandled ACTION_UP returns the parent's performClick result; a parent that is not a
        // ViewGroup falls through and returns false.
        if (!linkState){
            if(event.getAction() == MotionEvent.ACTION_UP){
                ViewParent parent  = widget.getParent();
                if((parent) instanceof ViewGroup){
                    return ((ViewGroup)parent).performClick();
                }
            }
        }
        return linkState;
    }

}
