/*
 * Mutable bean for a single product entry of a package. It holds a product code and name, business
 * and config types as ints, a config value, a unit, a validity period and a boolean flag. Despite
 * its name it holds one item; PurchaseRecord keeps a List of these. Accessors only read and write
 * fields.
 */
package com.nortetor.ip360.modle;

public class EvidenceList {
    private int businessType;//送存类型

    private int configType;//配置类型

    private String configValue;//配置的值

    private String productCode;//产品编号

    private String productName;//产品名称

    /**
     * A boolean despite the Type suffix; its getter is isProxyType, following the boolean getter
     * convention.
     */
    private boolean proxyType;//是否投递

    private String unit;//计数单位

    /**
     * Kept as a raw string; no date or duration parsing happens here.
     */
    private String validityPeriod;//有效期

    public int getBusinessType() {
        return businessType;
    }

    public int getConfigType() {
        return configType;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnit() {
        return unit;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    public boolean isProxyType() {
        return proxyType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProxyType(boolean proxyType) {
        this.proxyType = proxyType;

    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}
