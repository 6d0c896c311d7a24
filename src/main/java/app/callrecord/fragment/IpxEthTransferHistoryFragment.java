/*
 * Loads transfer-history pages from the getIpxEthTransferHistory request into a pull-to-refresh
 * list. The page counter moves only when a page succeeds: toOnLoad asks for page+1, and the
 * callback stores pageIndex into page after a 200 result, so failures need no rollback. Each
 * successful page is appended to records, the adapter's backing list, and the empty layout shows
 * only while nothing has loaded. A touch listener decides, on each drag, whether the parent view
 * may take the gesture.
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

import app.ui.adapter.TransferRecordAdapter;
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
 * 以太坊转账记录
 */
public class IpxEthTransferHistoryFragment extends BaseFragment  implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private RefreshListView listView;
    /**
     * Backing list of TransferRecordAdapter, changed in place; toRefresh clears it and each
     * successful page appends to it.
     */
    private List<IPXRecord> records;
    private TransferRecordAdapter adapter;
    private LinearLayout emptyLayout;

    /**
     * page is 1-based. toOnLoad requests the next page and page advances once it loads, and toRefresh sets it back to 1.
     */
    private int page=1;
    private int pageSize=10;
    private View placeholderView;


    /**
     * Start point of the current gesture, set on ACTION_DOWN and compared with every ACTION_MOVE
     * of that gesture.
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

        adapter = new TransferRecordAdapter(records, getContext());
        listView.setAdapter(adapter);

        // Returns false so the list keeps scrolling; the listener only sets
        // requestDisallowInterceptTouchEvent on the parent.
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
                    // With the first row visible, only upward, mostly vertical drags are kept from
                    // the parent. Example: a start at (200,300) and a move to (250,320) give
                    // deltaY=20, which is downward, so the parent may intercept whatever the
                    // ratio.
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
                        // Further down the list, a move of 5 across and 40 down has |deltaY|
                        // greater than |deltaX|, so the parent is kept from intercepting.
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
     * Fetches page pageIndex through ApiClient and merges it in the callback. The host must be an
     * IPXCenterActivity, because both callbacks cast getActivity to it.
     */
    public void loadEthTransferHistory(final int pageIndex, int pageSize) {

        showProgress("正在加载");

        ApiClient.getInstance().request("getIpxEthTransferHistory", pageIndex,pageSize, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse response) {
                if(pageIndex==1){
                    IPXCenterActivity activity= (IPXCenterActivity) getActivity();
                    if(activity!=null){
                        activity.resetRefreshHeader();
                    }
                }


                // The progress dialog and both list indicators end before parsing, so even an
                // exception below leaves no spinner.
                hideProgress();
                listView.onRefreshComplete();
                listView.onLoadComplete();
                SnapShotBean snapShotBean = (SnapShotBean) response;
                // There are two status layers: the bean's code, then a code inside the JSON string
                // from getData. Both must be 200 before any rows are read.
                if (snapShotBean.getCode() == 200) {
                    String data = snapShotBean.getData();
                    try {
                        JSONObject jo = new JSONObject(data);
                        if (jo.getInt("code") == 200) {
                            // Because page is committed only here, a failed request for page 3
                            // leaves page at 2, and the next toOnLoad asks for page 3 again.
                            page=pageIndex;
                            String result = jo.getString("datas");
                            List<IPXRecord> pageRecords = new ArrayList<IPXRecord>();

                            // No rows marks the end of the data. The end-of-data footer is set
                            // only when rows are already shown, so an empty first page shows the
                            // empty layout instead.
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


                            // Decided from the running total, not from the page just parsed.
                            if(records.size()>0){
                                emptyLayout.setVisibility(View.GONE);
                            }else{
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ToastUtil.showShort(getContext(), jo.getString("msg"));
                        }

                    } catch (JSONException e) {
                        // Parse errors are only printed, and nothing else on screen changes beyond
                        // the cleared indicators.
                        e.printStackTrace();
                    }



                } else {
                    ToastUtil.showShort(getContext(), snapShotBean.getMessage());

                }
            }




            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only a first-page failure resets the activity's refresh header, the same as on
                // the result path.
                if(pageIndex==1 && getActivity()!=null){
                    ((IPXCenterActivity) getActivity()).resetRefreshHeader();
                }
                hideProgress();
                listView.onRefreshComplete();
                listView.onLoadComplete();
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
        // The layout must contain the fragment_ipx_kong and fragment_ipx_lv views that initView
        // looks up.
        return R.layout.fragment_ipx_record;
    }

    @Override
    public void toOnLoad() {
        // Requests the next page, so after page 1 the request is for page 2.
        loadEthTransferHistory(page+1,pageSize);

    }

    @Override
    public void toRefresh() {
        // Resets to the first page and empties the list before requesting, then restores the
        // footer text for later loads.
        page=1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadEthTransferHistory(page,pageSize);
        listView.setLoadStart("查看更多");

    }

}
