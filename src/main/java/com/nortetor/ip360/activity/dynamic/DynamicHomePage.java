/*
 * Shows a paged feed of dynamics, with a search box and a grid of hot items in the list header,
 * plus a panel of evidence-capture entries. initData builds the list, both adapters and the
 * EventBus registration. initView then wires the views, creates the location provider and makes
 * the first getData call. Search, pull-to-refresh and load-more all change the shared page and
 * dynamicList and then call getData; on page 1 getData also starts a location lookup whose
 * callback fills the hot grid. EventBus events either update one item through the adapter or force
 * a full refresh, and onDestroy unregisters and stops the location provider.
 */
package com.nortetor.ip360.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.DynamicBean;
import com.nortetor.ip360.bean.HotBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.RefreshListView;

import app.ui.adapter.DynamicAdapter;
import app.ui.adapter.HotDynamicAdapter;
import app.model.DynamicBeanItem;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.AppLog;
import app.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 动态主页
 */

public class DynamicHomePage extends BaseActivity implements View.OnClickListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private RefreshListView listView;
    private LinearLayout emptyView;
    private TextView search;
    private ImageButton camera;
    private LinearLayout type;
    /**
     * Built in initData over dynamicList; each successful response hands it the whole accumulated
     * list again through setItems.
     */
    private DynamicAdapter adapter;
    /**
     * Holds every page loaded so far. Refresh and search clear it in place, and getData appends to
     * it, so it only ever holds results for the current keyword.
     */
    private List<DynamicBean> dynamicList;
    /**
     * One-based page number sent with a fixed page size of 10. toOnLoad raises it before the
     * request, and a failed later page lowers it again.
     */
    private int page = 1;
    private RelativeLayout dy_ev_base_rl;
    private RelativeLayout dy_ev_tp_rl;//拍照 取证
    private RelativeLayout dy_ev_yp_rl;//录音 取证
    private RelativeLayout dy_ev_sp_rl;//录像 取证
    private RelativeLayout dy_ev_call_rl;//通话 取证
    private RelativeLayout dy_ev_wy_rl;//网页 取证
    private RelativeLayout dy_ev_lp_rl;//网页视频 取证
    private View headView;
    private LocationProvider mLocationProvider;
    /**
     * Built as "longitude,latitude" from the last usable location and sent with the hot-list
     * request.
     */
    private String mLocation;
    private String userId;
    private EditText searchEdit;
    /**
     * Re-read from the search box on every getData call, so load-more pages use whatever text the
     * box holds at that moment.
     */
    private String keyword;
    private GridView headGridView;
    private HotDynamicAdapter hotAdapter;
    /**
     * Starts as four empty placeholders and is replaced by the server list. Grid clicks index into
     * it, so it must match what hotAdapter shows.
     */
    private List<HotBean> hotList;

    @Override
    public int setLayout() {
        return R.layout.activity_dynamichome;
    }

    @Override
    public String setTitle() {
        return "动态";
    }

    @Override
    public void initData() {
        // The stored user id is prefixed with an empty string so that any stored value becomes a
        // String; it is sent with every list request.
        userId = "" + SpUtils.get(DynamicHomePage.this, "IP360_user_key", "userId", 2);
        dynamicList = new ArrayList<>();
        adapter = new DynamicAdapter(this, dynamicList, 0);
        hotList = new ArrayList<>();
        // Four blank entries give the header grid something to render before the hot-list response
        // arrives.
        for (int i = 0; i < 4; i++) {
            hotList.add(new HotBean());
        }
        hotAdapter = new HotDynamicAdapter(this, hotList);
        // Pairs with the unregister in onDestroy; notifyData only receives events while the
        // activity is registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 延时弹出软键盘，并设置搜索动作
     */
    private void setupSearch() {
        // Waits 300 ms on a Timer thread before asking the input method to show the keyboard for
        // searchEdit.
        new Timer().schedule(new TimerTask() {//延时弹出软键盘
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEdit
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEdit, 0);
            }
        }, 300);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads: page 1 and a cleared list make the
                // results replace the feed rather than append to it. Returning false leaves the
                // event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    dynamicList.clear();
                    getData();
                }
                return false;
            }
        });
    }


    /**
     * 获取数据
     */
    private void getData() {
        // The list callback hides this progress. On page 1 the hot-list callback in getLocation
        // may also hide it.
        showProgress("正在加载");
        keyword = searchEdit.getText().toString().trim();
        // Only a first-page load, from start-up, refresh or search, triggers the location lookup
        // and hot-list refresh; load-more pages skip it.
        if (page == 1) {
            getLocation();
        }
        // Requests 10 items for the current page and keyword. The empty argument is where
        // PersonnelDynamicPage passes a specific user's id.
        ApiClient.getInstance().getDynamicList(page, 10, keyword, userId, "", new ApiCallback() {

            @Override
            public void onApiResult(int code, String message, ApiResponse data) {
                // A first-page response may come from either pull-to-refresh or load-more state,
                // so both indicators are stopped; later pages only stop load-more.
                if (page == 1) {
                    listView.onRefreshComplete();//停止刷新
                    listView.onLoadComplete();
                } else {
                    listView.onLoadComplete();
                }
                hideProgress();
                // Success needs two checks: the outer SnapShotBean code, then a second code inside
                // the JSON text of its data field. Both must be 200 before "datas" is parsed.
                SnapShotBean snapShotBean = (SnapShotBean) data;
                if (snapShotBean.getCode() == 200) {//首层请求成功
                    JSONObject dataJson = JSON.parseObject(snapShotBean.getData());//json解析 解析data JSONObject
                    int error_code = dataJson.getIntValue("code");
                    if (error_code == 200) {
                        List<DynamicBean> list = JSON.parseArray(dataJson.getString("datas"), DynamicBean.class);
                        // A non-empty page is appended. An empty page when items are already shown
                        // marks the footer as finished, which blocks further load-more until
                        // toRefresh resets it.
                        if (!ValidateUtils.isEmpty(list)) {
                            dynamicList.addAll(list);
                        } else {
                            if (dynamicList.size() == 0 || dynamicList.size() == 0) {

                            } else {
                                listView.setLoadComplete("没有更多数据了");
                            }
                        }
                        // The empty view follows the total accumulated size, not this page, so an
                        // empty page 3 still keeps the list visible.
                        if (dynamicList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        //设置动态列表数据
                        adapter.setItems(dynamicList);
                    } else {
                        ToastUtil.showLong(DynamicHomePage.this, dataJson.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(DynamicHomePage.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int error_code, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed later page lowers page again, so the next load-more asks for the same
                // page: page 3 fails, page returns to 2, and toOnLoad requests 3 again.
                if (page == 1) {
                    listView.onRefreshComplete();//停止刷新
                } else {
                    page--;
                }
                listView.onLoadComplete();
                hideProgress();
                ToastUtil.showLong(DynamicHomePage.this, "网络错误，请稍后重试");
            }
        });

    }

    /**
     * Starts the provider with a listener. The hot list is requested only when the reported name
     * is non-empty and not "nullnull"; otherwise the grid keeps its current state.
     */
    private void getLocation() {
        mLocationProvider.startWithListener(getApplicationContext(), new LocationListener() {

            @Override
            public void location(@Nullable String name, @Nullable Double latitude, @Nullable Double longitude, @Nullable String provice, @Nullable String cityCode) {
                if (!ValidateUtils.isEmpty(name) && !name.equals("nullnull")) {
                    // Longitude comes first: longitude 120.5 and latitude 31.2 give "120.5,31.2".
                    mLocation = longitude + "," + latitude;
                    //获取热门动态数据
                    ApiClient.getInstance().getHotList(mLocation, new ApiCallback() {

                        @Override
                        public void onApiResult(int code, String message, ApiResponse data) {
                            hideProgress();
                            SnapShotBean snapShotBean = (SnapShotBean) data;
                            if (snapShotBean.getCode() == 200) {//首层请求成功
                                JSONObject dataJson = JSON.parseObject(snapShotBean.getData());//json解析 解析data JSONObject
                                int error_code = dataJson.getIntValue("code");

                                if (error_code == 200) {
                                    List<HotBean> list = JSON.parseArray(dataJson.getString("datas"), HotBean.class);
                                    // The field is replaced, not filled, so later grid clicks read
                                    // ids from the server list.
                                    hotList = list;
                                    hotAdapter.updateItems(hotList);
                                    // The grid becomes visible only when both codes are 200. Every
                                    // other outcome, including network failure, hides it.
                                    headGridView.setVisibility(View.VISIBLE);
                                } else {
                                    headGridView.setVisibility(View.GONE);
                                }
                            } else {
                                headGridView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onApiResultFailure(int error_code, Header[] headers, byte[] responseBody, Throwable error) {
                            hideProgress();
                            headGridView.setVisibility(View.GONE);
                        }


                    });
                }
            }

        });
    }

    @Override
    public void initView() {
        listView = findViewById(R.id.dynamichome_lv);
        emptyView = findViewById(R.id.home_empty_layout);
        search = findViewById(R.id.btn_title_right_tv);
        camera = findViewById(R.id.btn_title_right_iv);
        type = findViewById(R.id.dy_ev_types);
        search.setOnClickListener(this);
        camera.setOnClickListener(this);
        dy_ev_base_rl = findViewById(R.id.dy_ev_base_rl);
        dy_ev_tp_rl = findViewById(R.id.dy_ev_tp_rl);
        dy_ev_yp_rl = findViewById(R.id.dy_ev_yp_rl);
        dy_ev_sp_rl = findViewById(R.id.dy_ev_sp_rl);
        dy_ev_call_rl = findViewById(R.id.dy_ev_call_rl);
        dy_ev_wy_rl = findViewById(R.id.dy_ev_wy_rl);
        dy_ev_lp_rl = findViewById(R.id.dy_ev_lp_rl);
        dy_ev_base_rl.setOnClickListener(this);
        dy_ev_tp_rl.setOnClickListener(this);
        dy_ev_yp_rl.setOnClickListener(this);
        dy_ev_sp_rl.setOnClickListener(this);
        dy_ev_call_rl.setOnClickListener(this);
        dy_ev_wy_rl.setOnClickListener(this);
        dy_ev_lp_rl.setOnClickListener(this);
        // The header holds the search box and the hot grid, so both are found through headView
        // rather than the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.head_dynamic, null);
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        // Must be found before setupSearch and getData, because both read searchEdit.
        searchEdit = headView.findViewById(R.id.et_find_evidence);
        headGridView = headView.findViewById(R.id.head_gv);
        headGridView.setAdapter(hotAdapter);

        // Created before getData because a first-page getData calls getLocation, which uses
        // mLocationProvider.
        mLocationProvider = new LocationProviderFactory().createProvider(0);
        setupSearch();
        getData();
        // Fetches the full detail for the clicked hot item's id, then opens DynamicDetailActivity
        // with the parsed DynamicBean as the "dynamicBean" extra. Errors only show a toast.
        headGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLog.error(position + "====" + id);
                showProgress("正在加载");
                ApiClient.getInstance().getDynamicDetail(hotList.get(position).getId() + "", new ApiCallback() {

                    @Override
                    public void onApiResult(int code, String message, ApiResponse data) {
                        hideProgress();
                        SnapShotBean snapShotBean = (SnapShotBean) data;
                        if (snapShotBean.getCode() == 200) {//首层请求成功
                            JSONObject dataJson = JSON.parseObject(snapShotBean.getData());//json解析 解析data JSONObject
                            int error_code = dataJson.getIntValue("code");

                            if (error_code == 200) {
                                String dataObj = dataJson.getString("datas");
                                Intent intent = new Intent(DynamicHomePage.this, DynamicDetailActivity.class);
                                intent.putExtra("dynamicBean", (Serializable) JSON.parseObject(dataObj, DynamicBean.class));
                                DynamicHomePage.this.startActivity(intent);
                            } else {
                                ToastUtil.showLong(DynamicHomePage.this, dataJson.getString("msg"));
                            }
                        } else {
                            ToastUtil.showLong(DynamicHomePage.this, snapShotBean.getMessage());
                        }
                    }

                    @Override
                    public void onApiResultFailure(int error_code, Header[] headers, byte[] responseBody, Throwable error) {
                        hideProgress();
                        ToastUtil.showLong(DynamicHomePage.this, "网络错误，请稍后重试");
                    }

                });
            }
        });
    }

    /**
     * A non-negative position makes the adapter update that one item. Any negative position
     * reloads the whole feed from page 1.
     */
    @Subscribe
    public void notifyData(DynamicBeanItem item) {
        if (item.getPosition() >= 0) {
            adapter.onListEvent(item);
        } else {
            toRefresh();
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Both title buttons toggle the same panel of evidence entries.
        switch (v.getId()) {
            case R.id.btn_title_right_tv:
            case R.id.btn_title_right_iv:
                if (type.getVisibility() != View.VISIBLE)
                    type.setVisibility(View.VISIBLE);
                else
                    type.setVisibility(View.GONE);
                break;
            // Every entry opens ReleaseEvidenceActivity with an evidenceType code, a type index
            // and a title. This first entry passes 0 for both numbers.
            case R.id.dy_ev_base_rl:
                intent = new Intent(this, ReleaseEvidenceActivity.class);
                intent.putExtra("evidenceType", 0);
                intent.putExtra("type", 0);
                intent.putExtra("title", "证据库");
                startActivity(intent);
                break;
            case R.id.dy_ev_tp_rl:
                intent = new Intent(this, ReleaseEvidenceActivity.class);
                intent.putExtra("evidenceType", 50001);
                intent.putExtra("type", 1);
                intent.putExtra("title", "拍照取证");
                startActivity(intent);
                break;
            case R.id.dy_ev_yp_rl:
                intent = new Intent(this, ReleaseEvidenceActivity.class);
                intent.putExtra("evidenceType", 50002);
                intent.putExtra("type", 2);
                intent.putExtra("title", "录音取证");
                startActivity(intent);
                break;
            case R.id.dy_ev_sp_rl:
                intent = new Intent(this, ReleaseEvidenceActivity.class);
                intent.putExtra("evidenceType", 50003);
                intent.putExtra("type", 3);
                intent.putExtra("title", "录像取证");
                startActivity(intent);
                break;
            case R.id.dy_ev_call_rl:
                intent = new Intent(this, ReleaseEvidenceActivity.class);
                intent.putExtra("evidenceType", 50004);
                intent.putExtra("type", 4);
                intent.putExtra("title", "通话取证");
                startActivity(intent);
                break;
            case R.id.dy_ev_wy_rl://网页取证
                intent = new Intent(this, ReleaseEvidenceActivity.class);
                intent.putExtra("evidenceType", 30001);
                intent.putExtra("type", 5);
                intent.putExtra("title", "网页取证");
                startActivity(intent);
                break;
            case R.id.dy_ev_lp_rl://网页视频取证
                intent = new Intent(this, ReleaseEvidenceActivity.class);
                intent.putExtra("evidenceType", 30002);
                intent.putExtra("type", 6);
                intent.putExtra("title", "网页视频取证");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the location updates started by getLocation.
        mLocationProvider.stop();
    }

    @Override
    public void toOnLoad() {
        // The page is raised before the request; the failure callback undoes it.
        page++;
        getData();
    }

    @Override
    public void toRefresh() {
        page = 1;
        dynamicList.clear();
        // Resets the footer text so load-more works again after an earlier empty page ended the
        // list.
        listView.setLoadStart("查看更多");
        getData();
    }
}
