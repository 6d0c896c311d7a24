package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A province of the notary office picker.
 */
public class Province implements Serializable {
    private String provinceName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
