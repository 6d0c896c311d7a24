/*
 * Holds two pairs of values of any type: the chosen ends, left and right, and the outer limits,
 * lBound and rBound. Each setter returns this, so calls chain, as in new
 * Interval<Calendar>().lBound(a).rBound(b). The class keeps no order among the four, and all start
 * as null.
 */
package com.nortetor.ip360.entrust.calendarview;

/**
 * A closed interval from left to right, inside the bounds lBound and rBound.
 */
public class Interval<T> {
    private T left;
    private T right;
    private T lBound;
    private T rBound;

    public T left() {
        return left;
    }

    public Interval<T> left(T left) {
        this.left = left;
        return this;
    }

    public T right() {
        return right;
    }

    public Interval<T> right(T right) {
        this.right = right;
        return this;
    }

    public T lBound() {
        return lBound;
    }

    public Interval<T> lBound(T lBound) {
        this.lBound = lBound;
        return this;
    }

    public T rBound() {
        return rBound;
    }

    public Interval<T> rBound(T rBound) {
        this.rBound = rBound;
        return this;
    }
}
