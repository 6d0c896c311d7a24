package com.dortetec.ai.bean;

import android.os.Binder;

import java.util.List;

/**
 * Carries a list in-process through a Bundle as a binder, so that large data (Base64 images) is
 * not copied into the intent.
 */
public class BigBinder extends Binder {
    private final List<?> objects;

    public BigBinder(List<?> objects) {
        this.objects = objects;
    }

    public List<?> getObjects() {
        return objects;
    }
}
