/*
 * Carries one server-side evidence record through lists and screens, as plain fields with getters
 * and setters and no checks. Being Serializable, it can be passed in an Intent. dataType, status
 * and fileType are int codes compared by value, while productCode and isHandRefundFlag hold codes
 * as strings, so code that reads them must compare text.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * One evidence kept on the server, as the cloud evidence lists show it.
 */
public class CloudEviItemBean implements Serializable {

    /**
     * Fields that are never set keep Java's defaults, 0 for numbers and null for text, so an unset
     * status reads as 0.
     */
    private int pkValue;
    private int type;
    /** 3 a capture of the app, 4 a web evidence. */
    private int dataType;
    /** 0 preserved, 1 failed (can be retried), 2 being preserved. */
    private int status;
    /** The evidence type code, e.g. 50001 for a photo. */
    private int fileType;
    /**
     * Text kept apart from the numeric fileType; nothing here keeps the two in step.
     */
    private String evidenceType;
    private String fileTitle;
    /** In bytes. */
    private long fileSize;
    /**
     * fileTime and fileDate are kept as text and are not parsed here.
     */
    private String fileTime;
    private String fileDate;
    private String fileLocation;
    private String fileFormat;
    private String remarkText;
    /** How many evidences belong to this one. */
    private int linkCount;
    /**
     * resourceUrl, ossUrl, certificateUrl and ossCertificateUrl are separate values; none is
     * derived from another here.
     */
    private String resourceUrl;
    private String ossUrl;
    private String certificateUrl;
    private String ossCertificateUrl;
    /** "1" when the fee was refunded by hand. */
    private String isHandRefundFlag;
    /**
     * Kept apart from fileUrl; nothing here ties the two together.
     */
    private String clientFilePath;
    /** The evidence type code as text (the product the evidence belongs to). */
    private String productCode;
    /** Where the evidence's file lies on the device that captured it. */
    private String fileUrl;
    /** Its id in the evidence base. */
    private int evidenceBaseId;
    /** The page address of a web evidence. */
    private String evidenceUrl;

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

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(String evidenceType) {
        this.evidenceType = evidenceType;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public int getLinkCount() {
        return linkCount;
    }

    public void setLinkCount(int linkCount) {
        this.linkCount = linkCount;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getOssCertificateUrl() {
        return ossCertificateUrl;
    }

    public void setOssCertificateUrl(String ossCertificateUrl) {
        this.ossCertificateUrl = ossCertificateUrl;
    }

    /**
     * May be null, so compare it as "1".equals(flag) rather than calling equals on the value.
     */
    public String getIsHandRefundFlag() {
        return isHandRefundFlag;
    }

    public void setIsHandRefundFlag(String isHandRefundFlag) {
        this.isHandRefundFlag = isHandRefundFlag;
    }

    public String getClientFilePath() {
        return clientFilePath;
    }

    public void setClientFilePath(String clientFilePath) {
        this.clientFilePath = clientFilePath;
    }

    /**
     * Reads 0 when no id was set.
     */
    public int getEvidenceBaseId() {
        return evidenceBaseId;
    }

    public void setEvidenceBaseId(int evidenceBaseId) {
        this.evidenceBaseId = evidenceBaseId;
    }

    public String getEvidenceUrl() {
        return evidenceUrl;
    }

    public void setEvidenceUrl(String evidenceUrl) {
        this.evidenceUrl = evidenceUrl;
    }

    /**
     * The type code as text; compare it with fileType only after converting one to the other's
     * type.
     */
    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
