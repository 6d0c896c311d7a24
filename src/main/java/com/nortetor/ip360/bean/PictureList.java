package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * One banner of the home screen: its picture, the page a click opens, and its title.
 */
public class PictureList implements Serializable {

    private String pictureUrl;
    private String pictureClickUrl;
    private String itemTitle;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureClickUrl() {
        return pictureClickUrl;
    }

    public void setPictureClickUrl(String pictureClickUrl) {
        this.pictureClickUrl = pictureClickUrl;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
