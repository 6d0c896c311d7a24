package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.LiveRecordBinding;

/**
 * 录音取证: the audio recorder (its job's issue makes it work).
 */
public class LiveRecordImplementationActivity extends BaseWhiteActivity {
    private LiveRecordBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = LiveRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "录音取证";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
