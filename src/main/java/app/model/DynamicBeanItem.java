/*
 * Mutable holder pairing a DynamicBean with an int flag and position. Until the setters run, flag
 * and position read 0 and the bean reads null.
 */
package app.model;

import com.nortetor.ip360.bean.DynamicBean;

public class DynamicBeanItem {
    private int flag;
    private int position;
    private DynamicBean bean;

    public DynamicBean getBean() {
        return bean;
    }

    public int getFlag() {
        return flag;
    }

    public int getPosition() {
        return position;
    }

    public void setBean(DynamicBean bean) {
        this.bean = bean;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
