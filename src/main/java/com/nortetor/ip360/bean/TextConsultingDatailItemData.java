package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A legal text consultation; its answers are listed one by one.
 */
public class TextConsultingDatailItemData implements Serializable {

    /**
     * One message of the consultation: type "1" is the user's question, others the lawyer's
     * reply.
     */
    public static class Answer implements Serializable {
        private String type;
        private String reContent;
        private String date;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReContent() {
            return reContent;
        }

        public void setReContent(String reContent) {
            this.reContent = reContent;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
