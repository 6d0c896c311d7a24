/*
 * Shows a paged history of platform-coin consumption in a pull-to-refresh list. toRefresh and
 * toOnLoad set the page counter and then call loadConsumeHistory. Its callback appends each parsed
 * page to records, the list the adapter renders, and then shows or hides the empty view. When a
 * load fails or is rejected, restorePage steps page back so the next pull asks for the same page
 * again.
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

import app.ui.adapter.ConsumeHistoryAdapter;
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
 * 平台币消耗记录
 */
public class IpxConsumeHistoryFragment extends BaseFragment implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private RefreshListView listView;
    /**
     * Created in initData and passed to the adapter by reference, so it is changed in place and
     * each change is announced with notifyDataSetChanged.
     */
    private List<IPXRecord> records;
    private ConsumeHistoryAdapter adapter;
    private LinearLayout emptyLayout;
    /**
     * One-based number of the page last requested; toOnLoad raises it before the request and
     * restorePage undoes that on failure.
     */
    private int page=1;
    private int pageSize=10;
    private View placeholderView;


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

        adapter = new ConsumeHistoryAdapter(records, getContext());
        listView.setAdapter(adapter);

        // The listener returns false, so the list still handles every event; it only tells the
        // parent whether it may intercept. Example: down at y=500, then a move to y=440 with x
        // changed by 10 while row 0 is visible, gives deltaY=-60, a mostly vertical upward drag,
        // so the parent is blocked. A downward drag there lets the parent take the gesture.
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
                        // Past the first row, any mostly vertical drag stays with the list in
                        // either direction, and a mostly horizontal one leaves the earlier request
                        // in force.
                        float deltaX = (event.getX() - touchStartX);
                        float deltaY = (event.getY() - touchStartY);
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
     * Requests one page from getIpxConsumeHistory through the shared ApiClient. Both callbacks
     * cast the host to IPXCenterActivity, so the fragment must live in one.
     */
    public void loadConsumeHistory(final int pageIndex, int pageSize) {

        showProgress("正在加载");

        ApiClient.getInstance().request("getIpxConsumeHistory", pageIndex,pageSize, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse response) {
                if(pageIndex==1){
                    IPXCenterActivity activity= (IPXCenterActivity) getActivity();
                    if(activity!=null){
                        activity.resetRefreshHeader();
                    }
                }


                // These are cleared before parsing, so every outcome below, a JSONException
                // included, ends the loading state.
                hideProgress();
                listView.onRefreshComplete();
                listView.onLoadComplete();
                // The response must be a SnapShotBean. Its code is the outer status, and getData
                // holds a JSON string that carries its own code.
                SnapShotBean snapShotBean = (SnapShotBean) response;
                if (snapShotBean.getCode() == 200) {
                    String data = snapShotBean.getData();
                    try {
                        JSONObject jo = new JSONObject(data);
                        if (jo.getInt("code") == 200) {
                            String result = jo.getString("datas");
                            List<IPXRecord> pageRecords = new ArrayList<IPXRecord>();

                            // An empty datas string or an empty array means there is no more data.
                            // The footer says so only when earlier rows exist, while an empty
                            // first page falls through to the empty layout.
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


                            if(records.size()>0){
                               emptyLayout.setVisibility(View.GONE);
                            }else{
                               emptyLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A rejected page is rolled back like a failed one before the server
                            // message is shown.
                            restorePage(pageIndex);
                            ToastUtil.showShort(getContext(), jo.getString("msg"));
                        }

                    } catch (JSONException e) {
                        // A malformed body is only logged, which leaves records, the adapter and
                        // the empty view as they were.
                        e.printStackTrace();
                    }



                } else {
                    restorePage(pageIndex);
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
                restorePage(pageIndex);
                ToastUtil.showShort(getContext(), "加载失败");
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
        loadConsumeHistory(page,pageSize);

    }

    /**
     * Undoes a toOnLoad increment. Example: page 2 becomes 3, page 3 fails, page returns to 2, and
     * the next pull asks for page 3 again. The page==pageIndex check skips a stale failure that
     * arrives after a refresh has reset page to 1, and page 1 is never lowered.
     */
    private void restorePage(int pageIndex){
        if(pageIndex>1 && page==pageIndex){
            page--;
        }
    }

    @Override
    public void toRefresh() {
        // Old rows are cleared and announced before the request so they vanish at once, and
        // setLoadStart restores the footer text that an earlier end-of-data message replaced.
        page=1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadConsumeHistory(page,pageSize);
        listView.setLoadStart("查看更多");

    }
}
