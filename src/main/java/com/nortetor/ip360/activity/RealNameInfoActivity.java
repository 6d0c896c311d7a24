/*
 * Shows the name, the masked ID number and an optional avatar, taken from the realName, cardId and
 * headView extras.
 */
package com.nortetor.ip360.activity;

import com.bumptech.glide.Glide;
import com.nortetor.ip360.activity.binding.ActivityAleadyRealnameBinding;
import com.nortetor.ip360.utils.StringUtils;

/**
 * 实名信息: the certified name and ID number (its middle hidden) of the user.
 */
public class RealNameInfoActivity extends BaseWhiteActivity {
    private ActivityAleadyRealnameBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = ActivityAleadyRealnameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "实名认证";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        String realName = getIntent().getStringExtra("realName");
        String cardId = getIntent().getStringExtra("cardId");
        binding.tvRealname.setText(realName);
        if (!StringUtils.isEmpty(cardId) && cardId.length() > 8) {
            // Keeps the first and last 4 characters and replaces the rest with stars. An
            // 18-character number therefore shows its first 4 characters, 10 stars and its last 4.
            // A number of 8 characters or fewer is shown unmasked.
            cardId = cardId.substring(0, 4) + "**********".substring(0, cardId.length() - 8) + cardId.substring(cardId.length() - 4);
        }
        binding.tvIdcard.setText(cardId);
        String headView = getIntent().getStringExtra("headView");
        // With no headView, no image is loaded.
        if (!StringUtils.isEmpty(headView)) {
            Glide.with(this).load(headView).into(binding.ivCircleAc);
        }
    }
}
