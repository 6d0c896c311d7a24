package com.nortetor.ip360.modle;

/**
 * The package data: the base and the activity packages as JSON text.
 */
public class BuyPacageRealData {
    private String packageList;
    private String activityPackageList;

    public String getPackageList() {
        return packageList;
    }

    public void setPackageList(String packageList) {
        this.packageList = packageList;
    }

    public String getActivityPackageList() {
        return activityPackageList;
    }

    public void setActivityPackageList(String activityPackageList) {
        this.activityPackageList = activityPackageList;
    }
}
