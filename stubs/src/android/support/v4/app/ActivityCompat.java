// Stand-in for ActivityCompat of the old support library (com.android.support:support-v4), which ARouter 1.5.2
// is built against; AndroidX apps get ARouter's calls rewritten to androidx.core by Jetifier. The two calls
// ARouter makes, handed on to androidx.core.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
