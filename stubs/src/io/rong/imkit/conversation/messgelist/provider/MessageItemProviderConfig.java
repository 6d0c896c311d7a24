// Stand-in for RongCloud IMKit's message item look (io.rong.imkit...provider, not served): how the
// conversation list frames one kind of message.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showReadState = false;
    public boolean showPortrait = true;
    public boolean showContentBubble = true;
    public boolean centerInHorizontal = false;
    public boolean showWarning = true;
}
