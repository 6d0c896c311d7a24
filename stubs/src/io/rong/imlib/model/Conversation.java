// Stand-in for RongCloud IMLib's conversation model (io.rong.imlib.model, not served): the
// conversation types the apps name.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE,
        GROUP,
        CHATROOM,
        CUSTOMER_SERVICE
    }
}
