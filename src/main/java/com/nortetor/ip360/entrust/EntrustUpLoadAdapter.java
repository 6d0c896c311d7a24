/*
 * Binds a list of upload records (FileInfo) to rows, each showing an icon, a file name, a size and
 * a status area that depends on the record's integer status code. Consecutive rows with the same
 * status group get a shared section header, so the list is expected to arrive already ordered by
 * group. Upload progress reaches the rows through UploadManager listeners and is cached by
 * resource id, so a recycled row can redraw its bar. Rows in the waiting-for-preservation state
 * (status 4) can be multi-selected through a choice mode, or tapped to open a popup that checks
 * the task quota on the server and then uploads or deletes the record. Retry buttons read the
 * wifi-only preference and the network state to choose between a settings notice, a no-network
 * notice, a mobile-data prompt, or an upload split by a 10 MB size threshold.
 */
package com.nortetor.ip360.entrust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.entrust.bean.EntrustOrderBean;
import com.nortetor.ip360.entrust.bean.EvidenceTypeBean;
import com.nortetor.ip360.invoices.ConnectCallBack;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.HttpClient;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.AppUtil;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.SpeedView2;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.config.UrlConstants;
import app.download.FileInfo;
import app.upload.UploadListener;
import app.upload.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Serves as the list adapter, as the click listener for the detail icon, and as the change
 * listener for the selection checkboxes; the hosting context must be an EntrustEvidenceActivity,
 * because it is cast to that class to upload files and show details.
 */
public class EntrustUpLoadAdapter extends BaseAdapter implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private Context context;
    private LayoutInflater inflater;
    private List<FileInfo> list;
    /**
     * Shared upload manager, used here only to register a progress listener for each uploading
     * row.
     */
    private UploadManager instanse = UploadManager.getInstance();
    /**
     * Maps a resource id to the last uploaded byte count reported for it, so a row that is rebound
     * after scrolling can restore its bar without waiting for the next callback.
     */
    private SparseArray<Long> sparseArray;

    /**
     * True while rows in status 4 show checkboxes instead of the detail icon; set by setChoice and
     * setAllSelect.
     */
    private boolean isChoice;
    /**
     * Becomes true when the number of selected rows equals the size of mData, and is recomputed on
     * every checkbox change.
     */
    private boolean isAllSelect;


    private final List<FileInfo> selectedList = new ArrayList<>();  //选中的进行删除
    /**
     * Snapshot of the status-4 rows taken by setChoice; only its size is used, as the total for
     * the all-selected check.
     */
    private final List<FileInfo> mData = new ArrayList<>();
    private View.OnClickListener onClickListener; //弹框点击事件
    /**
     * Created on first use and reused on later calls.
     */
    private EvidenceBottomDialog bottomDialog;
    /**
     * Filled once, when bottomDialog is first created, so repeated calls do not add duplicate
     * entries.
     */
    private ArrayList<EvidenceTypeBean> typeList = new ArrayList<>();
    /**
     * Replaced by every dialog helper, so it holds only the most recently shown dialog.
     */
    private ConfirmDialog alertDialog;
    private View view;
    /**
     * Set by showPopup and dismissed both from the popup's buttons and from the quota check once
     * an upload starts.
     */
    private PopupWindow popupWindow;
    /**
     * Receives selection-count changes; it must be set through setRefreshLietner before any
     * checkbox fires, because onCheckedChanged calls it without a null check.
     */
    private RefreshAdapter listner;
    /**
     * Number of records currently uploading, supplied by the caller; it appears in the uploading
     * header and is added to the server's evidence count when quota is checked.
     */
    private int uploadCount;
    /**
     * Selects which analytics event a row tap sends: 50001 photo, 50003 video, 50002 tape; any
     * other value sends nothing.
     */
    private int umengType;


    /**
     * Keeps a reference to the caller's list rather than a copy, so notifyChange rewrites the
     * caller's list in place.
     */
    public EntrustUpLoadAdapter(Context context, List<FileInfo> list, int umengType, int uploadCount) {
        this.context = context;
        this.umengType = umengType;
        this.uploadCount = uploadCount;
        inflater = LayoutInflater.from(context);
        this.list = list;
        sparseArray = new SparseArray<>();
    }

    /**
     * 去服务器  取消  任务
     */
    private void cancelUploadFile(int evidenceId) {
        // Asks the server to cancel the upload for this evidence id; the result and any failure
        // are not acted on.
        ApiClient.getInstance().cancelUpload(evidenceId, new ApiCallback() {
            @Override
            public void onApiResult(int code, String result, ApiResponse response) {

                response.getCode();

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Sets a row's selection or tap behaviour; it runs at the end of getView, after the checkbox
     * listener has been cleared and its tag set to the current position.
     */
    private void changeState(FileInfo pkg, final CheckBox cb_choice, LinearLayout ll_upload_line, ImageView iv_detail) {
        // The listener is attached before setChecked, so a recycled checkbox whose state differs
        // from this record's selection fires onCheckedChanged for this position; the list is left
        // unchanged, but the popup colour and the all-selected flag are refreshed.
        if (isChoice && pkg.getStatus() == 4) {
            cb_choice.setOnCheckedChangeListener(this);
            cb_choice.setVisibility(View.VISIBLE);
            iv_detail.setVisibility(View.GONE);
            if (selectedList.contains(pkg)) {
                cb_choice.setChecked(true);
            } else {
                cb_choice.setChecked(false);
            }
            // In choice mode, tapping anywhere on the row toggles the checkbox, which goes through
            // onCheckedChanged the same way a direct tap does.
            ll_upload_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_choice.isChecked()) {
                        cb_choice.setChecked(false);
                    } else {
                        cb_choice.setChecked(true);
                    }
                }
            });
        } else {
            // Rows outside choice mode never show a checkbox; the detail icon is turned visible
            // only for status 4, and getView has already hidden it for the other statuses.
            cb_choice.setVisibility(View.GONE);
            if (pkg.getStatus() == 4) {
                iv_detail.setVisibility(View.VISIBLE);
            }
            // Replaces any listener left over from choice mode on the recycled row, so a tap opens
            // the popup instead of toggling selection.
            ll_upload_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (umengType == 50001) {
                        MobclickAgent.onEvent(context, "photo_saveRecord_cellClick");
                    } else if (umengType == 50003) {
                        MobclickAgent.onEvent(context, "video_saveRecord_cellClick");
                    } else if (umengType == 50002) {
                        MobclickAgent.onEvent(context, "tape_saveRecord_cellClick");
                    }
                    // The row position comes from the tag that getView writes on every bind, so a
                    // recycled view resolves to the record it currently shows.
                    FileInfo fileInfo = list.get((Integer) v.getTag());
                    if (fileInfo.getStatus() == 4) {
                        showPopup(fileInfo);
                    }
                }
            });

        }
    }

    /**
     * 获取任务详情自检
     */
    private void getTaskDetails(FileInfo info) {
        // Looks up the task by its id and applies the quota rules before uploading; the popup is
        // dismissed only when an upload actually starts.
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", info.getTaskId());

        // Runs asynchronously; a failed request or a response whose code is not "200" does
        // nothing, and the popup stays open.
        HttpClient.INSTANCE.getWithParams(UrlConstants.ENTRUST_TASK_DETAIL, params, new ConnectCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@Nullable String success) {
                try {

                    JSONObject jsonObject = new JSONObject(success);

                    // Any JSON, parse or cast error inside this block is caught below and only
                    // printed, so the user gets no feedback in that case.
                    if (jsonObject.optString("code").equals("200")) {

                        EntrustOrderBean entrustOrderBean = new Gson().fromJson(jsonObject.optString("datas"), EntrustOrderBean.class);

                        // Only task states "2", "3" and "4" allow uploads; every other state shows
                        // the not-in-evidence-state toast.
                        if (entrustOrderBean.getStatus().equals("2") || entrustOrderBean.getStatus().equals("3")
                                || entrustOrderBean.getStatus().equals("4")) {

                            // Product "50001" is checked against a count limit; every other
                            // product allows exactly one upload in total.
                            if (entrustOrderBean.getProductCode().equals("50001")) {//照片

                                // An empty or "0" extra allowance makes the limit just the amount,
                                // e.g. amount "10" with 7 evidences on the server and uploadCount
                                // 3 gives 10 >= 10, so the quota toast is shown and nothing
                                // uploads.
                                if (entrustOrderBean.getBeyondDuration().equals("") || entrustOrderBean.getBeyondDuration().equals("0")) {

                                    if ((entrustOrderBean.getEvidenceCount() + uploadCount) >= Integer.parseInt(entrustOrderBean.getAmount())) {
                                        ToastUtil.showLongToast(context, "已上传完成取证要求的数量");
                                    } else {
                                        if (context != null) {
                                            ((EntrustEvidenceActivity) context).upLoadFile(info);
                                            popupWindow.dismiss();
                                        }
                                    }

                                } else {

                                    // With an extra allowance the limit grows by it, e.g. amount
                                    // "10" and beyondDuration "5" give 15, so 7 + 3 = 10 is under
                                    // the limit and the upload proceeds.
                                    if (entrustOrderBean.getEvidenceCount() + uploadCount >= (Integer.parseInt(entrustOrderBean.getAmount()) + Integer.parseInt(entrustOrderBean.getBeyondDuration()))) {
                                        ToastUtil.showLongToast(context, "已上传完成取证要求的数量");
                                    } else {
                                        if (context != null) {
                                            ((EntrustEvidenceActivity) context).upLoadFile(info);
                                            popupWindow.dismiss();
                                        }
                                    }
                                }

                            } else {

                                LogUtils.d("====" + uploadCount);

                                // For non-photo products, any existing evidence or any upload in
                                // progress blocks a new one, e.g. 0 + 1 > 0 shows the toast.
                                if ((entrustOrderBean.getEvidenceCount() + uploadCount) > 0) {
                                    ToastUtil.showLongToast(context, "已上传完成取证要求的数量");
                                } else {
                                    if (context != null) {
                                        ((EntrustEvidenceActivity) context).upLoadFile(info);
                                        popupWindow.dismiss();
                                    }
                                }

                            }

                        } else {
                            ToastUtil.showLongToast(context, "任务不在正常取证状态，暂不能保全");
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(@Nullable Exception error) {

            }
        });

    }

    /**
     * 文件不存在的时候弹框
     */
    private void showNoFileExists(final String id) {
        // Confirming deletes the local download record by resource id; the adapter's list is not
        // refreshed here.
        alertDialog = new ConfirmDialog(context);
        alertDialog.setMessage("文件不存在！是否删除此条记录？")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        //删除本地数据库的记录
                        DownloadDao.getInstance().deleteByResourceId(id);
                    }
                })
                .show();
    }

    /**
     * 无网络的时候弹框
     */
    private void showNoNetDialog() {
        // Shows only a message, with no confirm action attached.
        alertDialog = new ConfirmDialog(context);
        alertDialog.setMessage("当前无网络连接！")
                .show();
    }



    /**
     * 显示提示用户继续上传的弹框
     */
    private void showPromptDialog(final FileInfo pkg) {
        // Shown when wifi-only is off and the device is on mobile data; uploading starts only if
        // the user confirms.
        alertDialog = new ConfirmDialog(context);
        alertDialog.setMessage("此次上传将消耗数据流量，是否上传？")
                .setConfirmText("上传")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        //分大于10M和小于10M继续上传
                        if (pkg.getFileSize() != null && Long.parseLong(pkg.getFileSize()) > 10 * 1024 * 1024) {
                            UploadManager.getInstance().startUploadForced(pkg);
                        } else {
                            UploadManager.getInstance().enqueueUpload(pkg);
                        }
                    }
                })
                .show();
    }


    /**
     * Retries an upload from the waiting-for-wifi (1) or failed (3) state; other statuses do
     * nothing.
     */
    private void uploadAgain(FileInfo pkg) {
        //等待wifi
        if (pkg.getStatus() == 1) {

            // Reads the wifi-only preference; when it is on and wifi is not connected, the
            // settings notice wins over every other branch.
            final boolean IsWifi = (boolean) PrefsHelper.get(context, "IP360_user_key",
                    "IsWifi", 1);
            // The branches are ordered: wifi-only without wifi, then no network, then wifi-only or
            // on wifi, and last mobile data with wifi-only off, which asks the user first.
            if (IsWifi && !NetworkUtil.isWifiConnected(context)) {
                showWifiSettingDialog();
            } else if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                showNoNetDialog();
            } else if (IsWifi || NetworkUtil.isWifiConnected(MyApplication.getInstance()) ||
                    !NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                // Files over 10 * 1024 * 1024 = 10485760 bytes are started directly, while smaller
                // ones are queued, e.g. "20971520" bytes is forced and "5242880" is queued; a null
                // size always queues.
                if (pkg.getFileSize() != null && Long.parseLong(pkg.getFileSize()) > 10 * 1024 * 1024) {
                    UploadManager.getInstance().startUploadForced(pkg);
                } else {
                    UploadManager.getInstance().enqueueUpload(pkg);
                }
            } else if (!IsWifi && !NetworkUtil.isWifiConnected(MyApplication.getInstance()) &&
                    NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                showPromptDialog(pkg);
            }
        } else if (pkg.getStatus() == 3) {
            //失败

            final File file = new File(pkg.getFilePath());//本地文件
            // A missing local file opens the delete-record dialog.
            if (!file.exists()) {
                showNoFileExists(pkg.getResourceId() + "");
            }

            // Same decision order as the status-1 branch, except that there is no separate
            // no-network notice.
            boolean IsWifi = (boolean) PrefsHelper.get(context, "IP360_user_key",
                    "IsWifi", 1);
            if (IsWifi && !NetworkUtil.isWifiConnected(context)) {
                showWifiSettingDialog();
            } else if (IsWifi || NetworkUtil.isWifiConnected(MyApplication.getInstance()) ||
                    !NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                //分大于10M和小于10M继续上传
                if (pkg.getFileSize() != null && Long.parseLong(pkg.getFileSize()) > 10 * 1024 * 1024) {
                    UploadManager.getInstance().startUploadForced(pkg);
                } else {
                    UploadManager.getInstance().enqueueUpload(pkg);
                }
            } else if (!IsWifi && !NetworkUtil.isWifiConnected(MyApplication.getInstance()) &&
                    NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                showPromptDialog(pkg);
            }
        }
    }

    /**
     * Reports the flag maintained by onCheckedChanged and set by setAllSelect.
     */
    public boolean getAllSelectBoolean() {
        return isAllSelect;
    }

    @Override
    public int getCount() {
        // The row count is the size of the shared list that notifyChange rewrites.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Returns the live selection list itself, so later checkbox changes and setChoice or
     * setAllSelect calls show through it.
     */
    public List<FileInfo> getSelected() {
        return selectedList;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: views are looked up once per inflated row and stored in its tag.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_upload2, null);
            viewHolder = new ViewHolder();
            //获取组件
            viewHolder.tv_size = convertView.findViewById(R.id.tv_size);
            viewHolder.iv_icon = convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_fileName = convertView.findViewById(R.id.tv_fileName);
            viewHolder.probar = convertView.findViewById(R.id.probar);
            viewHolder.btn_upload_download_again = convertView.findViewById(R.id.btn_upload_download_again);
            viewHolder.tv_status = convertView.findViewById(R.id.tv_status);
            viewHolder.tv_desc = convertView.findViewById(R.id.tv_desc);
            viewHolder.tv_title = convertView.findViewById(io.rong.imkit.R.id.tv_title);
            viewHolder.rl_progress = convertView.findViewById(R.id.rl_progress);
            viewHolder.tv_detail = convertView.findViewById(R.id.tv_upload_detail);
            viewHolder.ll_upload_line = convertView.findViewById(R.id.ll_item_updownload_line);
            viewHolder.cb_choice = convertView.findViewById(R.id.cb_choice);
            //保存数据
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Position tags are rewritten on every bind, because click handlers resolve the record
        // through them and recycled views would otherwise point at an old position.
        viewHolder.tv_detail.setTag(position);
        viewHolder.tv_detail.setOnClickListener(this);
        // Read by the tap handlers in changeState and onClick to find the record.
        viewHolder.ll_upload_line.setTag(position);
        //setOnCheckedChangeListener的监听套震荡回调的问题。你会发现界面进行刷新的时候 CheckBox的状态会变化，
        // 这是由于调用 CheckBox.setChecked会触发setOnCheckedChangeListener回调进行的。
        // 那么解决方案就是您所要注意setChecked调用时机和将一些逻辑在 onCheckedChanged中添加
        viewHolder.cb_choice.setOnCheckedChangeListener(null);

        // onCheckedChanged reads this tag, so it must be set before changeState re-attaches the
        // listener.
        viewHolder.cb_choice.setTag(position);
        final FileInfo fileInfo = list.get(position);
        // The bar is tagged with the record's resource id so the progress callback can tell
        // whether the recycled view still shows the same file.
        viewHolder.probar.setTag(fileInfo.getResourceId());
        //文件名
        viewHolder.tv_fileName.setText(fileInfo.getFileName());
        //分组标题
        if (position == 0) {
            // The first row always starts a section; its header depends on which status group it
            // belongs to.
            viewHolder.tv_title.setVisibility(View.VISIBLE);

            if (fileInfo.getStatus() == 1 || fileInfo.getStatus() == 2 || fileInfo.getStatus() == 3
                    || fileInfo.getStatus() == 32 || fileInfo.getStatus() == 33) {
                // Statuses 1, 2, 3, 32 and 33 form the uploading group, whose header shows
                // uploadCount.
                viewHolder.tv_title.setText("正在保全" + "(" + uploadCount + ")");
            } else if (fileInfo.getStatus() == 4) {
                viewHolder.tv_title.setVisibility(View.GONE);

                viewHolder.tv_title.setText("等待保全");
            } else {
                // The success count is the number of rows from here to the end, e.g. 6 rows with
                // this at position 0 shows 6.
                viewHolder.tv_title.setText("上传成功" + "(" + (list.size() - position) + ")");
            }

        } else if (position > 0) {
            // For later rows a header appears only where the group changes from the previous row,
            // e.g. statuses [2, 2, 0, 0] show headers on rows 0 and 2.
            if (fileInfo.getStatus() == 1 || fileInfo.getStatus() == 2
                    || fileInfo.getStatus() == 3
                    || fileInfo.getStatus() == 32
                    || fileInfo.getStatus() == 33) {
                // The previous row is in the same uploading group, so the header is hidden.
                if (list.get(position - 1).getStatus() == 1
                        || list.get(position - 1).getStatus() == 2
                        || list.get(position - 1).getStatus() == 3
                        || list.get(position - 1).getStatus() == 32
                        || list.get(position - 1).getStatus() == 33) {
                    viewHolder.tv_title.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_title.setText("正在保全" + "(" + uploadCount + ")");
                }
            } else if (fileInfo.getStatus() == 0 && list.get(position - 1).getStatus() != 0) {

                // First success row after a different status; with 4 rows and this at position 2
                // the count is 4 - 2 = 2.
                viewHolder.tv_title.setVisibility(View.VISIBLE);

                viewHolder.tv_title.setText("上传成功" + "(" + (list.size() - position) + ")");
            } else {
                viewHolder.tv_title.setVisibility(View.GONE);
            }
        }

        // Size text is set here for every status that has a size; status 0 and status 4 set it
        // again inside the switch.
        if (fileInfo.getFileSize() != null) {
            long fileSize = Long.parseLong(fileInfo.getFileSize());
            viewHolder.tv_size.setText(FileSizeUtil.formatSizeShort(fileSize));
        }

        LogUtils.d("自动上传文件adapter " + "设置进度条" + " - 全部" + fileInfo.getResourceId()
                + " == " + fileInfo.getFileName());

        // Each case sets every view whose visibility differs between states, because a recycled
        // row may still carry the previous state's layout.
        switch (fileInfo.getStatus()) {
            case 0://上传成功
                viewHolder.rl_progress.setVisibility(View.GONE);
                viewHolder.btn_upload_download_again.setVisibility(View.INVISIBLE);
                viewHolder.tv_size.setVisibility(View.VISIBLE);
                viewHolder.tv_desc.setVisibility(View.VISIBLE);
                viewHolder.tv_detail.setVisibility(View.GONE);
                viewHolder.tv_desc.setTextColor(AppUtil.getAppResources().getColor(R.color.huise_66666));
                viewHolder.tv_desc.setText(fileInfo.getCompleteDate());
                if (fileInfo.getFileSize() != null) {
                    long fileSize = Long.parseLong(fileInfo.getFileSize());
                    viewHolder.tv_size.setText(FileSizeUtil.formatSizeShort(fileSize));
                }
                break;
            case 1://wifi等待中
                viewHolder.rl_progress.setVisibility(View.GONE);
                viewHolder.btn_upload_download_again.setVisibility(View.VISIBLE);
                viewHolder.tv_desc.setVisibility(View.VISIBLE);
                viewHolder.tv_detail.setVisibility(View.GONE);
                viewHolder.tv_desc.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.tv_desc.setText("等待wifi");
                // Uses the same decision order as uploadAgain, but the size split calls
                // restartUpload or enqueueUploadTask instead of startUploadForced or
                // enqueueUpload.
                viewHolder.btn_upload_download_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新判断是否开启只有wifi下上传与下载功能
                        final boolean IsWifi = (boolean) PrefsHelper.get(context, "IP360_user_key",
                                "IsWifi", 1);
                        if ((IsWifi && !NetworkUtil.isWifiConnected(context))) {
                            showWifiSettingDialog();
                        } else if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                            showNoNetDialog();
                        } else if (IsWifi || NetworkUtil.isWifiConnected(MyApplication.getInstance()) ||
                                !NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                            if (fileInfo.getFileSize() != null && Long.parseLong(fileInfo.getFileSize()) > 10 * 1024 * 1024) {
                                UploadManager.getInstance().restartUpload(fileInfo);
                            } else {
                                UploadManager.getInstance().enqueueUploadTask(fileInfo);
                            }
                        } else if (!IsWifi && !NetworkUtil.isWifiConnected(MyApplication.getInstance()) &&
                                NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                            showPromptDialog(fileInfo);
                        }
                    }
                });
                break;
            case 2: //上传中
                viewHolder.rl_progress.setVisibility(View.VISIBLE);
                //上传重新上传按钮
                viewHolder.btn_upload_download_again.setVisibility(View.INVISIBLE);
                viewHolder.tv_detail.setVisibility(View.GONE);
                //跟进度条一起显示出来
                viewHolder.tv_desc.setVisibility(View.GONE);
                // The bar works in KB: bytes are divided by 1024 so that large files fit
                // ProgressBar's int range, e.g. 5242880 bytes gives a max of 5120.
                if (!ValidateUtils.isEmpty(fileInfo.getFileSize())) {
                    String fileSize2 = fileInfo.getFileSize();
                    viewHolder.probar.setMax((int) (Long.parseLong(fileSize2) / 1024));
                    LogUtils.d("总大小==" + fileInfo.getFileSize() + "====" + fileInfo.getPosition());
                }
                viewHolder.tv_status.start();
                // Restores the last known progress for this resource, e.g. 1048576 bytes cached
                // shows 1024 of 5120; with nothing cached the bar keeps whatever value it already
                // had.
                Long progress = sparseArray.get(fileInfo.getResourceId());
                if (progress != null) {
                    viewHolder.probar.setProgress((int) (progress / 1024));
                }
                LogUtils.d("自动上传文件adapter " + "设置进度条" + fileInfo.getResourceId() + " == " + fileInfo.getFileName() + " == " + progress);

                ViewHolder finalViewHolder = viewHolder;
                // Registered by resource id on every bind of an uploading row, so the newest
                // registration carries the current holder.
                instanse.setProgressListener(fileInfo.getResourceId(), new UploadListener() {
                    @Override
                    public void onProgress(long progress, int resourceId) {
                        // Ignores callbacks meant for other resources.
                        if (resourceId != fileInfo.getResourceId()) {
                            return;
                        }
                        // Progress is cached before the view check, so even a recycled-away row's
                        // progress survives for its next bind.
                        sparseArray.put(fileInfo.getResourceId(), progress);
                        // Stops if the holder has been rebound to another file since registration;
                        // only the row still tagged with this id is updated.
                        if (!Integer.valueOf(fileInfo.getResourceId()).equals(finalViewHolder.probar.getTag())) {
                            return;
                        }
                        finalViewHolder.probar.setProgress((int) (progress / 1024));
                        finalViewHolder.tv_status.updateSpeed(progress, finalViewHolder.probar.getMax());
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onComplete() {
                        Log.i("进度条", "进度条 总共2 = " + fileInfo.getFileSize());
                    }
                });

                break;
            case 3://上传失败
                viewHolder.rl_progress.setVisibility(View.GONE);
                viewHolder.btn_upload_download_again.setVisibility(View.VISIBLE);
                viewHolder.tv_desc.setVisibility(View.VISIBLE);
                viewHolder.tv_detail.setVisibility(View.GONE);
                viewHolder.tv_desc.setTextColor(context.getResources().getColor(R.color.jiuhong));
                viewHolder.tv_desc.setText("上传失败");

                // Checks that the local file still exists before retrying; when it is gone the
                // delete-record dialog is shown and the retry stops.
                viewHolder.btn_upload_download_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final File file = new File(fileInfo.getFilePath());//本地文件
                        if (!file.exists()) {
                            showNoFileExists(fileInfo.getResourceId() + "");
                            return;
                        }
                        final boolean IsWifi = (boolean) PrefsHelper.get(context, "IP360_user_key",
                                "IsWifi", 1);
                        if ((IsWifi && !NetworkUtil.isWifiConnected(context))) {
                            showWifiSettingDialog();
                        } else if (IsWifi || NetworkUtil.isWifiConnected(MyApplication.getInstance()) ||
                                !NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                            // Same 10485760-byte threshold as uploadAgain: larger files start
                            // immediately, while smaller or unknown sizes are queued.
                            if (fileInfo.getFileSize() != null && Long.parseLong(fileInfo.getFileSize()) > 10 * 1024 * 1024) {
                                UploadManager.getInstance().startUploadForced(fileInfo);
                            } else {
                                UploadManager.getInstance().enqueueUpload(fileInfo);
                            }
                        } else if (!IsWifi && !NetworkUtil.isWifiConnected(MyApplication.getInstance()) &&
                                NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                            showPromptDialog(fileInfo);
                        }
                    }
                });

                break;
            case 4://等待保全
                viewHolder.rl_progress.setVisibility(View.GONE);
                viewHolder.btn_upload_download_again.setVisibility(View.INVISIBLE);
                viewHolder.tv_detail.setVisibility(View.VISIBLE);
                viewHolder.tv_desc.setVisibility(View.VISIBLE);
                viewHolder.tv_size.setVisibility(View.VISIBLE);
                // Parses the size without a null guard, unlike the general size block above.
                viewHolder.tv_size.setText(FileSizeUtil.formatSizeShort(Long.parseLong(fileInfo.getFileSize())));
                viewHolder.tv_desc.setTextColor(AppUtil.getAppResources().getColor(R.color.huise_66666));
                viewHolder.tv_desc.setText("点击快速保全");
                break;
            case 32://进度条显示为满
                viewHolder.rl_progress.setVisibility(View.VISIBLE);
                viewHolder.btn_upload_download_again.setVisibility(View.INVISIBLE);
                viewHolder.tv_detail.setVisibility(View.GONE);
                viewHolder.tv_desc.setVisibility(View.GONE);
                // Both 32 and 33 draw a full bar by setting progress equal to max, e.g. 2048000
                // bytes gives 2000 of 2000.
                if (!ValidateUtils.isEmpty(fileInfo.getFileSize())) {
                    String fileSize2 = fileInfo.getFileSize();
                    viewHolder.probar.setMax((int) (Long.parseLong(fileSize2) / 1024));
                    viewHolder.probar.setProgress((int) (Long.parseLong(fileSize2) / 1024));
                }
                break;
            case 33://进度条显示为满
                viewHolder.rl_progress.setVisibility(View.VISIBLE);
                viewHolder.btn_upload_download_again.setVisibility(View.INVISIBLE);
                viewHolder.tv_detail.setVisibility(View.GONE);
                viewHolder.tv_desc.setVisibility(View.GONE);
                if (!ValidateUtils.isEmpty(fileInfo.getFileSize())) {
                    String fileSize2 = fileInfo.getFileSize();
                    viewHolder.probar.setMax((int) (Long.parseLong(fileSize2) / 1024));
                    viewHolder.probar.setProgress((int) (Long.parseLong(fileSize2) / 1024));
                }
                break;
            default:
                break;
        }
        //展示不同类型的图标
        String path = fileInfo.getFilePath();
        // Takes the text after the last dot and lowercases it, e.g. "clip.MP4" gives "mp4"; a path
        // with no dot yields the whole path, which matches no type.
        String type = path.substring(path.lastIndexOf(".") + 1).toLowerCase();

        //图片
        if (ValidateUtils.isImage(type)) {
            // Type 50005 videos get their own icon; an extension that matches none of the four
            // checks leaves the icon unchanged.
            viewHolder.iv_icon.setBackgroundResource(R.drawable.icon_tp);
        } else if (ValidateUtils.isVideo(type)) {
            //视频
            if (fileInfo.getType() == 50005) {
                viewHolder.iv_icon.setBackgroundResource(R.drawable.icon_applp);
            } else { //普通视频
                viewHolder.iv_icon.setBackgroundResource(R.drawable.icon_sp);
            }
        } else if (ValidateUtils.isAudio(type)) {
            //音频
            viewHolder.iv_icon.setBackgroundResource(R.drawable.icon_yp);
        } else if (ValidateUtils.isForm(type)) {
            //表单
            viewHolder.iv_icon.setBackgroundResource(R.drawable.icon_bq);
        }

        // Runs last, so selection mode can override the detail icon visibility that the switch has
        // set.
        changeState(fileInfo, viewHolder.cb_choice, viewHolder.ll_upload_line, viewHolder.tv_detail);

        return convertView;
    }

    /**
     * Rewrites the shared list in place and updates uploadCount, which feeds both the headers and
     * the quota check, then redraws the list.
     */
    public void notifyChange(List<FileInfo> datas, int uploadCount) {
        list.clear();
        list.addAll(datas);
        this.uploadCount = uploadCount;
        notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position tag was set in getView; the record is looked up fresh from the list, so the
        // selection holds FileInfo objects, not positions.
        int position = (int) buttonView.getTag();
        if (isChecked) {
            if (!selectedList.contains(list.get(position))) {
                selectedList.add(list.get(position));
            }
        } else {
            selectedList.remove(list.get(position));
        }

        // Tells the listener whether any row is selected: 1 for at least one, 0 for none.
        if (selectedList.size() > 0) {
            listner.changePupopColor(1);
        } else {
            listner.changePupopColor(0);
        }

        // Compares counts only, so setChoice must have filled mData first; with both empty, 0
        // equals 0 and the flag becomes true.
        if (selectedList.size() != mData.size()) {
            isAllSelect = false;
        } else {
            isAllSelect = true;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Rows normally receive the anonymous listener from changeState, so in practice this
        // switch handles the detail icon, which opens the activity's detail view for the tagged
        // row.
        switch (v.getId()) {
            case R.id.ll_item_updownload_line:
                if (umengType == 50001) {
                    MobclickAgent.onEvent(context, "photo_saveRecord_cellClick");
                } else if (umengType == 50003) {
                    MobclickAgent.onEvent(context, "video_saveRecord_cellClick");
                } else if (umengType == 50002) {
                    MobclickAgent.onEvent(context, "tape_saveRecord_cellClick");
                }
                FileInfo fileInfo = list.get((Integer) v.getTag());
                if (fileInfo.getStatus() == 4) {
                    showPopup(fileInfo);
                }
                break;
            case R.id.tv_upload_detail:
                ((EntrustEvidenceActivity) context).showFileDetailView(list.get((Integer) v.getTag()));
                break;
            default:
                break;
        }
    }

    /**
     * Turns on choice mode and, when the argument is true, replaces the selection with every
     * status-4 row; false leaves the current selection untouched, and nothing redraws until the
     * next getView.
     */
    public void setAllSelect(Boolean isAllSelect) {
        isChoice = true;
        this.isAllSelect = isAllSelect;

        if (isAllSelect) {
            selectedList.clear();
            for (FileInfo item : list) {
                if (item.getStatus() == 4) {
                    selectedList.add(item);
                }
            }
        }
    }

    /**
     * Enters or leaves choice mode, clears the selection and recomputes the status-4 snapshot used
     * as the all-selected total.
     */
    public void setChoice(Boolean isChoice) {
        isAllSelect = false;
        this.isChoice = isChoice;
        selectedList.clear();
        mData.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 4) {
                mData.add(list.get(i));
            }
        }
    }

    /**
     * Must be called before any checkbox can change, because onCheckedChanged uses the listener
     * without a null check.
     */
    public void setRefreshLietner(RefreshAdapter listner) {
        this.listner = listner;
    }

    public void showBottomDialog() {
        // The six action entries and the dialog are built only on the first call and reused
        // afterwards.
        if (bottomDialog == null) {
            typeList.add(new EvidenceTypeBean("1", R.drawable.ic_evidence_view, "预览"));
            typeList.add(new EvidenceTypeBean("2", R.drawable.ic_evidence_book, "查看证书"));
            typeList.add(new EvidenceTypeBean("3", R.drawable.ic_evidence_download, "下载证据"));
            typeList.add(new EvidenceTypeBean("4", R.drawable.ic_evidence_mark, "备注"));
            typeList.add(new EvidenceTypeBean("5", R.drawable.ic_evidence_reason, "查看原因"));
            typeList.add(new EvidenceTypeBean("6", R.drawable.ic_evidence_restart, "重新取证"));

            bottomDialog = new EvidenceBottomDialog(context, true);
        }
        bottomDialog.show();
        // Data is set again on every show; the callback ignores the chosen entry.
        bottomDialog.setData(typeList, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer type, String s) {
                return null;
            }
        });

    }

    /**
     * Builds a new full-screen popup for this record on every call and stores it in popupWindow,
     * which getTaskDetails later dismisses after a successful upload.
     */
    public void showPopup(final FileInfo pkg) {
        onClickListener = new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.mPopupEUpload: //上传
                        // Blocks repeat taps within 500 ms, so one quota request is sent per click
                        // burst.
                        if (ToastUtil.isFastClick(500)) {
                            ToastUtil.showShortToast(context, "点的太快了");
                            return;
                        }
                        getTaskDetails(pkg);
                        break;
                    case R.id.mPopupEDelete: //删除
                        // Deletion runs in order: cancel on the server by resource id, remove the
                        // database row by record id, then delete the local file; a file error is
                        // only printed, and the popup still closes.
                        cancelUploadFile(pkg.getResourceId());
                        //删除数据库中的记录
                        EvidenceDao.getInstance().deleteById(pkg.getId());

                        try {
                            FileUtil.deleteRecursive(pkg.getFilePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The adapter's list is not updated here, so the row remains until the
                        // caller refreshes the data.
                        popupWindow.dismiss();
                        break;
                    case R.id.mPopupECancel:
                    case R.id.mPopupECancelView://取消
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };

        view = inflater.inflate(R.layout.popup_entrust_upload, null);

        TextView upload = view.findViewById(R.id.mPopupEUpload);
        TextView delete = view.findViewById(R.id.mPopupEDelete);
        TextView cancle = view.findViewById(R.id.mPopupECancel);
        View cancelView = view.findViewById(R.id.mPopupECancelView);

        upload.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
        cancle.setOnClickListener(onClickListener);
        cancelView.setOnClickListener(onClickListener);

        // Full-screen and focusable, so it takes input until dismissed; the background view also
        // acts as a cancel target.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * wifi开关弹框
     */
    public void showWifiSettingDialog() {
        // Uses the single-button dialog layout and only informs the user; no setting is changed
        // here.
        alertDialog = new ConfirmDialog(context).setLayoutId(R.layout.dialog_iknow);
        alertDialog
                .setMessage("您开启了仅在WIFI下保全/下载功能！想要立即上传，请到个人中心-设置中关闭该功能")
                .show();
    }

    /**
     * Callback from the adapter to its host for selection feedback.
     */
    public interface RefreshAdapter {
        void onRefresh();                       //刷新文件列表

        void changePupopColor(int isChoose);   //改变popup控件颜色
    }

    /**
     * Holds one row's views, looked up once per inflated layout.
     */
    static class ViewHolder {

        /**
         * Its max and progress are in KB, and its tag holds the bound record's resource id.
         */
        private ProgressBar probar;
        //最右边的重新上传 暂停下载
        private ImageView btn_upload_download_again;
        private TextView tv_size;
        private TextView tv_desc;

        private TextView tv_title;
        private TextView tv_fileName;
        private ImageView iv_icon;
        private SpeedView2 tv_status;
        private RelativeLayout rl_progress;
        private RelativeLayout rl_upload;
        private ImageView tv_detail;
        private LinearLayout ll_upload_line;
        private CheckBox cb_choice;
    }

}
