/*
 * Holds one IPX record as six int codes and six strings, with plain getters and setters and no
 * checks or conversions. The meanings of the int codes' values are not defined in this class.
 * Being Serializable, the whole record can be written by Java serialisation.
 */
package com.nortetor.ip360.modle;

import java.io.Serializable;

/**
 * An IPX record: obtained, consumed or transferred points, with its date, count and state.
 */
public class IPXRecord implements Serializable {
    /**
     * This is an int, unlike the text field of the same name in ConsumptionRecord, so the two
     * cannot be compared without converting one.
     */
    private int evidenceType;
    private int obtainWay;
    private int platformType;
    /**
     * Both counts are text, so any sum or comparison of points needs them parsed first; a null or
     * non-numeric value passes through untouched.
     */
    private String count;
    private String consumeCount;
    private String date;
    private String address;
    /**
     * An unset int reads 0, so a record missing status cannot be told from one whose status is 0,
     * and the same holds for every int code here.
     */
    private int status;
    private int transferType;
    private int transferDirection;
    private String tradeId;
    private String helpUrl;

    public int getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(int evidenceType) {
        this.evidenceType = evidenceType;
    }

    public int getObtainWay() {
        return obtainWay;
    }

    public void setObtainWay(int obtainWay) {
        this.obtainWay = obtainWay;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getConsumeCount() {
        return consumeCount;
    }

    public void setConsumeCount(String consumeCount) {
        this.consumeCount = consumeCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public int getTransferDirection() {
        return transferDirection;
    }

    public void setTransferDirection(int transferDirection) {
        this.transferDirection = transferDirection;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }
}
