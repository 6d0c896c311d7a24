package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.UserAdviceBinding;

/**
 * 意见反馈: user advice (its job's issue makes it work).
 */
public class UserAdviceActivity extends BaseWhiteActivity {
    private UserAdviceBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = UserAdviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "意见反馈";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
