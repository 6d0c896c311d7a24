/*
 * Lists the user's contract purchases 10 per page, with pull-to-refresh and load-more both driving
 * a page counter into one fetch routine. getData parses a two-level reply: the outer SnapShotBean
 * code, then a JSON object in its data with its own code, a "datas" array and a "msg". Page 1
 * finishes both list states, and when it comes back empty it swaps the list for the empty view;
 * later pages are appended to the same records list. Tapping a row fetches that contract's detail
 * and opens ContractDetailActivity with it.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.bean.ContractBuyRecordData;
import com.nortetor.ip360.bean.ContractDetail;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.view.RefreshListView;

import app.ui.adapter.ContractBuyRecordAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ContractBuyRecordActivity extends BaseActivity implements
		RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {

	private RefreshListView listView;
	private LinearLayout emptyView;
	private List<ContractBuyRecordData> records;
	private ContractBuyRecordAdapter adapter;
	/**
	 * The page number starts at 1. toOnLoad raises it before fetching, toRefresh resets it to 1,
	 * and a failed request steps it back.
	 */
	private int pageIndex = 1;// 初始页码

	@Override
	public int setLayout() {
		return R.layout.activity_contract_buyrecord;
	}

	@Override
	public String setTitle() {
		return "合同购买记录";
	}

	@Override
	public void initData() {
		records = new ArrayList<ContractBuyRecordData>();
		adapter = new ContractBuyRecordAdapter(this, records);
	}

	@Override
	public void initView() {
		emptyView = findViewById(R.id.empty_view);
		listView = findViewById(R.id.contract_buyrecord_lv);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnLoad(true);// 允许上拉加载
		listView.setOnRefresh(true);// 允许下拉刷新
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions are offset by one from records indices: position 1 maps to
				// records.get(0).
				loadContractDetail(records.get(position - 1).getCid());
			}
		});

		getData();
	}

	@Override
	protected void stopRequest() {
		// Any running pull or load indicator is closed before the base class handles the stop, so
		// the list is not left in a busy state.
		if (listView.isRefreshing()) {
			listView.finishRefresh();
		}
		if (listView.isLoading()) {
			listView.finishLoad();
		}
		super.stopRequest();
	}

	// 加载合同购买记录
	@SuppressWarnings("unchecked")
	private void getData() {
		showProgress("正在加载");
		// The empty view is hidden before every request and shown again only when page 1 comes
		// back with no rows.
		emptyView.setVisibility(View.GONE);
		ApiClient.getInstance().getContractBuyRecords(pageIndex + "", "10",
				"", new ApiCallback() {

					@Override
					public void onApiResult(int status, String msg,
							ApiResponse response) {
						hideProgress();
						SnapShotBean snapShotBean = (SnapShotBean) response;
						// A request succeeds only when both the outer code and the inner JSON code
						// are 200; otherwise the matching message is shown in a toast.
						if (snapShotBean.getCode() == 200) {
							JSONObject data = JSON.parseObject(snapShotBean
									.getData());
							List<ContractBuyRecordData> datas = JSON
									.parseArray(data.getString("datas"),
											ContractBuyRecordData.class);
							if (data.getIntValue("code") == 200) {
								// Page 1 finishes both refresh and load and resets the footer text
								// to "查看更多" (view more), so a load-more that earlier ended on
								// "没有更多数据了" (no more data) becomes usable again after a refresh.
								if (pageIndex == 1) {
									listView.finishRefresh();
									listView.setLoadStart("查看更多");
									listView.finishLoad();
									if (datas.size() > 0) {
										records.addAll(datas);
										adapter.setItems(records);
									} else {
										emptyView.setVisibility(View.VISIBLE);
										listView.setVisibility(View.GONE);
									}
								} else {

									listView.finishLoad();
									// On later pages new rows are appended; an empty page sets the
									// footer to "没有更多数据了" (no more data).
									if (datas.size() > 0) {
										records.addAll(datas);
									} else {
										listView.setLoadComplete("没有更多数据了");
									}
								}
								// The adapter is given the whole accumulated list after each
								// successful page.
								adapter.setItems(records);
							} else {
								ToastUtil.showLong(
										ContractBuyRecordActivity.this,
										data.getString("msg"));
							}
						} else {
							ToastUtil.showLong(ContractBuyRecordActivity.this,
									snapShotBean.getMessage());
						}

					}

					@Override
					public void onApiResultFailure(int statusCode,
							Header[] responseHeaders, byte[] responseBody,
							Throwable error) {
						hideProgress();
						listView.finishRefresh();
						listView.finishLoad();
						// A failed load-more gives its page number back: if the fetch of page 3
						// fails, the counter returns to 2, so the next load-more asks for page 3
						// again. Page 1 never drops below 1.
						if (pageIndex > 1) {
							pageIndex--;
						}
					}
				});
	}

	@SuppressWarnings("unchecked")
	private void loadContractDetail(String cid) {
		showProgress("正在加载");
		ApiClient.getInstance().getContractDetail(cid,
				new ApiCallback() {

					@Override
					public void onApiResult(int status, String msg,
							ApiResponse response) {
						hideProgress();
						SnapShotBean snapShotBean = (SnapShotBean) response;
						if (snapShotBean.getCode() == 200) {
							JSONObject data = JSON.parseObject(snapShotBean
									.getData());
							// The detail is parsed before the inner code is checked, but it is
							// used only when that code is 200.
							ContractDetail contractDetail = JSON.parseObject(
									data.getString("datas"),
									ContractDetail.class);
							if (data.getIntValue("code") == 200) {
								Intent intent = new Intent(
										ContractBuyRecordActivity.this,
										ContractDetailActivity.class);
								// ContractDetailActivity reads this back with getSerializableExtra
								// under the same key.
								intent.putExtra("contractDetail",
										contractDetail);
								startActivity(intent);
							} else {
								ToastUtil.showLong(
										ContractBuyRecordActivity.this,
										data.getString("msg"));
							}
						} else {
							ToastUtil.showLong(ContractBuyRecordActivity.this,
									snapShotBean.getMessage());
						}

					}

					@Override
					public void onApiResultFailure(int statusCode,
							Header[] responseHeaders, byte[] responseBody,
							Throwable error) {
						hideProgress();
						ToastUtil.showLong(ContractBuyRecordActivity.this,
								"加载失败");
					}
				});
	}

	@Override
	public void toOnLoad() {
		// The counter moves ahead before the fetch, and the failure callback undoes the step.
		pageIndex++;
		getData();
	}

	@Override
	public void toRefresh() {
		// The list is cleared before page 1 is fetched, so refreshed rows are not appended to the
		// old ones.
		records.clear();
		pageIndex = 1;
		getData();
	}
}
