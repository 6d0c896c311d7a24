// Stand-in for the Weibo SDK's entry point (com.sina.weibo.sdk.openapi, not served): a share and
// sign-in service, not rebuilt; only the installed check is used.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI(context);
    }
}
