/*
 * Holder with no binding of its own; all behaviour comes from BaseSimpleMessageHolder with the
 * given view and listener.
 */
package chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.tinet.oskit.listener.SessionClickListener;

public class EmptyMessageHolder extends BaseSimpleMessageHolder {
    public EmptyMessageHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
    }
}
