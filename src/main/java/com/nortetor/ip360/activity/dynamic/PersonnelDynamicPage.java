/*
 * Shows one user's dynamics page by page, with pull-to-refresh and load-more, and lets the viewer
 * report an item for a reason chosen from a popup. initData compares the signed-in id with the
 * "dynamicUserId" extra to pick userType and the title, builds the adapter with a report listener,
 * and makes the first request. Reporting runs from the adapter's listener to showReasonPopup,
 * which fills the static reason arrays in AppConstants once and reuses them, then to reportDynamic
 * when a reason is tapped. pageNumber and dynamicList are shared by refresh, load-more and the
 * list callback.
 */
package com.nortetor.ip360.activity.dynamic;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.DynamicBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.view.RefreshListView;

import app.ui.adapter.DynamicAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PersonnelDynamicPage extends BaseActivity implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener, View.OnClickListener {
    private DynamicAdapter adapter;
    private RefreshListView listView;
    private List<DynamicBean> dynamicList;
    /**
     * One-based page number; toOnLoad raises it, and a failed later page rolls it back.
     */
    private int pageNumber = 1;
    private LinearLayout emptyView;
    private String userId;
    private String dynamicUserId;
    /**
     * 1 when viewing one's own dynamics, 2 for anyone else; passed to the adapter.
     */
    private int userType;
    private String pageTitle;
    private PopupWindow mReasonPop;
    private View popupView;
    private ListView mReasonListView;
    private View mViewReasonCancel;
    private ArrayAdapter<String> mReasonsAdapter;
    private DynamicAdapter.ReportListener mReportListener;
    /**
     * Holds the id from the last report tap until a reason is picked, because the choice arrives
     * later in a separate click callback.
     */
    private String mDynamicReportId;

    @Override
    public int setLayout() {
        return R.layout.activity_personnel_dynamicpage;
    }

    @Override
    public void initData() {
        userId = "" + SpUtils.get(PersonnelDynamicPage.this, "IP360_user_key", "userId", 2);
        dynamicUserId = getIntent().getStringExtra("dynamicUserId");
        // A missing extra gives null, equals returns false, and the page is treated as another
        // user's.
        if (userId.equals(dynamicUserId)) {
            userType = 1;
            pageTitle = "我的动态";
        } else {
            userType = 2;
            pageTitle = getIntent().getStringExtra("nickname") + "的动态";
        }
        dynamicList = new ArrayList<>();
        mReportListener = new DynamicAdapter.ReportListener() {
            @Override
            public void onReport(String id) {
                mDynamicReportId = id;
                showReasonPopup();
            }
        };
        // Receives the same dynamicList that getData appends to, plus the report listener that
        // opens the reason popup.
        adapter = new DynamicAdapter(this, dynamicList, userType);
        adapter.setReportListener(mReportListener);
        getData();
    }

    @Override
    public void initView() {
        emptyView = findViewById(R.id.home_empty_layout);
        listView = findViewById(R.id.personnel_dynamicpage_lv);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        // The popup is built once here; showReasonPopup only sets its list adapter and shows it.
        setupPopup();
    }

    @Override
    public String setTitle() {
        return pageTitle;
    }


    /** 创建举报弹出框 */
    private void setupPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_reportreason, null);
        mReasonListView = popupView.findViewById(R.id.popup_reportreason_lv);
        mViewReasonCancel = popupView.findViewById(R.id.popup_reportreason_view_cancle);
        mViewReasonCancel.setOnClickListener(this);
        // Covers the whole screen; showReasonPopup anchors it at the bottom.
        mReasonPop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mReasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With three server reasons the arrays have length 4: positions 0 to 2 send a
                // report, and position 3 only closes the popup.
                mReasonPop.dismiss();
                // 最后一项是“完成”，不举报
                if (position < AppConstants.REPORT_REASON_IDS.length - 1) {
                    reportDynamic(mDynamicReportId, AppConstants.REPORT_REASON_IDS[position]);
                }
            }
        });

    }

    /**
     * 举报
     */
    private void reportDynamic(String dynamicId, int reasonId) {
        // The reason id is sent as a string with an empty third argument. Only success and error
        // toasts follow, so the list stays unchanged.
        ApiClient.getInstance().reportDynamic(dynamicId, reasonId + "", "", new ApiCallback() {

            @Override
            public void onApiResult(int code, String message, ApiResponse data) {
                SnapShotBean snapShotBean = (SnapShotBean) data;
                if (snapShotBean.getCode() == 200) {//首层请求成功
                    JSONObject dataJson = JSON.parseObject(snapShotBean.getData());//json解析 解析data JSONObject
                    int error_code = dataJson.getIntValue("code");
                    if (error_code == 200) {
                        ToastUtil.showLong(PersonnelDynamicPage.this, "举报成功");
                    }else{
                        ToastUtil.showLong(PersonnelDynamicPage.this, dataJson.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(PersonnelDynamicPage.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int error_code, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showLong(PersonnelDynamicPage.this, "举报失败");
            }

        });
    }
    /**
     * 显示举报弹出列表
     *
     */
    private void showReasonPopup() {
        // Reasons are fetched only while either static array is empty. After one successful fetch
        // every later report, on any instance of this page, reuses the cached arrays.
        if (ValidateUtils.isEmpty(AppConstants.REPORT_REASON_NAMES) || ValidateUtils.isEmpty(AppConstants.REPORT_REASON_IDS)) {
            ApiClient.getInstance().getReportReasons(new ApiCallback() {

                @Override
                public void onApiResult(int code, String message, ApiResponse data) {
                    SnapShotBean snapShotBean = (SnapShotBean) data;
                    if (snapShotBean.getCode() == 200) {//首层请求成功
                        JSONObject dataJson = JSON.parseObject(snapShotBean.getData());//json解析 解析data JSONObject
                        int error_code = dataJson.getIntValue("code");
                        if (error_code == 200) {
                            JSONArray array = dataJson.getJSONArray("datas");
                            // Both arrays get one extra slot for the closing "完成" entry, which has
                            // id 0.
                            AppConstants.REPORT_REASON_IDS = new int[array.size() + 1];
                            AppConstants.REPORT_REASON_NAMES = new String[array.size() + 1];
                            for (int i = 0; i < array.size(); i++) {
                                // Ids and names are written at the same index, so a list position
                                // maps to its reason id.
                                AppConstants.REPORT_REASON_IDS[i] = ((JSONObject)array.get(i)).getIntValue("id");
                                AppConstants.REPORT_REASON_NAMES[i] = ((JSONObject)array.get(i)).getString("illegalName");
                            }
                            AppConstants.REPORT_REASON_IDS[array.size()] = 0;
                            AppConstants.REPORT_REASON_NAMES[array.size()] = "完成";
                            mReasonsAdapter = new ArrayAdapter<>(PersonnelDynamicPage.this,
                                    R.layout.simple_listview_item, AppConstants.REPORT_REASON_NAMES);
                            mReasonListView.setAdapter(mReasonsAdapter);
                            // On the fetch path the popup appears only after both codes are 200;
                            // any other result shows a toast instead.
                            mReasonPop.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                        }else{
                            ToastUtil.showLong(PersonnelDynamicPage.this, dataJson.getString("msg"));
                        }
                    } else {
                        ToastUtil.showLong(PersonnelDynamicPage.this, snapShotBean.getMessage());
                    }
                }

                @Override
                public void onApiResultFailure(int error_code, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtil.showLong(PersonnelDynamicPage.this, "获取举报原因失败");
                }

            });
        } else {
            mReasonsAdapter = new ArrayAdapter<>(PersonnelDynamicPage.this,
                    R.layout.simple_listview_item, AppConstants.REPORT_REASON_NAMES);
            mReasonListView.setAdapter(mReasonsAdapter);
            mReasonPop.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }

    }

    private void getData() {
        showProgress("正在加载");
        // Passes dynamicUserId so that only that user's items come back, with an empty keyword and
        // pages of 10.
        ApiClient.getInstance().getDynamicList(pageNumber, 10, "", userId, dynamicUserId, new ApiCallback() {

            @Override
            public void onApiResult(int code, String message, ApiResponse data) {
                if (pageNumber == 1) {
                    listView.onRefreshComplete();//停止刷新
                    listView.onLoadComplete();
                } else {
                    listView.onLoadComplete();
                }
                hideProgress();
                SnapShotBean snapShotBean = (SnapShotBean) data;
                if (snapShotBean.getCode() == 200) {//首层请求成功
                    JSONObject dataJson = JSON.parseObject(snapShotBean.getData());//json解析 解析data JSONObject
                    int error_code = dataJson.getIntValue("code");
                    if (error_code == 200) {
                        List<DynamicBean> list = JSON.parseArray(dataJson.getString("datas"), DynamicBean.class);
                        // A non-empty page is appended. An empty page with items already loaded
                        // marks the footer as finished until toRefresh resets it.
                        if (!ValidateUtils.isEmpty(list)) {
                            dynamicList.addAll(list);
                        } else {
                            if (dynamicList.size() == 0 || dynamicList.size() == 0) {

                            } else {
                                listView.setLoadComplete("没有更多数据了");
                            }
                        }
                        // Visibility depends on the total loaded, not on this page alone.
                        if (dynamicList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        //设置动态列表数据
                        adapter.setItems(dynamicList);
                    }else{
                        ToastUtil.showLong(PersonnelDynamicPage.this, dataJson.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(PersonnelDynamicPage.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int error_code, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike the home page, a first-page failure stops both indicators. A later page
                // rolls pageNumber back, so the next load-more retries the same number.
                if (pageNumber == 1) {
                    listView.onRefreshComplete();//停止刷新
                    listView.onLoadComplete();
                } else {
                    listView.onLoadComplete();
                    pageNumber--;
                }
                hideProgress();
                ToastUtil.showLong(PersonnelDynamicPage.this, "加载失败");
            }

        });
    }

    @Override
    public void toOnLoad() {
        pageNumber++;
        getData();
    }

    @Override
    public void toRefresh() {
        // Restarts from page 1, discards the loaded items, and resets the footer so load-more can
        // run again.
        pageNumber = 1;
        dynamicList.clear();
        listView.setLoadStart("查看更多");
        getData();
    }

    @Override
    public void onClick(View v) {

    }
}
