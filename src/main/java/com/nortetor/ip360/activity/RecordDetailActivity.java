package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.RecordDetailBinding;

/**
 * 录音详情: plays an audio evidence file (its job's issue makes it work).
 */
public class RecordDetailActivity extends BaseWhiteActivity {
    private RecordDetailBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = RecordDetailBinding.inflate(getLayoutInflater());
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
