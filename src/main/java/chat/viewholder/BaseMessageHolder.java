package chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.message.OnlineMessage;

/**
 * A message row of the customer-service chat: a tap on the row goes to the session's listener as
 * onClick, a long press as onLongClick, both with the bound message.
 */
public class BaseMessageHolder extends BaseViewHolder<OnlineMessage> {

    protected SessionClickListener listener;

    public BaseMessageHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(final OnlineMessage message) {
        super.bind(message);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemView, message);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(itemView, message);
                    return true;
                }
                return false;
            }
        });
    }
}
