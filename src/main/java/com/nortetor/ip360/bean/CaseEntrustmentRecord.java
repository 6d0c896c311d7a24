package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A case entrusted to a lawyer, as listed in the entrustment record.
 */
public class CaseEntrustmentRecord implements Serializable {
    private String orderNumber;
    private String date;
    private String caseSum;
    private String status;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCaseSum() {
        return caseSum;
    }

    public void setCaseSum(String caseSum) {
        this.caseSum = caseSum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
