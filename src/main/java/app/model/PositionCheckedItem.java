/*
 * Pairs a list position with a checked state. Both are set by the constructor and can be changed
 * later through setters, so one item can be moved or toggled in place.
 */
package app.model;

public class PositionCheckedItem {
    private int position;
    private boolean checked;

    public PositionCheckedItem(int position, boolean checked) {
        this.position = position;
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
