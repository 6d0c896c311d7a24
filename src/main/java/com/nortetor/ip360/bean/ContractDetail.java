/*
 * Carries one contract template as seven text fields with plain accessors: the six that
 * ContractLibraryData also has, plus content, the template's text. Values are kept exactly as set
 * and stay null until a setter runs.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A contract template of the contract library: its text, type, views and price.
 */
public class ContractDetail implements Serializable {
    private String cid;
    private String title;
    private String content;
    private String contractType;
    /**
     * seeNumber is text, so it must be parsed before any arithmetic, and Integer.parseInt throws
     * NumberFormatException on null or on text such as "1.5".
     */
    private String seeNumber;
    private String price;
    /**
     * Nothing here compares originalPrice with price or checks either as an amount; both are free
     * text.
     */
    private String originalPrice;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getSeeNumber() {
        return seeNumber;
    }

    public void setSeeNumber(String seeNumber) {
        this.seeNumber = seeNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
