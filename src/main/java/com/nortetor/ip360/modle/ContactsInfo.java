/*
 * Carries one dialled contact as six strings with plain getters and setters. Unlike the other
 * records here it is not Serializable, so it cannot be written by Java serialisation as it stands.
 */
package com.nortetor.ip360.modle;

/**
 * A dialled contact: name and number, the number's region and carrier, when it was called, and the letter the contact list sorts it under.
 */
public class ContactsInfo {
    private String calleeName;
    private String calleeNumber;
    private String belongPlace;
    private String netName;
    /**
     * Kept as text as given, so ordering by call time is only textual unless the value is parsed.
     */
    private String createTime;
    /**
     * Null until set, so anything sorting contacts by this key has to allow for that.
     */
    private String sortKey;

    public String getCalleeName() {
        return calleeName;
    }

    public void setCalleeName(String calleeName) {
        this.calleeName = calleeName;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public String getBelongPlace() {
        return belongPlace;
    }

    public void setBelongPlace(String belongPlace) {
        this.belongPlace = belongPlace;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
