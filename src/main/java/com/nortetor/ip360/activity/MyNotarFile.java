package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.MynoarFileBinding;

/**
 * 我的公证: the notarisation files (its job's issue makes it work).
 */
public class MyNotarFile extends BaseWhiteActivity {
    private MynoarFileBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = MynoarFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "我的公证";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
