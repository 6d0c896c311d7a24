/*
 * Extends ApiResponse with three String fields, message, data and datas, so a payload made only of
 * text can be read through plain getters and setters.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

public class BaseStringBean extends ApiResponse {

    private String message;

    private String data;

    private String datas;

    public String getData() {
        return data;
    }

    public String getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
