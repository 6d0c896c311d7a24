package com.nortetor.ip360.bean;

import app.api.ApiResponse;

import java.io.Serializable;

/**
 * The server's record of a file about to be uploaded: its id and the object key to upload it to.
 */
public class UpLoadBean extends ApiResponse {

    private Upload datas;

    public Upload getDatas() {
        return datas;
    }

    public void setDatas(Upload datas) {
        this.datas = datas;
    }

    public static class Upload implements Serializable {

        private int pkValue;
        private String fileUrl;

        public int getPkValue() {
            return pkValue;
        }

        public void setPkValue(int pkValue) {
            this.pkValue = pkValue;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
