package com.nortetor.ip360.bean;

/**
 * An answer of the back end as its JSON text reads: its own code and msg, and datas of the type
 * the caller names (parsed with a TypeToken).
 */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T datas;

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

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }
}
