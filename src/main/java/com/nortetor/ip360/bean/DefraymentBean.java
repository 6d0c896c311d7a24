/*
 * Extends ApiResponse with one datas field holding a Defrayment, whose status, showText and
 * balance are all kept as Strings.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

public class DefraymentBean extends ApiResponse {

    private Defrayment datas;

    public Defrayment getDatas() {
        return datas;
    }

    public void setDatas(Defrayment datas) {
        this.datas = datas;
    }

    /**
     * Defrayment is a non-static inner class, so outside code must create it through an outer
     * instance, as outer.new Defrayment(). Because balance is a String, callers parse it before
     * doing arithmetic.
     */
    public class Defrayment {
        private String status;
        private String showText;
        private String balance;

        public String getBalance() {
            return balance;
        }

        public String getShowText() {
            return showText;
        }

        public String getStatus() {
            return status;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
