/*
 * Seventeen fields with plain accessors carry one post. Setters store values unchanged, and
 * nothing checks that the fields agree with each other. The text fields start as null and the int
 * fields start at 0.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A post of the evidence feed (parsed from the feed JSON): its author, text and the evidence it shows.
 */
public class DynamicBean implements Serializable {
    private String dynamicId;
    private String userId;
    private String nickname;
    private String headPortraitPath;
    private String pubDate;
    private String content;
    /**
     * commentNumber is text while praiseNumber below is an int, so the two counts are handled
     * differently. Adding one to commentNumber means parsing it first, and Integer.parseInt throws
     * NumberFormatException on null.
     */
    private String commentNumber;
    private int praiseNumber;
    /**
     * isLike and hasSpread are ints, not booleans. A new instance holds 0 for both, and the
     * setters do not limit them to 0 and 1.
     */
    private int isLike;
    private int hasSpread;
    /**
     * evidenceType and fileDataType are open int codes: any value can be set, and 0 is also what
     * an instance holds before either setter runs.
     */
    private int evidenceType;
    private int fileDataType;
    /**
     * The source* fields keep text exactly as received. sourceFileDate is not a parsed date, so
     * ordering posts by it compares characters, and "9" sorts after "10".
     */
    private String sourceFileDate;
    private String sourceTxId;
    private String sourceLocation;
    private String sourceUrl;
    private String sourceFilePath;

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

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getHasSpread() {
        return hasSpread;
    }

    public void setHasSpread(int hasSpread) {
        this.hasSpread = hasSpread;
    }

    public int getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(int evidenceType) {
        this.evidenceType = evidenceType;
    }

    public int getFileDataType() {
        return fileDataType;
    }

    public void setFileDataType(int fileDataType) {
        this.fileDataType = fileDataType;
    }

    public String getSourceFileDate() {
        return sourceFileDate;
    }

    public void setSourceFileDate(String sourceFileDate) {
        this.sourceFileDate = sourceFileDate;
    }

    public String getSourceTxId() {
        return sourceTxId;
    }

    public void setSourceTxId(String sourceTxId) {
        this.sourceTxId = sourceTxId;
    }

    public String getSourceLocation() {
        return sourceLocation;
    }

    public void setSourceLocation(String sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceFilePath() {
        return sourceFilePath;
    }

    public void setSourceFilePath(String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }
}
