package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.SetStoreBinding;

/**
 * 评分: rating the app (its job's issue makes it work).
 */
public class SetScoreActivity extends BaseWhiteActivity {
    private SetStoreBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = SetStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "评分";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
