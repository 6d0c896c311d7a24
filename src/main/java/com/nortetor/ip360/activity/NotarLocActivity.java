package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.NotarLocBinding;

/**
 * 选择公证处: the notary offices (its job's issue makes it work).
 */
public class NotarLocActivity extends BaseWhiteActivity {
    private NotarLocBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = NotarLocBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "选择公证处";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
