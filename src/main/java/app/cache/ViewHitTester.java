/*
 * Tests a raw screen touch point against the on-screen bounds of a list of views, skipping views
 * that are null or not visible.
 */
package app.cache;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

/**
 * Whether a touch at screen coordinates falls on one of some views.
 */
public class ViewHitTester {

    public static boolean isTouchInViews(List<View> views, int rawX, int rawY) {
        if (views == null) {
            return false;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        for (View view : views) {
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(location);
            // Bounds exclude the right and bottom edges: a 50x40 view at (100,200) covers x
            // 100–149 and y 200–239, so a touch at x 150 misses.
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (rect.contains(rawX, rawY)) {
                return true;
            }
        }
        return false;
    }
}
