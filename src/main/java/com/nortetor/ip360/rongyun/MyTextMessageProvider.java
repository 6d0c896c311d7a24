package com.nortetor.ip360.rongyun;

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;

/**
 * The app's provider of text messages in a task group's conversation, registered in place of
 * IMKit's; it draws them as IMKit does.
 */
public class MyTextMessageProvider extends TextMessageItemProvider {
}
