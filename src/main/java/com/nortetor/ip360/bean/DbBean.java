/*
 * Mirrors one row of the local evidence table as seven fields with plain accessors that store
 * values unchanged. It does not implement Serializable, so Java serialization rejects it with
 * NotSerializableException.
 */
package com.nortetor.ip360.bean;

/**
 * A downloaded cloud evidence, as kept in the local IP360_media_detail table: where its file and
 * certificate were saved.
 */
public class DbBean {
    /**
     * id and pkValue are separate ints and the class keeps no link between them. Both read 0 until
     * set, so a 0 cannot tell an unset value from a stored zero.
     */
    private int id;
    private int pkValue;
    private String resourceUrl;
    private String certificateUrl;
    private String fileTitle;
    private int fileType;
    /**
     * createTime is plain text, and the class imposes no format on it.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPkValue() {
        return pkValue;
    }

    public void setPkValue(int pkValue) {
        this.pkValue = pkValue;
    }

    /** The local path of the downloaded file. */
    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
