/*
 * Holds one hot topic as two text fields, content and id, with plain accessors; both stay null
 * until set.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A hot topic of the feed.
 */
public class HotBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
