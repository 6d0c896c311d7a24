package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.PreRecordBinding;

/**
 * 录音详情: a finished audio recording (its job's issue makes it work).
 */
public class LiveRecordPreActivity extends BaseWhiteActivity {
    private PreRecordBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = PreRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "录音详情";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
