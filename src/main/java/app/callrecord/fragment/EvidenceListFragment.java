/*
 * Shows a paged list of cloud evidence items for one source type, read from the "flag" argument,
 * and lets the user select items to download or to add to an evidence base. Three source types
 * (30001, 30002, 300012) load through loadCloudEvidence and all others through getData; both
 * append filtered pages to evidenceItems, the list the adapter shares, while pageNumber tracks the
 * last requested page and listFailed rolls it back when a later page fails. The host, which every
 * cast requires to be PhotoListActivity, drives selection through choice, allSelected,
 * showBottomView and cancelChoose, and the popup buttons reach downloadAll or addToBase through
 * onClick. Items with a link count above 1 are expanded by getSubEvidence into their sub-items,
 * and EventBus events update or reload the list while the fragment is registered.
 */
package app.callrecord.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.nortetor.ip360.activity.DownLoadListActivity;
import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.CloudEvidenceBean;
import com.nortetor.ip360.bean.DbBean;
import com.nortetor.ip360.bean.DownLoadFileBean;
import com.nortetor.ip360.modle.ProductPKValueCode;
import com.nortetor.ip360.modle.WebEvidenceModle;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.DownloadUtils;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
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
import app.calllog.EvidenceDao;
import app.config.AppConstants;
import app.download.FileInfo;
import app.model.EvidenceFinishedEvent;
import app.model.FileDeletedEvent;
import app.model.OpenEvidenceBaseEvent;
import app.model.EvidenceItemUpdateEvent;
import app.model.ListRefreshEvent;
import app.toast.ToastUtil;
import app.ui.adapter.CloudEvidenceAdapter;
import app.download.DownloadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's PositionListener, so update receives the row the adapter reports, and as
 * the list's pull-to-refresh and load-more listener through toRefresh and toOnLoad.
 */
public class EvidenceListFragment extends BaseFragment implements PositionListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener, View.OnClickListener {
    /**
     * 1-based number of the last page requested. toOnLoad raises it before a request, toRefresh
     * and the adapter's onRefresh reset it to 1, and listFailed lowers it again when that later
     * page fails. loadCloudEvidence sends this field rather than its page argument, so it must be
     * set before that call.
     */
    private int pageNumber = 1;
    /**
     * Page size sent to both list endpoints.
     */
    private int pageSize = 15;
    private LinearLayout emptyView;
    /**
     * Accumulated, filtered items across all loaded pages; the same instance is given to the
     * adapter at construction and again in setData, so appending here and notifying the adapter is
     * enough to show new rows.
     */
    private List<CloudEviItemBean> evidenceItems;
    private CloudEvidenceAdapter adapter;
    /**
     * Holds only the most recent list response from either endpoint; each callback overwrites it.
     */
    private CloudEvidenceBean evidenceResponse;
    /**
     * Data index of the row whose option bar was last opened, as reported through update; reset to
     * 0 whenever the list is refreshed or extended.
     */
    private int selectedPosition;
    private LayoutInflater layoutInflater;
    private View popupView;
    private PopupWindow popupWindow;
    private LinearLayout optionBar;
    private LinearLayout downloadButton;
    private LinearLayout addToBaseButton;
    private ConfirmDialog promptDialog;
    private ConfirmDialog infoDialog;
    private ConfirmDialog downloadedDialog;
    /**
     * Chooses the list endpoint, the request parameters, the analytics event names and the
     * fallback product code for added and downloaded items.
     */
    private int sourceType;
    private RefreshListView listView;
    private CloudEvidenceAdapter.OnAdapterActionListener adapterListener;
    private UMShareListener shareListener;
    private View bottomView;

    @Override
    public int setViewId() {
        return R.layout.fragment_keep_finish;
    }

    @Override
    protected void initData() {
        // Bundle.getInt gives 0 when "flag" is absent, and 0 is not a web type, so such a fragment
        // loads through getData with product code 0.
        sourceType = getArguments().getInt("flag");
        evidenceItems = new ArrayList<>();
        layoutInflater = LayoutInflater.from(getContext());

        // The listener only logs each share outcome; it is handed to the adapter in initView, so
        // it has to exist before initView runs.
        shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.i("--分享--", "开始分享");
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.i("--分享--", "分享成功");
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Log.i("--分享--", "分享失败");
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.i("--分享--", "取消分享");
            }
        };
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.layout_default_empty_info);
        listView = view.findViewById(R.id.fragment_keep_finish_lv);
        bottomView = view.findViewById(R.id.btm_view);

        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        // Both gestures start enabled; choice turns them off during selection and cancelChoose
        // turns them back on.
        listView.setOnLoad(true);
        listView.setOnRefresh(true);

        // The adapter gets the fragment's own list instance, so rows appended by either loader
        // become visible once the adapter is notified or setData is called.
        adapter = new CloudEvidenceAdapter(sourceType, getActivity(), evidenceItems, 2, sourceType, 0, 0, shareListener);
        adapter.setPositionListener(this);
        listView.setAdapter(adapter);
        // The first page is requested as soon as the view exists; pageNumber already holds 1 here.
        if (isWebEvidence()) {
            loadCloudEvidence(1);
        } else {
            getData(1, 2, sourceType);
        }

        // changePupopColor hides the popup's option bar when given 1 and shows it for any other
        // value. optionBar is assigned in initPopup below, which the callback depends on having
        // run.
        adapterListener = new CloudEvidenceAdapter.OnAdapterActionListener() {
            @Override
            public void changePupopColor(int pageSelectIndex) {

                if (pageSelectIndex == 1) {
                    optionBar.setVisibility(View.GONE);
                } else {
                    optionBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRefresh() {
                // The list is cleared and pageNumber reset before the call because
                // loadCloudEvidence reads the field rather than a parameter; only web types reload
                // here, other types just lose the selection index.
                selectedPosition = 0;
                if (isWebEvidence()) {
                    evidenceItems.clear();
                    pageNumber = 1;
                    loadCloudEvidence(1);
                }
            }
        };
        adapter.setOnAdapterActionListener(adapterListener);

        initPopup();
    }

    @Override
    public void stopRequest() {

        // listView is null if this runs before initView; each indicator is ended only when it is
        // active.
        if (listView != null) {
            if (listView.isRefreshing()) {
                listView.finishRefresh();
            }
            if (listView.isLoading()) {
                listView.finishLoad();
            }
        }
        super.stopRequest();
    }

    /**
     * Cancels an unfinished earlier request, maps sourceType to request parameters, and on a reply
     * ends the indicators, parses the page, drops items whose status is not 0, appends the rest,
     * toggles the empty view, hands the list to the adapter and finally asks the activity to
     * refresh its counts.
     */
    private void loadCloudEvidence(final int page) {
        ((PhotoListActivity) getActivity()).showProgress("正在加载...");
        // requestHandle is inherited; an earlier request that is still running is cancelled so
        // only the newest one delivers a page into evidenceItems.
        if (requestHandle != null && !requestHandle.isFinished()) {
            requestHandle.cancel(true);
        }
        int tabType = 0;
        int subType = 0;
        int countType = 0;

        // Example: 30001 gives tabType 2, subType 1, countType 30001; 30002 gives 1, 1, 30002;
        // 300012 gives 0, 2 and leaves countType at 0; any other value keeps all three at 0.
        switch (sourceType) {
            case 30001:
                tabType = 2;
                subType = 1;
                countType = 30001;
                break;
            case 30002:
                tabType = 1;
                subType = 1;
                countType = 30002;
                break;
            case 300012:
                tabType = 0;
                subType = 2;
                break;
        }
        // Final copies exist because countType and subType are reassigned in the switch, and an
        // anonymous class may capture only effectively final locals.
        final int countType2 = countType;
        final int subType2 = subType;

        // The page sent is the pageNumber field; the page parameter is used only in the callback,
        // to choose how the indicators end and, on failure, in listFailed.
        requestHandle = ApiClient.getInstance().getWebEvidenceList(
                System.currentTimeMillis(),
                "",
                3,
                tabType,
                subType,
                1,
                pageNumber, pageSize,
                new ApiCallback() {
                    @Override
                    public void onApiResultFailure(int errorNo, Header[] headers, byte[] errorResponse, Throwable throwable) {
                        listFailed(page);
                    }

                    @Override
                    public void onApiResult(int suceess, String errorMessage, ApiResponse responseModel) {
                        // A first page also resets the footer text to "查看更多", clearing a previous
                        // "no more data" state; later pages only end loading.
                        if (page == 1) {
                            listView.finishRefresh();
                            listView.setLoadStart("查看更多");
                            listView.finishLoad();
                        } else {
                            listView.finishLoad();
                        }
                        evidenceResponse = (CloudEvidenceBean) responseModel;
                        List<CloudEviItemBean> datas = new ArrayList<>();

                        if (!ValidateUtils.isNull(evidenceResponse)) {
                            if (evidenceResponse.getCode() == 200) {
                                // getData returns JSON text. org.json's getString throws
                                // JSONException when "datas" is missing; it is caught, datas stays
                                // empty and the footer switches to "no more data". Otherwise
                                // fastjson parses the whole text into WebEvidenceModle.
                                String datasStr = evidenceResponse.getData();
                                try {
                                    JSONObject obj = new JSONObject(datasStr);
                                    String data = obj.getString("datas");
                                    if (!StringUtils.isEmpty(data)) {
                                        datas = JSON.parseObject(datasStr, WebEvidenceModle.class).getDatas();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The emptiness check comes before filtering: a page whose items
                                // all have a nonzero status adds nothing and still does not mark
                                // the end. Example: 15 items with 3 nonzero statuses append 12.
                                if (datas.size() > 0) {
                                    //过滤掉
                                    for (Iterator<CloudEviItemBean> it = datas.iterator(); it.hasNext(); ) {
                                        CloudEviItemBean cloudEvidence = it.next();
                                        if (cloudEvidence.getStatus() != 0) {
                                            it.remove();
                                        }
                                    }
                                    // Pages accumulate by appending; every refresh path clears the
                                    // list before requesting page 1.
                                    evidenceItems.addAll(datas);
                                } else {
                                    //没有更多数据
                                    listView.setLoadComplete("没有更多数据了");
                                }
                                if (evidenceItems.size() > 0) {
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                // Passes the fixed values 3 and 50004 instead of the request's
                                // tabType and sourceType, unlike getData.
                                adapter.setData(evidenceItems, 3, 50004);

                            } else {
                                // A non-200 code shows the server message and leaves the list and
                                // the empty view unchanged.
                                ToastUtil.show(getActivity(), evidenceResponse.getMessage());
                            }
                        } else {
                            // With no parsed response, the toast appears only when the status
                            // argument is 200.
                            if (suceess == 200) {
                                ToastUtil.show(getActivity(), "数据加载失败请刷新重试");
                            }
                        }
                        ((PhotoListActivity) getActivity()).fetchEvidenceCounts(countType2, subType2);
                    }
                });


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both buttons sit in popupView and are wired in initPopup. The analytics event depends on
        // sourceType, and types with no matching branch (such as 300012) log nothing before the
        // action runs.
        switch (v.getId()) {
            case R.id.ll_download:
                if (sourceType == 50001) {
                    MobclickAgent.onEvent(getContext(), "photo_select_download");
                } else if (sourceType == 50003) {
                    MobclickAgent.onEvent(getContext(), "video_select_download");
                } else if (sourceType == 50002) {
                    MobclickAgent.onEvent(getContext(), "tape_select_download");
                } else if (sourceType == 30002) {
                    MobclickAgent.onEvent(getContext(), "WebScreenVideoEvidence_choice_download");
                } else if (sourceType == 30001) {
                    MobclickAgent.onEvent(getContext(), "WebEvidence_choice_download");
                }
                downloadAll();
                break;
            case R.id.ll_addtobase:
                if (sourceType == 50001) {
                    MobclickAgent.onEvent(getContext(), "photo_select_addEvidenceLib");
                } else if (sourceType == 50003) {
                    MobclickAgent.onEvent(getContext(), "video_select_addEvidenceLib");
                } else if (sourceType == 50002) {
                    MobclickAgent.onEvent(getContext(), "tape_select_addEvidenceLib");
                } else if (sourceType == 30002) {
                    MobclickAgent.onEvent(getContext(), "WebScreenVideoEvidence_choice_addtoevidencebase");
                } else if (sourceType == 30001) {
                    MobclickAgent.onEvent(getContext(), "WebEvidence_choice_addtoevidencebase");
                }
                addToBase();
                break;
        }
    }

    /**
     * Decides the endpoint in initView, toOnLoad, toRefresh and the adapter's onRefresh.
     */
    private boolean isWebEvidence() {
        return sourceType == 30002 || sourceType == 30001 || sourceType == 300012;
    }


    /**
     * Builds one ProductPKValueCode per selected item and sends them all in a single request. A
     * null selection and an empty selection show the same toast.
     */
    private void addToBase() {
        //判断是否有选择
        if (adapter.getSelectedList() != null) {
            if (adapter.getSelectedList().size() > 0) {
                showProgress("正在加载");
                List<ProductPKValueCode> productRelaObjs = new ArrayList<>();
                for (int i = 0; i < adapter.getSelectedList().size(); i++) {
                    ProductPKValueCode productPKValueCode = new ProductPKValueCode();
                    // Example: an item with a null product code under sourceType 50001 is sent as
                    // "50001"; an item carrying its own code keeps it. The pkValue is sent as
                    // text.
                    if (adapter.getSelectedList().get(i).getProductCode() != null) {
                        productPKValueCode.setProductCode(adapter.getSelectedList().get(i).getProductCode() + "");
                    } else {
                        productPKValueCode.setProductCode(sourceType + "");
                    }
                    productPKValueCode.setPkValue(adapter.getSelectedList().get(i).getPkValue() + "");
                    productRelaObjs.add(productPKValueCode);
                }
                ApiCallback apiCallback = new ApiCallback() {
                    @Override
                    public void onApiResult(int success, String msg, ApiResponse apiResponse) {
                        hideProgress();
                        BaseStringBean base = (BaseStringBean) apiResponse;
                        if (base.getCode() == 200) {
                            // The outer response code and the inner JSON "code" are checked
                            // separately; only when both are 200 is the "datas" object read.
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(base.getData());
                            if (jsonObject.getIntValue("code") == 200) {
                                com.alibaba.fastjson.JSONObject datas = jsonObject.getJSONObject("datas");
                                // Selection ends before either dialog appears, whatever the
                                // success flag holds; cancelChoose dismisses popupWindow, so
                                // showBottomView must have created it. On an inner failure the
                                // selection stays in place.
                                cancelChoose();
                                if (datas.getBooleanValue("success")) {
                                    showEvidenceBaseDialog(datas.getString("msg"));
                                } else {
                                    showIknowDialog(datas.getString("msg"));
                                }

                            } else {
                                ToastUtil.show(getContext(), jsonObject.getString("msg"));
                            }

                        } else {
                            ToastUtil.show(getContext(), base.getMessage());
                        }
                    }

                    @Override
                    public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        hideProgress();
                        ToastUtil.show(getContext(), "加入证据库失败");
                    }
                };
                ApiClient.getInstance().addToEvidenceBase(productRelaObjs, 0, apiCallback);
            } else {
                ToastUtil.show(getActivity(), "请选择证据");
            }
        } else {
            ToastUtil.show(getActivity(), "请选择证据");
        }
    }

    /**
     * Confirming posts OpenEvidenceBaseEvent for subscribers to act on. Unlike the other dialogs,
     * there is no guard against one already showing.
     */
    private void showEvidenceBaseDialog(String msg) {
        infoDialog = new ConfirmDialog(getContext());
        infoDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage(msg)
                .setConfirmText("是").setCancelText("否").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                EventBus.getDefault().post(new OpenEvidenceBaseEvent());
            }
        }).show();
    }

    private void showIknowDialog(String msg) {
        infoDialog = new ConfirmDialog(getContext());
        infoDialog.setLayoutId(R.layout.dialog_iknow).setMessage(msg).show();
    }

    /**
     * Checks order: connection first, then a non-empty selection, then the Wi-Fi-only setting,
     * then either a metered-data prompt or direct downloads. Selection mode ends afterwards
     * whichever branch ran.
     */
    private void downloadAll() {
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtil.show(getActivity(), "网络无连接，请连接网络后重试");
            return;
        }
        List<CloudEviItemBean> list = adapter.getSelectedList();
        if (list != null && list.size() != 0) {
            //二级，三级的单独处理
            List<CloudEviItemBean> secordLevelItemlist = new ArrayList<>();
            // When the stored "IsWifi" setting is on and the device is not on Wi-Fi, nothing
            // downloads and only the settings dialog appears.
            boolean isOnlyWIFI = (Boolean) SpUtils.get(getContext(), "IP360_user_key", "IsWifi", 1);
            if (isOnlyWIFI && !NetworkUtil.isWifi(getContext())) {
                showWifiSettingDialog();
            } else {
                Log.i("网络", "=1==" + !isOnlyWIFI + "=" + !NetworkUtil.isWifi(getContext()) + "=" + NetworkUtil.isConnected(getContext()));
                // Example: Wi-Fi-only off and on mobile data leads to the prompt; Wi-Fi-only off
                // or on, while on Wi-Fi, leads to the direct loop.
                if ((!isOnlyWIFI && !NetworkUtil.isWifi(getContext())) && (NetworkUtil.isConnected(getContext()))) {
                    // The dialog works on its own copy of the selection. Its confirm handler
                    // downloads items with a link count of 1 or less directly and fetches
                    // multi-level items one level down.
                    showPromptDialog(new ArrayList<>(list));
                } else {
                    // This loop changes the adapter's selection list itself. Linked items are
                    // moved out and i steps back so the element shifted into slot i is not
                    // skipped: for [A(1), B(3), C(1)], A downloads, B is moved out, and C is
                    // reached next at index 1.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getLinkCount() > 1) {//二级，三级单独下载的项
                            Log.i("djj", "" + list.get(i).getPkValue());
                            secordLevelItemlist.add(list.remove(i));
                            i--;
                        } else {
                            // showDialoghadDown ignores calls while its dialog is visible, so
                            // several already downloaded or in-progress items produce a single
                            // dialog.
                            if (isDownloaded(list.get(i).getPkValue())) {
                                showDialoghadDown("已下载，前往下载列表查看？");
                            } else if (isDownloading(list.get(i).getPkValue())) {
                                showDialoghadDown("下载中，前往下载列表查看？");
                            } else {
                                download(list.get(i));
                            }
                        }
                    }
                }
            }
            // Only the direct loop fills this list, so after the prompt or the Wi-Fi refusal it is
            // empty; linked items are expanded with state 1, meaning download.
            if (secordLevelItemlist.size() > 0) {
                downloadSecordLevelItems(secordLevelItemlist);
            }
            // Runs in every branch, including the Wi-Fi refusal, so the user has to select again
            // after changing the setting.
            adapter.setChoiceMode(false);
            adapter.notifyDataSetChanged();
            // popupWindow is null until showBottomView has run, which the null check covers.
            if (!ValidateUtils.isNull(popupWindow) && popupWindow.isShowing()) {
                cancelChoose();
            }

        } else {
            ToastUtil.show(getActivity(), "没有要下载的文件");
        }
    }

    /**
     * Shares promptDialog with showPromptDialog, so while either one is visible the other is not
     * opened.
     */
    public void showWifiSettingDialog() {
        if (promptDialog != null && promptDialog.isShowing()) {
            return;
        }
        promptDialog = new ConfirmDialog(getContext());
        promptDialog.setLayoutId(R.layout.dialog_iknow).setMessage("您开启了仅在WIFI下保全/下载功能！想要立即下载，请到个人中心-设置中关闭该功能").show();

    }

    /**
     * Confirming downloads items with a link count of 1 or less after the same downloaded and
     * in-progress checks used in downloadAll, and expands the rest. No cancel handler is set, so
     * declining downloads nothing.
     */
    private void showPromptDialog(final List<CloudEviItemBean> secordLevelItemlist) {
        if (promptDialog != null && promptDialog.isShowing()) {
            return;
        }
        promptDialog = new ConfirmDialog(getContext());
        promptDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage("此次下载将消耗数据流量，是否下载？")
                .setConfirmText("下载").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                for (int i = 0; i < secordLevelItemlist.size(); i++) {
                    if (secordLevelItemlist.get(i).getLinkCount() <= 1) {
                        if (isDownloaded(secordLevelItemlist.get(i).getPkValue())) {
                            showDialoghadDown("已下载，前往下载列表查看？");
                        } else if (isDownloading(secordLevelItemlist.get(i).getPkValue())) {
                            showDialoghadDown("下载中，前往下载列表查看？");
                        } else {
                            download(secordLevelItemlist.get(i));
                        }
                    } else {
                        getSubEvidence(secordLevelItemlist.get(i), 1);
                    }
                }
            }
        }).show();
    }

    /**
     * One sub-list request per linked item; state 1 makes getSubEvidence download the results.
     */
    private void downloadSecordLevelItems(List<CloudEviItemBean> list) {
        for (int i = 0; i < list.size(); i++) {
            getSubEvidence(list.get(i), 1);
        }
    }


    /**
     * Asks the server for the file's download details and, on code 200, starts the certificate
     * download if any, builds a FileInfo, queues it with DownloadManager and shows the in-progress
     * dialog. Other codes and failures only show a toast.
     */
    private void download(CloudEviItemBean evidence) {
        ApiClient.getInstance().getDownloadFile(
                evidence.getPkValue(),
                evidence.getType(),
                evidence.getDataType(),
                new ApiCallback() {
                    @Override
                    public void onApiResult(int successCode, String message, ApiResponse response) {
                        DownLoadFileBean model = (DownLoadFileBean) response;
                        if (!ValidateUtils.isNull(model)) {
                            if (model.getCode() == 200) {
                                // The certificate is fetched from the OSS URL but saved under the
                                // last path segment of getCertificateUrl. Example:
                                // ".../cert/a1.pdf" becomes CERTIFICATE_DIR + "/a1.pdf"; a value
                                // with no "/" is used whole because lastIndexOf returns -1. An
                                // empty value skips the download and leaves the path "".
                                String url = evidence.getOssCertificateUrl();
                                FileInfo fi = new FileInfo();
                                String localUrl = "";
                                if (!StringUtils.isEmpty(evidence.getCertificateUrl())) {
                                    localUrl = AppConstants.CERTIFICATE_DIR + "/" + evidence.getCertificateUrl().substring(evidence.getCertificateUrl().lastIndexOf("/") + 1);
                                    DownloadUtils.downloadFile(url, localUrl);
                                }
                                fi.setCertificatePath(localUrl);
                                // Every "/" in the server file URL becomes "-", so "a/b/c.mp4" is
                                // saved as "a-b-c.mp4" directly in DOWNLOAD_DIR; the same text is
                                // kept as the save name.
                                String urlFormatName = model.getDatas().getFileUrl().replace("/", "-");
                                fi.setFilePath(AppConstants.DOWNLOAD_DIR + "/" + urlFormatName);
                                fi.setFileName(model.getDatas().getFileName());
                                fi.setSaveName(urlFormatName);
                                // Both the source type and the product code of the task are taken
                                // from this fragment's sourceType.
                                fi.setSourceType(sourceType);
                                fi.setProductCode(sourceType);
                                fi.setFileType(evidence.getFileType());
                                // Size is kept twice: as text for display and as the raw number in
                                // string form.
                                fi.setFileSizeText(FileSizeUtil.formatFileSize(evidence.getFileSize()));
                                fi.setFileSize(evidence.getFileSize() + "");//存储一个long类型字符串
                                fi.setProgress(0);
                                fi.setFileTime(evidence.getFileTime());
                                fi.setPkValue(evidence.getPkValue());
                                fi.setFileLocation(evidence.getFileLocation());
                                fi.setFileDate(evidence.getFileDate());
                                fi.setPkValue(evidence.getPkValue());
                                fi.setFileFormat(evidence.getFileFormat());
                                fi.setUrl(model.getDatas().getFileUrl());
                                fi.setRemarkText(evidence.getRemarkText());
                                fi.setDataType(evidence.getDataType());

                                // The dialog reports the task as in progress once it is queued;
                                // the certificate download started above runs separately from this
                                // task.
                                DownloadManager.getInstance(getContext()).addTask(fi);
                                showDialoghadDown("下载中，前往下载列表查看？");

                            } else {
                                ToastUtil.showWithDuration(getActivity(), model.getMsg(), 1);
                            }
                        } else {
                            ToastUtil.showWithDuration(getActivity(), "获取数据失败", 1);
                        }
                    }

                    @Override
                    public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        ToastUtil.showWithDuration(getActivity(), "获取数据失败", 1);
                    }
                }

        );
    }

    /**
     * A single dialog is shared: while it is visible later calls are dropped. Confirming opens
     * DownLoadListActivity.
     */
    private void showDialoghadDown(String string) {
        if (downloadedDialog != null && downloadedDialog.isShowing()) {
            return;
        }
        downloadedDialog = new ConfirmDialog(getContext());
        downloadedDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage(string)
                .setConfirmText("是").setCancelText("否").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(getContext(), DownLoadListActivity.class);
                getContext().startActivity(intent);
            }
        }).show();
    }

    /**
     * Counts as downloaded only when a record with a resource path exists and that file is still
     * on disk; a record whose file was removed counts as not downloaded.
     */
    private boolean isDownloaded(int pkValue) {
        DbBean dbBean = DbHelper.getInstance().queryByPkValue(pkValue);
        if (!ValidateUtils.isNull(dbBean) && dbBean.getResourceUrl() != null) {

            return FileUtil.fileExists(dbBean.getResourceUrl());

        }
        return false;
    }

    /**
     * Any download row for this pkValue with a status other than 0 counts as in progress.
     */
    private boolean isDownloading(int pkValue) {
        FileInfo fileInfo = DownloadDao.getInstance().queryByPkValue(pkValue);

        if (!ValidateUtils.isNull(fileInfo) && (fileInfo.getStatus() != 0)) {
            return true;
        }
        return false;
    }


    /**
     * The popup content is inflated once and reused; showBottomView builds a new PopupWindow
     * around this view each time.
     */
    private void initPopup() {
        popupView = layoutInflater.inflate(R.layout.popup_addtobase, null);
        optionBar = popupView.findViewById(R.id.ll_pop_bar);

        downloadButton = popupView.findViewById(R.id.ll_download);
        addToBaseButton = popupView.findViewById(R.id.ll_addtobase);
        downloadButton.setOnClickListener(this);
        addToBaseButton.setOnClickListener(this);
    }

    /**
     * Called with the newly opened row. A last row is scrolled into view, and when the row differs
     * from the previous one, the previous row's option bar is collapsed and its check box cleared,
     * but only if that row is on screen.
     */
    @Override
    public void update(int position) {
        if (null == listView) return;

        if (position == adapter.getCount() - 1) {
            if (listView != null) {
                listView.setSelection(position);
            }
        }
        //当前显示的为选中一的条目
        if (position != selectedPosition) {
            // Both visible bounds are lowered by one to match data indexes. Example: first 5 and
            // last 12 become 4 and 11, and a previous selection at 6 is child 6 - 4 = 2.
            int firstVisible = listView.getFirstVisiblePosition() - 1;
            int lastVisible = listView.getLastVisiblePosition() - 1;
            CloudEviItemBean evidenceItem = evidenceItems.get(selectedPosition);
            if (selectedPosition >= firstVisible && selectedPosition <= lastVisible) {
                View v = listView.getChildAt(selectedPosition - firstVisible);
                if (v != null) {
                    LinearLayout bar = null;
                    // Linked rows use a different option bar view than single rows.
                    if (evidenceItem.getLinkCount() > 1) {
                        bar = v.findViewById(R.id.ll_option1);
                    } else {
                        bar = v.findViewById(R.id.ll_option);
                    }
                    CheckBox cb;
                    if (bar.getVisibility() == View.VISIBLE) {
                        bar.setVisibility(View.GONE);
                        // The row tag is the adapter's ViewHolder2; unchecking the box keeps it in
                        // step with the collapsed bar.
                        cb = ((CloudEvidenceAdapter.ViewHolder2) v.getTag()).checkBox;
                        cb.setChecked(false);
                    }
                }
            }
        }
        // Stored even when unchanged, so the next call compares against this row.
        selectedPosition = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery started in initData; the subscribers use the adapter and activity,
        // which are gone after this.
        EventBus.getDefault().unregister(this);
    }

    /*************************************************popupWindow事件*************************************/
    public void cancelChoose() {
        // Leaves choice mode, re-enables refresh and load-more, dismisses the popup, hides
        // bottomView and resets the host's title button. popupWindow must exist, so showBottomView
        // must have run first.
        adapter.setChoiceMode(false);
        if (listView != null) {
            listView.invalidateViews();
            listView.setOnLoad(true);
            listView.setOnRefresh(true);
        }
        popupWindow.dismiss();
        bottomView.setVisibility(View.GONE);
        ((PhotoListActivity) getActivity()).setTitleRight("加入证据库");
    }

    public void allSelected() {
        // When the adapter reports every item selected, setChoiceMode(true) is called instead, the
        // same call choice uses to start selection; otherwise every item is marked selected.
        if (adapter.isAllSelected()) {
            adapter.setChoiceMode(true);
        } else {
            adapter.setAllSelected(true);
        }

        if (listView != null) {
            listView.invalidateViews();
        }
    }

    public void choice() {
        // Refresh and load-more are turned off while selecting, so the list cannot be replaced
        // under the selection.
        adapter.setChoiceMode(true);
        if (listView != null) {
            listView.invalidateViews();
            listView.setOnLoad(false);
            listView.setOnRefresh(false);
        }
    }


    public void dismissBottom() {
        // Dismisses only the popup; choice mode and bottomView stay as they are.
        popupWindow.dismiss();
    }

    public void showBottomView() {
        // A new full-width window is created on each call and shown at the bottom; cancelChoose
        // and dismissBottom dismiss whichever one was created last.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        bottomView.setVisibility(View.VISIBLE);
    }


    @Override
    public void toOnLoad() {
        selectedPosition = 0;//刷新列表，失去选中状态
        // Raised before the request; if it fails, listFailed lowers it. Example: with pages 1 and
        // 2 loaded, page 3 is requested, and a failure sets the field back to 2 so the next load
        // asks for 3 again.
        pageNumber++;
        if (isWebEvidence()) {
            loadCloudEvidence(pageNumber);
        } else {
            getData(pageNumber, 2, sourceType);
        }
    }

    @Override
    public void toRefresh() {
        selectedPosition = 0;//刷新列表，失去选中状态
        // The items are cleared before the request so the first page replaces the list instead of
        // being appended to it; the list is told at once, as it is drawn before the answer comes.
        evidenceItems.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Reset to 1 before loading, since loadCloudEvidence reads this field.
        pageNumber = 1;
        if (isWebEvidence()) {
            loadCloudEvidence(pageNumber);
        } else {
            getData(pageNumber, 2, sourceType);
        }
        ((PhotoListActivity) getActivity()).setRefreshFinishFragmentFlag(0);
    }

    /** A failed list load: the indicators end and a failed later page is asked for again next time. */
    private void listFailed(int page) {
        if (listView != null) {
            listView.finishRefresh();
            listView.finishLoad();
        }
        // Rolls back only a later page, and only while pageNumber still names it. Example: page 3
        // failing with pageNumber 3 leaves 2; a page 1 failure leaves 1.
        if (page > 1 && pageNumber == page) {
            pageNumber--;
        }
        ToastUtil.show(getActivity(), "数据加载失败请刷新重试");
        ((PhotoListActivity) getActivity()).hideProgress();
    }

    /**
     * Loads non-web lists by the page argument itself. On a reply it mirrors loadCloudEvidence's
     * filtering and appending, then also clears local download state for the listed files before
     * handing the list to the adapter.
     */
    private void getData(final int page, final int tabType, int productCode) {
//        productCode 产品编号(50001 拍照保全 , 50002 录音保全, 50003 视频保全)
        ((PhotoListActivity) getActivity()).showProgress("正在加载...");
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onApiResultFailure(int errorNo, Header[] headers, byte[] errorResponse, Throwable throwable) {
                listFailed(page);
            }

            @Override
            public void onApiResult(int suceess, String errorMessage, ApiResponse responseModel) {
                if (page == 1) {
                    if (listView != null) {
                        listView.finishRefresh();
                        listView.setLoadStart("查看更多");
                        listView.finishLoad();
                    }
                } else {
                    if (listView != null) {
                        listView.finishLoad();
                    }
                }
                evidenceResponse = (CloudEvidenceBean) responseModel;
                List<CloudEviItemBean> datas = new ArrayList<>();
                if (!ValidateUtils.isNull(evidenceResponse)) {
                    if (evidenceResponse.getCode() == 200) {
                        // The item list comes straight from the response bean, with no second
                        // parse as in loadCloudEvidence.
                        datas = evidenceResponse.getDatas();
                        if (datas.size() > 0) {
                            //过滤掉
                            for (Iterator<CloudEviItemBean> it = datas.iterator(); it.hasNext(); ) {
                                CloudEviItemBean cloudEvidence = it.next();
                                if (cloudEvidence.getStatus() != 0) {
                                    it.remove();
                                }
                            }
                            evidenceItems.addAll(datas);
                        } else {
                            //没有更多数据
                            listView.setLoadComplete("没有更多数据了");
                        }
                        if (evidenceItems.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            // Runs over the whole accumulated list, not just the new page, so
                            // earlier pages are processed again: each file URL's download status
                            // is set to 0 and its EvidenceDao record removed.
                            for (int i = 0; i < evidenceItems.size(); i++) {
                                DownloadDao.getInstance().updateStatus(evidenceItems.get(i).getFileUrl(), 0);
                                EvidenceDao.getInstance().deleteByUrl(evidenceItems.get(i).getFileUrl());
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // Unlike loadCloudEvidence, the adapter receives the request's tabType and
                        // the fragment's sourceType.
                        adapter.setData(evidenceItems, tabType, sourceType);
                    } else {
                        ToastUtil.show(getActivity(), evidenceResponse.getMsg());
                    }
                } else {
                    if (suceess == 200) {
                        ToastUtil.show(getActivity(), "数据加载失败请刷新重试");
                    }
                }
                ((PhotoListActivity) getActivity()).fetchEvidenceCounts(sourceType, 0);
            }
        };
        // Unlike loadCloudEvidence, this sends the page argument.
        ApiClient.getInstance().getCloudEvidenceList("", tabType, productCode, 1, page, pageSize, 11, callback);


    }

    /**
     * EventBus chooses among these overloads by event type; this one updates a single row's
     * download state through the adapter.
     */
    @Subscribe
    public void refreshList(EvidenceItemUpdateEvent evidenceItemUpdate) {
        adapter.updateItem(evidenceItemUpdate.getPosition(), evidenceItemUpdate.getDownloadState());
    }

    /**
     * @param emptyData 文件删除成功
     */
    @Subscribe
    public void refreshList(FileDeletedEvent emptyData) {
        // Integer.MAX_VALUE is an index no row has, so no row stays open after a deletion;
        // invalidation redraws every row.
        adapter.setOpenPosition(Integer.MAX_VALUE);
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Increments the host's finished count and sets its refresh flag to 1; toRefresh sets the flag
     * back to 0.
     */
    @Subscribe
    public void refreshList(EvidenceFinishedEvent emptyData) {
        ((PhotoListActivity) getActivity()).setFinishNumAdd(1);
        ((PhotoListActivity) getActivity()).setRefreshFinishFragmentFlag(1);
    }

    /**
     * @param listRefreshEvent 列表刷新事件
     */
    @Subscribe
    public void refreshList(ListRefreshEvent listRefreshEvent) {
        // Same full reload as pull-to-refresh: list cleared, page 1 requested.
        toRefresh();
    }

    /**
     * Number of items kept after filtering, across all loaded pages.
     */
    public int getDataSize() {
        return evidenceItems.size();
    }

    /**
     * Splits the selection as downloadAll does: linked items are moved out of the adapter's
     * selection list and expanded with state 2, and the rest are deleted locally. Only local files
     * and records are removed.
     */
    private void deleteAll() {
        List<CloudEviItemBean> list = adapter.getSelectedList();
        if (list.size() != 0) {
            List<CloudEviItemBean> secordLevelItemlist = new ArrayList<>();
            //*************分类处理*****************
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLinkCount() > 1) {//二级，三级单独下载的项
                    secordLevelItemlist.add(list.remove(i));
                    i--;
                } else {
                    delete(list.get(i));
                }
            }
            if (secordLevelItemlist.size() > 0) {
                deleteSecordItem(secordLevelItemlist);
            }

            adapter.setChoiceMode(false);
            adapter.notifyDataSetChanged();
            if (!ValidateUtils.isNull(popupWindow)) {
                if (popupWindow.isShowing()) {
                    cancelChoose();
                }
            }
        } else {
            ToastUtil.show(getActivity(), "请选择删除的条目");
        }
    }

    private void deleteSecordItem(List<CloudEviItemBean> secordLevelItemlist) {
        for (int i = 0; i < secordLevelItemlist.size(); i++) {
            getSubEvidence(secordLevelItemlist.get(i), 2);
        }
    }

    /**
     * Requests all sub-items of one item in a single page of up to 999999 entries. State 1
     * downloads each one that is neither on disk nor in progress; any other state deletes them. An
     * empty result returns quietly, and the failure callback shows nothing.
     */
    public void getSubEvidence(CloudEviItemBean cloudEvidenceBean, final int state) { //请求二级或三级证据
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onApiResult(int errorCode, String message, ApiResponse response) {
                CloudEvidenceBean model = (CloudEvidenceBean) response;
                if (!ValidateUtils.isNull(model)) {
                    if (model.getCode() == 200) {
                        List<CloudEviItemBean> list = model.getDatas();
                        if (list.size() == 0) {
                            return;
                        }
                        if (state == 1) {//下载
                            for (int i = 0; i < list.size(); i++) {
                                // Sub-items report their state with a toast per item rather than
                                // the shared dialog.
                                if (isDownloaded(list.get(i).getPkValue())) {
                                    ToastUtil.show(getActivity(), "文件已经下载到本地");
                                } else if (isDownloading(list.get(i).getPkValue())) {
                                    ToastUtil.show(getActivity(), "文件正在下载");
                                } else {
                                    download(list.get(i));
                                }
                            }
                        } else {//删除
                            for (int i = 0; i < list.size(); i++) {
                                delete(list.get(i));
                            }
                        }
                    } else {
                        ToastUtil.show(getActivity(), model.getMsg());
                    }
                } else {
                    ToastUtil.show(getActivity(), "数据加载失败请刷新重试");
                }
            }
        };

        ApiClient.getInstance().getSubEvidenceList(cloudEvidenceBean.getType(), cloudEvidenceBean.getPkValue(), 1, 999999, 11, callback);
    }

    /**
     * Removes the local file when a media record with a path exists, logging any error, then
     * deletes the media detail row and the download row by pkValue even when no record was found.
     * The posted FileDeletedEvent makes this fragment collapse its open row.
     */
    private void delete(CloudEviItemBean evidenceItem) {
        //删除本地文件
        DbBean dbBean = DbHelper.getInstance().queryMediaByPkValue(evidenceItem.getPkValue(), false);
        if (!ValidateUtils.isNull(dbBean)) {
            if (dbBean.getResourceUrl() != null) {
                String localUrl = dbBean.getResourceUrl();
                LogUtils.d("========刪除" + localUrl);
                try {
                    FileUtil.deleteFile(localUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        DbHelper.getInstance().deleteByPkValue("IP360_media_detail", evidenceItem.getPkValue());
        DownloadDao.getInstance().deleteByPkValue(evidenceItem.getPkValue() + "");
        EventBus.getDefault().post(new FileDeletedEvent());
    }
}
