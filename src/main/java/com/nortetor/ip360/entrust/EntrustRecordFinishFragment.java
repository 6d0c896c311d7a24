/*
 * Shows the finished records of one entrusted task as a paged list and lets the user multi-select
 * them to download or add to the evidence base. initData reads the arguments and registers for
 * events, initView builds the adapter over the shared dataList and asks for page 1, and the
 * refresh, load-more and event callbacks route to getWebData (flags 30001 and 30002) or getData
 * (other flags), which append only status-0 items to that list. Selection mode is entered with
 * choice and showBottomView and left with cancelChoose; the popup's two buttons lead to
 * downloadAll or addToBase. Items with linkCount above 1 first have their sub-evidence fetched,
 * while other items are checked against the local database and download queue before download
 * queues a task.
 */
package com.nortetor.ip360.entrust;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.nortetor.ip360.activity.DownLoadListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.CloudEvidenceBean;
import com.nortetor.ip360.bean.DbBean;
import com.nortetor.ip360.bean.DownLoadFileBean;
import com.nortetor.ip360.modle.ProductPKValueCode;
import com.nortetor.ip360.modle.WebEvidenceModle;
import com.nortetor.ip360.utils.DownloadUtils;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.RefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.calllog.DbHelper;
import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.model.AutoRefreshEvent;
import app.model.LocalDataChangedEvent;
import app.model.EvidenceItemUpdateEvent;
import app.model.ListRefreshEvent;
import app.callrecord.fragment.BaseFragment;
import app.callrecord.fragment.PositionListener;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.download.DownloadManager;
import app.toast.ToastUtil;
import app.download.FileInfo;
import app.config.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class EntrustRecordFinishFragment extends BaseFragment implements PositionListener,
        RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener, View.OnClickListener {
    /**
     * Buttons inside the bottom popup; initPopup wires both to onClick, which tells them apart by
     * view id.
     */
    private LinearLayout tv_download, tv_add;
    private LayoutInflater inflater;
    private RefreshListView listView;
    private PopupWindow popupWindow;
    private View popview, btm_view;
    private LinearLayout kongView;
    /**
     * Index of the row whose option panel update last saw open; every reload and load-more resets
     * it to 0.
     */
    private int lastPosition;
    /**
     * One-based number of the last requested page: toOnLoad raises it before requesting and a
     * failed later page lowers it again, so a retry asks for the same page.
     */
    private int pagerNumber = 1;//当前页位
    private UMShareListener shareListener;

    /**
     * Shared by reference with the adapter; list callbacks append to it and refreshes clear it
     * before refetching.
     */
    private List<CloudEviItemBean> dataList;
    private EntrustCloudAdapter adapter;

    /**
     * Last list response, overwritten by every getData or getWebData callback.
     */
    private CloudEvidenceBean bean;
    private boolean isSelf;
    /**
     * Chooses the list API, the analytics event names and the product code sent to
     * addToEvidenceBase.
     */
    private int flag;//证据类型
    private String taskId;


    /**
     * Requires showBottomView to have run first, because popupWindow is only assigned there.
     */
    public void dismissBottom() {
        popupWindow.dismiss();
    }

    public void showWifiSettingDialog() {
        // alertDialog is shared with showPromptDialog; a new dialog is built only when none is
        // currently showing, so repeated taps do not stack dialogs.
        if (ValidateUtils.isEmpty(alertDialog) || !alertDialog.isShowing()) {
            alertDialog = new ConfirmDialog(getContext());
            alertDialog.setLayoutId(R.layout.dialog_iknow)
                    .setMessage("您开启了仅在WIFI下保全/下载功能！想要立即下载，请到个人中心-设置中关闭该功能").show();
        }
    }

    @Override
    protected void initData() {
        // The arguments must carry "flag" and "taskId"; "isSelf" falls back to false when absent.
        flag = getArguments().getInt("flag");
        taskId = getArguments().getString("taskId");
        isSelf = getArguments().getBoolean("isSelf", false);
        dataList = new ArrayList<>();
        inflater = LayoutInflater.from(getContext());
        // Each share outcome is only logged; the listener is handed to the adapter.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("--分享--", "开始分享");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.i("--分享--", "分享成功");

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.i("--分享--", "分享失败");

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.i("--分享--", "取消分享");

            }

        };
        // Registration lets the @Subscribe methods below receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kongView = view.findViewById(R.id.kongView);
        listView = view.findViewById(R.id.fragment_keep_finish_lv);
        btm_view = view.findViewById(R.id.btm_view);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        // dataList is passed by reference, so items appended in the list callbacks appear once
        // notifyDataChange runs.
        adapter = new EntrustCloudAdapter(flag, this, getActivity(), dataList, 2, flag, 0, 0, isSelf, shareListener);
        adapter.setUpdateItem(this);
        listView.setAdapter(adapter);

        // First page of the task's records; the callback fills dataList and tells the adapter.
        getData(1, 2, flag);
        // Called back by the adapter. For flags 30001 and 30002 it clears the list and refetches
        // page 1 of the web list; for any other flag it only resets lastPosition.
        listner = new EntrustCloudAdapter.RefreshAdapter() {

            @Override
            public void onRefresh() {
                lastPosition = 0;
                if (flag == 30001) {
                    dataList.clear();
                    getWebData(1, 2);
                } else if (flag == 30002) {
                    dataList.clear();
                    getWebData(1, 1);
                }

            }

            @Override
            public void changePupopColor(int status) {
                // bottom_hideview comes from initPopup, which runs at the end of initView, before
                // the adapter can call this.
                if (status == 1) {
                    bottom_hideview.setVisibility(View.GONE);
                } else {
                    bottom_hideview.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.setRefreshLietner(listner);
        // Must run before showBottomView or changePupopColor, since it creates popview and
        // bottom_hideview.
        initPopup();
    }

    private EntrustCloudAdapter.RefreshAdapter listner;


    public void showBottomView() {
        // A new PopupWindow is built on every call over the same popview, full width and anchored
        // at the bottom; btm_view is shown with it and hidden again in cancelChoose.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
        btm_view.setVisibility(View.VISIBLE);
    }

    private LinearLayout bottom_hideview;

    private void initPopup() {
        // Inflated without a parent so the view stays detached until a PopupWindow hosts it.
        popview = inflater.inflate(R.layout.popup_addtobase, null);
        bottom_hideview = popview.findViewById(R.id.bottom_hideview);
        tv_download = popview.findViewById(R.id.tv_download);
        tv_add = popview.findViewById(R.id.tv_add);
        tv_download.setOnClickListener(this);
        tv_add.setOnClickListener(this);
    }

    public void choice() {
        // Pull-to-refresh and load-more are turned off so the list cannot reload while the user is
        // picking rows; cancelChoose turns them back on.
        adapter.setChoice(true);
        if (!ValidateUtils.isEmpty(listView)) {
            listView.invalidateViews();
            listView.setOnLoad(false);
            listView.setOnRefresh(false);
        }
    }

    /**
     * 全选
     */
    public void allSelected() {
        // When the adapter reports every row selected, setChoice(true) is called instead of
        // setAllSelect(true); invalidateViews then redraws the rows so the checkboxes match.
        if (adapter.getAllSelectBoolean()) {
            adapter.setChoice(true);
        } else {
            adapter.setAllSelect(true);
        }
        if (!ValidateUtils.isEmpty(listView)) {
            listView.invalidateViews();
        }
    }


    /**
     * 取消选择状态
     */
    public void cancelChoose() {
        // Undoes choice and closes the popup; the popup must already exist since it is dismissed
        // without a null check.
        adapter.setChoice(false);
        if (!ValidateUtils.isEmpty(listView)) {
            listView.invalidateViews();
            listView.setOnLoad(true);
            listView.setOnRefresh(true);
        }
        popupWindow.dismiss();
        btm_view.setVisibility(View.GONE);
        ((EntrustEvidenceActivity) getActivity()).setTitleRight("加入证据库");

    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each button logs an analytics event named for the current flag; flags other than the
        // five listed log nothing but still run the action.
        switch (v.getId()) {
            case R.id.tv_download:
                if (flag == 50001) {
                    MobclickAgent.onEvent(getContext(), "photo_select_download");
                } else if (flag == 50003) {
                    MobclickAgent.onEvent(getContext(), "video_select_download");
                } else if (flag == 50002) {
                    MobclickAgent.onEvent(getContext(), "tape_select_download");
                } else if (flag == 30001) {
                    MobclickAgent.onEvent(getContext(), "WebEvidence_choice_download");
                } else if (flag == 30002) {

                    MobclickAgent.onEvent(getContext(), "WebScreenVideoEvidence_choice_download");
                }

                downloadAll();
                break;
            case R.id.tv_add:
                if (flag == 50001) {
                    MobclickAgent.onEvent(getContext(), "photo_select_addEvidenceLib");
                } else if (flag == 50003) {
                    MobclickAgent.onEvent(getContext(), "video_select_addEvidenceLib");
                } else if (flag == 50002) {
                    MobclickAgent.onEvent(getContext(), "tape_select_addEvidenceLib");
                } else if (flag == 30001) {
                    MobclickAgent.onEvent(getContext(), "WebEvidence_choice_addtoevidencebase");
                } else if (flag == 30002) {

                    MobclickAgent.onEvent(getContext(), "WebScreenVideoEvidence_choice_addtoevidencebase");
                }
                addToBase();
                break;
            default:
                break;
        }
    }

    /**
     * 加入证据库
     */
    private void addToBase() {
        // A null and an empty selection both end in the same "select evidence" toast.
        if (adapter.getSelected() != null) {
            if (adapter.getSelected().size() > 0) {
                // The progress indicator is hidden in both the failure and result callbacks.
                showProgress("正在加载");
                List<ProductPKValueCode> productPKValueCodes = new ArrayList<ProductPKValueCode>();
                for (int i = 0; i < adapter.getSelected().size(); i++) {
                    ProductPKValueCode productPKValueCode = new ProductPKValueCode();
                    // The product code follows only the first digit of flag: "1" gives 50001, "2"
                    // gives 50002 and anything else 50003, so flag 30001 ("3") is sent as 50003.
                    if ((flag + "").startsWith("1")) {
                        // 图片存证
                        productPKValueCode.setProductCode("50001");
                    } else if ((flag + "").startsWith("2")) {
                        // 录音存证
                        productPKValueCode.setProductCode("50002");
                    } else {
                        // 视频存证
                        productPKValueCode.setProductCode("50003");
                    }
                    productPKValueCode
                            .setPkValue(adapter.getSelected().get(i).getPkValue() + "");
                    productPKValueCodes.add(productPKValueCode);
                }
                // One request carries every selected pkValue with its product code.
                ApiClient.getInstance().addToEvidenceBase(productPKValueCodes, 0, new ApiCallback() {
                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideProgress();
                    }

                    @Override
                    public void onApiResult(int errorCode, String msg, ApiResponse response) {
                        hideProgress();
                        // Success needs two levels: the wrapper code must be 200 and the JSON in
                        // its data must also carry code 200; the "datas" object then holds success
                        // and msg.
                        BaseStringBean bean2 = (BaseStringBean) response;
                        if (bean2.getCode() == 200) {
                            JSONObject json = JSON.parseObject(bean2.getData());
                            if (json.getIntValue("code") == 200) {
                                json = json.getJSONObject("datas");
                                // Selection mode ends as soon as the inner code is 200, whether or
                                // not the server reports success.
                                cancelChoose();
                                if (json.getBooleanValue("success")) {
                                    // On success the dialog offers to close the activity;
                                    // otherwise the server message is shown as information only.
                                    showEvidenceBaseDialog(json.getString("msg"));
                                } else {
                                    showIknowDialog(json.getString("msg"));
                                }
                            } else {
                                ToastUtil.showLong(getContext(),
                                        json.getString("msg"));
                            }
                        } else {
                            ToastUtil.showLong(getContext(),
                                    bean2.getMessage());
                        }
                    }
                });
            } else {
                ToastUtil.showLong(getActivity(), "请选择证据");
            }
        } else {
            ToastUtil.showLong(getActivity(), "请选择证据");
        }

    }


    /**
     * alertDialog serves the Wi-Fi and mobile-data dialogs, dialogHadDown the already-downloaded
     * prompts, and dialogIknow both result dialogs of addToBase; onDestroy dismisses dialogIknow.
     */
    private ConfirmDialog alertDialog, dialogHadDown, dialogIknow;

    /**
     * Splits the selection: items with linkCount above 1 are moved out of the selected list, the
     * rest are deleted locally at once. With [A(1), B(3), C(1)]: i=0 deletes A, i=1 removes B
     * leaving [A, C] and steps i back to 0, then i=1 deletes C.
     */
    private void deleteAll() {
        List<CloudEviItemBean> selected = adapter.getSelected();
        if (selected.size() != 0) {
            List<CloudEviItemBean> litems = new ArrayList<CloudEviItemBean>();
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i).getLinkCount() > 1) {
                    litems.add(selected.remove(i));
                    i--;
                } else {
                    delete(selected.get(i));
                }
            }
            // The moved parents have their children fetched and deleted; the parents themselves
            // are not passed to delete here.
            deleteSecordItem(litems);
            adapter.setChoice(false);
            adapter.notifyDataSetChanged();
            if (!ValidateUtils.isEmpty(popupWindow)) {
                if (popupWindow.isShowing()) {
                    cancelChoose();
                }

            }
        } else {
            ToastUtil.showLong(getActivity(), "请选择删除的条目");
        }

    }

    private void deleteSecordItem(List<CloudEviItemBean> items) {
        for (int i = 0; i < items.size(); i++) {
            // Any mode other than 1 makes getSubEvidence delete the children, so 2 selects
            // deletion.
            getSubEvidence(items.get(i), 2);
        }
    }

    private void delete(CloudEviItemBean cloudEviItemBean) {
        // Only a database record with a resourceUrl has a file to remove; an exception while
        // deleting the file is printed and swallowed so the records below are still removed.
        DbBean rawParams = DbHelper.getInstance().queryByPkValue(cloudEviItemBean.getPkValue(), false);
        if (!ValidateUtils.isEmpty(rawParams) && rawParams.getResourceUrl() != null) {
            String path = rawParams.getResourceUrl();
            LogUtils.d("========刪除" + path);
            try {
                FileUtil.deleteFile(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The media row and the download record are both keyed by pkValue, the download one as a
        // string.
        DbHelper.getInstance().deleteById("IP360_media_detail", cloudEviItemBean.getPkValue());
        DownloadDao.getInstance().deleteByResourceId(cloudEviItemBean.getPkValue() + "");
        // This fragment is subscribed too, so refreshList(LocalDataChangedEvent) redraws its rows
        // after each delete.
        EventBus.getDefault().post(new LocalDataChangedEvent());
    }

    private void downloadAll() {
        // Without a connection nothing else runs, not even leaving selection mode.
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtil.showLong(getActivity(), "网络无连接，请连接网络后重试");
            return;
        }
        List<CloudEviItemBean> selected = adapter.getSelected();
        if (selected != null) {
            if (selected.size() != 0) {
                List<CloudEviItemBean> litems = new ArrayList<CloudEviItemBean>();
                //判断是否是只wifi下
                boolean isWifi = (boolean) SpUtils.getParam(getContext(), "IP360_user_key", "IsWifi", 1);
                // Three outcomes: Wi-Fi-only on while off Wi-Fi shows a settings hint and
                // downloads nothing; Wi-Fi-only off on a connected mobile network asks first;
                // otherwise the items are handled at once.
                if (isWifi && !NetworkUtil.isWifi(getContext())) {
                    showWifiSettingDialog();
                } else {
                    Log.i("网络", "=1==" + !isWifi + "=" + !NetworkUtil.isWifi(getContext()) + "=" + NetworkUtil.isConnected(getContext()));
                    if (!isWifi && !NetworkUtil.isWifi(getContext()) && NetworkUtil.isConnected(getContext())) {
                        //流量并且不仅wifi下下载
                        showPromptDialog(new ArrayList<CloudEviItemBean>(selected));
                    } else {
                        // Same move-out pattern as deleteAll: removing index i shifts later items
                        // left, so i is stepped back to visit the item that moved into slot i.
                        for (int i = 0; i < selected.size(); i++) {
                            //如果是有子级的，请求数据，然后下载。
                            if (selected.get(i).getLinkCount() > 1) {
                                Log.i("djj", "" + selected.get(i).getPkValue());
                                litems.add(selected.remove(i));
                                i--;
                            } else {
                                // showDialoghadDown builds no second dialog while one is showing,
                                // so a batch of already-present items produces one prompt.
                                if (isDownloaded(selected.get(i).getPkValue())) {// 下载过
                                    showDialoghadDown("已下载，前往下载列表查看？");
                                } else if (isDownloading(selected.get(i).getPkValue())) {
                                    showDialoghadDown("下载中，前往下载列表查看？");
                                } else {
                                    download(selected.get(i));
                                }
                            }
                        }
                    }
                }


                // litems is only filled in the direct branch; in the mobile-data branch parents
                // are handled by the confirm handler.
                if (litems.size() > 0) {
                    downloadSecordLevelItems(litems);
                }
                // Selection mode ends in every branch, even when only a dialog was shown;
                // cancelChoose runs only while the popup is showing.
                adapter.setChoice(false);
                adapter.notifyDataSetChanged();
                if (!ValidateUtils.isEmpty(popupWindow)) {
                    if (popupWindow.isShowing()) {
                        cancelChoose();
                    }

                }
            } else {
                ToastUtil.showLong(getActivity(), "没有要下载的文件");
            }
        } else {
            ToastUtil.showLong(getActivity(), "没有要下载的文件");
        }
    }

    // downlodOrDelete 为 1 时下载子证据，否则删除子证据
    public void getSubEvidence(CloudEviItemBean item, int downlodOrDelete) {
        ApiClient.getInstance().getSubEvidenceList(
                item.getType(), item.getPkValue(), 1, 999999, 11,
                new ApiCallback() {

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        ToastUtil.showLong(getActivity(), "数据加载失败请刷新重试");
                    }

                    @Override
                    public void onApiResult(int code, String msg, ApiResponse response) {
                        CloudEvidenceBean bean = (CloudEvidenceBean) response;
                        // A null response and a non-200 code each end in a toast, the second with
                        // the server's message.
                        if (ValidateUtils.isEmpty(bean)) {

                            ToastUtil.showLong(getActivity(), "数据加载失败请刷新重试");
                        } else {
                            if (bean.getCode() == 200) {
                                List<CloudEviItemBean> list = bean.getDatas();
                                if (list.size() != 0) {

                                    if (downlodOrDelete == 1) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (isDownloaded(list.get(i).getPkValue())) {// 下载过
                                                ToastUtil.showLong(getActivity(), "文件已经下载到本地");
                                            } else if (isDownloading(list.get(i).getPkValue())) {
                                                ToastUtil.showLong(getActivity(), "文件正在下载");
                                            } else {
                                                download(list.get(i));
                                            }
                                        }

                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            delete(list.get(i));
                                        }

                                    }

                                }
                            } else {
                                ToastUtil.showLong(getActivity(), bean.getMsg());
                            }

                        }
                    }

                });
    }

    private void downloadSecordLevelItems(List<CloudEviItemBean> secordLeadItems) {
        // Mode 1 makes getSubEvidence download the children.
        for (int i = 0; i < secordLeadItems.size(); i++) {
            getSubEvidence(secordLeadItems.get(i), 1);
        }
    }

    /**
     * 下载
     */
    private void download(final CloudEviItemBean item) {
        // Asks the server for the file location first; only a 200 response builds a FileInfo and
        // queues it.
        ApiClient.getInstance().getDownloadFileUrl(item.getPkValue(), item.getType(), item.getDataType(), new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showTextToast(getActivity(),
                        "获取数据失败", 1);
            }

            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                DownLoadFileBean bean = (DownLoadFileBean) response;
                if (!ValidateUtils.isEmpty(bean)) {

                    if (bean.getCode() == 200) {
                        FileInfo fileInfo = new FileInfo();
                        String certificatePath = "";
                        // The certificate is fetched on its own from ossCertificateUrl into
                        // CERTIFICATE_DIR under the last segment of certificateUrl, so
                        // ".../a/cert.pdf" is stored as CERTIFICATE_DIR/cert.pdf; an empty
                        // certificateUrl leaves the path "".
                        if (!StringUtils.isEmpty(item.getCertificateUrl())) {

                            certificatePath = AppConstants.CERTIFICATE_DIR +
                                    "/" + item.getCertificateUrl().substring(item.getCertificateUrl().lastIndexOf("/") + 1);
                            DownloadUtils.downloadFile(item.getOssCertificateUrl(), certificatePath);
                        }
                        fileInfo.setCertificatePath(certificatePath);

                        //文件命管理，本地路径中不可能带有‘/’，所以要把url中‘/’替换成‘-’
                        String fileUrlName = bean.getDatas().getFileUrl().replace("/", "-");
                        fileInfo.setFilePath(AppConstants.DOWNLOAD_DIR +
                                "/" + fileUrlName);
                        fileInfo.setFileName(bean
                                .getDatas().getFileName());
                        fileInfo.setFileUrlFormatName(fileUrlName);

                        // Both the type and the mobile type take the fragment's flag rather than a
                        // value from the item.
                        fileInfo.setType(flag);
                        fileInfo.setMobiletype(flag);
                        fileInfo.setFileType(item
                                .getFileType());
                        // The size is stored twice: formatted for display and as the raw number in
                        // string form.
                        fileInfo.setFileSize(FileSizeUtil
                                .formatSizeShort(item.getFileSize()));
                        fileInfo.setFileLLsize(item.getFileSize() + "");
                        // A new task starts with 0 in its finished field.
                        fileInfo.setFinished(0);

                        fileInfo.setFileTime(item
                                .getFileTime());
                        fileInfo.setResourceId(item
                                .getPkValue());
                        fileInfo.setFileLocation(item.getFileLocation());// 位置信息
                        fileInfo.setFileCreatetime(item.getFileDate());
                        fileInfo.setResourceId(item
                                .getPkValue());
                        fileInfo.setFileFormat(item.getFileFormat());
                        fileInfo.setObjectKey(bean.getDatas().getFileUrl());
                        fileInfo.setReMark(item.getRemarkText());
                        fileInfo.setDataType(item.getDataType());
                        DownloadManager.getInstance(getContext()).addTask(fileInfo);
                        // Shown after each queued file; the single-instance guard in
                        // showDialoghadDown keeps a batch to one prompt.
                        showDialoghadDown("下载中，前往下载列表查看？");
                    } else {
                        ToastUtil.showTextToast(getActivity(),
                                bean.getMsg(), 1);
                    }
                } else {
                    ToastUtil.showTextToast(getActivity(),
                            "获取数据失败", 1);
                }
            }
        });
    }

    private void showIknowDialog(String msg){
        // A new dialog is built each call and replaces the dialogIknow reference.
        dialogIknow= new ConfirmDialog(getContext());
        dialogIknow.setLayoutId(R.layout.dialog_iknow).setMessage(msg).show();
    }

    private void showEvidenceBaseDialog(String msg) {
        dialogIknow = new ConfirmDialog(getContext());
        dialogIknow.setLayoutId(R.layout.dialog_confirm_cancle)
                .setMessage(msg)
                .setConfirmText("是").setCancelText("否")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming closes the host activity with result code 1; cancelling just
                        // closes the dialog.
                        getActivity().setResult(1);
                        getActivity().finish();
                    }
                }).show();
    }


    private void showPromptDialog(final List<CloudEviItemBean> litems) {
        // Only built when alertDialog is absent or not showing, so a tap during an open dialog is
        // ignored.
        if (ValidateUtils.isEmpty(alertDialog) || !alertDialog.isShowing()) {
            alertDialog = new ConfirmDialog(getContext());
            alertDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage("此次下载将消耗数据流量，是否下载？")
                    .setConfirmText("下载")
                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            // Entries with linkCount at most 1 go through the same
                            // downloaded/downloading/download check as the direct path. Others
                            // have their sub-evidence fetched and downloaded.
                            for (int i = 0; i < litems.size(); i++) {
                                if (litems.get(i).getLinkCount() <= 1) {
                                    if (isDownloaded(litems.get(i).getPkValue())) {// 下载过
                                        showDialoghadDown("已下载，前往下载列表查看？");
                                    } else if (isDownloading(litems.get(i).getPkValue())) {
                                        showDialoghadDown("下载中，前往下载列表查看？");
                                    } else {
                                        download(litems.get(i));
                                    }
                                } else {
                                    // Parents are handled here as well, unlike the direct path,
                                    // which defers them to downloadSecordLevelItems.
                                    getSubEvidence(litems.get(i), 1);
                                }
                            }
                        }
                    }).show();
        }
    }

    private void showDialoghadDown(String msg) {
        // At most one such prompt is built at a time; confirming opens the download list screen.
        if (ValidateUtils.isEmpty(dialogHadDown) || !dialogHadDown.isShowing()) {
            dialogHadDown = new ConfirmDialog(getContext());
            dialogHadDown.setLayoutId(R.layout.dialog_confirm_cancle).setMessage(msg)
                    .setConfirmText("是").setCancelText("否")
                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            Intent in = new Intent(getContext(), DownLoadListActivity.class);
                            getContext().startActivity(in);
                        }
                    }).show();
        }

    }

    private boolean isDownloaded(int key) {
        // Counts as downloaded only if the record has a resourceUrl and that file still exists, so
        // a record whose file was deleted allows a new download.
        DbBean rawParams = DbHelper.getInstance().findByPkValue(key);
        if (!ValidateUtils.isEmpty(rawParams) && rawParams.getResourceUrl() != null) {
            return FileUtil.fileExists(rawParams.getResourceUrl());
        }
        return false;
    }

    private boolean isDownloading(int key) {
        // Any download record whose state is not 0 counts as in progress; no record or state 0
        // gives false.
        FileInfo fileInfo = DownloadDao.getInstance().findByResourceId(key);
        return !ValidateUtils.isEmpty(fileInfo) && (fileInfo.getState() != 0);
    }

    public int getDataSize() {
        // Counts only rows kept after the status-0 filter.
        return dataList.size();
    }

    @Override
    public int setViewId() {
        return R.layout.fragment_keep_finish;
    }

    @Override
    public void stopRequest() {
        if (!ValidateUtils.isEmpty(listView)) {
            if (listView.isRefreshing()) {
                listView.finishRefresh();
            }
            if (listView.isLoading()) {
                listView.finishLoad();
            }
        }
        super.stopRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only dialogIknow and the popup are dismissed here.
        EventBus.getDefault().unregister(this);
        if (!ValidateUtils.isEmpty(dialogIknow)) {
            dialogIknow.dismiss();
            dialogIknow = null;
        }
        if (!ValidateUtils.isEmpty(popupWindow)) {
            popupWindow.dismiss();
        }
    }

    @Subscribe
    public void refreshList(LocalDataChangedEvent event) {
        // Posted after local deletes; invalidating makes every row rebind against the current
        // local state.
        adapter.setisOpen(Integer.MAX_VALUE);
        adapter.notifyDataSetInvalidated();
    }

    @Subscribe
    public void refreshList(ListRefreshEvent message) {
        toRefresh();
    }

    @Subscribe
    public void refreshList(EvidenceItemUpdateEvent message) {
        // Changes one row's remark in the adapter by id without refetching the list.
        adapter.setRemark(message.getId(), message.getRemark());
    }

    @Subscribe
    public void refreshList(AutoRefreshEvent message) {
        // Does not reload by itself: it asks the activity to raise its finished count and sets its
        // refresh flag to 1, which toRefresh and refreshCurrentData reset to 0.
        LogUtils.d("自动更新===");
        ((EntrustEvidenceActivity) getActivity()).setFinishNumAdd(1);
        ((EntrustEvidenceActivity) getActivity()).setRefreshFinishFragmentFlag(1);
    }

    @Override
    public void toRefresh() {
        // Rows are cleared and the adapter notified before the request, so old rows vanish at
        // once.
        lastPosition = 0;
        dataList.clear();
        adapter.notifyDataSetChanged();
        pagerNumber = 1;
        if (flag == 30001) {
            getWebData(1, 2);
        } else if (flag == 30002) {
            getWebData(1, 1);
        } else {
            getData(1, 2, flag);
        }
        ((EntrustEvidenceActivity) getActivity()).setRefreshFinishFragmentFlag(0);
    }

    public void refreshCurrentData() {
        // Unlike toRefresh the adapter is not notified here, so old rows stay on screen until the
        // response arrives.
        lastPosition = 0;
        dataList.clear();
        pagerNumber = 1;
        if (flag == 30001) {
            getWebData(1, 2);
        } else if (flag == 30002) {
            getWebData(1, 1);
        } else {
            getData(1, 2, flag);
        }
        ((EntrustEvidenceActivity) getActivity()).setRefreshFinishFragmentFlag(0);
    }

    @Override
    public void toOnLoad() {
        lastPosition = 0;
        // If the request fails, the failure callback lowers the number again: at page 2, asking
        // for 3 and failing leaves it at 2.
        pagerNumber = pagerNumber + 1;
        if (flag == 30001) {
            getWebData(pagerNumber, 2);
        } else if (flag == 30002) {
            getWebData(pagerNumber, 1);
        } else {
            getData(pagerNumber, 2, flag);
        }

    }

    private void getWebData(final int pagerNumber, final int evidence_type) {

        // A request still in flight is cancelled first so that only the latest page request
        // delivers rows.
        if (!ValidateUtils.isEmpty(requestHandle) && !requestHandle.isFinished()) {
            requestHandle.cancel(true);
        }
        // Each request asks for a page of 10; pagerNumber and evidence_type are the caller's
        // values.
        requestHandle = ApiClient.getInstance().getWebEvidenceList(System.currentTimeMillis(), "", 3, evidence_type, 0, 1, pagerNumber, 10,
                new ApiCallback() {
                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        listView.finishRefresh();
                        listView.finishLoad();
                        // The counter is rolled back only when the failed page is above 1 and
                        // still the current one, so an older failure cannot undo a newer page.
                        if (pagerNumber > 1 && EntrustRecordFinishFragment.this.pagerNumber == pagerNumber) {
                            EntrustRecordFinishFragment.this.pagerNumber--;
                        }
                        ToastUtil.showLong(getActivity(), "数据加载失败请刷新重试");
                    }

                    @Override
                    public void onApiResult(int code, String msg, ApiResponse response) {
                        // Page 1 resets the footer text after a possible "no more data" from an
                        // earlier pass; later pages only end the load-more state.
                        if (pagerNumber == 1) {
                            listView.finishRefresh();
                            listView.setLoadStart("查看更多");
                            listView.finishLoad();
                        } else {
                            listView.finishLoad();
                        }
                        bean = (CloudEvidenceBean) response;
                        List<CloudEviItemBean> l1 = new ArrayList<CloudEviItemBean>();
                        if (ValidateUtils.isEmpty(bean)) {
                            // A null response is reported only when the status code is 200;
                            // otherwise it passes silently.
                            if (code == 200) {
                                ToastUtil.showLong(getActivity(),
                                        "数据加载失败请刷新重试");
                            }
                        } else {
                            if (bean.getCode() == 200) {
                                String json = bean.getData();
                                try {
                                    org.json.JSONObject j1 = new org.json.JSONObject(json);
                                    // An empty "datas" gives an empty page; otherwise the whole
                                    // JSON is parsed into WebEvidenceModle. A JSONException leaves
                                    // l1 as the empty list made above.
                                    if (StringUtils.isEmpty(j1.getString("datas"))) {
                                        l1 = new ArrayList<CloudEviItemBean>();
                                    } else {
                                        WebEvidenceModle model = JSON.parseObject(json, WebEvidenceModle.class);
                                        l1 = model.getDatas();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The size check runs before filtering, so a page whose items all
                                // have a non-zero status appends nothing yet does not mark the
                                // end; a page of 10 with 3 such items appends 7.
                                if (l1.size() > 0) {
                                    // 只保留状态为 0 的条目
                                    Iterator<CloudEviItemBean> iterator = l1.iterator();
                                    while (iterator.hasNext()) {
                                        CloudEviItemBean bean = iterator.next();
                                        if (bean.getStatus() != 0) {
                                            iterator.remove();
                                        }
                                    }
                                    dataList.addAll(l1);
                                } else {
                                    listView.setLoadComplete("没有更多数据了");
                                }
                                if (dataList.size() > 0) {
                                    // The empty-state view depends on the total loaded rows, not
                                    // on this page.
                                    kongView.setVisibility(View.GONE);
                                } else {
                                    kongView.setVisibility(View.VISIBLE);
                                }
                                // The adapter is told 3 and 50004 here whatever the flag is.
                                adapter.notifyDataChange(dataList, 3, 50004);
                            } else {
                                ToastUtil.showLong(getActivity(),
                                        bean.getMessage());
                            }
                        }

                        // The fragment may already be detached when the callback runs; the
                        // activity is then asked to recount this flag's evidence.
                        if (getActivity() != null) {
                            ((EntrustEvidenceActivity) getActivity()).getEvidenceTypeNum(flag);
                        }

                    }

                });
    }

    @Override
    public void update(final int position) {
        if (listView == null)
            return;
        // The last row is scrolled to so its opened panel is visible.
        if (position == adapter.getCount() - 1) {
            if (!ValidateUtils.isEmpty(listView)) {
                listView.setSelection(position);
            }
        }

        if (position != lastPosition) {
            // List positions are one ahead of dataList indexes, so both ends are shifted by 1;
            // with first visible 3 and lastPosition 5 the child looked up is 5 - 2 = 3.
            int firstVisibleItemPosition = listView.getFirstVisiblePosition() - 1;
            int lastVisibleItemPosition = listView.getLastVisiblePosition() - 1;
            CloudEviItemBean currentBean = dataList.get(lastPosition);
            if (lastPosition >= firstVisibleItemPosition
                    && lastPosition <= lastVisibleItemPosition) { // 可以看到的位置
                int thisPosition = lastPosition;
                View thisView = listView.getChildAt(thisPosition
                        - firstVisibleItemPosition);
                if (!ValidateUtils.isEmpty(thisView)) {
                    LinearLayout textView;
                    // Rows with linkCount above 1 use the ll_option1 panel, the others ll_option.
                    if (currentBean.getLinkCount() > 1) {
                        textView = (LinearLayout) thisView
                                .findViewById(R.id.ll_option1);
                    } else {
                        textView = (LinearLayout) thisView
                                .findViewById(R.id.ll_option);
                    }
                    // Only an open panel is closed, and its row's checkbox is unchecked with it.
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setVisibility(View.GONE);
                        EntrustCloudAdapter.ViewHolder holder = (EntrustCloudAdapter.ViewHolder) thisView.getTag();
                        holder.cb_option.setChecked(false);
                    }
                }

            }
        }
        // Stored even when the position did not change, ready for the next call.
        lastPosition = position;
    }


    private void getData(final int pagerNumber, final int evidence_type, final int evi_type_vipunch_photo) {
        // Requests a page of 10 of this task's records; the paging rules match getWebData.
        ApiClient.getInstance().getEntrustEvidenceList(taskId, 1, pagerNumber, 10, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (listView != null) {
                    listView.finishRefresh();
                    listView.finishLoad();
                }
                // Same rollback rule as getWebData: only a failed page above 1 that is still
                // current lowers the counter.
                if (pagerNumber > 1 && EntrustRecordFinishFragment.this.pagerNumber == pagerNumber) {
                    EntrustRecordFinishFragment.this.pagerNumber--;
                }
                ToastUtil.showLong(getActivity(), "数据加载失败请刷新重试");
            }

            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                // listView is checked before use because the response can arrive after the view is
                // gone.
                if (pagerNumber == 1) {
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

                bean = (CloudEvidenceBean) response;
                List<CloudEviItemBean> l1 = new ArrayList<CloudEviItemBean>();
                if (ValidateUtils.isEmpty(bean)) {
                    if (code == 200) {
                        ToastUtil.showLong(getActivity(),
                                "数据加载失败请刷新重试");
                    }
                } else {
                    if (bean.getCode() == 200) {
                        l1 = bean.getDatas();
                        // The size check runs before filtering, so a page of only non-zero-status
                        // items adds nothing and leaves load-more open.
                        if (l1.size() > 0) {
                            // 只保留状态为 0 的条目
                            Iterator<CloudEviItemBean> iterator = l1.iterator();
                            while (iterator.hasNext()) {
                                CloudEviItemBean bean = iterator.next();
                                if (bean.getStatus() != 0) {
                                    iterator.remove();
                                }
                            }
                            dataList.addAll(l1);
                        } else {
                            listView.setLoadComplete("没有更多数据了");
                        }
                        if (dataList.size() > 0) {
                            kongView.setVisibility(View.GONE);
                            // This runs over all of dataList, not only the new page, so the third
                            // page re-marks 30 rows in both DAOs.
                            for (int i = 0; i < dataList.size(); i++) {
                                DownloadDao.getInstance().updateStatus(dataList.get(i).getFileUrl(), 0);
                                EvidenceDao.getInstance().updateByFileUrl(dataList.get(i).getFileUrl());
                            }
                        } else {
                            kongView.setVisibility(View.VISIBLE);
                        }
                        // The adapter receives the caller's evidence_type together with the
                        // fragment's flag.
                        adapter.notifyDataChange(dataList, evidence_type, flag);
                    } else {
                        ToastUtil.showLong(getActivity(),
                                bean.getMsg());
                    }
                }
                // Skipped when the fragment is detached; otherwise the activity recounts this
                // flag's evidence.
                if (getActivity() != null) {
                    ((EntrustEvidenceActivity) getActivity()).getEvidenceTypeNum(flag);
                }
            }

        });

    }


}
