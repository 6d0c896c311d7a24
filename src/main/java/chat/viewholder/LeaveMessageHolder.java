/*
 * Binds a leave-message notice from the service side, loading the sender's avatar and showing the
 * message's leave tip in nameView.
 */
package chat.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.message.OnlineMessage;
import com.tinet.oslib.model.message.content.ChatLeaveMessage;
import com.tinet.oslib.model.message.content.OnlineServiceMessage;

import util.AvatarLoader;

public class LeaveMessageHolder extends BaseServiceMessageHolder {
    public LeaveMessageHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(OnlineMessage message) {
        super.bind(message);
        final OnlineServiceMessage serviceMessage = message.getOnlineContent();
        // Runs for every content type; only the text below depends on the content being a
        // ChatLeaveMessage.
        AvatarLoader.loadAvatar(itemView.getContext(), serviceMessage.getSenderType(), nameView);
        if (serviceMessage instanceof ChatLeaveMessage) {
            String leaveTip = ((ChatLeaveMessage) serviceMessage).getLeaveTip();
            // A null or empty tip falls back to the ti_leave_tip string resource, so a recycled
            // row does not keep an earlier tip.
            if (TextUtils.isEmpty(leaveTip)) {
                nameView.setText(R.string.ti_leave_tip);
            } else {
                nameView.setText(leaveTip);
            }
        }
    }
}
