package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.ActivityAleadyRealnameBinding;

/**
 * 实名信息: the verified real name (its job's issue makes it work).
 */
public class RealNameInfoActivity extends BaseWhiteActivity {
    private ActivityAleadyRealnameBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = ActivityAleadyRealnameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "实名信息";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
