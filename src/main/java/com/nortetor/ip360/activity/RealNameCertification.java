package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.RealnameCertificationBinding;

/**
 * 实名认证: real-name verification (its job's issue makes it work).
 */
public class RealNameCertification extends BaseWhiteActivity {
    private RealnameCertificationBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = RealnameCertificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "实名认证";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
