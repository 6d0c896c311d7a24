/*
 * Binds a revoked-message notice and decides whether to offer a re-edit control. Only messages
 * with direction 1 get the notice text formatted with the "you" string. A text message of that
 * direction gets a visible re-edit control if it was sent less than a day before the time from
 * TNtpUtils.getRealTimeMillis.
 */
package chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.message.OnlineMessage;
import com.tinet.threepart.tools.TClickUtil;
import com.tinet.timclientlib.utils.TNtpUtils;

public class RevokedMessageHolder extends BaseMessageHolder {
    private TextView notificationView;
    private TextView reEditView;

    public RevokedMessageHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
        notificationView = itemView.findViewById(R.id.tvNotification);
        reEditView = itemView.findViewById(R.id.tvReEdit);
    }

    @Override
    public void bind(final OnlineMessage message) {
        super.bind(message);
        if (message.getMessageDirection() == 1) {
            notificationView.setText(itemView.getContext().getString(R.string.ti_revoke_message,
                    itemView.getContext().getString(R.string.ti_you)));
            if ("text".equals(message.getType())) {
//                根据当前消息是否有效来判断重新编辑按钮是否显示
                if (TNtpUtils.getRealTimeMillis() - message.getSendTime() < 1000 * 60 * 60 * 24) {
                    reEditView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                TClickUtil.isNotFastClick();
                            }
                        }
                    });
                    reEditView.setVisibility(View.VISIBLE);
                } else {
                    // Every other path clears the listener and hides the control, since a recycled
                    // row may have shown it for an earlier message.
                    reEditView.setOnClickListener(null);
                    reEditView.setVisibility(View.GONE);
                }
            } else {
                reEditView.setOnClickListener(null);
                reEditView.setVisibility(View.GONE);
            }
        } else {
            reEditView.setOnClickListener(null);
            reEditView.setVisibility(View.GONE);
        }
    }
}
