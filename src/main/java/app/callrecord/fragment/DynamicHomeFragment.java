/*
 * Runs a feed screen with a paged, searchable list of dynamics and a location-based grid of hot
 * items in the list header. It also has a popup menu of evidence types, each of which opens
 * ReleaseEvidenceActivity with its own extras. initData builds the lists and adapters and
 * registers for EventBus; initView binds the views and, when a token exists, starts the first
 * load. Refresh, load-more and search all adjust pageNum and go through loadData. On page 1,
 * loadData also starts a location lookup whose fix fills province and cityCode for later requests
 * and fetches the hot items once. EventBus events either update one item or refresh the whole
 * list; onDestroy stops the locator and unregisters.
 */
package app.callrecord.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.dynamic.DynamicDetailActivity;
import com.nortetor.ip360.activity.dynamic.ReleaseEvidenceActivity;
import com.nortetor.ip360.bean.DynamicBean;
import com.nortetor.ip360.bean.HotBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.RefreshListView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.model.DynamicBeanItem;
import app.toast.AppLog;
import app.toast.ToastUtil;
import app.ui.adapter.DynamicAdapter;
import app.ui.adapter.HotDynamicAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicHomeFragment extends BaseFragment implements View.OnClickListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private DynamicAdapter dynamicAdapter;
    private RefreshListView listView;
    private View topBar;
    private List<DynamicBean> dynamics;
    private List<HotBean> hotList;
    private HotDynamicAdapter hotAdapter;
    /**
     * One-based page counter shared by refresh, load-more, search and the request callbacks. It is
     * advanced before a load-more request and decremented when a later page fails.
     */
    private int pageNum = 1;
    private TextView loginText;
    private TextView titleText;

    private LinearLayout emptyLayout;
    private LinearLayout loginLayout;

    private ImageView headerImage;
    private String userId;


    private View dismissMask;

    private TextView rightText;

    private ImageButton rightButton;
    private LinearLayout evidenceTypesLayout;


    private RelativeLayout baseEvidenceLayout;
    private RelativeLayout photoLayout;
    private RelativeLayout audioLayout;
    private RelativeLayout videoLayout;
    private RelativeLayout screenRecordLayout;
    private RelativeLayout callLayout;
    private RelativeLayout webLayout;
    private RelativeLayout webVideoLayout;

    private View headerView;
    private EditText searchEdit;
    private String keyword;
    private GridView hotGrid;
    /**
     * Set from a location fix as "longitude,latitude", for example "120.1,30.2", and sent to the
     * hot-items request.
     */
    private String coordinates;
    private LocationProvider locator;
    /**
     * Set in getLocation and cleared once a hot-items request has been sent. Each getLocation call
     * therefore issues at most one hot request, however many fixes arrive.
     */
    private boolean locationPending;
    private String province;
    private String cityCode;
    /**
     * Sent with every list request. Only a successful response replaces it, from
     * provincePageNumber; refresh and search leave it unchanged.
     */
    private String provincePage = "1";


    /**
     * The keyword is re-read from the search field on every call, so later pages keep the current
     * search text. On page 1 a location lookup starts too, but the list request is sent right away
     * without waiting. It therefore carries whatever province and cityCode hold at that moment,
     * possibly still unset.
     */
    private void loadData() {
        showProgress("正在加载");
        keyword = searchEdit.getText().toString().trim();
        if (pageNum == 1) {
            getLocation();
            requestDynamics();
        }
        else
            requestDynamics();

    }

    private void requestDynamics() {
        // The page size is fixed at 10, so each page asks for ten dynamics; one argument is passed
        // as an empty string.
        ApiClient.getInstance().getDynamicList(
                pageNum,
                10,
                keyword,
                userId,
                "",
                province,
                cityCode,
                provincePage,
                new ApiCallback() {
                    @Override
                    public void onApiResult(int statusCode, String content, ApiResponse response) {
                        hideProgress();
                        // Page 1 can come from pull-to-refresh, so both indicators are stopped;
                        // later pages come only from load-more.
                        if (pageNum == 1) {
                            listView.stopRefresh();
                            listView.stopLoad();
                        } else {
                            listView.stopLoad();
                        }
                        if (pageNum != 1)
                            DynamicHomeFragment.this.hideProgress();
                        // The response is cast to SnapShotBean. Data is used only when both the
                        // outer code and the code inside the data JSON equal 200.
                        SnapShotBean bean = (SnapShotBean) response;
                        if (bean.getCode() == 200) {
                            String data = bean.getData();
                            JSONObject jsonObject = JSON.parseObject(data);
                            if (jsonObject.getIntValue("code") == 200) {
                                JSONObject items = jsonObject.getJSONObject("datas");
                                // The server's province page number is kept and sent back on the
                                // next list request.
                                provincePage = items.getString("provincePageNumber");
                                List<DynamicBean> pageDynamics = JSON.parseArray(items.getString("dynamicReturnList"), DynamicBean.class);
                                // A non-empty page is appended. An empty page with items already
                                // shown marks the end of data. With no items at all, the empty
                                // layout becomes visible below.
                                if (!ValidateUtils.isEmptyList(pageDynamics)) {
                                    dynamics.addAll(pageDynamics);
                                } else {
                                    if (dynamics.size() != 0) {
                                        if (dynamics.size() != 0) {
                                            listView.setLoadComplete("没有更多数据了");
                                        }
                                    }
                                }

                                if (dynamics.size() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                                // Hands the adapter the same accumulated list after each
                                // successful page, including an empty one.
                                dynamicAdapter.setItems(dynamics);
                            } else {
                                ToastUtil.showLong(getContext(), jsonObject.getString("msg"));
                            }
                        } else {
                            ToastUtil.showLong(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideProgress();
                        // Here pageNum is the field itself. A failed later page decrements it so
                        // the next load-more retries that page, while a failed page 1 only stops
                        // the refresh indicator.
                        if (pageNum == 1) {
                            listView.stopRefresh();
                        } else {
                            pageNum--;
                        }
                        listView.stopLoad();
                        ToastUtil.showLong(getContext(), "网络错误，请稍后重试");
                    }
                }
        );
    }

    private void initSearch() {
        // One-shot timer that asks the input method to show the keyboard for the search field 300
        // ms after setup. The task runs on the timer's own thread.
        final Timer timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchEdit, 0);
            }

        }, 300);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key restarts from page 1 with an empty list, and loadData reads the
                // new keyword. Returning false reports the action as not handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1;
                    dynamics.clear();
                    loadData();
                }
                return false;
            }
        });

    }


    private void getLocation() {
        // Set before the provider starts so the first usable fix can send the hot-items request.
        locationPending = true;
        locator.startWithListener(requireActivity().getApplicationContext(), new LocationListener() {
            @Override
            public void location(@Nullable final String address, @Nullable Double latitude, @Nullable Double longitude, @Nullable String _province, @Nullable String _cityCode) {
                // Fixes with an empty address, or an address equal to the literal "nullnull", are
                // ignored entirely and change no fields.
                if (!ValidateUtils.isEmpty(address) && !address.equals("nullnull")) {
                    coordinates = longitude + "," + latitude;
                    province = _province;
                    cityCode = _cityCode;
                    // Later fixes still refresh coordinates, province and cityCode, but return
                    // here without another hot request.
                    if (!locationPending) {
                        return;
                    }

                    ApiClient.getInstance().getHotDynamics(coordinates, new ApiCallback() {
                        @Override
                        public void onApiResult(int statusCode, String content, ApiResponse response) {
                            hideProgress();
                            SnapShotBean bean = (SnapShotBean) response;
                            if (bean.getCode() == 200) {
                                String data = bean.getData();
                                JSONObject jsonObject = JSON.parseObject(data);
                                if (jsonObject.getIntValue("code") == 200) {
                                    // hotList is replaced by the parsed list, and the grid click
                                    // handler indexes it by position. Any non-200 code hides the
                                    // grid, while a network failure only hides the progress and
                                    // leaves the grid as it was.
                                    hotList = JSON.parseArray(jsonObject.getString("datas"), HotBean.class);
                                    hotAdapter.updateItems(hotList);
                                    hotGrid.setVisibility(View.VISIBLE);
                                } else {
                                    hotGrid.setVisibility(View.GONE);
                                }
                            } else {
                                hotGrid.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            hideProgress();

                        }
                    });
                    // Cleared right after the request is issued, not when it answers, so a failed
                    // hot request is not retried by later fixes.
                    locationPending = false;
                }
            }
        });
    }


    /**
     * Passes the top bar as the view to offset under the translucent status bar. When the
     * manufacturer string equals the checked value, null is passed instead. Dark status-bar mode
     * is applied in both cases.
     */
    public void setStatusBar() {
        View statusBar;
        if (!Build.MANUFACTURER.equals("HUAWEI")) {
            statusBar = this.topBar;
        } else {
            statusBar = null;
        }
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, statusBar);
        StatusBarUtil.setDarkMode(getActivity());
    }

    @Override
    protected void initData() {
        // The stored user id is turned into a string by concatenation and sent with every list
        // request.
        userId = "" + SpUtils.getValue(getContext(), "IP360_user_key", "userId", 2);
        dynamics = new ArrayList<>();
        dynamicAdapter = new DynamicAdapter(getContext(), dynamics, 0);


        hotList = new ArrayList<>();
        // Four empty HotBean placeholders give the grid four cells before the hot-items response
        // replaces them.
        for (int i = 0; i < 4; i++) {
            hotList.add(new HotBean());
        }
        hotAdapter = new HotDynamicAdapter(getContext(), hotList);


        // Registers for notifyData events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        topBar = view.findViewById(R.id.rl_top);
        loginLayout = view.findViewById(R.id.zjk_ll_login);
        loginText = view.findViewById(R.id.zjk_tv_login);

        dismissMask = view.findViewById(R.id.dynamichome_dismiss);
        loginText.setOnClickListener(this);
        dismissMask.setOnClickListener(this);


        headerImage = view.findViewById(R.id.head_dynamic_iv_bg);
        headerImage.setVisibility(View.GONE);

        titleText = view.findViewById(io.rong.imkit.R.id.tv_title);

        titleText.setText("动态");

        listView = view.findViewById(R.id.dynamichome_lv);
        emptyLayout = view.findViewById(R.id.dynamichome_ll_empty);
        rightText = view.findViewById(R.id.btn_title_right_tv);
        rightButton = view.findViewById(R.id.btn_title_right_iv);
        evidenceTypesLayout = view.findViewById(R.id.dy_ev_types);
        rightText.setOnClickListener(this);
        rightButton.setOnClickListener(this);


        baseEvidenceLayout = view.findViewById(R.id.dy_ev_base_rl);
        photoLayout = view.findViewById(R.id.dy_ev_tp_rl);
        audioLayout = view.findViewById(R.id.dy_ev_yp_rl);
        videoLayout = view.findViewById(R.id.dy_ev_sp_rl);
        screenRecordLayout = view.findViewById(R.id.dy_ev_applp_rl);
        callLayout = view.findViewById(R.id.dy_ev_call_rl);
        webLayout = view.findViewById(R.id.dy_ev_wy_rl);
        webVideoLayout = view.findViewById(R.id.dy_ev_lp_rl);

        baseEvidenceLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        screenRecordLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        webLayout.setOnClickListener(this);
        webVideoLayout.setOnClickListener(this);


        // The header holds the search field and the hot grid. It is added before setAdapter, and
        // those two views are looked up from headerView, not from the fragment view.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_dynamic, null);
        listView.addHeaderView(headerView);

        listView.setAdapter(dynamicAdapter);


        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);


        searchEdit = headerView.findViewById(R.id.et_find_evidence);
        hotGrid = headerView.findViewById(R.id.head_gv);
        hotGrid.setAdapter(hotAdapter);

        // The provider is created here, and getLocation and onDestroy both use it.
        locator = new LocationProviderFactory().createProvider(0);
        initSearch();

        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLog.error(position + "====" + id);
                showProgress("正在加载");
                // The position indexes hotList, so it relies on hotList matching the grid's cells.
                // The detail JSON is parsed into a DynamicBean and passed as a Serializable extra.
                ApiClient.getInstance().getDynamicDetail("" + hotList.get(position).getId(), new ApiCallback() {
                    @Override
                    public void onApiResult(int statusCode, String content, ApiResponse response) {
                        hideProgress();
                        SnapShotBean bean = (SnapShotBean) response;
                        if (bean.getCode() == 200) {
                            String data = bean.getData();
                            JSONObject jsonObject = JSON.parseObject(data);
                            if (jsonObject.getIntValue("code") == 200) {
                                Intent dynamicDetail = new Intent(getContext(), DynamicDetailActivity.class);
                                dynamicDetail.putExtra("dynamicBean", (Serializable) JSON.parseObject(jsonObject.getString("datas"), DynamicBean.class));
                                startActivity(dynamicDetail);
                            } else {
                                ToastUtil.showLong(getContext(), jsonObject.getString("msg"));
                            }
                        } else {
                            ToastUtil.showLong(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideProgress();

                    }
                });

            }
        });


        // With no token, the login prompt shows, the menu buttons are hidden and nothing is
        // loaded. With a token, the first page and location lookup start here.
        if (ValidateUtils.isEmpty(((HomeActivity) getActivity()).getToken())) {
            loginLayout.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            loadData();
        }

        setStatusBar();

    }


    /**
     * A non-negative position lets the adapter apply the event to one item; a negative one
     * triggers a full refresh through toRefresh.
     */
    @Subscribe
    public void notifyData(DynamicBeanItem dynamicBeanItem) {
        if (dynamicBeanItem.getPosition() >= 0) {
            dynamicAdapter.onListEvent(dynamicBeanItem);
        } else {
            toRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.zjk_tv_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;


            case R.id.btn_title_right_tv:
            case R.id.btn_title_right_iv:
                // The evidence-type menu and the dismiss mask are always shown or hidden together.
                if (evidenceTypesLayout.getVisibility() != View.VISIBLE) {
                    evidenceTypesLayout.setVisibility(View.VISIBLE);
                    dismissMask.setVisibility(View.VISIBLE);
                } else {
                    evidenceTypesLayout.setVisibility(View.GONE);
                    dismissMask.setVisibility(View.GONE);
                }
                break;


            // Each evidence-type case opens ReleaseEvidenceActivity with its own evidenceType,
            // type and title extras, then closes the menu and mask.
            case R.id.dy_ev_applp_rl:
                Intent intent7 = new Intent(getContext(), ReleaseEvidenceActivity.class);
                intent7.putExtra("evidenceType", 50005);
                intent7.putExtra("type", 4);
                intent7.putExtra("title", "录屏取证");
                startActivity(intent7);
                evidenceTypesLayout.setVisibility(View.GONE);
                dismissMask.setVisibility(View.GONE);
                break;

            case R.id.dy_ev_base_rl:
                Intent intent1 = new Intent(getContext(), ReleaseEvidenceActivity.class);
                intent1.putExtra("evidenceType", 0);
                intent1.putExtra("type", 0);
                intent1.putExtra("title", "证据库");
                startActivity(intent1);
                evidenceTypesLayout.setVisibility(View.GONE);
                dismissMask.setVisibility(View.GONE);
                break;

            case R.id.dy_ev_call_rl:
                Intent intent5 = new Intent(getContext(), ReleaseEvidenceActivity.class);
                intent5.putExtra("evidenceType", 50004);
                intent5.putExtra("type", 5);
                intent5.putExtra("title", "通话取证");
                startActivity(intent5);
                evidenceTypesLayout.setVisibility(View.GONE);
                dismissMask.setVisibility(View.GONE);
                break;

            case R.id.dy_ev_lp_rl:
                Intent intent8 = new Intent(getContext(), ReleaseEvidenceActivity.class);
                intent8.putExtra("evidenceType", 30002);
                intent8.putExtra("type", 7);
                intent8.putExtra("title", "网页视频取证");
                startActivity(intent8);
                evidenceTypesLayout.setVisibility(View.GONE);
                dismissMask.setVisibility(View.GONE);
                break;

            case R.id.dy_ev_sp_rl:
                Intent intent3 = new Intent(getContext(), ReleaseEvidenceActivity.class);
                intent3.putExtra("evidenceType", 50003);
                intent3.putExtra("type", 3);
                intent3.putExtra("title", "录像取证");
                startActivity(intent3);
                evidenceTypesLayout.setVisibility(View.GONE);
                dismissMask.setVisibility(View.GONE);
                break;

            case R.id.dy_ev_tp_rl:
                Intent intent6 = new Intent(getContext(), ReleaseEvidenceActivity.class);
                intent6.putExtra("evidenceType", 50001);
                intent6.putExtra("type", 1);
                intent6.putExtra("title", "拍照取证");
                startActivity(intent6);
                evidenceTypesLayout.setVisibility(View.GONE);
                dismissMask.setVisibility(View.GONE);
                break;

            case R.id.dy_ev_wy_rl:
                Intent intent4 = new Intent(getContext(), ReleaseEvidenceActivity.class);
                intent4.putExtra("evidenceType", 30001);
                intent4.putExtra("type", 6);
                intent4.putExtra("title", "网页取证");
                startActivity(intent4);
                evidenceTypesLayout.setVisibility(View.GONE);
                dismissMask.setVisibility(View.GONE);
                break;

            case R.id.dy_ev_yp_rl:
                Intent intent2 = new Intent(getContext(), ReleaseEvidenceActivity.class);
                intent2.putExtra("evidenceType", 50002);
                intent2.putExtra("type", 2);
                intent2.putExtra("title", "录音取证");
                startActivity(intent2);
                evidenceTypesLayout.setVisibility(View.GONE);
                dismissMask.setVisibility(View.GONE);
                break;


            // Tapping the mask closes the menu only if it is open.
            case R.id.dynamichome_dismiss:
                if (evidenceTypesLayout.getVisibility() == View.VISIBLE) {
                    evidenceTypesLayout.setVisibility(View.GONE);
                    dismissMask.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the locator ends location callbacks. Unregistering balances the register in
        // initData so no events reach a destroyed fragment.
        locator.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isNeedStatusBar() {
        return false;
    }

    @Override
    protected void stopRequest() {
        // Stops both indicators unconditionally before the base class stops its own work.
        listView.stopRefresh();
        listView.stopLoad();
        super.stopRequest();
    }

    /**
     * 加载
     */
    @Override
    public void toOnLoad() {
        // Advances the page before loading; a failure in requestDynamics moves it back.
        pageNum++;
        loadData();
    }

    /**
     * 刷新
     */
    @Override
    public void toRefresh() {
        // Resets to page 1, clears the accumulated list and re-arms load-more after an end-of-data
        // mark. The adapter is refreshed only when the new page arrives through setItems.
        pageNum = 1;
        dynamics.clear();
        listView.setLoadStart("查看更多");
        loadData();
    }

    @Override
    public int setViewId() {
        return R.layout.activity_dynamichome;
    }
}
