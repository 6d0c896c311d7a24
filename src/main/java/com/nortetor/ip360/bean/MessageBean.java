/*
 * Holds one message as seven fields with plain accessors that store values unchanged; the text
 * fields start as null and the int codes at 0.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A message of the message centre: type 1 system, 2 feed (about a post); isRead 1 once opened.
 */
public class MessageBean implements Serializable {
    private String title;
    private String desc;
    private String pushTime;
    /**
     * A new instance holds type 0, the default before setType runs, which matches neither of the
     * two listed kinds.
     */
    private int type;
    /**
     * A new instance holds isRead 0, so it does not count as opened; setIsRead accepts any int,
     * not only 0 and 1.
     */
    private int isRead;
    private String messageId;
    /** The post a feed message (type 2) is about. */
    private String dynamicId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }
}
