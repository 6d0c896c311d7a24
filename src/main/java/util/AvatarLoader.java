package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the avatar of a chat message's sender beside one of the row's views, chosen by the
 * sender's type (the app registers a picture per type with setAvatar): at the start of a text
 * view, in an image view, or else in the first image view next to the given view.
 */
public class AvatarLoader {

    private static final SparseIntArray AVATARS = new SparseIntArray();

    private AvatarLoader() {
    }

    /** Registers the drawable shown for senders of type senderType. */
    public static void setAvatar(int senderType, int drawableRes) {
        AVATARS.put(senderType, drawableRes);
    }

    public static void loadAvatar(Context context, int senderType, View target) {
        if (context == null || target == null) {
            return;
        }
        int res = AVATARS.get(senderType, 0);
        if (res == 0) {
            return;
        }
        if (target instanceof ImageView) {
            ((ImageView) target).setImageResource(res);
        } else if (target instanceof TextView) {
            Drawable avatar = context.getResources().getDrawable(res);
            ((TextView) target).setCompoundDrawablesRelativeWithIntrinsicBounds(avatar, null, null, null);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ImageView) {
                    ((ImageView) parent.getChildAt(i)).setImageResource(res);
                    return;
                }
            }
        }
    }
}
