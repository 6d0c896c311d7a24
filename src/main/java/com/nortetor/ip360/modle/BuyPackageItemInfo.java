/*
 * Mutable bean for a purchasable package: its name, number, content, price and type are all kept
 * as strings. Getters and setters store and return fields unchanged, with no validation or
 * parsing.
 */
package com.nortetor.ip360.modle;

public class BuyPackageItemInfo {
    /**
     * Held as one String here, whereas PurchaseRecord holds a List of EvidenceList objects.
     */
    private String evidenceList;
    private String packageContent;
    private String packageName;
    private String packageNumber;
    private String price;
    private String type;

    public String getEvidenceList() {
        return evidenceList;
    }

    public void setEvidenceList(String evidenceList) {
        this.evidenceList = evidenceList;
    }

    public String getPackageContent() {
        return packageContent;
    }

    public void setPackageContent(String packageContent) {
        this.packageContent = packageContent;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
