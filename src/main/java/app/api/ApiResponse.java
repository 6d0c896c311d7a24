package app.api;

import java.io.Serializable;

/**
 * The envelope every answer of the back end shares: a code (200 = done) and a message. The beans
 * of each call extend it with their own data.
 */
public class ApiResponse implements Serializable {

    private int code;
    private String msg;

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
}
