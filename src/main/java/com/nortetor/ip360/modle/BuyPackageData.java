package com.nortetor.ip360.modle;

/**
 * The answer of the package list: its code, and the package data as JSON text.
 */
public class BuyPackageData {
    private int code;
    private String msg;
    private String datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
