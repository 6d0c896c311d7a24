// Stand-in for the Weibo SDK's API (com.sina.weibo.sdk.openapi, not served): whether the Weibo app
// is installed, as Android's PackageManager tells.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class IWBAPI {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private final Context context;

    IWBAPI(Context context) {
        this.context = context;
    }

    public boolean isWBAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
