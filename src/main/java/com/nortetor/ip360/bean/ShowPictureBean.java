/*
 * Wraps the banner answer: the inherited ApiResponse part plus datas, whose ShowPicture holds the
 * list of banners.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The home screen's banners.
 */
public class ShowPictureBean extends ApiResponse {

    private ShowPicture datas;

    public ShowPicture getDatas() {
        return datas;
    }

    public void setDatas(ShowPicture datas) {
        this.datas = datas;
    }

    public static class ShowPicture implements Serializable {

        private List<PictureList> pictureList;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in the bean;
         * it is null until set.
         */
        public List<PictureList> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureList> pictureList) {
            this.pictureList = pictureList;
        }
    }
}
