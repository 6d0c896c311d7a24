package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * The server's own envelope inside a snapshot's data string: its code (200 when it went well), the
 * message to show otherwise, and the payload, whose type the caller gives Gson through a TypeToken.
 */
public class BaseBean<T> implements Serializable {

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
