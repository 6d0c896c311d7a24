/*
 * Integer interval whose left, right and both bounds start at -1, with an inclusive test that a
 * number lies between left and right.
 */
package com.nortetor.ip360.entrust.calendarview;

public class NumInterval extends Interval<Integer> {
    public NumInterval() {
        left(-1);
        lBound(-1);
        right(-1);
        rBound(-1);
    }

    public boolean contain(int num) {
        return num >= left() && num <= right();
    }
}
