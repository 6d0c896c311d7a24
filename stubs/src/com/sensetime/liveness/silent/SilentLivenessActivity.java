// Stand-in for the SenseTime SenseID silent liveness screen (com.sensetime.liveness.silent, not
// served): an identity-check service, not rebuilt. Its licence check stays in force and refuses,
// as no licence exists here: the screen finishes at once with result LICENSE_NOT_FOUND and takes
// no picture.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.os.Bundle;

import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;

public class SilentLivenessActivity extends Activity {
    public static final int LICENSE_NOT_FOUND = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SilentLivenessApi.checkLicense(this)) {
            setResult(LICENSE_NOT_FOUND);
            finish();
        }
    }
}
