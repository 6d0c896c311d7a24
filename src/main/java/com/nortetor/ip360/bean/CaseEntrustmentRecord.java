/*
 * Holds one entrustment record as plain strings with getters and setters and no checks; being
 * Serializable, it can travel in an Intent or a Bundle.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A case entrusted to a lawyer, as listed in the entrustment record.
 */
public class CaseEntrustmentRecord implements Serializable {
    private String orderNumber;
    private String date;
    private String content;
    private String field;
    /**
     * caseSum, lawyerCount and status are kept as text, so a count must be parsed and a state
     * compared as a string.
     */
    private String caseSum;
    private String lawyerCount;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getCaseSum() {
        return caseSum;
    }

    public void setCaseSum(String caseSum) {
        this.caseSum = caseSum;
    }

    public String getLawyerCount() {
        return lawyerCount;
    }

    public void setLawyerCount(String lawyerCount) {
        this.lawyerCount = lawyerCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
