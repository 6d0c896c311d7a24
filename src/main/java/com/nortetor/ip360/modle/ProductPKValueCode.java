package com.nortetor.ip360.modle;

/**
 * One evidence (pkValue) with the product it belongs to, as sent to add evidence to the evidence base.
 */
public class ProductPKValueCode {
    private String productCode;
    private String pkValue;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPkValue() {
        return pkValue;
    }

    public void setPkValue(String pkValue) {
        this.pkValue = pkValue;
    }
}
