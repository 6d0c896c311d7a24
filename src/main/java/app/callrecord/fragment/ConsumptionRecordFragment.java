/*
 * Pages through consumption records in a pull-to-refresh list. Refresh resets to page 1 and clears
 * the list, and load-more moves to the next page; both call loadRecords. loadRecords requests that
 * page and unwraps a two-level JSON envelope in the callback. It then appends the items to the
 * records list behind the adapter and shows the empty image when nothing is held. A failed
 * load-more rolls the page counter back, so the next attempt asks for the same page again.
 */
package app.callrecord.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.ConsumptionRecordBean;
import com.nortetor.ip360.modle.ConsumptionRecord;
import com.nortetor.ip360.view.RefreshListView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.ConsumptionRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumptionRecordFragment extends BaseFragment implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {

    private ConsumptionRecordAdapter adapter;

    private List<ConsumptionRecord> records;
    private RefreshListView listView;
    private ImageView emptyImage;
    /**
     * One-based page counter. toOnLoad advances it before the request, and a failed later-page
     * request moves it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private View emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyImage = view.findViewById(R.id.fragment_consumptionrecord_bg);
        listView = view.findViewById(R.id.fragment_consumptionrecord_lv);

        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        // Enables both the load-more and the pull-to-refresh gestures. The matching callbacks are
        // toOnLoad and toRefresh.
        listView.setOnLoad(true);
        listView.setOnRefresh(true);

        // The adapter is built over records. Every path that changes records calls
        // notifyDataSetChanged afterwards so the list redraws.
        adapter = new ConsumptionRecordAdapter(records, getContext());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
    }

    @Override
    public void stopRequest() {
        // Stops only the indicator that is running, then lets the base class stop its own work.
        if (listView.isRefreshing()) {
            listView.stopRefresh();
        }
        if (listView.isLoading()) {
            listView.stopLoad();
        }
        super.stopRequest();
    }

    /**
     * 加载
     */
    @Override
    public void toOnLoad() {
        // Pre-increment: with pageNum at 1, this stores 2 and requests page 2. If that request
        // fails, the failure callback restores 1.
        loadRecords(++pageNum, pageSize);
    }

    /**
     * 刷新
     */
    @Override
    public void toRefresh() {
        pageNum = 1;
        // Clears before the request so page 1 replaces the old rows rather than being appended,
        // and notifies so the list empties at once. setLoadStart re-arms load-more after an
        // earlier end-of-data mark.
        records.clear();
        adapter.notifyDataSetChanged();
        loadRecords(pageNum, pageSize);
        listView.setLoadStart("查看更多");
    }


    /**
     * The parameters shadow the fields of the same name. The failure callback compares the
     * requested page with the field to decide on a rollback.
     */
    public void loadRecords(int pageNum, int pageSize) {
        showProgress("正在加载");
        // Page number and size are sent as strings; the first argument is an empty string.
        ApiClient.getInstance().getConsumptionRecords("", pageNum + "", pageSize + "", new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String content, ApiResponse response) {
                hideProgress();
                listView.stopRefresh();
                listView.stopLoad();
                // The response is cast to ConsumptionRecordBean. Success needs both the outer bean
                // code and the code inside its data JSON to be 200.
                ConsumptionRecordBean bean = (ConsumptionRecordBean) response;
                if (bean.getCode() == 200) {
                    String data = bean.getData();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(data);
                        if (jsonObject.getInt("code") == 200) {
                            List<ConsumptionRecord> pageRecords = JSON.parseArray(jsonObject.getString("datas"), ConsumptionRecord.class);
                            // An empty page with records already held marks the end of data. With
                            // nothing held, the empty image is shown below instead.
                            if (pageRecords.size() != 0) {
                                records.addAll(pageRecords);
                            } else {
                                if (records.size() != 0) {
                                    listView.setLoadComplete("没有更多数据了");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            Log.i("成功", "成功" + pageRecords.size());
                            if (records.size() > 0) {
                                emptyImage.setVisibility(View.GONE);
                            } else {
                                emptyImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showLong(getContext(), jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showLong(getContext(), "数据解析失败");
                        emptyImage.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } else {
                    ToastUtil.showLong(getContext(), bean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                Log.i("失败", "失败");
                listView.stopRefresh();
                listView.stopLoad();
                // Rolls back only for a later page that is still the current one. For example, a
                // load-more sets the field to 3, page 3 fails, and the field returns to 2. If a
                // refresh reset the field to 1 meanwhile, it is left alone.
                if (pageNum > 1 && ConsumptionRecordFragment.this.pageNum == pageNum) {
                    ConsumptionRecordFragment.this.pageNum--;
                }
            }
        });
    }

    @Override
    public int setViewId() {
        return R.layout.fragment_consumptionrecord;
    }

}
