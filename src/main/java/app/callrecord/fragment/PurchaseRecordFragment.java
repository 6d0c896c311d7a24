/*
 * Shows the user's purchase records as a paged list with pull-to-refresh and load-more. A refresh
 * resets the page counter and clears the records list, a load-more raises the counter, and both
 * then call loadPurchaseRecords. Its callback stops the list's spinners, appends the page to
 * records and shows or hides the empty image. The adapter wraps the same list object that initData
 * creates, so each change to records is followed by notifyDataSetChanged. A failed load-more rolls
 * the counter back.
 */
package app.callrecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.PurchaseRecordBean;
import com.nortetor.ip360.modle.PurchaseRecord;
import com.nortetor.ip360.view.RefreshListView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.PurchaseRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRecordFragment extends BaseFragment implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {

    @Override
    public int setViewId() {
        return R.layout.fragment_purchaserecord;
    }


    private RefreshListView listView;
    private View placeholderView;
    private List<PurchaseRecord> records;
    private PurchaseRecordAdapter adapter;
    private ImageView empty_image;
    /**
     * Number of the last page requested. It starts at 1, toOnLoad raises it before each request,
     * toRefresh resets it to 1, and a failed request past page 1 lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    @Override
    protected void initData() {
        records = new ArrayList<>();
    }

    /**
     * Requests one page and merges it into records when the reply arrives. The parameters share
     * the fields' names, so the callback must qualify the field to change the counter.
     */
    public void loadPurchaseRecords(int pageNum, int pageSize) {
        showProgress("正在加载");
        // The page values go out as decimal strings: page 2 with size 10 sends "2" and "10". The
        // first two arguments are sent empty.
        ApiClient.getInstance().getPurchaseRecords("", "", pageNum + "", pageSize + "", new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String s, ApiResponse apiResponse) {
                hideProgress();
                // Both spinners are stopped on every reply, because the request may have come from
                // either a refresh or a load-more.
                listView.finishRefresh();
                listView.finishLoad();
                PurchaseRecordBean recordBean = (PurchaseRecordBean) apiResponse;
                if (recordBean.getCode() == 200) {
                    // the data field holds a JSON string with its own code and record list
                    String data = recordBean.getData();
                    try {
                        JSONObject object = new JSONObject(data);
                        if (object.getInt("code") == 200) {
                            List<PurchaseRecord> pageRecords = JSON.parseArray(object.getString("datas"), PurchaseRecord.class);
                            // An empty page while records are already listed marks the end, so the
                            // footer switches to its no-more-data label. An empty first page
                            // instead reaches the empty-image branch below.
                            if (pageRecords.size() != 0) {
                                records.addAll(pageRecords);
                            } else {
                                if (records.size() != 0) {
                                    listView.setLoadComplete("没有更多数据了");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // The empty image stays visible only while no record at all has been
                            // loaded.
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
                if (PurchaseRecordFragment.this.pageNum > 1) {
                    PurchaseRecordFragment.this.pageNum--;
                }
                ToastUtil.showLong(getContext(), "加载失败");
            }
        });

    }

    @Override
    protected void initView(View view, LayoutInflater layoutInflater,
                            ViewGroup viewGroup, Bundle bundle) {
        empty_image = view.findViewById(R.id.fragment_purchaserecord_bg);
        listView = view
                .findViewById(R.id.fragment_purchaserecord_lv);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        // Enables both the load-more and the pull-to-refresh gestures, which call back into
        // toOnLoad and toRefresh.
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        adapter = new PurchaseRecordAdapter(records, getContext());
        listView.setAdapter(adapter);
        // The adapter reports its item count here. A count of zero only turns the empty image on;
        // hiding it is left to the load callback.
        adapter.setCountListener(new PurchaseRecordAdapter.OnCountChangeListener() {
            @Override
            public void onCountChanged(int size) {
                if (size == 0) {
                    empty_image.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void stopRequest() {
        // Only a refresh or load that is actually running is finished before the base class stops
        // its own request.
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
        // Moves to the next page before requesting it. After page 1 this asks for page 2, and a
        // failure sets it back to 1.
        pageNum++;
        loadPurchaseRecords(pageNum, pageSize);
    }

    @Override
    public void toRefresh() {
        pageNum = 1;
        // Clearing the list before the request keeps the fresh first page from being appended
        // after the old rows.
        records.clear();
        adapter.notifyDataSetChanged();
        loadPurchaseRecords(pageNum, pageSize);
        // Resets the footer from the no-more-data state so that load-more works again after a
        // refresh.
        listView.setLoadStart("查看更多");
    }
}
