// Stand-in for RongCloud IMKit's typing status (io.rong.imkit.model, not served). No remote side
// exists in this stand-in, so no typing status is ever posted.
package io.rong.imkit.model;

import java.util.List;

import io.rong.imlib.model.Conversation;

public class TypingInfo {
    public Conversation.ConversationType conversationType;
    public String targetId;
    public List<TypingUserInfo> typingList;

    public static class TypingUserInfo {
        public Type type;

        public enum Type {
            text,
            voice
        }
    }
}
