/*
 * Holds one consultation as six text fields plus answers, the list of its messages, each an Answer
 * with a type, text and date. Setters store values unchanged, and the text fields and the list are
 * null until set.
 */
package com.nortetor.ip360.bean;

import java.io.Serializable;

/**
 * A legal text consultation; its answers are listed one by one.
 */
public class TextConsultingDatailItemData implements Serializable {
    private String id;
    private String field;
    private String content;
    private String date;
    /** The latest answer, and how many messages the consultation holds. */
    private String answer;
    /**
     * answerCount is set on its own, and nothing ties it to answers.size(). As text it must be
     * parsed before use, and parsing throws NumberFormatException on null.
     */
    private String answerCount;
    private java.util.List<Answer> answers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach the bean; it is
     * null until setAnswers runs.
     */
    public java.util.List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(java.util.List<Answer> answers) {
        this.answers = answers;
    }

    /**
     * One message of the consultation: type "1" is the user's question, others the lawyer's
     * reply.
     */
    public static class Answer implements Serializable {
        private String type;
        private String reContent;
        private String date;

        /**
         * type is text, so "1".equals(getType()) picks out the user's question and gives false on
         * null, while getType().equals("1") would throw NullPointerException.
         */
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
