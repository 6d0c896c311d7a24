package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.WxpayBinding;

/**
 * 账户充值: recharges the account balance (its job's issue makes it work).
 */
public class AccountPayActivity extends BaseWhiteActivity {
    private WxpayBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = WxpayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "账户充值";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
