/*
 * Holds twelve int counters. Each one is stored and read only through its own getter and setter,
 * and unlike the neighbouring response beans this class does not extend ApiResponse.
 */
package com.nortetor.ip360.bean;

public class EvidenceTypeCount {

    /**
     * Nothing here computes allNo from the other counters or checks it against them. Each value is
     * only what its setter last stored, or 0 if it was never set.
     */
    private int allNo;
    /**
     * record has no No suffix, unlike the other counters, so its accessors are getRecord and
     * setRecord.
     */
    private int record;
    private int callNo;
    private int photoNo;
    private int videoNo;
    private int tapeNo;
    private int webRightNo;
    private int webProcessNo;
    private int webAppProcessNo;
    private int webVideoNo;
    private int webPhotoNo;
    /**
     * All counters are plain int, so negative values are accepted. A sum taken over them wraps
     * past Integer.MAX_VALUE without any error.
     */
    private int hashDataRightNo;

    public int getAllNo() {
        return allNo;
    }

    public int getCallNo() {
        return callNo;
    }

    public int getHashDataRightNo() {
        return hashDataRightNo;
    }

    public int getPhotoNo() {
        return photoNo;
    }

    public int getRecord() {
        return record;
    }

    public int getTapeNo() {
        return tapeNo;
    }

    public int getVideoNo() {
        return videoNo;
    }

    public int getWebAppProcessNo() {
        return webAppProcessNo;
    }

    public int getWebPhotoNo() {
        return webPhotoNo;
    }

    public int getWebProcessNo() {
        return webProcessNo;
    }

    public int getWebRightNo() {
        return webRightNo;
    }

    public int getWebVideoNo() {
        return webVideoNo;
    }

    public void setAllNo(int allNo) {
        this.allNo = allNo;
    }

    public void setCallNo(int callNo) {
        this.callNo = callNo;
    }

    public void setHashDataRightNo(int hashDataRightNo) {
        this.hashDataRightNo = hashDataRightNo;
    }

    public void setPhotoNo(int photoNo) {
        this.photoNo = photoNo;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public void setTapeNo(int tapeNo) {
        this.tapeNo = tapeNo;
    }

    public void setVideoNo(int videoNo) {
        this.videoNo = videoNo;
    }

    public void setWebAppProcessNo(int webAppProcessNo) {
        this.webAppProcessNo = webAppProcessNo;
    }

    public void setWebPhotoNo(int webPhotoNo) {
        this.webPhotoNo = webPhotoNo;
    }

    public void setWebProcessNo(int webProcessNo) {
        this.webProcessNo = webProcessNo;
    }

    public void setWebRightNo(int webRightNo) {
        this.webRightNo = webRightNo;
    }

    public void setWebVideoNo(int webVideoNo) {
        this.webVideoNo = webVideoNo;
    }
}
