// Stand-in for the Douyin open SDK's entry point (com.bytedance.sdk.open.douyin, not served): a
// share service, not rebuilt; only the installed check is used.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static void init(DouYinOpenConfig openConfig) {
        config = openConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity);
    }
}
