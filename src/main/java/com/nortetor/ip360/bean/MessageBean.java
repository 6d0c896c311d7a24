package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A message of the message centre: type 1 system, 2 evidence; isRead 1 once opened.
 */
public class MessageBean implements Serializable {
    private String title;
    private String desc;
    private String pushTime;
    private int type;
    private int isRead;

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
}
