/*
 * Shows the signed-in user's cloud evidence of one type in a pull-to-refresh, paged list, and lets
 * the user select entries to add to the evidence base or download to the device. `getData` fetches
 * one page at a time into `evidenceItems`, a list that the adapter also holds. The selection
 * actions run through a bottom popup, the network checks and several confirm dialogs. Entries with
 * more than one link are expanded through `getSubEvidence`, and each of their children is handled
 * one by one. EventBus events from other screens trigger a reload, a count update, a row update or
 * a list invalidation, and the subscription lasts from `initData` until `onDestroy`.
 */
package app.callrecord.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.CallRecordActivity;
import com.nortetor.ip360.activity.DownLoadListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.CloudEvidenceBean;
import com.nortetor.ip360.bean.DbBean;
import com.nortetor.ip360.bean.DownLoadFileBean;
import com.nortetor.ip360.modle.ProductPKValueCode;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.RefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.DbHelper;
import app.calllog.DownloadDao;
import app.config.AppConstants;
import app.download.FileInfo;
import app.model.EvidenceDeletedEvent;
import app.model.EvidenceFinishedEvent;
import app.model.EvidenceItemUpdateEvent;
import app.model.ListRefreshEvent;
import app.toast.ToastUtil;
import app.download.DownloadManager;
import app.ui.adapter.CloudEvidenceAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for the popup buttons and as the list's refresh and load-more
 * listener. It also receives `update` calls from the adapter whenever a row is expanded.
 */
public class CloudEvidenceListFragment extends BaseFragment implements PositionListener,
        RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener, View.OnClickListener {

    /**
     * Made visible only when a successful page load leaves `evidenceItems` empty, and hidden
     * otherwise.
     */
    private LinearLayout emptyView;

    private RefreshListView listView;
    /**
     * Inflated once in `initPopup`; every `PopupWindow` built by `showBottomView` wraps this same
     * view, so the button listeners survive repeated showings.
     */
    private View popupView;
    /**
     * Holds only the popup created most recently; `cancelChoose` and `dismissBottom` dereference
     * it and so need `showBottomView` to have run first.
     */
    private PopupWindow bottomPopup;
    /**
     * The accumulated rows of every page loaded so far; the adapter receives this same list in its
     * constructor and in `setData`.
     */
    private List<CloudEviItemBean> evidenceItems;
    /**
     * Read from the "flag" argument; it is sent as the product code and the evidence type, and the
     * value 50004 also enables the analytics events in `onClick`.
     */
    private int recordFlag;
    private CloudEvidenceAdapter adapter;
    // 提示对话框
    private ConfirmDialog resultDialog;

    /**
     * Keeps the most recent page response; it is overwritten on every successful callback of
     * `getData`.
     */
    private CloudEvidenceBean evidenceData;
    private CloudEvidenceAdapter.OnAdapterActionListener adapterListener;
    //下载提示
    private ConfirmDialog promptDialog;
    //是否下载提示
    private ConfirmDialog alreadyDownloadDialog;

    /**
     * The download and add-to-base buttons live inside `popupContainer`, which `changePupopColor`
     * hides or shows as a whole.
     */
    private LinearLayout downloadButton;
    private LinearLayout addToBaseButton;
    private LinearLayout popupContainer;

    //当点击item展开时，关闭其他展开的
    private int selectedPosition;
    private LayoutInflater inflater;
    private UMShareListener shareListener;
    /**
     * The page number last requested, starting at 1; `toOnLoad` increments it before requesting,
     * and a failed load-more rolls it back.
     */
    private int pageIndex = 1;

    /**
     * Depends on `inflater` from `initData`, so `initData` has to run before `initView` calls this
     * method.
     */
    private void initPopup() {
        popupView = inflater.inflate(R.layout.popup_addtobase, null);
        popupContainer = popupView.findViewById(R.id.ll_popup);
        downloadButton = popupView.findViewById(R.id.ll_download);
        addToBaseButton = popupView.findViewById(R.id.ll_addtobase);
        downloadButton.setOnClickListener(this);
        addToBaseButton.setOnClickListener(this);
    }

    /**
     * 显示底部的pop
     */
    public void showBottomView() {
        // The values -1 and -2 are the Android layout constants MATCH_PARENT and WRAP_CONTENT, so
        // the popup spans the screen width and is anchored at the bottom.
        bottomPopup = new PopupWindow(popupView, -1, -2);
        bottomPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 取消选择
     */
    public void cancelChoose() {
        // Leaves selection mode and turns paging back on; it dismisses `bottomPopup`, which
        // therefore must already exist.
        adapter.setChoiceMode(Boolean.FALSE);
        listView.invalidateViews();
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        bottomPopup.dismiss();
        ((CallRecordActivity) getActivity()).setTitleRight("加入证据库");
    }

    /**
     * 选择
     */
    public void choice() {
        // Turns off pull-to-refresh and load-more while selecting, so the rows cannot be replaced
        // or appended while the user is picking them.
        adapter.setChoiceMode(Boolean.TRUE);
        listView.invalidateViews();
        listView.setOnLoad(false);
        listView.setOnRefresh(false);
    }

    /**
     * 全选和取消全选
     */
    public void allSelected() {
        // Toggles selection: when every row is already selected, choice mode is set again, and
        // otherwise every row is marked as selected.
        if (adapter.isAllSelected()) {
            adapter.setChoiceMode(Boolean.TRUE);
        } else {
            adapter.setAllSelected(Boolean.TRUE);
        }
        listView.invalidateViews();
    }

    public void dismissBottom() {
        bottomPopup.dismiss();
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments; a missing Bundle would make `getInt` fail
        // here.
        Bundle bundle = getArguments();
        recordFlag = bundle.getInt("flag");
        evidenceItems = new ArrayList<>();
        inflater = LayoutInflater.from(getContext());
        // Each share callback only writes a log line; the listener is passed to the adapter, which
        // starts the sharing.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.i("--分享--", "开始分享");
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.i("--分享--", "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Log.i("--分享--", "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.i("--分享--", "取消分享");
            }
        };

        // Registered here and unregistered in `onDestroy`, so the `@Subscribe` methods below only
        // run while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.ll_empty_view);//无数据时

        listView = view.findViewById(R.id.fragment_keep_finish_lv);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);


        // The adapter is built around `evidenceItems` itself, so rows added in `getData` reach it
        // through the shared list.
        adapter = new CloudEvidenceAdapter(recordFlag, getActivity(), evidenceItems, 2, recordFlag, 0, 1, shareListener);
        adapter.setPositionListener(this);
        listView.setAdapter(adapter);
        adapterListener = new CloudEvidenceAdapter.OnAdapterActionListener() {

            @Override
            public void onRefresh() {
                // Reloads page 1 with list type 2, but leaves `evidenceItems` and `pageIndex`
                // untouched, unlike `toRefresh`.
                selectedPosition = 0;
                getData(1, 2, recordFlag);
            }

            @Override
            public void changePupopColor(int position) {
                // When the adapter reports position 1, the whole button container in the popup is
                // hidden; for any other value it is shown.
                if (position == 1) {
                    popupContainer.setVisibility(View.GONE);
                } else {
                    popupContainer.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.setOnAdapterActionListener(adapterListener);
        // Runs after the listener has been created, and `changePupopColor` relies on
        // `popupContainer`, which this call sets.
        initPopup();
    }

    @Override
    public void stopRequest() {
        // Ends any spinner that is still showing before the base class stops the request, so the
        // list is not left in a refreshing or loading state.
        if (listView.isRefreshing())
            listView.completeRefresh();
        if (listView.isLoading())
            listView.completeLoad();
        super.stopRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addtobase:
                // The analytics event fires only for record flag 50004; the action itself runs for
                // every flag.
                if (recordFlag == 50004) {
                    MobclickAgent.onEvent(getContext(), "CallRecord_choice_addtoevidencebase");
                }
                addToBase();
                break;
            case R.id.ll_download:
                if (recordFlag == 50004) {
                    MobclickAgent.onEvent(getContext(), "CallRecord_choice_download");
                }
                downloadAll();
                break;

            default:
                break;
        }

    }


    private void addToBase() {
        // Sends one entry per selected row, pairing the current `recordFlag` as a string with that
        // row's pk value; with nothing selected it shows a toast and makes no request.
        if (adapter.getSelectedItems().size() > 0) {
            showProgress("正在加载");
            List<ProductPKValueCode> list = new ArrayList<>();
            for (int i = 0; i < adapter.getSelectedItems().size(); i++) {
                ProductPKValueCode productPKValueCode = new ProductPKValueCode();
                productPKValueCode.setProductCode(recordFlag + "");
                productPKValueCode.setPkValue(adapter.getSelectedItems().get(i).getPkValue() + "");
                list.add(productPKValueCode);
            }
            // The callback inspects two layers: the wrapper's own code, and then a JSON string in
            // its data that carries a second code plus a "datas" object.
            ApiClient.getInstance().addToEvidenceBase(list, 0,new ApiCallback() {
                @Override
                public void onApiResult(int code, String msg, ApiResponse response) {
                    hideProgress();
                    BaseStringBean baseStringBean = (BaseStringBean) response;
                    if (baseStringBean.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(baseStringBean.getData());
                        // Only when both codes are 200 does the call leave selection mode and show
                        // a dialog; for any other code it shows the message from the layer that
                        // failed.
                        if (jsonObject.getIntValue("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("datas");
                            cancelChoose();
                            // The "success" flag inside "datas" selects the dialog: a yes/no
                            // dialog on success, or an acknowledge-only dialog carrying the server
                            // message.
                            if (data.getBooleanValue("success")) {
                                showEvidenceBaseDialog(data.getString("msg"));
                            } else {
                               showIknowDialog(data.getString("msg"));
                            }

                        } else {
                            ToastUtil.showLong(getContext(), jsonObject.getString("msg"));
                        }
                    } else {
                        ToastUtil.showLong(getContext(), baseStringBean.getMessage());
                    }
                }

                @Override
                public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideProgress();
                    ToastUtil.showLong(getContext(), "获取数据失败");
                }
            });
        } else {
            ToastUtil.showLong(getActivity(), "请选择证据");
        }
    }

    // 加入证据库成功后的提示
    private void showEvidenceBaseDialog(String str) {
        resultDialog = new ConfirmDialog(getContext());
        resultDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage
                (str).setConfirmText("是").setCancelText("否")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Answering "yes" returns result code 1 to the calling activity and closes
                        // it; answering "no" only closes the dialog.
                        getActivity().setResult(1);
                        getActivity().finish();
                    }
                }).show();
    }

    // 加入证据库未成功时的提示
    private void showIknowDialog(String str) {
        resultDialog = new ConfirmDialog(getContext());
        // Uses the single-button layout, so the user can only acknowledge the message.
        resultDialog.setLayoutId(R.layout.dialog_iknow).setMessage(str).show();
    }


    private void downloadAll() {
        // With no connection it returns at once, leaving the selection and choice mode unchanged.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.
                    showLong(getActivity(), "网络无连接，请连接网络后重试");
            return;
        }
        List<CloudEviItemBean> items = adapter.getSelectedItems();
        if (items.size() != 0) {
            List<CloudEviItemBean> secordLevelItems = new ArrayList<>();
            // Reads the "wifi only" preference stored under the "IsWifi" key.
            boolean isWifiSetting = (boolean) PrefsHelper.get(getContext(),
                    "IP360_user_key", "IsWifi", 1);
            // With "wifi only" on and no Wi-Fi, it shows the settings hint and downloads nothing,
            // but still leaves choice mode below.
            if (isWifiSetting && !NetworkUtil.isWifiConnected(getContext())) {
                showWifiSettingDialog();
            } else {
                Log.i("网络", "=1==" +
                        (!isWifiSetting) + "=" + (!NetworkUtil.isWifiConnected(getContext()))
                        + "=" + NetworkUtil.isNetworkConnected(getContext()));
                // On mobile data with "wifi only" off, the user must confirm first; the dialog
                // gets a copy of the selection, because choice mode is cleared right after this
                // branch.
                if (!isWifiSetting && !NetworkUtil.isWifiConnected(getContext()) && NetworkUtil.isNetworkConnected(getContext())) {
                    showPromptDialog(new ArrayList<>(items));
                } else {
                    // Multi-link rows are moved to `secordLevelItems` and the index is stepped
                    // back so the next row is not skipped. Example: selecting [A(1 link), B(3
                    // links), C(1 link)], A downloads at i=0; B is removed at i=1 and i drops to
                    // 0, so C, now at index 1, is handled on the next pass.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getLinkCount() > 1) {  //多个分类的项目
                            Log.i("djj", items.get(i).getPkValue() + "");
                            secordLevelItems.add(items.remove(i));
                            i--;
                        } else {
                            //已下载或下载中则提示前往下载列表
                            if (isDownloaded(items.get(i).getPkValue())) {
                                showDialoghadDown("已下载，前往下载列表查看？");
                            } else if (isDownloading(items.get(i).getPkValue())) {
                                showDialoghadDown("下载中，前往下载列表查看？");
                            } else {
                                download(items.get(i));
                            }
                        }
                    }
                }
            }
            // The list is filled only in the direct-download path; in the prompt path the dialog
            // resolves multi-link rows itself.
            if (secordLevelItems.size() > 0) {
                downloadSecordLevelItems(secordLevelItems);
            }
            //更新界面
            adapter.setChoiceMode(Boolean.FALSE);
            // Choice mode ends right after the requests are started, so the list redraws without
            // checkboxes before any download has finished.
            adapter.notifyDataSetChanged();

            // `bottomPopup` is null until the popup has been shown once, so it is checked before
            // `cancelChoose` dereferences it.
            if (!ValidateUtils.isEmpty(bottomPopup)) {
                if (bottomPopup.isShowing()) {
                    cancelChoose();
                }
            }

        } else {
            ToastUtil.showLong(getActivity(), "没有要下载的文件");
        }
    }

    //加载更多
    @Override
    public void toOnLoad() {
        // Pre-increments `pageIndex`; if the request fails, `getData` rolls the value back so the
        // same page is requested again next time.
        selectedPosition = 0;
        getData(++pageIndex, 2, recordFlag);

    }

    //下载子文件
    private void downloadSecordLevelItems(List<CloudEviItemBean> secordLevelItems) {
        // Starts one related-evidence request per multi-link row, with action 1 (download).
        for (int i = 0; i < secordLevelItems.size(); i++) {
            getSubEvidence(secordLevelItems.get(i), 1);
        }
    }

    // 下载
    private void download(final CloudEviItemBean item) {
        // First asks the server for the file URL, and only then queues a local download task built
        // from both the response and the list row.
        ApiClient.getInstance().getDownloadFile(item.getPkValue(), item.getType(), item.getDataType(), new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                DownLoadFileBean responseBody = (DownLoadFileBean) response;
                //创建任务
                if (!ValidateUtils.isEmpty(responseBody)) {
                    if (responseBody.getCode() == 200) {
                        FileInfo info = new FileInfo();
                        // The local file name is the URL with every "/" replaced by "-"; for
                        // example "/rec/12/a.amr" becomes "-rec-12-a.amr" under `DOWNLOAD_DIR`.
                        String urlFormatName = responseBody.getDatas().getFileUrl().replace("/", "-");
                        info.setFilePath(AppConstants.DOWNLOAD_DIR + "/" + urlFormatName);
                        //文件名字
                        info.setFileName(responseBody.getDatas().getFileName());
                        info.setUrlFormatName(urlFormatName);
                        info.setRecordFlag(recordFlag);
                        // Both the record flag and the evidence type are set from `recordFlag`.
                        info.setEvidenceType(recordFlag);
                        //文件大小
                        info.setFileSize(FileSizeUtil.formatFileSize(item.getFileSize()));
                        info.setFileSizeRaw(item.getFileSize() + "");
                        //文件进度 0
                        info.setProgress(0);
                        //通话时间或者视频播放时间
                        info.setFileTime(item.getFileTime());
                        info.setPkValue(item.getPkValue());
                        //地点
                        info.setFileLocation(item.getFileLocation());
                        //时间
                        info.setFileDate(item.getFileDate());
                        info.setPkValue(item.getPkValue());
                        //格式
                        info.setFileFormat(item.getFileFormat());
                        //url
                        info.setUrl(responseBody.getDatas().getFileUrl());
                        // 标记
                        info.setRemarkText(item.getRemarkText());
                        //数据类型
                        info.setDataType(item.getDataType());
                        // Progress starts at 0; the download manager takes over the task from
                        // here.
                        DownloadManager.getInstance(getContext()).addTask(info);

                        // Shown for each queued file, but the guard in `showDialoghadDown` keeps
                        // repeated calls from opening more than one dialog at a time.
                        showDialoghadDown("下载中，前往下载列表查看？");
                    } else {
                        ToastUtil.showTextToast(getActivity(), responseBody.getMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    ToastUtil.showTextToast(getActivity(), "获取数据失败", Toast.LENGTH_LONG);
                }

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showTextToast(getActivity(), "获取数据失败", Toast.LENGTH_LONG);
            }
        });
    }

    private void showPromptDialog(final List<CloudEviItemBean> items) {
        promptDialog = new ConfirmDialog(getContext());
        promptDialog.setMessage("此次下载将消耗数据流量，是否下载？").setConfirmText("下载").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                // Runs only after the user confirms; the checks match the direct path in
                // `downloadAll`, so already downloaded or in-progress files are not queued again.
                for (int i = 0; i < items.size(); i++) {
                    // Single-link items are downloaded directly, multi-link items one level down.
                    if (items.get(i).getLinkCount() <= 1) {
                        if (isDownloaded(items.get(i).getPkValue())) {
                            showDialoghadDown("已下载，前往下载列表查看？");
                        } else if (isDownloading(items.get(i).getPkValue())) {
                            showDialoghadDown("下载中，前往下载列表查看？");
                        } else {
                            download(items.get(i));
                        }
                    } else {
                        getSubEvidence(items.get(i), 1);
                    }
                }
            }
        }).show();
    }

    public void showWifiSettingDialog() {
        // Reuses the `promptDialog` field with the single-button layout; it only explains the
        // setting and starts nothing.
        promptDialog = new ConfirmDialog(getContext()).setLayoutId(R.layout.dialog_iknow);
        promptDialog.setMessage("您开启了仅在WIFI下保全/下载功能！想要立即下载，请到个人中心-设置中关闭该功能").show();
    }

    @Override
    public int setViewId() {
        return R.layout.fragment_keep_finish;
    }

    /**
     * 获取云证据列表
     */
    private void getData(final int pageNum, final int listType, final int evidenceType) {
        ((CallRecordActivity) getActivity()).showProgress("正在加载...");
        // Fetches one page for the given list and evidence type. Page 1 completes a refresh and
        // resets the load footer, later pages only complete the load, and every successful
        // response is appended to `evidenceItems`.
        ApiClient.getInstance
                ().getCloudEvidence("", listType, evidenceType, 1, pageNum,
                10, 11, new ApiCallback() {
                    @Override
                    public void onApiResult(int code, String msg, ApiResponse response) {
                        // This ends the spinners before the response is checked, so they stop even
                        // when the server returns an error code.
                        if (pageNum == 1) {
                            listView.completeRefresh();
                            listView.setLoadStart("查看更多");
                            listView.completeLoad();
                        } else {
                            listView.completeLoad();
                        }
                        evidenceData = (CloudEvidenceBean) response;
                        List<CloudEviItemBean> data = new ArrayList<>();

                        if (!ValidateUtils.isEmpty(evidenceData)) {
                            if (evidenceData.getCode() == 200) {//数据加载正确
                                data = evidenceData.getDatas();
                                if (data.size() > 0) {
                                    for (Iterator<CloudEviItemBean> it = data.iterator(); it
                                            .hasNext(); ) {
                                        // Only rows whose status is 0 are kept; every other row is
                                        // removed before the page is appended.
                                        if (it.next().getStatus() != 0)
                                            it.remove();
                                    }
                                    evidenceItems.addAll
                                            (data);
                                } else {
                                    // An empty page switches the footer to its "no more data"
                                    // state, which is how load-more learns that it has reached the
                                    // end.
                                    listView.setLoadComplete("没有更多数据了");
                                }
                                // Checks the whole accumulated list, not just this page, so an
                                // empty later page does not bring back the empty view.
                                if (evidenceItems.size() > 0) {
                                    //隐藏空数据图片
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    //显示空数据图片
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                // The toast below is shown only when there is no response object
                                // but the HTTP code was 200; with no object and any other code,
                                // nothing is shown.
                                adapter.setData(evidenceItems, listType, recordFlag);
                            } else {
                                ToastUtil.showLong(getActivity(), evidenceData.getMsg());
                            }
                        } else {
                            if (code == 200)
                                ToastUtil.showLong(getActivity(), "数据加载失败请刷新重试");
                        }
                        ((CallRecordActivity) getActivity()).getEvidenceTypeNum(recordFlag);
                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        if (listView.isRefreshing())
                            listView.completeRefresh();
                        if (listView.isLoading())
                            listView.completeLoad();
                        // Rolls back only the load-more that is still current: with `pageIndex` at
                        // 3 and page 3 failing, it returns to 2, so the next load-more asks for
                        // page 3 again.
                        if (pageNum > 1 && pageNum == pageIndex)
                            pageIndex--;
                        ToastUtil.showLong(getActivity(), "数据加载失败请刷新重试");
                        ((CallRecordActivity) getActivity()).hideProgress();
                    }
                });
    }

    @Override
    public void update(int position) {
        // Scrolls to the last row when that row is opened, so its expanded area stays visible.
        if (position == adapter.getCount() - 1) {
            listView.setSelection(position);
        }
        if (position != selectedPosition) {
            // Both visible bounds are shifted down by one before comparing them with the adapter
            // position. Example: visible rows 3 to 8 give start 2 and end 7, so a previous
            // position of 5 maps to child 3.
            int start = listView.getFirstVisiblePosition();
            start -= 1;
            int end = listView.getLastVisiblePosition();
            end -= 1;
            int tempPosition = selectedPosition;
            // Assumes that `selectedPosition` indexes an existing row; after a refresh it is reset
            // to 0.
            CloudEviItemBean item = evidenceItems.get(selectedPosition);
            if (tempPosition >= start && tempPosition <= end) {
                View view = listView.getChildAt(tempPosition - start);
                if (view != null) {
                    LinearLayout writeLayout = null;
                    // Multi-link rows keep their action area in a different layout id than
                    // single-link rows, so the item decides which view to collapse.
                    if (item.getLinkCount() > 1) {
                        writeLayout = view.findViewById(R.id.ll_option1);
                    } else {
                        writeLayout = view.findViewById(R.id.ll_option);
                    }
                    if (writeLayout.getVisibility() == View.VISIBLE) {
                        writeLayout.setVisibility(View.GONE);
                        CloudEvidenceAdapter.ViewHolder2 vh = (CloudEvidenceAdapter
                                .ViewHolder2) view.getTag();
                        // Collapsing the previous row also unchecks its checkbox, so at most one
                        // row appears expanded.
                        vh.checkBox.setChecked(false);
                    }
                }
            }
        }
        // Recorded even when the previous row was off screen and could not be collapsed here.
        selectedPosition = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public int getDataSize() {
        return evidenceItems.size();
    }

    @Override
    public void toRefresh() {
        selectedPosition = 0;
        // Clears the rows and notifies the adapter before requesting again, so stale rows are not
        // shown while page 1 loads.
        evidenceItems.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        getData(1, 2, recordFlag);
    }

    @Subscribe
    public void refreshList(ListRefreshEvent event) {
        // Any `ListRefreshEvent` triggers a full reload from page 1.
        toRefresh();
    }

    @Subscribe
    public void refreshList(EvidenceFinishedEvent event) {
        ((CallRecordActivity) getActivity()).setFinishNumAdd(1);
    }


    @Subscribe
    public void refreshList(EvidenceItemUpdateEvent event) {
        // Hands the event's key and value to the adapter, so one row can be updated without
        // reloading the list.
        adapter.updateItem(event.getKey(), event.getValue());
    }


    private boolean isDownloading(int pkValue) {
        // A row in the download table counts as downloading only when its status is not 0.
        FileInfo info = DownloadDao.getInstance().queryByPkValue(pkValue);
        //如果在下载库中表示正在下载或者已经下载
        if (!ValidateUtils.isEmpty(info)) {
            if (info.getStatus() != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isDownloaded(int pkValue) {
        // Counts as downloaded only if the local record has a resource path and that file still
        // exists on disk.
        DbBean item = DbHelper.getInstance().queryByPkValue(pkValue);
        if (!ValidateUtils.isEmpty(item)) {
            if (item.getResourceUrl() != null) {
                return FileUtil.fileExists(item.getResourceUrl()) ? true : false;
            }

        }
        return false;
    }

    private void showDialoghadDown(String content) {
        // If a dialog of this kind is already showing, later calls are ignored, so a batch of
        // items opens only one prompt.
        if (alreadyDownloadDialog != null && alreadyDownloadDialog.isShowing())
            return;
        alreadyDownloadDialog = new ConfirmDialog(getContext());
        alreadyDownloadDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage
                (content).setConfirmText("是").setCancelText("否").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(getContext(), DownLoadListActivity.class);
                getContext().startActivity(intent);
            }
        }).show();
    }

    /**
     * 下载或者删除相关证据
     *
     * @param item   相关证据所属的条目
     * @param action 1下载 2删除
     */
    public void getSubEvidence(final CloudEviItemBean item, final int action) {

        // Loads the related records of a multi-link row, passing its type and pk value. Action 1
        // downloads each child that is neither downloaded nor downloading, and any other action
        // deletes each child locally.
        ApiClient.getInstance()
                .getRelatedEvidence(item.getType(), item.getPkValue(),
                        1, 999999, 11, new ApiCallback() {
                            @Override
                            public void onApiResult(int code, String msg, ApiResponse response) {
                                CloudEvidenceBean cloudEvidenceBean = (CloudEvidenceBean) response;
                                if (!ValidateUtils.isEmpty(cloudEvidenceBean)) {
                                    if (cloudEvidenceBean.getCode() == 200) {
                                        List<CloudEviItemBean> secordLevelItems = cloudEvidenceBean.getDatas();
                                        if (secordLevelItems.size() != 0) {
                                            if (action == 1) {
                                                for (int i = 0; i < secordLevelItems.size(); i++) {
                                                    // Here the skipped children only produce toasts,
                                                    // unlike the top-level rows, which open the dialog
                                                    // that leads to the download list.
                                                    if (isDownloaded(secordLevelItems.get(i).getPkValue())) {
                                                        ToastUtil.showLong(getActivity(), "文件已经下载到本地");
                                                    } else if (isDownloading(secordLevelItems.get(i).getPkValue())) {
                                                        ToastUtil.showLong(getActivity(), "文件正在下载");
                                                    } else {
                                                        download(secordLevelItems.get(i));
                                                    }
                                                }
                                            } else {
                                                for (int i = 0; i < secordLevelItems.size(); i++) {
                                                    delete(secordLevelItems.get(i));
                                                }
                                            }
                                        }

                                    } else {
                                        ToastUtil.showLong(getActivity(), cloudEvidenceBean.getMsg());
                                    }
                                } else {
                                    ToastUtil.showLong(getActivity(), "数据加载失败请刷新重试");
                                }
                            }

                            @Override
                            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                ToastUtil.showLong(getActivity(), "数据加载失败请刷新重试");
                            }
                        });
    }


    //删除多个
    private void deleteAll() {
        // Mirrors the loop in `downloadAll`: multi-link rows are moved out with the same index
        // step-back, and single-link rows are deleted at once.
        List<CloudEviItemBean> items = adapter.getSelectedItems();
        if (items.size() != 0) {
            List<CloudEviItemBean> secordLevelItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {

                //多个分类的项目
                if (items.get(i).getLinkCount() > 1) {
                    secordLevelItems.add(items.remove(i));
                    i--;
                } else {
                    //删除主项目
                    delete(items.get(i));
                }
            }
            // Every multi-link row then goes through `getSubEvidence` with action 2 (delete).
            deleteSecordItem(secordLevelItems);
            //更新界面
            adapter.setChoiceMode(Boolean.FALSE);
            adapter.notifyDataSetChanged();
            // As in `downloadAll`, the popup is checked for null before `cancelChoose` is called.
            if (!ValidateUtils.isEmpty(bottomPopup)) {
                if (bottomPopup.isShowing()) {
                    cancelChoose();
                }
            }

        } else {
            ToastUtil.showLong(getActivity(), "请选择删除的条目");
        }
    }

    //删除子文件
    private void deleteSecordItem(List<CloudEviItemBean> secordLevelItems) {
        for (int i = 0; i < secordLevelItems.size(); i++) {
            getSubEvidence(secordLevelItems.get(i), 2);
        }
    }

    //判断是否为下载文件，如果本地存在则需要删除
    private void delete(CloudEviItemBean item) {
        // Removes only local state: the file named by the record's resource path, the media row
        // and the download-table row, all keyed by the item's pk value.
        DbBean dbBean = DbHelper.getInstance().queryByPkValue(item.getPkValue());
        if (!ValidateUtils.isEmpty(dbBean) && dbBean.getResourceUrl() != null) {
            String url = dbBean.getResourceUrl();
            Log.i("====", "====刪除" + url);
            try {
                // A failed file delete is only logged, so the database rows below are still
                // removed.
                FileUtil.deleteFile(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DbHelper.getInstance().delete("IP360_media_detail", item.getPkValue());
        DownloadDao.getInstance().deleteByPkValue(item.getPkValue() + "");
        // Posts one event per deleted item; this fragment receives it as well, and each one
        // collapses and invalidates the list.
        EventBus.getDefault().post(new EvidenceDeletedEvent());
    }

    @Subscribe
    public void refreshList(EvidenceDeletedEvent evidenceLaundryBean) {
        // Sets the expanded position to a value beyond any row index, so no row stays expanded
        // after the list is invalidated.
        adapter.setExpandedPosition(Integer.MAX_VALUE);
        adapter.notifyDataSetInvalidated();
    }

}
