/*
 * Binds a robot bridge message: it loads the sender's avatar into nameView and, when the content
 * is a RobotBridgeMessage, shows the robot nickname there.
 */
package chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.message.OnlineMessage;
import com.tinet.oslib.model.message.content.OnlineServiceMessage;
import com.tinet.oslib.model.message.content.RobotBridgeMessage;

import util.AvatarLoader;

public class RobotBridgeHolder extends BaseServiceMessageHolder {
    public RobotBridgeHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(OnlineMessage message) {
        super.bind(message);
        final OnlineServiceMessage serviceMessage = message.getOnlineContent();
        // Avatar loading runs for every content type, before the type check.
        AvatarLoader.loadAvatar(itemView.getContext(), serviceMessage.getSenderType(), nameView);
        if (serviceMessage instanceof RobotBridgeMessage) {
            RobotBridgeMessage bridgeMessage = (RobotBridgeMessage) serviceMessage;
            // For other content types this holder sets no text.
            nameView.setText(bridgeMessage.getRobotNickname());
        }
    }
}
