package com.nortetor.ip360.bean;

import app.api.ApiResponse;

import java.io.Serializable;

/**
 * Whether the user's account allows one more capture of an evidence type, with the server time and
 * the signing key the capture then uses.
 */
public class AccountStatusBean extends ApiResponse {

    private AccountStatus datas;

    public AccountStatus getDatas() {
        return datas;
    }

    public void setDatas(AccountStatus datas) {
        this.datas = datas;
    }

    public static class AccountStatus implements Serializable {

        /** 1 when the capture may go on; 0 when it may not, for the reason in code. */
        private int status;
        /** 309 when the balance is too low. */
        private int code;
        /** What to show when status is 0. */
        private String showText;
        /** In cents. */
        private int accountBalance;
        /** The server's clock in milliseconds, which stamps the capture. */
        private Long servesTime;
        /** The id of the key the capture's hash is signed with. */
        private int rsaId;
        private String privateKey;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public int getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(int accountBalance) {
            this.accountBalance = accountBalance;
        }

        public Long getServesTime() {
            return servesTime;
        }

        public void setServesTime(Long servesTime) {
            this.servesTime = servesTime;
        }

        public int getRsaId() {
            return rsaId;
        }

        public void setRsaId(int rsaId) {
            this.rsaId = rsaId;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }
    }
}
