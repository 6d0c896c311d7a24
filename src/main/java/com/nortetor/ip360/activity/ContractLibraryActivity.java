/*
 * Shows a paged, searchable grid of contracts, with a pull-to-refresh header built by hand inside
 * a custom scroll view. loadContracts is the single loader and requests pages of ten. The search
 * key and pull-to-refresh (reloadFirstPage) set pageIndex to 1, and reaching the scroll bottom
 * (loadNextPage) raises it. All of them share pageIndex, keyword, loadingPage and requestSerial. A
 * reply is applied only if its serial is still the latest, so an older request that finishes late
 * cannot overwrite newer results. Because the grid sits inside a scroll view, updateGridHeight
 * stretches it to its full content height after each change, and tapping a contract fetches its
 * detail and opens ContractDetailActivity.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.bean.ContractDetail;
import com.nortetor.ip360.bean.ContractLibraryData;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.view.MyScrollView;

import app.lib.core.adapter.ContractAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @description 合同库
 *
 */
public class ContractLibraryActivity extends BaseActivity implements View.OnClickListener {

    private GridView contractGrid;
    private Button buyRecordButton;
    /**
     * 合同列表
     */
    private List<ContractLibraryData> contractList;
    /**
     * Wraps the same contractList instance that loadContracts clears and appends to, so changes to
     * the list are what the grid shows.
     */
    private ContractAdapter contractAdapter;
    private TextView countText;
    /**
     * Width given to the header each time its layout params are rewritten.
     */
    private int screenWidth;
    private LinearLayout headerLayout;
    private int animationDuration = 180;
    private TextView headerHintText;
    /**
     * 是否释放刷新
     */
    private boolean releaseToRefresh;
    /**
     * Y of the last ACTION_DOWN, set both by dispatchTouchEvent and by the scroll view's touch
     * listener. The pull distance is measured from it.
     */
    private int touchStartY;
    private ImageView arrowIcon;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    /**
     * 刷新所需要移动的距离
     */
    private int refreshThreshold;
    private ImageView loadingIcon;
    /**
     * 正在刷新的动画
     */
    private AnimationDrawable loadingAnimation;
    private MyScrollView scrollView;
    private EditText searchInput;

    /**
     * 分页
     */
    private int pageIndex = 1;
    private String keyword = "";
    /**
     * 是否正在加载列表
     */
    private boolean loadingPage = false;
    /**
     * Raised by every loadContracts call. Each callback compares it with the serial it captured,
     * to tell whether it is still the newest request.
     */
    private int requestSerial = 0;
    /**
     * 控制下拉刷新
     */
    private int scrollOffset = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_contractlibrary;
    }

    @Override
    public String setTitle() {
        return "合同库";
    }

    @Override
    public void initData() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The header must reach this height to arm a refresh. The header grows by a third of the
        // finger travel, so at 150px (50dp on a 3x screen) the finger must move 450px.
        refreshThreshold = AppUtil.dp2px(50);
        contractList = new ArrayList<>();
        // initView hands this adapter to the grid, so initData has to run before initView.
        contractAdapter = new ContractAdapter(this, contractList);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        scrollView = findViewById(R.id.contractlibrary_scrollview);
        contractGrid = findViewById(R.id.contractlibrary_gv);
        searchInput = findViewById(R.id.contractlibrary_input);
        countText = findViewById(R.id.contractlibrary_count);
        buyRecordButton = findViewById(R.id.title_bottomLayout_bt);
        buyRecordButton.setText("购买记录");
        buyRecordButton.setVisibility(View.VISIBLE);
        buyRecordButton.setOnClickListener(this);
        contractGrid.setAdapter(contractAdapter);
        contractGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes contractList directly, because the adapter displays that same
                // list.
                loadContractDetail(contractList.get(position).getCid());
            }
        });

        arrowIcon = findViewById(R.id.contractlibrary_header_arrow);
        headerHintText = findViewById(R.id.contractlibrary_header_hint_textview);
        headerLayout = findViewById(R.id.contractlibrary_headerview);
        loadingIcon = findViewById(R.id.contractlibrary_header_arrow1);
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        rotateUpAnimation.setDuration(animationDuration);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        rotateDownAnimation.setDuration(animationDuration);
        rotateDownAnimation.setFillAfter(true);
        // The cast needs the loading icon's drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
        // With the list still empty, this sets the grid height to 0 until the first page arrives.
        updateGridHeight();
        scrollView.setScrollViewListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScrollChanged(MyScrollView v, int x, int y, int oldx, int oldy) {
                // Saved so the touch listener treats a downward drag as pull-to-refresh only while
                // the view is scrolled to the very top.
                scrollOffset = y;
                // 判断是否滚动到底部
                if (y != 0 && (y + scrollView.getMeasuredHeight() == scrollView.getChildAt(0).getMeasuredHeight())) {
                    // The bottom is reached when the offset plus the visible height equals the
                    // child's height, and y != 0 skips content shorter than the view. Repeated
                    // callbacks there start only one load, because loadNextPage returns while
                    // loadingPage is set.
                    loadNextPage();
                }
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = (int) event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Away from the top, a move is left to the scroll view and cannot arm a
                    // refresh.
                    if (scrollOffset == 0) {
                        // 下拉
                        if (event.getY() - touchStartY > 0) {
                            // The drag is damped to a third. For example, with a 150px threshold a
                            // 300px drag gives a 100px header and the hint "下拉刷新", while a 450px
                            // drag reaches 150px and arms the refresh.
                            int offset = (int) ((event.getY() - touchStartY) * 1 / 3.0f);
                            headerLayout.setVisibility(View.VISIBLE);
                            releaseToRefresh = false;
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                            params.width = screenWidth;
                            params.height = offset;
                            headerLayout.setLayoutParams(params);
                            if (offset >= refreshThreshold) {
                                headerHintText.setText("松开刷新");
                                releaseToRefresh = true;
                            } else {
                                headerHintText.setText("下拉刷新");
                                releaseToRefresh = false;
                            }

                            // Consuming the move stops the scroll view from scrolling while the
                            // header is being pulled open.
                            return true;
                        } else {
                            // An upward drag disarms the refresh and passes the event on, so
                            // normal scrolling works.
                            releaseToRefresh = false;
                            return false;
                        }
                    } else {
                        releaseToRefresh = false;
                        return false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {// 加载列表数据
                    // Holds the state left by the last move event, so the release decides from how
                    // far the header was pulled just before lifting.
                    if (releaseToRefresh) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                        params.width = screenWidth;
                        // The header snaps to exactly the threshold height while the reload runs.
                        // It stays open until loadContracts calls resetHeaderView on the page-1
                        // result or on failure.
                        params.height = refreshThreshold;
                        headerLayout.setLayoutParams(params);
                        headerHintText.setText("正在刷新...");
                        if ((loadingAnimation != null) && (!loadingAnimation.isRunning())) {
                            loadingAnimation.start();
                        }
                        loadingIcon.setVisibility(View.VISIBLE);
                        arrowIcon.setVisibility(View.INVISIBLE);
                        reloadFirstPage();
                    } else {
                        // A release below the threshold collapses the header without loading.
                        resetHeaderView();
                    }
                }
                // Down, up and other events are never consumed, so the scroll view still handles
                // them itself.
                return false;
            }
        });

        // searchInput is already bound above, which matters because loadContracts reads it when
        // loading page 1.
        loadContracts();
        setupSearchInput();
    }

    /**
     * 获取合同详情
     *
     * @param cid
     */
    private void loadContractDetail(String cid) {
        // The reply has two status levels: the SnapShotBean code for the call itself, and a "code"
        // inside its data JSON. Each level shows its own error text in a toast.
        showProgress("正在加载");
        ApiClient.getInstance().getContractDetail(cid, new ApiCallback() {

            @Override
            public void onApiResult(int arg0, String arg1, ApiResponse resp) {
                hideProgress();
                SnapShotBean s = (SnapShotBean) resp;
                if (s.getCode() == 200) {
                    JSONObject jsonResult = JSON.parseObject(s.getData());
                    //合同详情
                    ContractDetail cd = JSON.parseObject(jsonResult.getString("datas"), ContractDetail.class);
                    if (jsonResult.getIntValue("code") == 200) {
                        Intent intent = new Intent(ContractLibraryActivity.this, ContractDetailActivity.class);
                        // Passing the parsed detail as an extra needs ContractDetail to be
                        // Serializable or Parcelable.
                        intent.putExtra("contractDetail", cd);
                        startActivity(intent);
                    } else {
                        ToastUtil.showLong(ContractLibraryActivity.this, jsonResult.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(ContractLibraryActivity.this, s.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                hideProgress();
                ToastUtil.showLong(ContractLibraryActivity.this, "网络异常");
            }
        });
    }

    /**
     * 获取合同库列表
     */
    private void loadContracts() {
        showProgress("正在加载");
        loadingPage = true;
        // The serial is captured before the request. Any newer call raises requestSerial, so this
        // request's callbacks then return at once and leave loadingPage and the progress to the
        // newer request.
        final int serial = ++requestSerial;
        // The keyword is read when page 1 is loaded, so later pages keep the keyword of the list
        // they extend. Blank input becomes an empty keyword.
        if (pageIndex == 1) {
            if (StringUtils.isEmpty(searchInput.getText().toString().trim())) {
                keyword = "";
            } else {
                keyword = searchInput.getText().toString().trim();
            }
        }
        // Page number and page size travel as strings, and the size is fixed at ten.
        ApiClient.getInstance().getContractList(pageIndex + "", "10", keyword, new ApiCallback() {

            @Override
            public void onApiResultFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                if (serial != requestSerial) {
                    return;
                }
                loadingPage = false;
                hideProgress();
                // A failed later page undoes the increment from loadNextPage, so the next scroll
                // to the bottom asks for the same page again. A failed first page instead
                // collapses the refresh header.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                } else {
                    resetHeaderView();
                }
                ToastUtil.showLong(ContractLibraryActivity.this, "网络异常");
            }

            @Override
            public void onApiResult(int arg0, String arg1, ApiResponse resp) {
                if (serial != requestSerial) {
                    return;
                }
                loadingPage = false;
                hideProgress();
                SnapShotBean s = (SnapShotBean) resp;
                if (s.getCode() == 200) {
                    JSONObject jsonResult = JSON.parseObject(s.getData());
                    if (jsonResult.getIntValue("code") == 200) {
                        JSONObject json = jsonResult.getJSONObject("datas");
                        List<ContractLibraryData> listCd = JSON.parseArray(json.getString("contractList"), ContractLibraryData.class);
                        String promptText = json.getString("promptText");
                        countText.setText(promptText);

                        // Page 1 replaces the list, which clears the grid even when the result is
                        // empty. Later pages append to it.
                        if (pageIndex == 1) {
                            resetHeaderView();
                            contractList.clear();
                            if (listCd.size() > 0) {
                                contractList.addAll(listCd);
                                contractAdapter.setData(contractList);
                            }
                        } else {
                            if (listCd.size() > 0) {
                                contractList.addAll(listCd);
                            } else {
                                // An empty later page steps pageIndex back, so it stays on the
                                // last page that had data, and the next scroll to the bottom asks
                                // for that page again.
                                pageIndex -= 1;
                            }
                        }
                        contractAdapter.setData(contractList);
                        // The height is recomputed after every successful list change, because the
                        // grid does not scroll on its own inside the scroll view.
                        updateGridHeight();
                    } else {
                        ToastUtil.showLong(ContractLibraryActivity.this, jsonResult.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(ContractLibraryActivity.this, s.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the purchase-record button registers this listener, so only its id is handled.
        switch (v.getId()) {
            case R.id.title_bottomLayout_bt://购买记录

                startActivity(new Intent(ContractLibraryActivity.this, ContractBuyRecordActivity.class));
                break;
        }
    }

    /**
     * 停止请求加载
     */
    @Override
    public void stopRequest() {
        // A refresh in progress is recognised by its hint text. Only that case collapses the
        // header.
        if (headerHintText.getText().toString().equals("正在刷新...")) {
            resetHeaderView();
        }
        // Clearing the flag lets the next scroll to the bottom start a new page load.
        loadingPage = false;
        super.stopRequest();
    }

    /**
     * 滚动到底部 加载下一页
     */
    private void loadNextPage() {
        if (loadingPage) {
            return;
        }
        // The page is raised before loading. loadContracts' callbacks step it back again on
        // failure or on an empty page.
        pageIndex += 1;
        loadContracts();
    }

    /**
     * 动态设置GridView高度
     */
    private void updateGridHeight() {
        // Only items 0, 2, 4 and so on are measured, one per row of a two-column grid. For
        // example, 5 items add the heights of items 0, 2 and 4, which gives three rows.
        int totalHeight = 0;
        for (int i = 0; i < contractAdapter.getCount(); i++) {
            if (((i + 1) % 2) != 0) {
                View itemView = contractAdapter.getView(i, null, contractGrid);
                // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
                itemView.measure(0, 0);
                totalHeight += itemView.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = contractGrid.getLayoutParams();
        params.height = totalHeight;
        contractGrid.setLayoutParams(params);
        // Keeps the grid from taking focus.
        contractGrid.setFocusable(false);
    }

    /**
     * 搜索框
     */
    private void setupSearchInput() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads. Resetting to page 1 makes loadContracts read the
                // keyword from the input again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    loadContracts();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * 重新加载第一页
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        loadContracts();
    }

    private void resetHeaderView() {
        headerHintText.setText("下拉刷新");
        headerLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        lp.width = screenWidth;
        // The header is collapsed to height 1 as well as hidden, so the next pull grows it from
        // near zero.
        lp.height = 1;
        headerLayout.setLayoutParams(lp);
        arrowIcon.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the touch start for every touch before any child sees it, in addition to the
        // scroll view's own listener.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
