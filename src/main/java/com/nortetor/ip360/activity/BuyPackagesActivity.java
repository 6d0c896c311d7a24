/*
 * Shows two pages of packages from one request of package type 2: base packages on page 0 and
 * campaign packages on page 1, each held by its own fragment. The fragments report chosen prices
 * through updatePageTotal, and a page change swaps which stored total the money label shows.
 * Paying takes the list of the page shown and asks that page's fragment for the row and count,
 * then hands off to BuyPackageActivity.toPay. After loading, a packageNumber extra that matches a
 * campaign package selects that package and switches to page 1.
 */
package com.nortetor.ip360.activity;


import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.binding.ActivityBuypackagesBinding;
import com.nortetor.ip360.bean.BuyPackageInfoBean;
import com.nortetor.ip360.modle.BuyPacageRealData;
import com.nortetor.ip360.modle.BuyPackageData;
import com.nortetor.ip360.modle.BuyPackageItemInfo;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.callrecord.fragment.ActivePackageFragment;
import app.callrecord.fragment.BasePackageFragment;
import app.toast.ToastUtil;
import app.ui.adapter.FragmentListPagerAdapter;

/**
 * 购买套餐: the base packages and the campaign packages on two pages; the extra packageNumber
 * (from the campaign page) picks a campaign package. → PayOnlineActivity.
 */
public class BuyPackagesActivity extends BaseWhiteActivity {
    private ActivityBuypackagesBinding binding;
    /**
     * Last price per page, index 0 for base and 1 for campaign. Both start at "0" so the label has
     * a value before any choice.
     */
    private final String[] pageTotals = {"0", "0"};
    /**
     * Created with the activity, so the pager adapter, the pay button and the load callback all
     * use the same two fragment instances.
     */
    private final BasePackageFragment baseFragment = new BasePackageFragment();
    private final ActivePackageFragment activeFragment = new ActivePackageFragment();
    private List<BuyPackageItemInfo> basePackages = new ArrayList<>();
    private List<BuyPackageItemInfo> activePackages = new ArrayList<>();

    /**
     * The price chosen on a page (0 base packages, 1 campaign packages); the page shown shows its own.
     */
    public void updatePageTotal(int page, String price) {
        // Only the shown page's total reaches the label. If page 1 reports 30 while page 0 is
        // shown, the label keeps page 0's value until the user moves to page 1.
        pageTotals[page] = price;
        binding.buypackagesTotlemoney.setText(pageTotals[binding.buypackagesViewPager.getCurrentItem()]);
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
        List<Fragment> pages = new ArrayList<>();
        pages.add(baseFragment);
        pages.add(activeFragment);
        binding.buypackagesViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pages, this));
        binding.buypackagesViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switching pages restores that page's stored total.
                binding.buypackagesTotlemoney.setText(pageTotals[position]);
            }
        });
        binding.buypackagesBase.setOnClickListener(v -> binding.buypackagesViewPager.setCurrentItem(0));
        binding.buypackagesActive.setOnClickListener(v -> binding.buypackagesViewPager.setCurrentItem(1));
        binding.buypackagesTopay.setOnClickListener(v -> {
            // The shown page decides which list and which fragment the purchase reads from.
            boolean base = binding.buypackagesViewPager.getCurrentItem() == 0;
            List<BuyPackageItemInfo> list = base ? basePackages : activePackages;
            if (list.isEmpty()) {
                ToastUtil.show(this, "暂无可购买的套餐");
                return;
            }
            // The row comes from the fragment's getAdapterEndIndex and the count from its
            // getAdapterStartIndex.
            int index = base ? baseFragment.getAdapterEndIndex() : activeFragment.getAdapterEndIndex();
            int count = base ? baseFragment.getAdapterStartIndex() : activeFragment.getAdapterStartIndex();
            BuyPackageActivity.toPay(this, list.get(index), count);
        });
        loadPackages();
    }

    private void loadPackages() {
        showProgress("正在加载");
        // Type 2 is fixed here; the base and campaign lists arrive in the same reply.
        ApiClient.getInstance().requestBuyPackages("2", false, new ApiCallback() {
            @Override
            public void onApiResult(int code, String message, ApiResponse response) {
                hideProgress();
                BuyPackageInfoBean bean = (BuyPackageInfoBean) response;
                // Same two-level check as BuyPackageActivity: the outer code must be 200 and then
                // the inner code 200 before the lists are read.
                BuyPackageData data = bean.getCode() == 200 ? JSON.parseObject(bean.getData(), BuyPackageData.class) : null;
                if (data == null || data.getCode() != 200) {
                    ToastUtil.show(BuyPackagesActivity.this, data == null ? bean.getMessage() : data.getMsg());
                    return;
                }
                BuyPacageRealData lists = JSON.parseObject(data.getDatas(), BuyPacageRealData.class);
                basePackages = JSON.parseArray(lists.getPackageList(), BuyPackageItemInfo.class);
                activePackages = JSON.parseArray(lists.getActivityPackageList(), BuyPackageItemInfo.class);
                // The fragments receive the lists here; until then they and the pay button see
                // empty lists.
                baseFragment.setPackageList(basePackages);
                activeFragment.setPackageList(activePackages);
                // A missing extra is null, which equals no package number, so nothing is
                // preselected. If several packages match, each match reselects, so the last one
                // stays selected.
                String number = getIntent().getStringExtra("packageNumber");
                for (int i = 0; i < activePackages.size(); i++) {
                    if (activePackages.get(i).getPackageNumber().equals(number)) {
                        activeFragment.setSelectedPosition(i);
                        binding.buypackagesViewPager.setCurrentItem(1);
                    }
                }
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                // A failure only hides the progress, leaving both pages empty.
                hideProgress();
            }
        });
    }
}
