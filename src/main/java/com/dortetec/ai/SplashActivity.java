/*
 * Launch screen that starts AdService and shows a splash ad in the frame layout. Whether the ad
 * ends, returns no data or is skipped, the flow moves on to GuideActivity; onShow does nothing.
 */
package com.dortetec.ai;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dortetec.ai.utils.AdService;
import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.dortetec.module_ks.utils.ADHelper;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FrameLayout mFrameLayout = findViewById(R.id.frame_layout);
        startService(new Intent(this, AdService.class));
        ADHelper.getInstance().loadSplashAd(mFrameLayout, new AdLiveResult() {
            @Override
            public void onShow(AdType adType, String message) {

            }

            @Override
            public void onEnd(AdType adType, String message) {
                gotoMainActivity();
            }

            @Override
            public void OnDataNul(AdType adType, String message) {
                gotoMainActivity();
            }

            @Override
            public void OnSkip(AdType adType, String message) {
                gotoMainActivity();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts GuideActivity and finishes this screen, so back navigation does not return to the
     * splash.
     */
    public void gotoMainActivity() {
        GuideActivity.start(this);
        finish();
    }
}
