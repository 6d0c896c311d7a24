package com.dortetec.common.bean;

/**
 * One model of the drawing server's model list.
 */
public class ModuleBean {
    private String title;
    private String model_name;

    public String getTitle() {
        return title;
    }

    public String getModel_name() {
        return model_name;
    }
}
