package com.nortetor.ip360.application;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The screens of an evidence flow that may have to be closed together: screens push themselves,
 * and a later step finishes them by class or all at once. Screens are held weakly.
 */
public class ActivityStack {

    public static final ActivityStack instance = new ActivityStack();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    /** Adds a screen; a context that is no Activity is ignored. */
    public synchronized void push(Context context) {
        if (context instanceof Activity) {
            prune();
            activities.add(new WeakReference<>((Activity) context));
        }
    }

    /** Finishes the screen if it is not finishing yet, and forgets it. */
    public synchronized void finishActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every pushed screen of that class. */
    public synchronized void finishActivityByClass(Class<?> cls) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null) {
                it.remove();
            } else if (a.getClass() == cls) {
                it.remove();
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }

    /** Finishes every pushed screen. */
    public synchronized void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }

    private void prune() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isDestroyed()) {
                it.remove();
            }
        }
    }
}
