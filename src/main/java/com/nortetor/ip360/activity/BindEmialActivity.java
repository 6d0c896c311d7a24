package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.ActivityBindEmailBinding;

/**
 * 绑定邮箱: binds an email to the account (its job's issue makes it work).
 */
public class BindEmialActivity extends BaseWhiteActivity {
    private ActivityBindEmailBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = ActivityBindEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "绑定邮箱";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
