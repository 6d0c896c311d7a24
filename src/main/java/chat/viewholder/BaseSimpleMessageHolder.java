package chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.tinet.oskit.listener.SessionClickListener;

/**
 * A message row with nothing to show of its own (a message type the list does not display): it
 * only keeps the message and the listener.
 */
public class BaseSimpleMessageHolder extends BaseMessageHolder {

    public BaseSimpleMessageHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
    }
}
