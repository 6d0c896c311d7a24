/*
 * Pairs a notary office's int id with its name through plain accessors; notaryId reads 0 and
 * notaryName reads null until set.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A notary office offered for notarisation.
 */
public class Notary implements Serializable {
    private int notaryId;
    private String notaryName;

    public int getNotaryId() {
        return notaryId;
    }

    public void setNotaryId(int notaryId) {
        this.notaryId = notaryId;
    }

    public String getNotaryName() {
        return notaryName;
    }

    public void setNotaryName(String notaryName) {
        this.notaryName = notaryName;
    }
}
