/*
 * Wraps one list of CloudEviItemBean; getDatas returns the stored list itself, which is null until
 * setDatas is called.
 */
package com.nortetor.ip360.modle;

import com.nortetor.ip360.bean.CloudEviItemBean;

import java.util.List;

/**
 * A page of web evidence: its items.
 */
public class WebEvidenceModle {
    private List<CloudEviItemBean> datas;

    public List<CloudEviItemBean> getDatas() {
        return datas;
    }

    public void setDatas(List<CloudEviItemBean> datas) {
        this.datas = datas;
    }
}
