package com.nortetor.ip360.bean;

import app.api.ApiResponse;

/**
 * An answer kept whole: code is the HTTP status (200 when the server answered), data the answer's
 * JSON text, which callers parse for its own code, msg and datas; message is the text to show when
 * code is not 200.
 */
public class SnapShotBean extends ApiResponse {

    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
