/*
 * Shows the user's messages as a paged list fetched through ApiClient, ten rows per request.
 * Tapping a row opens either a detail panel inside this screen or a separate dynamic detail
 * screen. initView wires the list, then calls getData if a login token exists and shows a login
 * prompt if not. Pull-to-refresh clears the shared messages list and resets pageIndex, while
 * load-more increments pageIndex, and both then call getData. Each reply is checked twice, first
 * its outer code and then the "code" inside its JSON data, whose "datas" field carries the
 * payload; a RefreshEvent reloads the list.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.R;
import com.nortetor.ip360.activity.dynamic.DynamicDetailActivity;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.DynamicBean;
import com.nortetor.ip360.bean.MessageBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.RefreshListView;

import app.lib.core.adapter.MessageAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.lib.core.model.RefreshEvent;
import app.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgCenterActivity extends BaseActivity implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {

    /**
     * Constructed in initData with the same messages list object that getData later appends to and
     * passes back through setData.
     */
    private MessageAdapter adapter;
    private List<MessageBean> messages;
    private RefreshListView listView;
    private TextView emptyView;
    /**
     * One-based page number sent to getMessageList; 1 means a fresh load whose rows start the
     * list, and any higher value means its rows are appended.
     */
    private int pageIndex = 1;

    /**
     * Detail panel shown over the list for type 1 messages; onBackPressed checks its visibility
     * before leaving the screen.
     */
    private LinearLayout detailLayout;
    private ImageView backButton;
    private TextView detailTitle,detailTime,detailContent;

    /**
     * Sent to LoginActivity as the "actionCode" extra.
     */
    private int loginActionCode = 1000;
    private ConfirmDialog loginTipDialog;
    /**
     * When false, getData removes type 2 rows from every page before they reach the list; read
     * once in initData.
     */
    private boolean showDynamic;

    /**
     * Fetches one dynamic by id and, on success, starts DynamicDetailActivity with the parsed
     * DynamicBean as the "dynamicBean" extra; any other outcome only shows a toast.
     */
    private void loadDynamicDetail(String dynamicId) {
        showProgress("正在加载");

        ApiClient.getInstance().getDynamicDetail(dynamicId, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String result, ApiResponse response) {
                // Called first in both callbacks, so the spinner from showProgress is removed
                // whatever the reply.
                hideProgress();

                SnapShotBean snapShotBean = (SnapShotBean) response;
                if (snapShotBean.getCode() == 200) {
                    // The outer bean's data is itself a JSON string and is parsed again here to
                    // read the inner code and "datas".
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    int status = jsonObject.getIntValue("code");
                    if (status == 200) {
                        String data = jsonObject.getString("datas");
                        Intent intent = new Intent(MsgCenterActivity.this, DynamicDetailActivity.class);
                        // The cast selects the Serializable overload of putExtra.
                        intent.putExtra("dynamicBean", (Serializable) JSON.parseObject(data, DynamicBean.class));
                        startActivity(intent);
                    } else {
                        ToastUtil.show(MsgCenterActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.show(MsgCenterActivity.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers,
                                           byte[] errorResponse, Throwable e) {
                hideProgress();
                ToastUtil.show(MsgCenterActivity.this, "加载失败");
            }
        });
    }

    /**
     * Fetches one plain message and writes its title, push time and description into the in-page
     * panel instead of starting another activity.
     */
    private void loadMessageDetail(String id) {
        showProgress("正在加载");

        ApiClient.getInstance().getMessageDetail(id, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String result, ApiResponse response) {
                hideProgress();
                // The panel is made visible as soon as any reply arrives, before either code is
                // checked.
                detailLayout.setVisibility(View.VISIBLE);
                SnapShotBean snapShotBean = (SnapShotBean) response;
                if (snapShotBean.getCode() == 200) {
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    String data = jsonObject.getString("datas");
                    int status = jsonObject.getIntValue("code");
                    if (status == 200) {
                        MessageBean messageBean = JSON.parseObject(data, MessageBean.class);
                        detailTitle.setText(messageBean.getTitle());
                        detailTime.setText(messageBean.getPushTime());
                        detailContent.setText(messageBean.getDesc());
                    } else {
                        ToastUtil.show(MsgCenterActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.show(MsgCenterActivity.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers,
                                           byte[] errorResponse, Throwable throwable) {
                hideProgress();
                ToastUtil.show(MsgCenterActivity.this, "加载失败");
            }
        });
    }

    /**
     * Modal prompt for a user with no token: confirming opens LoginActivity, and cancelling closes
     * this screen.
     */
    protected void showLoginTip() {
        loginTipDialog = new ConfirmDialog(this);
        loginTipDialog.setDeferDismiss(true);
        loginTipDialog.setMessage("您还没有登录,请登录后查看消息")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(MsgCenterActivity.this, LoginActivity.class);
                        intent.putExtra("actionCode", loginActionCode);
                        startActivity(intent);
                    }
                })
                .setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                }).show();

        // With both set, a back press or an outside tap does not close the dialog; apart from its
        // buttons, refreshList dismisses it when a RefreshEvent arrives.
        loginTipDialog.setCanceledOnTouchOutside(false);
        loginTipDialog.setCancelable(false);
    }

    /**
     * Requests page pageIndex with a page size of "10" and hides the empty view until the reply
     * decides whether it is needed.
     */
    private void getData(){
        showProgress("正在加载");
        emptyView.setVisibility(View.GONE);
        ApiClient.getInstance().getMessageList(pageIndex + "", "10", new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String result, ApiResponse response) {
                hideProgress();
                SnapShotBean snapShotBean = (SnapShotBean) response;
                if (snapShotBean.getCode() == 200) {
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    // "datas" is parsed before the inner code is checked and is used only when
                    // that code is 200.
                    List<MessageBean> messageBeans = JSON.parseArray(jsonObject.getString("datas"), MessageBean.class);
                    int status = jsonObject.getIntValue("code");
                    if (status == 200) {
                        // Drop type 2 (dynamic) messages when dynamics are not shown
                        if (!showDynamic) {
                            for (Iterator<MessageBean> iterator = messageBeans.iterator(); iterator.hasNext(); ) {
                                MessageBean messageBean = iterator.next();
                                if (messageBean.getType() == 2) {
                                    iterator.remove();
                                }
                            }
                        }
                        // First page: ends the pull-refresh state and resets the footer text. If
                        // filtering empties the page, the empty view is shown; for example, ten
                        // rows that are all type 2 with showDynamic false leave zero rows, so the
                        // empty view appears even if later pages hold type 1 rows.
                        if (pageIndex == 1) {
                            listView.onRefreshComplete();
                            listView.setLoadStart("查看更多");
                            listView.onLoadComplete();
                            if (messageBeans.size() > 0) {
                                messages.addAll(messageBeans);
                                adapter.setData(messages);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {

                            // Later page: an empty result switches the footer to the no-more-data
                            // text, and the adapter is refreshed either way.
                            listView.onLoadComplete();
                            if (messageBeans.size() > 0) {
                                messages.addAll(messageBeans);
                            } else {
                                listView.setLoadComplete("没有更多数据了");
                            }
                            adapter.setData(messages);
                        }
                    } else {
                        ToastUtil.show(MsgCenterActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.show(MsgCenterActivity.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers,
                                           byte[] errorResponse, Throwable e) {
                hideProgress();
                // Both list states are ended on failure so neither the refresh header nor the load
                // footer stays in progress.
                listView.onRefreshComplete();
                listView.onLoadComplete();
                ToastUtil.show(MsgCenterActivity.this, "加载失败");
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_msgcenter;
    }

    @Override
    public void initData() {
        // Read from the "IP360_user_key" preferences under "homePageType", passing 1 as the
        // default.
        showDynamic = (Boolean) PrefsHelper.getParam(this, "IP360_user_key", "homePageType", 1);

        // The list must exist before the adapter is built over it and before initView can call
        // getData.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(this, messages);

        // Registered here and unregistered in onDestroy, so refreshList receives events for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);

        ActivityStack.getInstance().push(this);
    }

    @Override
    public void initView() {
        detailLayout = findViewById(R.id.line_msgdetail);
        backButton = findViewById(R.id.line_msgdetail_left);
        detailTitle = findViewById(R.id.line_msgdetail_active_title);
        detailTime = findViewById(R.id.line_msgdetail_active_time);
        detailContent = findViewById(R.id.line_msgdetail_active_content);

        listView = findViewById(R.id.msgcenter_listview);
        emptyView = findViewById(R.id.msgcenter_kong);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        listView.setAdapter(adapter);
        // Type 2 rows open the dynamic screen, type 1 rows fill the detail panel, and any other
        // type does neither, but every tapped row is marked read, redrawn, and reported to the
        // starting activity with result code 1.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position - 1 skips the list's header row
                if(messages.get(position -1).getType() == 2){
                    loadDynamicDetail(messages.get(position -1).getDynamicId());
                }else if(messages.get(position -1).getType() == 1){
                    loadMessageDetail(messages.get(position -1).getMessageId());
                }
                MessageBean messageBean = messages.get(position -1);
                messageBean.setIsRead(1);
                messages.set(position - 1,messageBean);
                adapter.notifyDataSetChanged();
                setResult(1);
            }
        });

        // An empty token means no login, so the prompt is shown and no list request is made until
        // a RefreshEvent arrives.
        if (StringUtils.isEmpty(MyApplication.getInstance().getToken())) {
            showLoginTip();
        } else {
            getData();
        }

        // Hides the detail panel and leaves the list as it was.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                detailLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public String setTitle() {
        return "消息中心";
    }

    /**
     * A back press first closes an open detail panel, and only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (detailLayout.getVisibility() == View.VISIBLE) {
            detailLayout.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles a RefreshEvent: sets result code 2, reloads from page 1 and closes the login prompt
     * if it is still showing, as it is when the event follows a login.
     */
    @Subscribe
    public void refreshList(RefreshEvent event) {
        setResult(2);
        toRefresh();

        if (loginTipDialog != null && loginTipDialog.isShowing()) {
            loginTipDialog.dismiss();
        }
    }

    /**
     * Load-more: moves to the next page, whose rows getData appends to the current list.
     */
    @Override
    public void toOnLoad() {
        pageIndex++;
        getData();

    }

    /**
     * Clearing is needed because getData only appends on page 1; without it, a refresh would place
     * the fresh first page after the old rows.
     */
    @Override
    public void toRefresh() {
        messages.clear();
        pageIndex = 1;
        getData();
    }
}
