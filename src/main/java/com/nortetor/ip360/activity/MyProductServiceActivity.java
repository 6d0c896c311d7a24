/*
 * Fetches the user's products from the API and shows them in a list whose adapter also receives
 * the account type passed in the launching intent. The callback casts the response to SnapShotBean
 * and checks its code for 200. It then parses the bean's data string as JSON and checks that inner
 * code for 200 before turning "datas" into GiftsProduct rows. A failure at either level toasts the
 * matching server message, and a transport failure toasts a fixed text.
 */
package com.nortetor.ip360.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.R;
import com.nortetor.ip360.bean.GiftsProduct;
import com.nortetor.ip360.bean.SnapShotBean;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.ProductAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyProductServiceActivity extends BaseActivity {

	private List<GiftsProduct> productList = new ArrayList<>();
	private ListView listView;
	private TextView emptyView; // 对应的是空布局（没有商品）
	private int accountType;

	@Override
	public void initData() {
		// Falls back to 0 when the intent carries no "accountType" extra.
		accountType = getIntent().getIntExtra("accountType",0);
	}

	@Override
	public void initView() {
		listView = findViewById(R.id.listview);
		emptyView = findViewById(R.id.tv_kong);
		loadProducts();
	}

	public void loadProducts() {
		showProgress("正在加载");
		ApiClient.getInstance().requestProducts(new ApiCallback() {
			@Override
			public void onApiResult(int code, String errmsg, ApiResponse response) {
				// Progress is hidden first in both callbacks, so the spinner clears on every
				// outcome.
				hideProgress();
				SnapShotBean bean = (SnapShotBean) response;
				if (bean.getCode() == 200) {

					// The payload is a JSON string with its own code, msg and datas fields, which
					// is why success is checked a second time.
					JSONObject o = JSON.parseObject(bean.getData());
					if (o.getIntValue("code") == 200) {
						// Replaces the list object instead of filling it, so the new adapter is
						// built on the parsed list.
						productList = JSON.parseArray(o.getString("datas"),
								GiftsProduct.class);
						listView.setAdapter(new ProductAdapter(MyProductServiceActivity.this, productList,
								accountType));
						
						// The empty view is only ever made visible here, never hidden again.
						if (productList.size() == 0) {
							emptyView.setVisibility(View.VISIBLE);
						}
					} else {
						ToastUtil.showLong(MyProductServiceActivity.this, o.getString("msg"));
					}

				} else {
					ToastUtil.showLong(MyProductServiceActivity.this, bean.getMessage());
				}
			}

			@Override
			public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				hideProgress();
				ToastUtil.showLong(MyProductServiceActivity.this, "加载失败");
			}
		});
	}

	@Override
	public int setLayout() {
		return R.layout.activity_myproductservice;
	}

	@Override
	public String setTitle() {
		return "我的服务";
	}

}
