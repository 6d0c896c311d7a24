package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A product of the user's packages: its name, how many were given and used, and until when it holds.
 */
public class GiftsProduct implements Serializable {
    private String productName;
    private String count;
    private String usedCount;
    private String endTime;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
