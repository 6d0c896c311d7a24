package chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.listener.SessionClickListener;

/**
 * A one-line service notice row (leave-message tip, robot hand-over): nameView is its text line,
 * tvNotification in the row's layout (or the row itself when it is a TextView).
 */
public class BaseServiceMessageHolder extends BaseMessageHolder {

    protected TextView nameView;

    public BaseServiceMessageHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
        View view = itemView.findViewById(R.id.tvNotification);
        if (view instanceof TextView) {
            nameView = (TextView) view;
        } else if (itemView instanceof TextView) {
            nameView = (TextView) itemView;
        }
    }
}
