package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.SettingBinding;

/**
 * 设置: the settings (its job's issue makes it work).
 */
public class SettingActivity extends BaseWhiteActivity {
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
    }

    @Override
    public void initView() {
    }
}
