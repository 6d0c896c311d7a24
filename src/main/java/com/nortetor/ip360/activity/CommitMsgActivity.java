package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.ActivityCommitmsgBinding;

/**
 * 提交公证信息: the notarisation request form (its job's issue makes it work).
 */
public class CommitMsgActivity extends BaseWhiteActivity {
    private ActivityCommitmsgBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = ActivityCommitmsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "提交公证信息";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
