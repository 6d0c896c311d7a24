/*
 * Shows a paged history of platform-coin income from the getIpxObtainHistory request in a
 * pull-to-refresh list, and requests the first page as soon as its view is built. Later loads come
 * from toRefresh, which restarts at page 1, and from toOnLoad, which raises page first. The
 * callback appends rows to records, the adapter's backing list, shows or hides the empty layout,
 * and asks the host activity to adjust its list height. A failure lowers page again, and
 * getEmptyLayoutParams and setEmptyLayoutParams give outside code access to the empty view's
 * layout.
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

import app.ui.adapter.ObtainRecordAdapter;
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
 * 平台币获取记录
 */
public class IpxObtainHistoryFragment extends BaseFragment implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private RefreshListView listView;
    /**
     * Shared with ObtainRecordAdapter by reference; it is filled and cleared in place and then
     * announced with notifyDataSetChanged.
     */
    private List<IPXRecord> records;
    private ObtainRecordAdapter adapter;
    private LinearLayout emptyLayout;

    /**
     * One-based page last requested; toOnLoad increments it before loading, and the failure
     * callback decrements it.
     */
    private int page=1;
    private int pageSize=10;
    private View placeholderView;

    /**
     * Coordinates of the last ACTION_DOWN, used to work out the direction of each following move.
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

        adapter = new ObtainRecordAdapter(records, getContext());
        listView.setAdapter(adapter);
        // The first request is made here, after the adapter is attached, so its callback has an
        // adapter to notify; page is still 1 at this point.
        loadObtainHistory(page, pageSize);

        // The listener never consumes events (it returns false); it only decides whether the
        // parent may intercept. Example: while the first row is visible, a move from y=400 to
        // y=350 with x shifted by 20 gives deltaY=-50, mostly vertical and upward, so the parent
        // is blocked.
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
                    if(listView.getFirstVisiblePosition()==0) {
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
                            // A downward or still drag while the first row is visible lets the
                            // parent intercept.
                            listView.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    }else{

                        float deltaX = (event.getX() - touchStartX);
                        float deltaY = (event.getY() - touchStartY);

                        // Below the first row, only mostly vertical moves change the flag; mostly
                        // horizontal ones leave it as it was.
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
     * Casts the empty layout's params, so its parent in the layout must be a RelativeLayout. Call
     * this only after initView has run.
     */
    public RelativeLayout.LayoutParams getEmptyLayoutParams(){

          return (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
    }


    /**
     * Requests one page and merges it in the callback. Both callbacks cast getActivity to
     * IPXCenterActivity, so that must be the host.
     */
    public void loadObtainHistory(final int pageIndex, int pageSize) {

        showProgress("正在加载");

        ApiClient.getInstance().request("getIpxObtainHistory", pageIndex,pageSize, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse response) {
                if(pageIndex==1){
                    IPXCenterActivity activity= (IPXCenterActivity) getActivity();
                    if(activity!=null){
                        activity.resetRefreshHeader();
                    }
                }


                // Loading indicators end before parsing, so a bad body or a rejected status still
                // clears them.
                hideProgress();
                listView.onRefreshComplete();
                listView.onLoadComplete();
                SnapShotBean snapShotBean = (SnapShotBean) response;
                if (snapShotBean.getCode() == 200) {
                    String data = snapShotBean.getData();
                    try {
                        JSONObject jo = new JSONObject(data);
                        if (jo.getInt("code") == 200) {
                            String result = jo.getString("datas");
                            List<IPXRecord> pageRecords = new ArrayList<IPXRecord>();

                            // An empty datas string or array ends the paging. The footer message
                            // appears only when rows already exist, while an empty first page
                            // shows the empty layout below instead.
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

                            // Uses the accumulated total, so an empty later page keeps earlier
                            // rows visible.
                            if(records.size()>0){
                                emptyLayout.setVisibility(View.GONE);
                            }else{
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                            // Runs after the rows and the empty view change, so the activity
                            // measures the updated list; a detached fragment skips it.
                            IPXCenterActivity activity= (IPXCenterActivity) getActivity();
                            if(activity!=null){
                                activity.adjustListHeight();
                            }
                        } else {
                            ToastUtil.showShort(getContext(), jo.getString("msg"));
                        }

                    } catch (JSONException e) {
                        // A malformed body is only printed, and records and views stay as they
                        // were.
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
                // Undoes toOnLoad's increment. Example: page goes from 3 to 4, page 4 fails, and
                // page returns to 3 so the next pull asks for page 4 again. A refresh that reset
                // page to 1 in the meantime makes page differ from pageIndex, so nothing is
                // lowered.
                if(pageIndex>1 && page==pageIndex){
                    page--;
                }
                // getContext returns null once the fragment is detached, so the toast is skipped
                // then.
                if(getContext()!=null){
                    ToastUtil.showShort(getContext(), "加载失败");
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
        loadObtainHistory(page,pageSize);

    }

    @Override
    public void toRefresh() {
        // Empties the list and notifies before the request so old rows disappear at once, then
        // resets the footer text left by an earlier end-of-data message.
        page=1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadObtainHistory(page,pageSize);
        listView.setLoadStart("查看更多");

    }

}
