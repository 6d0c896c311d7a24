// Stand-in for the Toaster library (com.hjq.toast), which no registry serves: the members the helper app calls.
// A toast is an Android Toast whose view is the layout last given to setView, its text in android:id/message.
package com.hjq.toast;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Application app;
    private static IToastInterceptor interceptor;
    private static int layoutId;

    private ToastUtils() {}

    public static void init(Application application) {
        app = application;
    }

    public static void setInterceptor(IToastInterceptor toastInterceptor) {
        interceptor = toastInterceptor;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void show(CharSequence text) {
        if (app == null || text == null || text.length() == 0) return;
        if (interceptor != null && interceptor.intercept(text)) return;
        final int layout = layoutId;
        Runnable show = () -> {
            Toast toast = new Toast(app);
            if (layout != 0) {
                View view = LayoutInflater.from(app).inflate(layout, null);
                ((TextView) view.findViewById(android.R.id.message)).setText(text);
                toast.setView(view);
            } else {
                toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            }
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    /** Shows the toast only in a debuggable build. */
    public static void debugShow(CharSequence text) {
        if (app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) show(text);
    }
}
