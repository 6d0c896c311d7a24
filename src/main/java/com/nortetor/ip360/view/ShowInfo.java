/*
 * Serializable pair of display text and id, set only through the two-argument constructor; the
 * empty constructor leaves both null.
 */
package com.nortetor.ip360.view;

import java.io.Serializable;

public class ShowInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String showContent;
    private String showId;

    public ShowInfo(String showConetnt, String showId) {
        this.showContent = showConetnt;
        this.showId = showId;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowId() {
        return showId;
    }

    public ShowInfo() {
    }
}
