/*
 * Holds one comment as thirteen String fields with plain accessors that store values unchanged;
 * every field stays null until it is set.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A comment on a feed post, or a reply to a comment (toCommentId and the to* fields name the comment replied to).
 */
public class DynamicCommentBean implements Serializable {
    /**
     * id and pid are separate fields, and the class keeps no link between pid and any other
     * comment's id.
     */
    private String id;
    private String pid;
    private String dynamicId;
    private String userId;
    private String nickname;
    private String headPortraitPath;
    private String content;
    /**
     * createTime is plain text with no enforced format.
     */
    private String createTime;
    /**
     * commentNumber is text, so counting up means parsing it first, and Integer.parseInt(null)
     * throws NumberFormatException.
     */
    private String commentNumber;
    /**
     * The four to* fields are set one by one, and nothing makes them agree: a comment can carry a
     * toCommentId while toNickname is still null, so null-check each one on its own.
     */
    private String toCommentId;
    private String toUserId;
    private String toNickname;
    private String toCommentContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortraitPath() {
        return headPortraitPath;
    }

    public void setHeadPortraitPath(String headPortraitPath) {
        this.headPortraitPath = headPortraitPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getToCommentId() {
        return toCommentId;
    }

    public void setToCommentId(String toCommentId) {
        this.toCommentId = toCommentId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToCommentContent() {
        return toCommentContent;
    }

    public void setToCommentContent(String toCommentContent) {
        this.toCommentContent = toCommentContent;
    }
}
