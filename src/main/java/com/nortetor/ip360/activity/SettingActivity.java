/*
 * Builds the settings screen from a view binding. It shows the app's version name and keeps the
 * Wi-Fi-only upload switch in preferences. The about, password, account-deletion and sign-out rows
 * all go through one click handler. Signing out clears the stored token and the application's
 * signed-in flag, then closes the screen.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.nortetor.ip360.activity.binding.SettingBinding;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.SpUtils;

/**
 * 设置: uploads over Wi-Fi only, change password, about, account deletion and signing out.
 */
public class SettingActivity extends BaseWhiteActivity implements View.OnClickListener {
    private SettingBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "设置";
    }

    @Override
    public void initData() {
        // Registers this screen in the shared ActivityStack singleton.
        ActivityStack.getInstance().push(this);
    }

    @Override
    public void initView() {
        try {
            // The label reads "V" plus the versionName reported by the package manager; a failed
            // lookup leaves the label blank.
            binding.tvCheckVersionName.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            binding.tvCheckVersionName.setText("");
        }
        binding.cbIswifi.setChecked((Boolean) SpUtils.get(this, "IP360_user_key", "IsWifi", 1));
        // Each toggle is written straight back under IsWifi in the IP360_user_key store, so the
        // switch keeps its state across restarts without a save step.
        binding.cbIswifi.setOnCheckedChangeListener((buttonView, isChecked) ->
                SpUtils.put(this, "IP360_user_key", "IsWifi", isChecked));
        // All four rows share onClick, which tells them apart by comparing the clicked view with
        // the binding's fields.
        for (View v : new View[]{binding.rlAboutUs, binding.rlAmendPsd, binding.rlUnsubscribe, binding.btnLogout}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.rlAboutUs) {
            startActivity(new Intent(this, AboutUsAcctivity.class));
        } else if (v == binding.rlAmendPsd) {
            startActivity(new Intent(this, findPwdActivity.class));
        } else if (v == binding.rlUnsubscribe) {
            startActivity(new Intent(this, UnsubscribeActivity.class));
        } else if (v == binding.btnLogout) {
            // Signs out: the stored token goes, so the personal centre shows the sign-in entry.
            PrefsHelper.put(this, "IP360_user_key", "token", null);
            // The token is kept in two stores, so both are cleared: the preferences entry is set
            // to null and the MMKV entry in userInfo to an empty string.
            MmkvHelper.INSTANCE.putString("token", "", "userInfo");
            MyApplication.getInstance().isLoggedIn = false;
            finish();
        }
    }
}
