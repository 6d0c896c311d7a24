package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.TextConsultingBinding;

/**
 * 文字咨询: text consulting (its job's issue makes it work).
 */
public class TextConsultingActivity extends BaseWhiteActivity {
    private TextConsultingBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = TextConsultingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "文字咨询";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
