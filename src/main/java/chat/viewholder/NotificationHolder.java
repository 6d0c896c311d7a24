/*
 * Shows a message's online content text in a single notification view, after the base message
 * binding.
 */
package chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.message.OnlineMessage;

public class NotificationHolder extends BaseMessageHolder {
    private TextView notificationView;

    public NotificationHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
        notificationView = itemView.findViewById(R.id.tvNotification);
    }

    @Override
    public void bind(OnlineMessage message) {
        super.bind(message);
        // Uses the raw content string whatever the content subtype.
        notificationView.setText(message.getOnlineContent().getContent());
    }
}
