/*
 * Holds a status code, a display text and five counts, and does not extend ApiResponse.
 */
package com.nortetor.ip360.bean;

public class GetLinkCount {

    /**
     * status is the only int field and reads 0 if never set, while every other field reads null.
     */
    private int status;
    private String showText;
    /**
     * The counts are Strings, so a caller that needs numbers must parse them. Integer.parseInt
     * throws NumberFormatException on null, empty or non-digit text.
     */
    private String snapCount;
    private String exceptSnapCount;
    private String monileCount;
    private String hashDataRightCount;
    private String fileCount;

    public String getExceptSnapCount() {
        return exceptSnapCount;
    }

    public String getFileCount() {
        return fileCount;
    }

    public String getHashDataRightCount() {
        return hashDataRightCount;
    }

    public String getMonileCount() {
        return monileCount;
    }

    public String getShowText() {
        return showText;
    }

    public String getSnapCount() {
        return snapCount;
    }

    public int getStatus() {
        return status;
    }

    public void setExceptSnapCount(String exceptSnapCount) {
        this.exceptSnapCount = exceptSnapCount;
    }

    public void setFileCount(String fileCount) {
        this.fileCount = fileCount;
    }

    public void setHashDataRightCount(String hashDataRightCount) {
        this.hashDataRightCount = hashDataRightCount;
    }

    public void setMonileCount(String monileCount) {
        this.monileCount = monileCount;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setSnapCount(String snapCount) {
        this.snapCount = snapCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
