/*
 * Stores one bought contract as five text fields with plain getters and setters that keep values
 * exactly as given; nothing is checked or converted, and each field stays null until its setter
 * runs.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A bought contract: which one, its price and the mailbox it was sent to.
 */
public class ContractBuyRecordData implements Serializable {
    private String cid;
    private String title;
    /**
     * price is text, so sorting on it compares characters rather than amounts: "9" sorts after
     * "10".
     */
    private String price;
    private String email;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
