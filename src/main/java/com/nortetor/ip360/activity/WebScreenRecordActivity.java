package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.WebScreenRecordBinding;

/**
 * 网页录屏取证: web screen recording (its job's issue makes it work).
 */
public class WebScreenRecordActivity extends BaseWhiteActivity {
    private WebScreenRecordBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = WebScreenRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "网页录屏取证";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
