/*
 * Wraps the server time answer: the inherited ApiResponse part plus datas, whose SystemTime holds
 * one long.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

import java.io.Serializable;

/**
 * The server's clock, which stamps captured evidence.
 */
public class SystemTimeBean extends ApiResponse {

    private SystemTime datas;

    public SystemTime getDatas() {
        return datas;
    }

    public void setDatas(SystemTime datas) {
        this.datas = datas;
    }

    public static class SystemTime implements Serializable {

        /** Milliseconds since the epoch. */
        private long time;

        /**
         * Returns 0, the epoch itself, before setTime runs. Current times in milliseconds exceed
         * the int range, so narrowing to int overflows; divide by 1000 to get seconds.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
