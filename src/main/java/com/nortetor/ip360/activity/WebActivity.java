package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.WebBinding;

/**
 * 网页取证: browses to the page to preserve (its job's issue makes it work).
 */
public class WebActivity extends BaseWhiteActivity {
    private WebBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = WebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "网页取证";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
