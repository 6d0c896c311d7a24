/*
 * Holds one coupon package as six text fields plus three int fields, with plain getters and
 * setters and no logic between them. It is Serializable, so the whole package, ints included, can
 * be written by Java serialisation.
 */
package com.nortetor.ip360.modle;

import java.io.Serializable;

/**
 * A notarisation coupon package: where it can be used and until when.
 */
public class CouponPackageList implements Serializable {
    private String notaryId;
    private String notaryName;
    private String notaryAddress;
    private String useDesc;
    /**
     * The expiry is text and is never compared with the current time here, so it does not change
     * isEnabled by itself.
     */
    private String endTime;
    private String couponNumber;
    /** 1 when the coupon can be used now. */
    private int isEnabled;
    /** The package's name, the reminder list's title. */
    private String couponName;
    /** How many coupons of the package are left. */
    private int surplusNumber;

    public String getNotaryId() {
        return notaryId;
    }

    public void setNotaryId(String notaryId) {
        this.notaryId = notaryId;
    }

    public String getNotaryName() {
        return notaryName;
    }

    public void setNotaryName(String notaryName) {
        this.notaryName = notaryName;
    }

    public String getNotaryAddress() {
        return notaryAddress;
    }

    public void setNotaryAddress(String notaryAddress) {
        this.notaryAddress = notaryAddress;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    /**
     * Reads 0 when the field was never set, which under the 1-means-usable rule counts as not
     * usable.
     */
    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Also reads 0 when never set, so an unset package and a used-up one look the same.
     */
    public int getSurplusNumber() {
        return surplusNumber;
    }

    public void setSurplusNumber(int surplusNumber) {
        this.surplusNumber = surplusNumber;
    }
}
