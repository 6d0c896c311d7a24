package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.WebSearchBinding;

/**
 * 网页取证: the address to preserve (its job's issue makes it work).
 */
public class WebSearchActivity extends BaseWhiteActivity {
    private WebSearchBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = WebSearchBinding.inflate(getLayoutInflater());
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
