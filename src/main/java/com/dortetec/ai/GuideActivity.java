/*
 * Intermediate screen between the splash and main screens. On creation it reports a page action
 * for the app's channel and starts loading an interstitial ad. Tapping the second button reports a
 * click, opens MainActivity and finishes this screen, so back navigation does not return here.
 */
package com.dortetec.ai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dortetec.common.net.RetrofitUtil;
import com.dortetec.module_ks.utils.ADHelper;

public class GuideActivity extends AppCompatActivity {
    public static Button btnSecond;
    public static Button btnFirst;
    String downloadUrl = "";

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,GuideActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // btnSecond is static, so it holds this activity's button until onDestroy clears it or the
        // next onCreate replaces it.
        btnSecond = findViewById(R.id.secondBtn);

        // The channel sent here is the one read at application start in MyApplication.onCreate.
        RetrofitUtil.getRetrofitUtil().setAction("page",MyApplication.channel,"adsteer");
        ADHelper.getInstance().loadInterstitialAd(this, null);
        btnSecond.setOnClickListener((v)->{
            RetrofitUtil.getRetrofitUtil().setAction("click",MyApplication.channel,"go");
            MainActivity.start(this);
            finish();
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

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this activity's button, so a
        // newer GuideActivity that already replaced it keeps its own.
        if (btnSecond != null && btnSecond == findViewById(R.id.secondBtn)) {
            btnSecond.setOnClickListener(null);
            btnSecond = null;
        }
        super.onDestroy();
    }
}
