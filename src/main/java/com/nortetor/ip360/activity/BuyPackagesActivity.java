package com.nortetor.ip360.activity;

import com.nortetor.ip360.activity.binding.ActivityBuypackagesBinding;

/**
 * 购买套餐: the base and campaign package pages (its job's issue makes it work).
 */
public class BuyPackagesActivity extends BaseWhiteActivity {
    private ActivityBuypackagesBinding binding;
    private final double[] pageTotals = new double[2];

    /**
     * The price chosen on a page (0 base packages, 1 campaign packages); shows the sum of both.
     */
    public void updatePageTotal(int page, String price) {
        pageTotals[page] = price == null || price.isEmpty() ? 0 : Double.parseDouble(price);
        binding.buypackagesTotlemoney.setText(String.format("%.2f", pageTotals[0] + pageTotals[1]));
    }

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = ActivityBuypackagesBinding.inflate(getLayoutInflater());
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
