package com.nortetor.ip360.openai;

/**
 * The AI chat under way: its record id ("" before the first answer names one), kept while the app
 * runs so reopening the chat shows the same conversation.
 */
public class ChatSession {
    public static String recordId = "";
}
