/*
 * Lets the user pick one evidence item from a paged, searchable list and hands its details back to
 * the screen that opened it. The intent's evidenceType chooses the list source: the five codes
 * 50001 to 50005 load cloud archives, 30001 and 30002 load web evidence, and any other value loads
 * the product evidence list. Every loader appends to the shared items list at the shared pageNo.
 * Refresh and search reset both before loading, and load-more advances the page. Tapping a row
 * reveals the next button, which requests a snapshot for the chosen item and, on success, finishes
 * with result 1.
 */
package com.nortetor.ip360.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.CloudEvidenceBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.modle.WebEvidenceModle;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.RefreshListView;

import app.lib.core.adapter.EvidenceAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 发布动态时选择证据
 */
public class ChooseEvidenceActivity extends BaseActivity implements RefreshListView.OnRefreshListener,
        RefreshListView.OnLoadListener, View.OnClickListener {

    /**
     * Pull-to-refresh list whose inflated header holds the search box.
     */
    private RefreshListView listView;
    private EditText searchEdit;
    private ImageView navIcon;
    private Button nextButton, cancelButton;
    private LinearLayout emptyView;

    /**
     * Holds the last response cast by whichever loader ran most recently, and each callback
     * overwrites it.
     */
    private CloudEvidenceBean cloudEvidence;
    /**
     * Rows gathered across every loaded page and handed whole to the adapter after each page. Only
     * toRefresh and a search clear it.
     */
    private List<CloudEviItemBean> items = new ArrayList<>();
    private EvidenceAdapter adapter;
    /**
     * Read from the search box again at the start of every load, so a load-more page uses whatever
     * text the box holds at that moment.
     */
    private String keyword;
    /**
     * One-based page counter. toOnLoad increments it, and toRefresh and a search put it back to 1.
     */
    private int pageNo = 1;
    private String title;
    /**
     * Raw code from the intent. A missing extra gives 0, which falls to the product evidence list.
     */
    private int evidenceType;
    // 当前列表的类别：0 证据列表，2 云存档，3 网页证据
    private int evidenceKind;

    /**
     * initView sets this adapter on the list and switches on evidenceType, so both must be
     * assigned before initView runs.
     */
    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        evidenceType = getIntent().getIntExtra("evidenceType", 0);

        adapter = new EvidenceAdapter(this, 0, items);
        adapter.setOnItemClickListener(new EvidenceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The next button stays hidden until a row is tapped. Refresh and search hide it
                // again and clear the selection.
                nextButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        navIcon = findViewById(R.id.nav_icon);
        cancelButton = findViewById(R.id.nav_back_btn);
        nextButton = findViewById(R.id.nav_right_btn);
        emptyView = findViewById(R.id.ll_empty_view);

        navIcon.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        nextButton.setText("下一步");
        cancelButton.setText("取消");

        nextButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        listView = findViewById(R.id.choose_evidence_lv);
        // The search box lives inside this header, not in the activity layout, so it is looked up
        // through headerView below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_choose_evidence, null);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);

        searchEdit = headerView.findViewById(R.id.et_find_evidence);

        // This needs searchEdit to be assigned first, because it attaches the keyboard timer and
        // the search listener to it.
        setupSearchInput();

        // evidenceKind is recorded here because onClick later uses it to choose which item fields
        // go into the result. For example, evidenceType 30002 gives kind 3 and loadWebEvidence(1,
        // 3, 1), while 50004 gives kind 2 and loadCloudEvidence(1, 2, 50004).
        switch (evidenceType) {
            case 50001:
            case 50002:
            case 50003:
            case 50005:
            case 50004:
                evidenceKind = 2;
                loadCloudEvidence(pageNo, 2, evidenceType);
                break;
            case 30001:
                evidenceKind = 3;
                loadWebEvidence(pageNo, 3, 2);
                break;
            case 30002:
                evidenceKind = 3;
                loadWebEvidence(pageNo, 3, 1);
                break;
            default:
                evidenceKind = 0;
                loadProductEvidence("", pageNo);
                break;
        }

    }

    /**
     * @desc 加载云存档列表
     */
    private void loadCloudEvidence(final int pageNo, int evidenceCategory, final int evidenceType) {
        showProgress("正在加载...");
        keyword = searchEdit.getText().toString().trim();
        // The literal arguments are passed as they stand, together with the typed keyword,
        // category, type code and page.
        ApiClient.getInstance().getCloudEvidenceList(keyword, evidenceCategory, evidenceType, 1, pageNo, 10, 11, new ApiCallback() {
            @Override
            public void onApiResult(int state, String msg, ApiResponse response) {
                // A first page can come from the initial load, a refresh or a search, so both
                // indicators are ended. Later pages only come from load-more.
                if (pageNo == 1) {
                    listView.finishRefresh();
                    listView.finishLoad();
                } else {
                    listView.finishLoad();
                }

                hideProgress();
                cloudEvidence = (CloudEvidenceBean) response;
                List<CloudEviItemBean> temp = new ArrayList<>();
                // With no usable response, a toast appears only when state is 200. Otherwise only
                // the indicators and the progress dialog close.
                if (!ValidateUtils.isNull(cloudEvidence)) {
                    if (cloudEvidence.getCode() == 200) {
                        temp = cloudEvidence.getDatas();
                        // The end-of-list check uses the page size before filtering. A page whose
                        // rows all have a nonzero status therefore adds nothing but does not mark
                        // the end.
                        if (temp.size() > 0) {
                            // Only rows with status 0 are kept. For example, a page of 10 rows
                            // with 3 nonzero statuses appends 7 rows.
                            Iterator<CloudEviItemBean> iter = temp.iterator();
                            while (iter.hasNext()) {
                                CloudEviItemBean bean = iter.next();
                                if (bean.getStatus() != 0) {
                                    iter.remove();
                                }
                            }
                            items.addAll(temp);
                        } else {
                            // Marks the list as finished. toRefresh and a search restore it with
                            // setLoadStart.
                            listView.setLoadComplete("没有更多数据了");
                        }

                        // The empty view reflects every row gathered so far, not just this page,
                        // so an empty second page keeps it hidden.
                        if (items.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(items, 2, 0);
                    } else {
                        ToastUtil.showLong(ChooseEvidenceActivity.this, cloudEvidence.getMsg());
                    }
                } else {
                    if (state == 200) {
                        ToastUtil.showLong(ChooseEvidenceActivity.this, "数据加载失败请刷新重试");
                    }
                }
            }
            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A transport-level failure takes the shared failure path for the same page.
                listFailed(pageNo);
            }
        });
    }

    /** A failed list load: the indicators end, the progress closes and the user is told. */
    private void listFailed(int page) {
        // Uses the same indicator rule as the success paths: page 1 ends refresh and load, and
        // later pages end load only.
        if (page == 1) {
            listView.finishRefresh();
            listView.finishLoad();
        } else {
            listView.finishLoad();
        }
        hideProgress();
        ToastUtil.showLong(ChooseEvidenceActivity.this, "数据加载失败请刷新重试");
    }

    /**
     * @desc 加载网页证据列表
     */
    private void loadWebEvidence(final int page, int objType, int evidenceType) {
        showProgress("正在加载...");
        keyword = searchEdit.getText().toString().trim();
        int repType = 0;
        // The current time in milliseconds is sent as the first argument on each request.
        ApiClient.getInstance().getWebEvidenceList(System.currentTimeMillis(), keyword, objType, evidenceType, repType, 1, page, 10, new ApiCallback() {
            @Override
            public void onApiResult(int state, String msg, ApiResponse response) {
                if (page == 1) {
                    listView.finishRefresh();
                    listView.finishLoad();
                } else {
                    listView.finishLoad();
                }

                hideProgress();
                cloudEvidence = (CloudEvidenceBean) response;
                List<CloudEviItemBean> temp = new ArrayList<>();
                if (!ValidateUtils.isNull(cloudEvidence)) {
                    if (cloudEvidence.getCode() == 200) {
                        // The list is nested inside the data string. data is parsed as a JSON
                        // object and its datas field is checked first, and only a non-empty datas
                        // leads to parsing the whole data string into WebEvidenceModle.
                        String data = cloudEvidence.getData();
                        try {
                            JSONObject json = new JSONObject(data);
                            String datas = json.getString("datas");
                            if (!StringUtils.isEmpty(datas)) {
                                WebEvidenceModle modle = JSON.parseObject(data, WebEvidenceModle.class);
                                temp = modle.getDatas();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (temp.size() > 0) {
                            Iterator<CloudEviItemBean> iter = temp.iterator();
                            while (iter.hasNext()) {
                                CloudEviItemBean bean = iter.next();
                                if (bean.getStatus() != 0) {
                                    iter.remove();
                                }
                            }
                            items.addAll(temp);
                        } else {
                            listView.setLoadComplete("没有更多数据了");
                        }

                        if (items.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // Category 3 tells the adapter these are web evidence rows.
                        adapter.setData(items, 3, 0);
                    } else {
                        // The server message is read with getMessage here, while the cloud loader
                        // uses getMsg.
                        ToastUtil.showLong(ChooseEvidenceActivity.this, cloudEvidence.getMessage());
                    }
                } else {
                    if (state == 200) {
                        ToastUtil.showLong(ChooseEvidenceActivity.this, "数据加载失败请刷新重试");
                    }
                }
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                listFailed(page);
            }
        });
    }

    /**
     * @desc 输入要搜索的文字并点击搜索按钮
     */
    private void setupSearchInput() {
        // 自动弹出键盘
        Timer timer = new Timer();
        // Opens the soft keyboard on the search box 300 ms later, from the Timer's own thread.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEdit, 0);
            }
        }, 300);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reacts. It resets the same state as toRefresh,
                // then reloads page 1 with the current text. Returning false leaves the event to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    items.clear();
                    listView.setLoadStart("查看更多");
                    adapter.setSelectedPosition(-1);
                    nextButton.setVisibility(View.GONE);
                    loadByEvidenceType();
                }
                return false;
            }
        });
    }

    /**
     * @desc 加载证据列表
     */
    public void loadProductEvidence(String fileName, final int pageNo) {
        showProgress("正在加载...");
        keyword = searchEdit.getText().toString().trim();

        // fileName is passed alongside the keyword. This screen always passes an empty string for
        // it.
        ApiClient.getInstance().getProductEvidenceList(keyword, fileName, pageNo, 10, new ApiCallback() {
            @Override
            public void onApiResult(int state, String msg, ApiResponse response) {
                if (pageNo == 1) {
                    listView.finishRefresh();
                    listView.finishLoad();
                } else {
                    listView.finishLoad();
                }
                hideProgress();
                List<CloudEviItemBean> temp = null;
                cloudEvidence = (CloudEvidenceBean) response;
                if (!ValidateUtils.isNull(cloudEvidence)) {
                    if (cloudEvidence.getCode() == 200) {
                        // data is parsed with fastjson and its datas string is read as an array of
                        // items. Unlike the other two loaders, rows are not filtered by status
                        // here.
                        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(cloudEvidence.getData());
                        temp = JSON.parseArray(jo.getString("datas"), CloudEviItemBean.class);
                        if (!ValidateUtils.isEmptyList(temp)) {
                            items.addAll(temp);
                        } else if (items.size() != 0) {
                            listView.setLoadComplete("没有更多数据了");
                        }
                        if (items.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(items, 0, 0);
                    } else {
                        ToastUtil.showLong(ChooseEvidenceActivity.this, cloudEvidence.getMessage());
                    }
                } else {
                    if (state == 200) {
                        ToastUtil.showLong(ChooseEvidenceActivity.this, "数据加载失败请刷新重试");
                    }
                }
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                listFailed(pageNo);
            }
        });
    }

    @Override
    public String setTitle() {
        return title;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_evidence;
    }

    @Override
    protected void stopRequest() {
        // Ends any running indicator before the base class stops its requests, so the list does
        // not keep spinning.
        if (listView.isLoading()) {
            listView.finishLoad();
        }
        if (listView.isRefreshing()) {
            listView.finishRefresh();
        }
        super.stopRequest();
    }

    @Override
    public void toOnLoad() {
        // The counter advances before the request and stays advanced even when that request fails.
        pageNo++;
        loadByEvidenceType();
    }

    @Override
    public void toRefresh() {
        // Clears rows, selection and the end marker so that page 1 replaces the list instead of
        // being appended to it.
        pageNo = 1;
        items.clear();
        listView.setLoadStart("查看更多");
        adapter.setSelectedPosition(-1);
        nextButton.setVisibility(View.GONE);
        loadByEvidenceType();
    }

    /**
     * Repeats initView's routing without setting evidenceKind again, so the two switches must list
     * the same codes.
     */
    private void loadByEvidenceType() {
        switch (evidenceType) {
            case 50001:
            case 50002:
            case 50003:
            case 50005:
            case 50004:
                loadCloudEvidence(pageNo, 2, evidenceType);
                break;
            case 30001:
                loadWebEvidence(pageNo, 3, 2);
                break;
            case 30002:
                loadWebEvidence(pageNo, 3, 1);
                break;
            default:
                loadProductEvidence("", pageNo);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Result 2 is set only when the caller supplied a type extra. Without one, the caller gets
        // whatever result was set before.
        if (getIntent().getIntExtra("type", -1) != -1) {
            setResult(2);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_btn:// 取消
                if (getIntent().getIntExtra("type", -1) != -1) {
                    setResult(2);
                }
                finish();
                break;
            case R.id.nav_right_btn:// 下一步
                // File type 20001 is rejected unless its format, lowercased, passes
                // isSupportedFormat. This reads the adapter's selected item, which a row tap sets
                // before next is shown.
                if (adapter.getSelectedItem().getFileType() == 20001 && !ValidateUtils.isSupportedFormat(adapter.getSelectedItem().getFileFormat().toLowerCase())) {
                    ToastUtil.showLong(this, "文件类型不支持发布动态");
                    return;
                }
                showProgress("正在发布");
                // The snapshot is requested with the selected item's type and pkValue.
                ApiClient.getInstance().getSnapShot(adapter.getSelectedItem().getType(), adapter.getSelectedItem().getPkValue(), new ApiCallback() {
                    @Override
                    public void onApiResult(int state, String msg, ApiResponse response) {
                        SnapShotBean snapShotBean = (SnapShotBean) response;
                        if (ValidateUtils.isNull(snapShotBean)) {
                            hideProgress();
                            ToastUtil.showLong(ChooseEvidenceActivity.this, "发布失败，请重试");
                            return;
                        }
                        if (snapShotBean.getCode() == 200) {
                            // Success needs two checks: the bean's own code and a code inside its
                            // data JSON must both be 200. The txId is then read from the nested
                            // datas object.
                            if (JSON.parseObject(snapShotBean.getData()).getIntValue("code") == 200) {
                                com.alibaba.fastjson.JSONObject datas = JSON.parseObject(JSON.parseObject(snapShotBean.getData()).getString("datas"));
                                // The extras are written into the launching intent itself, so the
                                // caller receives its own extras plus these.
                                Intent intent = getIntent();
                                intent.putExtra("date", adapter.getSelectedItem().getFileDate());
                                intent.putExtra("pkValue", adapter.getSelectedItem().getPkValue());
                                intent.putExtra("evidenceBaseId", adapter.getSelectedItem().getEvidenceBaseId());
                                intent.putExtra("ossUrl", adapter.getSelectedItem().getOssUrl());
                                intent.putExtra("txId", datas.getString("txId"));
                                intent.putExtra("fileFormat", adapter.getSelectedItem().getFileFormat());

                                // For web evidence (kind 3), productCode comes from the item's
                                // evidenceType: "2" gives 30001 and anything else gives 30002,
                                // with evidenceUrl as the location. For kinds 0 and 2, productCode
                                // is the file type, and location is evidenceUrl for file types
                                // 30001 and 30002, or fileLocation otherwise.
                                if (evidenceKind != 0 && evidenceKind != 2) {
                                    intent.putExtra("location", adapter.getSelectedItem().getEvidenceUrl());
                                    if ("2".equals(adapter.getSelectedItem().getEvidenceType())) {
                                        intent.putExtra("productCode", 30001);
                                    } else {
                                        intent.putExtra("productCode", 30002);
                                    }
                                } else {
                                    intent.putExtra("productCode", adapter.getSelectedItem().getFileType());
                                    if (adapter.getSelectedItem().getFileType() == 30001 || adapter.getSelectedItem().getFileType() == 30002) {
                                        intent.putExtra("location", adapter.getSelectedItem().getEvidenceUrl());
                                    } else {
                                        intent.putExtra("location", adapter.getSelectedItem().getFileLocation());
                                    }

                                }
                                // Result 1 tells the caller an item was chosen, and the progress
                                // dialog is closed before finishing.
                                setResult(1, intent);
                                hideProgress();
                                finish();
                            } else {
                                hideProgress();
                                // An inner code other than 200 shows the msg field from the data
                                // JSON.
                                ToastUtil.showLong(ChooseEvidenceActivity.this, JSON.parseObject(snapShotBean.getData()).getString("msg"));
                            }
                        } else {
                            hideProgress();
                            ToastUtil.showLong(ChooseEvidenceActivity.this, snapShotBean.getMessage());
                        }

                    }

                    @Override
                    public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        hideProgress();
                        ToastUtil.showLong(ChooseEvidenceActivity.this, "发布失败，请重试");
                    }
                });
                break;
        }
    }
}
