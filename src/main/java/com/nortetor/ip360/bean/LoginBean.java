/*
 * Extends ApiResponse with one datas field holding a Login. Login pairs two Strings, unRegistered
 * and token, with four int values: accountType, userId, userType and oauthUserId.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

public class LoginBean extends ApiResponse {

    private Login datas;

    public Login getDatas() {
        return datas;
    }

    public void setDatas(Login datas) {
        this.datas = datas;
    }

    /**
     * Login is a non-static inner class, so outside code creates it only through a LoginBean
     * instance, as outer.new Login().
     */
    public class Login {

		/**
		 * unRegistered is a String, not a boolean, so callers compare its text and must handle
		 * null when it was never set.
		 */
		private String unRegistered;
        private String token;
        private int accountType;
        /**
         * The int fields read 0 when never set, so a stored 0 cannot be told apart from a missing
         * value.
         */
        private int userId;
        private int userType;
        private int oauthUserId;

        public int getAccountType() {
            return accountType;
        }

        public int getOauthUserId() {
            return oauthUserId;
        }

        public String getToken() {
            return token;
        }

        public String getUnRegistered() {
            return unRegistered;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setOauthUserId(int oauthUserId) {
            this.oauthUserId = oauthUserId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUnRegistered(String unRegistered) {
            this.unRegistered = unRegistered;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

}
