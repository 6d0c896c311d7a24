package com.dortetec.ai.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the splash. While it runs, ActivityLifecycles loads a feed ad for each listed
 * activity that is created; its frames are made with this service's context.
 */
public class AdService extends Service {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    private ActivityLifecycles lifecycles;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        lifecycles = new ActivityLifecycles(this);
        getApplication().registerActivityLifecycleCallbacks(lifecycles);
    }

    @Override
    public void onDestroy() {
        if (lifecycles != null) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycles);
            lifecycles = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
