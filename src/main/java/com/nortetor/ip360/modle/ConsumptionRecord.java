/*
 * Holds one consumption entry as six text fields with plain getters and setters; nothing here
 * parses, checks or links them. Being Serializable, an instance can be written whole by Java
 * serialisation together with all six strings.
 */
package com.nortetor.ip360.modle;

import java.io.Serializable;

/**
 * A charge of the consumption record: when, how much, for which evidence.
 */
public class ConsumptionRecord implements Serializable {
    /**
     * Kept as text in whatever form it was set, with no date format enforced.
     */
    private String date;
    /**
     * Also text, so summing or sorting by amount needs the caller to parse it first.
     */
    private String amount;
    private String productName;
    private String evidenceName;
    private String consumeType;
    private String evidenceType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getEvidenceName() {
        return evidenceName;
    }

    public void setEvidenceName(String evidenceName) {
        this.evidenceName = evidenceName;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }

    public String getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(String evidenceType) {
        this.evidenceType = evidenceType;
    }
}
