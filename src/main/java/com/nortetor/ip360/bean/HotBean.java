package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A hot topic of the feed.
 */
public class HotBean implements Serializable {
    private String content;
    /** The post it stands for. */
    private int id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
