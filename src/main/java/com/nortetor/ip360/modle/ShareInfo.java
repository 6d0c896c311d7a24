/*
 * Mutable bean holding the data needed to share a record: title, description, thumbnail URL, share
 * URL and type, the blockchainId, sslId and sha512ID identifiers, an evidence URL, and a file date
 * and location. Every field is a string except style. Accessors read and write fields directly,
 * with no checks.
 */
package com.nortetor.ip360.modle;

public class ShareInfo {
    /**
     * The identifiers are stored as plain strings; no format is checked.
     */
    private String blockchainId;
    private String evidenceUrl;
    private String fileDate;
    private String fileLocation;
    private String sha512ID;
    private String shareDescr;
    private String shareThumbUrl;
    private String shareTitle;
    private String shareType;
    private String shareUrl;
    private String sslId;
    /**
     * The only int field; it defaults to 0 when never set.
     */
    private int style;

    public String getBlockchainId() {
        return blockchainId;
    }

    public String getEvidenceUrl() {
        return evidenceUrl;
    }

    public String getFileDate() {
        return fileDate;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public String getSha512ID() {
        return sha512ID;
    }

    public String getShareDescr() {
        return shareDescr;
    }

    public String getShareThumbUrl() {
        return shareThumbUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSslId() {
        return sslId;
    }

    public int getStyle() {
        return style;
    }

    public void setBlockchainId(String blockchainId) {
        this.blockchainId = blockchainId;
    }

    public void setEvidenceUrl(String evidenceUrl) {
        this.evidenceUrl = evidenceUrl;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public void setSha512ID(String sha512ID) {
        this.sha512ID = sha512ID;
    }

    public void setShareDescr(String shareDescr) {
        this.shareDescr = shareDescr;
    }

    public void setShareThumbUrl(String shareThumbUrl) {
        this.shareThumbUrl = shareThumbUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSslId(String sslId) {
        this.sslId = sslId;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
