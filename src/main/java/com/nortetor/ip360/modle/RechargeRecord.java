/*
 * Mutable bean for one balance record: balance, price, date, payment name, payment type and record
 * type, all kept as strings with plain getters and setters.
 */
package com.nortetor.ip360.modle;

public class RechargeRecord {

    /**
     * Amounts are strings, so no numeric format or precision is enforced here.
     */
    private String balance;//余额
    private String payDate;//日期
    private String payName;//类型
    private String payType;//充值类型
    private String price;//价格
    private String recordType;//记录类型

    public String getBalance() {
        return balance;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }
}
