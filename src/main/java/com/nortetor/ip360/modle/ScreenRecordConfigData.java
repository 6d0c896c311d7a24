/*
 * Serializable holder of two option lists, each made of ConfigKv text/value pairs. ConfigKv
 * extends CommonListDialogBean and returns its text from getShowText, so the pairs can serve as
 * entries for that list dialog type.
 */
package com.nortetor.ip360.modle;

import com.nortetor.ip360.bean.CommonListDialogBean;

import java.io.Serializable;
import java.util.List;

public class ScreenRecordConfigData implements Serializable {

    private List<ConfigKv> appLiveTime;
    private List<ConfigKv> appRecordType;

    public List<ConfigKv> getAppLiveTime() {
        return appLiveTime;
    }

    public List<ConfigKv> getAppRecordType() {
        return appRecordType;
    }

    public void setAppLiveTime(List<ConfigKv> appLiveTime) {
        this.appLiveTime = appLiveTime;
    }

    public void setAppRecordType(List<ConfigKv> appRecordType) {
        this.appRecordType = appRecordType;
    }

    /**
     * getShowText returns text as the label; value travels with it, unchanged, for the caller to
     * use when an entry is picked.
     */
    public static class ConfigKv extends CommonListDialogBean implements Serializable {
        private String text;
        private String value;

        @Override
        public String getShowText() {
            return text;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
