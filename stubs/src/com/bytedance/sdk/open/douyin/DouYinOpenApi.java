// Stand-in for the Douyin open SDK's API (com.bytedance.sdk.open.douyin, not served): sharing can
// only go to Douyin when the Douyin app is installed, which Android's PackageManager tells.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.pm.PackageManager;

public class DouYinOpenApi {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    private final Activity activity;

    DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean isAppSupportShare() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
