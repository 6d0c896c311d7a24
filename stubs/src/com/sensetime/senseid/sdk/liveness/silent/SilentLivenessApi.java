// Stand-in for the SenseTime liveness SDK's API (com.sensetime.senseid.sdk.liveness.silent, not
// served). No licence is shipped, so the licence check refuses.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;

public class SilentLivenessApi {
    public static String getVersion() {
        return "stand-in";
    }

    public static boolean checkLicense(Context context) {
        return false;
    }
}
