/*
 * Shows a paged history of platform-coin transfers from the getIpxTransferHistory request in a
 * pull-to-refresh list. toRefresh restarts at page 1 and clears records, and toOnLoad raises page
 * before calling loadTransferHistory. The callback appends each parsed page to records, which
 * TransferRecordAdapter2 renders, and shows or hides the empty layout. A request failure lowers
 * page again so the same page is retried on the next pull.
 */
package app.callrecord.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.IPXCenterActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.modle.IPXRecord;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.view.RefreshListView;

import app.ui.adapter.TransferRecordAdapter2;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台币转账记录
 */
public class IpxTransferHistoryFragment extends BaseFragment  implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private RefreshListView listView;
    /**
     * Backing list of the adapter, changed in place so one adapter instance serves every page.
     */
    private List<IPXRecord> records;
    private TransferRecordAdapter2 adapter;
    private LinearLayout emptyLayout;

    /**
     * One-based page last requested; it rises in toOnLoad and falls back in the failure callback.
     */
    private int page=1;
    private int pageSize=10;
    private View placeholderView;

    /**
     * Set on ACTION_DOWN; each ACTION_MOVE measures its deltas from here.
     */
    private float touchStartX;
    private float touchStartY;
    @Override
    protected void initData() {
        records=new ArrayList<>();
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        emptyLayout= view.findViewById(R.id.fragment_ipx_kong);


        listView=view.findViewById(R.id.fragment_ipx_lv);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);  // 开启/关闭上拉加载
        listView.setOnRefresh(true); //开启/关闭下拉刷新

        adapter = new TransferRecordAdapter2(records, getContext());
        listView.setAdapter(adapter);

        // Returning false keeps the list's own scrolling; the listener only sets the parent's
        // intercept flag.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 记录触摸的初始坐标
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                }
                // 计算滑动的水平和垂直距离
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if(listView.getFirstVisiblePosition()==0){
                        float deltaX = (event.getX() - touchStartX);
                        float deltaY = (event.getY() - touchStartY);

                        // At the top, only an upward drag that is more vertical than horizontal is
                        // kept from the parent. Example: deltaX=8 and deltaY=-30 blocks the
                        // parent, while deltaY=+30 lets it intercept.
                        if(deltaY<0){
                            if (Math.abs(deltaX) < Math.abs(deltaY)) {
                                // ListView可以上下滑动
                                listView.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                // ListView可以左右滑动
                                listView.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }else{
                            listView.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    }else{
                        float deltaX = (event.getX() - touchStartX);
                        float deltaY = (event.getY() - touchStartY);
                        // Away from the top, a mostly vertical drag in either direction keeps the
                        // gesture in the list.
                        if (Math.abs(deltaX) < Math.abs(deltaY)) {
                            // ListView可以上下滑动
                            listView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                return false;
            }
        });
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Requests one page through the shared ApiClient. Both callbacks cast getActivity to
     * IPXCenterActivity, so the fragment must be hosted by one.
     */
    public void loadTransferHistory(final int pageIndex, int pageSize) {

        showProgress("正在加载");

        ApiClient.getInstance().request("getIpxTransferHistory", pageIndex,pageSize, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse response) {
                // Only a first-page response resets the activity's refresh header.
                if(pageIndex==1){
                    IPXCenterActivity activity= (IPXCenterActivity) getActivity();
                    if(activity!=null){
                        activity.resetRefreshHeader();
                    }
                }


                // Indicators are cleared before the response is read, so every branch below, an
                // exception included, ends the loading state.
                hideProgress();
                listView.onRefreshComplete();
                listView.onLoadComplete();
                // The response must be a SnapShotBean; its code and the code inside the JSON from
                // getData must both be 200 before rows are read.
                SnapShotBean snapShotBean = (SnapShotBean) response;
                if (snapShotBean.getCode() == 200) {
                    String data = snapShotBean.getData();
                    try {
                        JSONObject jo = new JSONObject(data);
                        if (jo.getInt("code") == 200) {
                            String result = jo.getString("datas");
                            List<IPXRecord> pageRecords = new ArrayList<IPXRecord>();

                            // An empty datas string or array means the paging has ended. The
                            // footer shows this only when rows already exist, and an empty first
                            // page shows the empty layout instead.
                            if (StringUtils.isEmpty(result)) {
                                if(records.size()!=0){
                                    listView.setLoadComplete("没有更多数据了");
                                }
                            } else {
                                pageRecords = JSON.parseArray(result, IPXRecord.class);
                                if (pageRecords.size() != 0) {
                                    records.addAll(pageRecords);
                                } else {
                                    if(records.size()!=0){
                                        listView.setLoadComplete("没有更多数据了");
                                    }
                                }
                            }


                            adapter.notifyDataSetChanged();

                            Log.i("成功", "成功" + pageRecords.size());


                            // Based on all accumulated rows, not just this page.
                            if(records.size()>0){
                                emptyLayout.setVisibility(View.GONE);
                            }else{
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ToastUtil.showShort(getContext(), jo.getString("msg"));
                        }

                    } catch (JSONException e) {
                        // Parse errors are only printed, so the list and empty view keep their
                        // earlier state.
                        e.printStackTrace();
                    }



                } else {
                    ToastUtil.showShort(getContext(), snapShotBean.getMessage());

                }
            }




            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if(pageIndex==1 && getActivity()!=null){
                    ((IPXCenterActivity) getActivity()).resetRefreshHeader();
                }
                hideProgress();
                listView.onRefreshComplete();
                listView.onLoadComplete();
                // Rolls back toOnLoad's increment. Example: page 2 is raised to 3, that request
                // fails, and page returns to 2. The equality check ignores a failure that arrives
                // after a refresh has reset page to 1.
                if (pageIndex > 1 && page == pageIndex) {
                    page--;
                }
            }
        });
    }

    public  void setEmptyLayoutParams(RelativeLayout.LayoutParams param){

        emptyLayout.setLayoutParams(param);

    }


    @Override
    protected void stopRequest() {
        listView.onRefreshComplete();
        listView.onLoadComplete();

        super.stopRequest();
    }

    @Override
    public int setViewId() {
        return R.layout.fragment_ipx_record;
    }

    @Override
    public void toOnLoad() {
        page++;
        loadTransferHistory(page,pageSize);

    }

    @Override
    public void toRefresh() {
        // Old rows are cleared and announced before the request so they disappear immediately, and
        // the footer is reset from any end-of-data text.
        page=1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadTransferHistory(page,pageSize);
        listView.setLoadStart("查看更多");

    }

}
