package com.nortetor.ip360.view.picker;

/**
 * The settings of a TimePickerDialog: which of year, month, day, hour, minute and second it shows,
 * its listeners, whether it picks the start or the end of a span, and how it looks and behaves.
 */
public class TimePickerBuilder {

    boolean[] type = {true, true, true, false, false, false};
    OnTimeSelectListener timeSelectListener;
    OnTimeSelectChangeListener timeSelectChangeListener;
    boolean outSideCancelable = true;
    boolean dialog = true;
    boolean cyclic;
    boolean start = true;
    boolean centerLabel;
    boolean touchEnabled = true;
    int itemVisibleCount = 5;
    float lineSpacingMultiplier = 1.6f;

    /** The defaults: a date (year, month, day), in a dialog that a touch outside closes. */
    public TimePickerBuilder setDefaults() {
        return this;
    }

    public TimePickerBuilder init() {
        return setDefaults();
    }

    public TimePickerBuilder setup() {
        return setDefaults();
    }

    public TimePickerBuilder setTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
        return this;
    }

    public TimePickerBuilder setOnTimeSelectListener(OnTimeSelectListener listener) {
        return setTimeSelectListener(listener);
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setOnTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        return setTimeSelectChangeListener(listener);
    }

    /** Year, month, day, hour, minute, second: which are picked. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
        return this;
    }

    /** Shown as a dialog at the bottom of the screen. */
    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setDialog(boolean dialog) {
        return isDialog(dialog);
    }

    /** Whether the wheels go round past their ends. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** Whether the start of a span is picked (else its end); the dialog is titled so. */
    public TimePickerBuilder isStart(boolean start) {
        this.start = start;
        return this;
    }

    public TimePickerBuilder setSelectStart(boolean start) {
        return isStart(start);
    }

    /** Whether the unit labels show only on the middle row. */
    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }
}
