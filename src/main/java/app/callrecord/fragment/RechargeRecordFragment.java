/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more, and loads
 * the first page as soon as the view is built. A refresh resets the page counter and clears the
 * records list, a load-more raises it, and both call loadRechargeRecords. Its callback stops the
 * spinners, appends the page and toggles the empty image. The adapter wraps the records list
 * created in initData, so changes to the list are followed by notifyDataSetChanged.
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
import com.nortetor.ip360.bean.RechargeRecordBean;
import com.nortetor.ip360.modle.RechargeRecord;
import com.nortetor.ip360.view.RefreshListView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.RechargeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRecordFragment extends BaseFragment implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {

    @Override
    public int setViewId() {
        return R.layout.fragment_rechargerecord;
    }


    private RefreshListView listView;
    private View placeholderView;
    private List<RechargeRecord> records;
    private RechargeRecordAdapter adapter;
    private ImageView empty_image;
    /**
     * Last page requested: 1 after a refresh, raised by each load-more, and lowered again when a
     * request past page 1 fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    @Override
    protected void initData() {
        records = new ArrayList<>();
    }

    /**
     * Fetches one page asynchronously. The parameters share the fields' names, so the failure
     * callback qualifies the field it rolls back.
     */
    private void loadRechargeRecords(int pageNum, int pageSize) {
        showProgress("正在加载");
        // Page number and size are sent as decimal strings, for example "1" and "10" for the first
        // page.
        ApiClient.getInstance().getRechargeRecords("", "", pageNum + "", pageSize + "", new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String s, ApiResponse apiResponse) {
                hideProgress();
                // Both spinners are finished on every reply, since either gesture may have started
                // the request.
                listView.finishRefresh();
                listView.finishLoad();
                RechargeRecordBean recordBean = (RechargeRecordBean) apiResponse;
                if (recordBean.getCode() == 200) {
                    // the data field holds a JSON string with its own code and record list
                    String data = recordBean.getData();
                    try {
                        JSONObject object = new JSONObject(data);
                        if (object.getInt("code") == 200) {
                            List<RechargeRecord> pageRecords = JSON.parseArray(object.getString("datas"), RechargeRecord.class);
                            // An empty page after earlier records means there is nothing more, so
                            // the footer shows its no-more-data label. When nothing was ever
                            // loaded, the empty image handles that case instead.
                            if (pageRecords.size() != 0) {
                                records.addAll(pageRecords);
                            } else {
                                if (records.size() != 0) {
                                    listView.setLoadComplete("没有更多数据了");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Logs the size of the page just received, not the total number of
                            // records listed.
                            Log.i("成功", "成功" + pageRecords.size());
                            // The empty image is visible only while the list holds no records.
                            if (records.size() > 0) {
                                empty_image.setVisibility(View.GONE);
                            } else {
                                empty_image.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showLong(getContext(), object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(getContext(), recordBean.getMessage());
                }


            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideProgress();
                listView.finishRefresh();
                listView.finishLoad();
                // The failed page is requested again on the next load-more.
                if (RechargeRecordFragment.this.pageNum > 1) {
                    RechargeRecordFragment.this.pageNum--;
                }
                ToastUtil.showLong(getContext(), "加载失败");
            }
        });

    }

    @Override
    protected void initView(View view, LayoutInflater layoutInflater,
                            ViewGroup viewGroup, Bundle bundle) {
        empty_image = view.findViewById(R.id.fragment_rechargerecord_bg);
        listView = view
                .findViewById(R.id.fragment_rechargerecord_lv);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        adapter = new RechargeRecordAdapter(records, getContext());
        listView.setAdapter(adapter);
        // Loads the first page as soon as the list and adapter are set up, so the screen fills
        // without any gesture.
        loadRechargeRecords(pageNum, pageSize);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void stopRequest() {
        // Finishes only an animation that is actually running, then lets the base class stop its
        // request.
        if (listView.isRefreshing()) {
            listView.finishRefresh();
        }
        if (listView.isLoading()) {
            listView.finishLoad();
        }
        super.stopRequest();
    }

    @Override
    public void toOnLoad() {
        // Advances the page before the request. Going from 2 to 3 asks for page 3, and a failure
        // restores 2.
        pageNum++;
        loadRechargeRecords(pageNum, pageSize);
    }

    @Override
    public void toRefresh() {
        pageNum = 1;
        // Old rows are dropped before the request so the first page is not appended after them.
        records.clear();
        adapter.notifyDataSetChanged();
        loadRechargeRecords(pageNum, pageSize);
        // Restores the load-more footer label that a previous end-of-data reply replaced.
        listView.setLoadStart("查看更多");
    }

}
