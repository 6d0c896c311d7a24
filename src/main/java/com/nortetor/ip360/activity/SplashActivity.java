/*
 * Decides where the app starts. Without recorded privacy consent, it first asks through a two-step
 * dialog, and the SDKs are initialised only once consent is given. Both the consent path and the
 * already-consented path end in goNext, which opens the ad or the guide page and closes this
 * screen.
 */
package com.nortetor.ip360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nortetor.ip360.activity.binding.ActivitySplashBinding;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.ui.change.AdActivity;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.view.AgreeLastDialog;
import com.nortetor.ip360.view.SplashAgreeDialog;

/**
 * 启动页: the privacy consent on the first start, then the guide on the first run, else the ad page.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        if (MyApplication.getInstance().isPrivacyAgreed()) {
            goNext();
        } else {
            showAgreeDialog();
        }
    }

    /**
     * The dialog can't be dismissed by back or an outside tap, and refusing does not close it; it
     * opens the second, final dialog on top.
     */
    private void showAgreeDialog() {
        SplashAgreeDialog dialog = new SplashAgreeDialog(this);
        dialog.setConfirmListener(new SplashAgreeDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                agreed();
            }
        }).setCancelListener(new SplashAgreeDialog.CancelListener() {
            @Override
            public void onCancelClick() {
                showAgreeLastDialog();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showAgreeLastDialog() {
        AgreeLastDialog dialog = new AgreeLastDialog(this);
        dialog.setConfirmListener(new AgreeLastDialog.AgreeLastListener() {
            @Override
            public void onAgreeChoice(boolean declined) {
                if (declined) {
                    finish();
                } else {
                    agreed();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void agreed() {
        // SDKs are started here only after consent; the already-agreed path in onCreate goes
        // straight to goNext without calling initSdks here.
        MyApplication.getInstance().initSdks();
        goNext();
    }

    private void goNext() {
        // app_isFirst_in is stored by GuideActivity.goHome once the guide has been passed
        boolean guided = (boolean) PrefsHelper.get(this, "app_key", "app_isFirst_in", 1);
        startActivity(new Intent(this, guided ? AdActivity.class : GuideActivity.class));
        // Finishing keeps the splash off the back stack, so pressing back on the next page does
        // not return here.
        finish();
    }
}
