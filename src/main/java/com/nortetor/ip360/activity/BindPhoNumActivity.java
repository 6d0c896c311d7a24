package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.BindPhoneNumBinding;

/**
 * 绑定手机号: binds a phone number to the account (its job's issue makes it work).
 */
public class BindPhoNumActivity extends BaseWhiteActivity {
    private BindPhoneNumBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = BindPhoneNumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "绑定手机号";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
