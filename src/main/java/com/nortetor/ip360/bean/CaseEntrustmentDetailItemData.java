/*
 * Holds one quote's fields as plain strings for display, with no parsing or checks; being
 * Serializable, it can travel as an Intent extra.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A lawyer's quote for an entrusted case: who, how to reach them, the amount and when.
 */
public class CaseEntrustmentDetailItemData implements Serializable {
    private String name;
    private String phoneNumber;
    /**
     * The amount and the date stay as text exactly as they are set, so any sum or sort needs
     * parsing first.
     */
    private String money;
    private String date;
    private String headPortraitPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHeadPortraitPath() {
        return headPortraitPath;
    }

    public void setHeadPortraitPath(String headPortraitPath) {
        this.headPortraitPath = headPortraitPath;
    }
}
