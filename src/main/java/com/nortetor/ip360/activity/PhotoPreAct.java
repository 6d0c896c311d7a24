package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.PhotoPreBinding;

/**
 * 预览: a photo or video just taken, before it is preserved (its job's issue makes it work).
 */
public class PhotoPreAct extends BaseWhiteActivity {
    private PhotoPreBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = PhotoPreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "预览";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
