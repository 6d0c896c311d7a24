/*
 * Pages through the user's entrustment records from the API, five per request, and shows them in a
 * pull-to-refresh list that also loads more at its end. initData creates the shared record list
 * and adapter, and initView wires the list and requests page 1. Refresh clears the list and starts
 * again at page 1, while load-more advances the page and appends. Each response callback updates
 * the list, the footer and the empty view. Tapping a row opens the detail screen with that
 * record's fields.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.bean.CaseEntrustmentRecord;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.view.RefreshListView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.CaseEntrustmentRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 委托记录
 */

public class CaseEntrustmentRecordActivity extends BaseActivity implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {

    private CaseEntrustmentRecordAdapter adapter;
    /**
     * Backing list shared with the adapter: pages are appended to it, and it is cleared only on
     * pull-to-refresh.
     */
    private List<CaseEntrustmentRecord> records;
    private RefreshListView recordListView;
    private LinearLayout emptyView;
    /**
     * 1-based number of the last page requested: load-more advances it, and a failed later load
     * moves it back.
     */
    private int page;

    @Override
    public int setLayout() {
        return R.layout.activity_case_entrustment_record;
    }

    @Override
    public String setTitle() {
        return "委托记录";
    }

    @Override
    public void initData() {
        page = 1;
        records = new ArrayList<>();
        adapter = new CaseEntrustmentRecordAdapter(this, records);
    }

    @Override
    public void initView() {

        emptyView = findViewById(R.id.ll_noData);

        recordListView = findViewById(R.id.case_entrustment_record_listview);
        recordListView.setOnRefreshListener(this);
        recordListView.setOnLoadListener(this);
        recordListView.setOnLoad(true);
        recordListView.setOnRefresh(true);

        recordListView.setAdapter(adapter);
        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(CaseEntrustmentRecordActivity.this, CaseEntrustmentDetailActivity.class);
                // The code maps list position 1 to records index 0, so every read uses position -
                // 1. The detail screen receives the record's fields as separate named extras.
                intent.putExtra("description", records.get(position - 1).getContent());
                intent.putExtra("date", records.get(position - 1).getDate());
                intent.putExtra("field", records.get(position - 1).getField());
                intent.putExtra("money", records.get(position - 1).getCaseSum());
                intent.putExtra("lawyerCount", records.get(position - 1).getLawyerCount());
                intent.putExtra("orderNo", records.get(position - 1).getOrderNumber());
                intent.putExtra("status", records.get(position - 1).getStatus());
                startActivity(intent);
            }
        });

        // Starts at page 1, set in initData, so the first response takes the first-page branch.
        loadPage(page);
    }

    /**
     * The parameter only builds the request. The callback reads the page field instead to decide
     * between the first-page and later-page branches.
     */
    private void loadPage(int page) {

        emptyView.setVisibility(View.GONE);

        showProgress("正在加载");

        // Requests the given page with a page size of five, both sent as strings.
        ApiClient.getInstance().getEntrustmentRecords(page + "", "5", new ApiCallback() {
            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
                hideProgress();
                if (recordListView.isRefreshing()) {
                    recordListView.finishRefresh();
                }
                if (recordListView.isLoading()) {
                    recordListView.finishLoad();
                }
                // Rolls the page back so the next load-more asks for the same page again: a failed
                // page 3 leaves page at 2, and the next toOnLoad requests 3 again. Page 1 is never
                // lowered.
                if (CaseEntrustmentRecordActivity.this.page > 1) {
                    CaseEntrustmentRecordActivity.this.page--;
                }
                ToastUtil.showLong(CaseEntrustmentRecordActivity.this, "加载失败");
            }

            @Override
            public void onApiResult(int resultCode, String msg, ApiResponse response) {
                hideProgress();
                SnapShotBean snapShotBean = (SnapShotBean) response;
                // Both the envelope's code and the code inside its JSON data must be 200. Each
                // failure shows its own message.
                if (snapShotBean.getCode() == 200) {
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    // The records sit under "datas" in the data payload.
                    List<CaseEntrustmentRecord> list = JSON.parseArray(jsonObject.getString("datas"), CaseEntrustmentRecord.class);

                    if (jsonObject.getIntValue("code") == 200) {

                        // First page: closes both indicators and resets the footer text, so
                        // load-more works again after an earlier end of data. An empty first page
                        // swaps the list for the empty view.
                        if (CaseEntrustmentRecordActivity.this.page == 1) {

                            recordListView.finishRefresh();
                            recordListView.setLoadStart("查看更多");
                            recordListView.finishLoad();

                            if (list.size() > 0) {

                                records.addAll(list);
                                adapter.setData(records);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                recordListView.setVisibility(View.GONE);
                            }
                        } else {

                            recordListView.finishLoad();
                            if (list.size() > 0) {

                                records.addAll(list);

                            } else {
                                // An empty later page marks the footer as complete instead of
                                // appending.
                                recordListView.setLoadComplete("没有更多数据了");
                            }
                        }
                        // Hands the shared list back to the adapter after either branch so the
                        // rows redraw.
                        adapter.setData(records);

                    } else {
                        ToastUtil.showLong(CaseEntrustmentRecordActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(CaseEntrustmentRecordActivity.this, snapShotBean.getMessage());
                }
            }
        });
    }


    /**
     * Closes any open refresh or load indicator before the base class stops the request, so the
     * list is not left in a loading state.
     */
    @Override
    protected void stopRequest() {
        if (recordListView.isRefreshing()) {
            recordListView.finishRefresh();
        }
        if (recordListView.isLoading()) {
            recordListView.finishLoad();
        }
        super.stopRequest();
    }

    @Override
    public void toOnLoad() {
        page++;
        loadPage(page);
    }

    @Override
    public void toRefresh() {
        // Clearing first makes the page-1 response replace the list rather than append to earlier
        // pages.
        records.clear();
        page = 1;
        loadPage(page);
    }
}
