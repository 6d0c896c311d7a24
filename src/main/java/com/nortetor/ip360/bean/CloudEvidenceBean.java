/*
 * Extends ApiResponse with String message and data fields, plus datas as a list of
 * CloudEviItemBean entries.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

import java.util.List;

public class CloudEvidenceBean extends ApiResponse {

    private String message;
    private String data;
    /**
     * The list is stored and returned as the same reference, not copied, and it is null until
     * setDatas runs.
     */
    private List<CloudEviItemBean> datas;

    public String getData() {
        return data;
    }

    public List<CloudEviItemBean> getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDatas(List<CloudEviItemBean> datas) {
        this.datas = datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
