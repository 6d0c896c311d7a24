/*
 * Wraps a download answer: the inherited ApiResponse part plus datas, a nested DownLoadFile that
 * holds the file's URL and name as text.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

import java.io.Serializable;

/**
 * Where a cloud evidence's file can be downloaded from.
 */
public class DownLoadFileBean extends ApiResponse {

    /**
     * datas is null until set, so reading fileUrl through it before then throws
     * NullPointerException.
     */
    private DownLoadFile datas;

    public DownLoadFile getDatas() {
        return datas;
    }

    public void setDatas(DownLoadFile datas) {
        this.datas = datas;
    }

    public static class DownLoadFile implements Serializable {

        private String fileUrl;
        private String fileName;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
