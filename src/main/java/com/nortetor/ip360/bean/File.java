/*
 * Describes one file of an evidence record with eight fields and plain accessors that keep values
 * as given. The text fields start as null and the two ints at 0. The class name matches
 * java.io.File, so code that uses both must write one of them fully qualified.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A file of an evidence record (its sub-evidence), as the file list shows it.
 */
public class File implements Serializable {
    private int pkValue;
    /**
     * type is an open int code; 0 is both a possible value and the default before setType runs.
     */
    private int type;
    private String mobileType;
    private String fileFormatType;
    private String fileTitle;
    private String fileDate;
    /**
     * fileSize is text, so it cannot be summed or compared by size without parsing; as strings,
     * "900" sorts after "1000".
     */
    private String fileSize;
    private String fileUrl;

    public int getPkValue() {
        return pkValue;
    }

    public void setPkValue(int pkValue) {
        this.pkValue = pkValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getFileFormatType() {
        return fileFormatType;
    }

    public void setFileFormatType(String fileFormatType) {
        this.fileFormatType = fileFormatType;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
