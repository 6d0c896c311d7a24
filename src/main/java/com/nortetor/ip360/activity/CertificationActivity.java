package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.LookCertificationBinding;

/**
 * 查看证书: an evidence certificate (its job's issue makes it work).
 */
public class CertificationActivity extends BaseWhiteActivity {
    private LookCertificationBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = LookCertificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "查看证书";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
