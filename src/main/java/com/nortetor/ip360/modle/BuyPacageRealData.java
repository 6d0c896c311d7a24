package com.nortetor.ip360.modle;

/**
 * The package data: the activity packages as JSON text.
 */
public class BuyPacageRealData {
    private String activityPackageList;

    public String getActivityPackageList() {
        return activityPackageList;
    }

    public void setActivityPackageList(String activityPackageList) {
        this.activityPackageList = activityPackageList;
    }
}
