/*
 * Holds one verification result row: app name, result text, whether it counts as correct, and an
 * optional type string.
 */
package com.nortetor.ip360.utils.appclean;

public class CheckResultBean {

    private String name;
    private String result;
    private String type;
    /**
     * Decides the result text color in CheckResultAdapter.
     */
    private boolean isRight;

    /**
     * Leaves type null; use the four-argument constructor when a type is needed.
     */
    public CheckResultBean(String name, String result, boolean isRight) {
        this.name = name;
        this.result = result;
        this.isRight = isRight;
    }
    public CheckResultBean(String name, String result, boolean isRight,String type) {
        this.name = name;
        this.result = result;
        this.isRight = isRight;
        this.type=type;
    }

    public String getName() {
        return name;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public void setType(String type) {
        this.type = type;
    }
}
