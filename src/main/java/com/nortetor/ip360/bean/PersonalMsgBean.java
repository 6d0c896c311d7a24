/*
 * Wraps the user's information: the inherited ApiResponse part plus datas, a nested PersonalMsg.
 * Its setters store values unchanged; int fields read 0 and text fields null until set.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

import java.io.Serializable;

/**
 * The signed-in user's personal information.
 */
public class PersonalMsgBean extends ApiResponse {

    /**
     * datas is null until set, and reading any PersonalMsg field through it before then throws
     * NullPointerException.
     */
    private PersonalMsg datas;

    public PersonalMsg getDatas() {
        return datas;
    }

    public void setDatas(PersonalMsg datas) {
        this.datas = datas;
    }

    public static class PersonalMsg implements Serializable {

        /** 1 or 4 not verified, 2 verified, 3 being checked. */
        private int realNameState;
        private String realName;
        /**
         * cardId and the bound mobile and mailbox are kept as text exactly as given; nothing here
         * masks or checks them.
         */
        private String cardId;
        private String bindedMobile;
        private String bindedEmail;
        private String nickname;
        private String headPortraitPath;
        /** 1 person, 2 company. */
        private int accountType;
        /** "1" for a sub-account, which pays from its parent's balance. */
        private String isChild;
        /** In cents. */
        private int accountBalance;
        /** 1 when a WeChat account is bound. */
        private int isBindWx;
        private String wxNickname;

        /**
         * Returns 0 for an instance never filled, which matches none of the four listed states.
         */
        public int getRealNameState() {
            return realNameState;
        }

        public void setRealNameState(int realNameState) {
            this.realNameState = realNameState;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getBindedMobile() {
            return bindedMobile;
        }

        public void setBindedMobile(String bindedMobile) {
            this.bindedMobile = bindedMobile;
        }

        public String getBindedEmail() {
            return bindedEmail;
        }

        public void setBindedEmail(String bindedEmail) {
            this.bindedEmail = bindedEmail;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPortraitPath() {
            return headPortraitPath;
        }

        public void setHeadPortraitPath(String headPortraitPath) {
            this.headPortraitPath = headPortraitPath;
        }

        /**
         * Returns 0 before setAccountType runs, which is neither person nor company.
         */
        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        /**
         * isChild is text, so "1".equals(getIsChild()) gives false on null, while
         * getIsChild().equals("1") throws NullPointerException.
         */
        public String getIsChild() {
            return isChild;
        }

        public void setIsChild(String isChild) {
            this.isChild = isChild;
        }

        /**
         * The balance is in cents as an int: 1234 means 12.34, while integer division 1234 / 100
         * gives 12 and drops the cents. The largest value an int holds is 2147483647 cents.
         */
        public int getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(int accountBalance) {
            this.accountBalance = accountBalance;
        }

        /**
         * Returns 0, not bound, before setIsBindWx runs. wxNickname is set separately, with no tie
         * to this flag.
         */
        public int getIsBindWx() {
            return isBindWx;
        }

        public void setIsBindWx(int isBindWx) {
            this.isBindWx = isBindWx;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public void setWxNickname(String wxNickname) {
            this.wxNickname = wxNickname;
        }
    }
}
