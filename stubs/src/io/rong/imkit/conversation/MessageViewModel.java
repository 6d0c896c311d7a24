// Part of the RongCloud IMKit stand-in (not served): the messages of the conversation a
// conversation screen shows, read from the IMLib stand-in's store of this run.
package io.rong.imkit.conversation;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class MessageViewModel extends ViewModel {
    private Conversation.ConversationType conversationType;
    private String targetId;

    void bindConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public List<UiMessage> getUiMessages() {
        List<UiMessage> list = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getMessages(conversationType, targetId)) {
            list.add(new UiMessage(m));
        }
        return list;
    }
}
