/*
 * Mutable bean for one purchase order. The order number, package name and source, count, price,
 * pay date, status and type are all strings, alongside the list of EvidenceList items in the
 * package. Accessors set and return fields directly, with no validation.
 */
package com.nortetor.ip360.modle;

import java.util.List;

public class PurchaseRecord {
    /**
     * Count and price are strings, so callers must parse them before doing arithmetic.
     */
    private String buyCount;//购买数量
    /**
     * The setter keeps the caller's list instance and the getter returns that same instance, so
     * later changes to it show through this record; it is null until set.
     */
    private List<EvidenceList> evidenceList;
    private String orderNo;//单号
    private String packageName;//名称
    private String packageSource;
    private String payDate;//日期
    private String payStatus;//支付状态
    private String payType;//类型
    private String price;//价格
    private String type;

    public String getBuyCount() {
        return buyCount;
    }

    public List<EvidenceList> getEvidenceList() {
        return evidenceList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageSource() {
        return packageSource;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public void setEvidenceList(List<EvidenceList> evidenceList) {
        this.evidenceList = evidenceList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageSource(String packageSource) {
        this.packageSource = packageSource;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
