/*
 * Lists the packages on sale for one package type and sends the chosen one, with a chosen count,
 * to the online checkout. initData reads the type from the intent, and initView wires the title
 * bar and pay button and starts the load. When the server answers, the load replaces both the
 * package list and the adapter. The adapter reports the selected price back into the money label.
 * toPay builds the checkout intent and is shared with BuyPackagesActivity.
 */
package com.nortetor.ip360.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.binding.BuypackageActivityBinding;
import com.nortetor.ip360.bean.BuyPackageInfoBean;
import com.nortetor.ip360.modle.BuyPacageRealData;
import com.nortetor.ip360.modle.BuyPackageData;
import com.nortetor.ip360.modle.BuyPackageItemInfo;
import com.nortetor.ip360.modle.EvidenceList;
import com.nortetor.ip360.view.IpxPriceCalculator;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.BuyPackageAdapter;

/**
 * 购买套餐: the packages on sale (requestBuyPackages), one chosen with its count → PayOnlineActivity.
 */
public class BuyPackageActivity extends BaseWhiteActivity {
    private BuypackageActivityBinding binding;
    private BuyPackageAdapter adapter;
    private List<BuyPackageItemInfo> packages = new ArrayList<>();
    /**
     * Package type from the extra type (default 1), sent to the server as a string.
     */
    private int type;

    /**
     * Starts the screen for a package type, passed in the type extra that initData reads.
     */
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
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        binding.title.titleText.setText(setTitle());
        binding.title.btnTitleLeft.setOnClickListener(v -> finish());
        binding.topay.setOnClickListener(v -> {
            // Until a load succeeds there is no adapter, and an empty reply leaves nothing to
            // pick, so paying is refused rather than indexing an empty list.
            if (adapter == null || packages.isEmpty()) {
                ToastUtil.show(this, "暂无可购买的套餐");
                return;
            }
            // The row selected in the adapter and the count it has confirmed decide what goes to
            // checkout.
            toPay(this, packages.get(adapter.getSelectedPosition()), adapter.getConfirmedNum());
        });
        loadPackages();
    }

    private void loadPackages() {
        showProgress("正在加载");
        ApiClient.getInstance().requestBuyPackages(type + "", false, new ApiCallback() {
            @Override
            public void onApiResult(int code, String message, ApiResponse response) {
                hideProgress();
                BuyPackageInfoBean bean = (BuyPackageInfoBean) response;
                // The reply is wrapped twice. The outer bean's code must be 200 before its data
                // string is parsed, and the parsed BuyPackageData must itself carry code 200. The
                // toast shows the outer message when the outer code failed, and the inner msg
                // otherwise.
                BuyPackageData data = bean.getCode() == 200 ? JSON.parseObject(bean.getData(), BuyPackageData.class) : null;
                if (data == null || data.getCode() != 200) {
                    ToastUtil.show(BuyPackageActivity.this, data == null ? bean.getMessage() : data.getMsg());
                    return;
                }
                // datas is parsed to reach packageList, which is itself a JSON array string parsed
                // again into items.
                BuyPacageRealData lists = JSON.parseObject(data.getDatas(), BuyPacageRealData.class);
                packages = JSON.parseArray(lists.getPackageList(), BuyPackageItemInfo.class);
                // A new adapter replaces any earlier one; its callback writes the selected price
                // into tvMoney.
                adapter = new BuyPackageAdapter(BuyPackageActivity.this, packages, price -> binding.tvMoney.setText(price));
                binding.lv.setAdapter(adapter);
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                // A failed request only hides the progress; the list and adapter stay as they
                // were.
                hideProgress();
            }
        });
    }

    /** Opens the checkout for count of a package, with the extras PayOnlineActivity reads. */
    static void toPay(Context context, BuyPackageItemInfo item, int count) {
        // The checkout's validity period, product code and business type all come from the first
        // entry of the package's evidence list.
        EvidenceList first = JSON.parseArray(item.getEvidenceList(), EvidenceList.class).get(0);
        context.startActivity(new Intent(context, PayOnlineActivity.class)
                .putExtra("packageNumber", item.getPackageNumber())
                .putExtra("totleMoney", IpxPriceCalculator.multiply(item.getPrice(), count + ""))
                .putExtra("packageContent", item.getPackageContent())
                .putExtra("price", item.getPrice())
                .putExtra("packageName", item.getPackageName())
                .putExtra("expiryDate", first.getValidityPeriod())
                .putExtra("sum", count)
                .putExtra("evidenceCode", first.getProductCode())
                .putExtra("businessType", first.getBusinessType() + ""));
    }
}
