/*
 * Holds one row of the app picker: an icon drawable, a display name and a selected flag that
 * AppCheckDialog toggles and AppCheckListAdapter reads when binding.
 */
package com.nortetor.ip360.utils.appclean;

public class AppCheckBean {

    private boolean isSelected=false;
    /**
     * Drawable resource ID shown as the row's icon.
     */
    private int imageLeft;
    private String name;

    public AppCheckBean(int imageLeft, String name,boolean isSelected) {
        this.imageLeft = imageLeft;
        this.name = name;
        this.isSelected=isSelected;
    }

    public int getImageLeft() {
        return imageLeft;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImageLeft(int imageLeft) {
        this.imageLeft = imageLeft;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
