package com.nortetor.ip360.activity;

import android.content.Context;
import android.content.Intent;

import com.nortetor.ip360.activity.binding.BuypackageActivityBinding;

/**
 * 购买套餐: the package list (its job's issue makes it work).
 */
public class BuyPackageActivity extends BaseWhiteActivity {
    private BuypackageActivityBinding binding;

    public static void start2(Context context, int type) {
        context.startActivity(new Intent(context, BuyPackageActivity.class).putExtra("type", type));
    }

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = BuypackageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "购买套餐";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
