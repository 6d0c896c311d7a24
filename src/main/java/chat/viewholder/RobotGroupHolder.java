/*
 * Shows a robot's group of questions as a nested list. The holder builds one RobotQuestionAdapter
 * at construction. Each bind gives the adapter the message, its questions and fresh click and
 * long-click callbacks that report the whole row and message to the session listener.
 */
package chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tinet.onlineservicesdk.R;
import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oslib.model.message.OnlineMessage;
import com.tinet.oslib.model.message.content.OnlineServiceMessage;
import com.tinet.oslib.model.message.content.RobotGroupMessage;

import adapter.QuestionItemListener;
import adapter.RobotQuestionAdapter;
import util.AvatarLoader;

public class RobotGroupHolder extends BaseMessageHolder {
    private RecyclerView recyclerView;
    private RobotQuestionAdapter adapter;

    public RobotGroupHolder(@NonNull View itemView, SessionClickListener listener) {
        super(itemView, listener);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        adapter = new RobotQuestionAdapter(listener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(final OnlineMessage message) {
        super.bind(message);
        final OnlineServiceMessage serviceMessage = message.getOnlineContent();
        // The avatar is loaded against the list view for every content type; the adapter is
        // updated only for RobotGroupMessage content.
        AvatarLoader.loadAvatar(itemView.getContext(), serviceMessage.getSenderType(), recyclerView);
        if (serviceMessage instanceof RobotGroupMessage) {
            adapter.setMessage(message);
            RobotGroupMessage groupMessage = (RobotGroupMessage) serviceMessage;
            adapter.setQuestions(groupMessage.getQuestions());
            // Rebound each time, so item clicks report the message now shown, not one captured
            // from an earlier bind.
            adapter.setOnItemLongClickListener(new QuestionItemListener.LongClickListener() {
                @Override
                public void onLongClick() {
                    listener.onLongClick(itemView, message);
                }
            });
            adapter.setOnItemClickListener(new QuestionItemListener.ClickListener() {
                @Override
                public void onClick() {
                    listener.onClick(itemView, message);
                }
            });
        }
    }
}
