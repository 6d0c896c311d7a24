/*
 * A fragment that lists one task's evidence files and lets the user delete them or submit them for
 * upload. The shown list joins rows from `EvidenceDao.queryUploadList` with rows from
 * `DownloadDao.queryUploadedList`, both filtered by `flag` and `taskId` from the arguments.
 * `uploadCound` counts rows in certain statuses. A `ContentObserver` on the upload log URI reloads
 * the rows, recounts them and pushes them into the adapter. In selection mode a bottom popup
 * offers delete and submit. Delete works locally and at once, while submit first asks the server
 * for task details and checks quotas before handing the files to the host activity.
 */
package com.nortetor.ip360.entrust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.entrust.bean.EntrustOrderBean;
import com.nortetor.ip360.invoices.ConnectCallBack;
import com.nortetor.ip360.provider.ContentUris2;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.HttpClient;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.PrefsHelper;
import app.toast.ToastUtil;
import com.nortetor.ip360.view.ConfirmDialog;

import app.config.UrlConstants;
import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.callrecord.fragment.BaseFragment;
import app.download.FileInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class EntrustRecordFragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;
    /**
     * Rows returned by `DownloadDao.queryUploadedList` for the current `flag` and `taskId`; after
     * each load they are appended to `waitUploadList`.
     */
    private List<FileInfo> queryUpLoadList;
    /**
     * Starts as the `EvidenceDao` rows and then has `queryUpLoadList` appended, so it holds both
     * sets; this is the list the adapter shows and `getListSize` reports.
     */
    private List<FileInfo> waitUploadList;
    private View popview;
    private EntrustUpLoadAdapter adapter;
    private LayoutInflater inflater;
    private EntrustUpLoadAdapter.RefreshAdapter listner;
    private TextView mPopupRDDelete;
    private TextView mPopupRDSubmit;
    private PopupWindow popupWindow;
    private LinearLayout kongView;
    private WeakReference<EntrustEvidenceActivity> mWeakActivity;
    private WeakReference<EntrustRecordFragment> mWeakFragment;
    /**
     * Number of rows in the joined list whose status is counted. It is computed in `initView`,
     * recomputed from zero on each observer change, and added to the server's evidence count in
     * `getTaskDetails`.
     */
    private int uploadCound = 0;
    /**
     * Read from the "flag" argument and passed to both DAO queries and the adapter; `initPopup`
     * also tests its decimal text.
     */
    private int flag;
    private ConfirmDialog alertDialog;
    private View btm_view;
    /**
     * Cleared in `onDestroy`, so an `onChange` delivered after that point reloads nothing.
     */
    private boolean freshList = true;
    private MyContentObserver contentObserver;

    private String taskId;


    /**
     * 删除所有选择的文件
     */
    private void deleteFile(List<FileInfo> list) {
        showProgress("正在删除");
        // Handles each selected file in list order: it asks the host activity to cancel that
        // file's upload by resource id, deletes its database row by id, then removes its path. A
        // failure while deleting the path is only printed, and the loop goes on to the next file.
        for (int i = 0; i < list.size(); i++) {
            if (getActivity() instanceof EntrustEvidenceActivity) {
                ((EntrustEvidenceActivity) getActivity()).cancelUploadFile(list.get(i).getResourceId());
            }
            EvidenceDao.getInstance().deleteById(list.get(i).getId());
            try {
                FileUtil.deleteRecursive(list.get(i).getFilePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hideProgress();
    }



    /**
     * Each call makes a new observer whose `Handler` is bound to the calling thread's looper; when
     * called from `initView` this is the main thread, so `onChange` can touch views.
     */
    private MyContentObserver getMyContentObserver() {
        return new MyContentObserver(new Handler());
    }


    /**
     * 获取云保全任务详情
     */
    private void getTaskDetails(List<FileInfo> list) {
        // Checks the selected files against the task's limits on the server before any upload
        // starts. The request is asynchronous, so the progress shown here is hidden in whichever
        // callback runs.
        showProgress("");
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        HttpClient.INSTANCE.getWithParams(UrlConstants.TASK_DETAILS_URL, params, new ConnectCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(@Nullable Exception content) {
                // A failed request only hides the progress; the user gets no message and nothing
                // is uploaded.
                hideProgress();
            }

            @Override
            public void onSuccess(@Nullable String content) {
                hideProgress();
                try {
                    JSONObject jsonContent = new JSONObject(content);
                    // Only code "200" is handled; any other code just ends with the progress
                    // hidden. JSON or number parsing errors fall to the catch below.
                    if (jsonContent.optString("code").equals("200")) {
                        Gson gson = new Gson();
                        EntrustOrderBean bean = gson.fromJson(jsonContent.optString("datas"), EntrustOrderBean.class);

                        Context context = mWeakActivity.get();
                        //判断订单的状态是否正常
                        if (!bean.getStatus().equals("2") && !bean.getStatus().equals("3") &&
                                !bean.getStatus().equals("4")) {
                            ToastUtil.showLongToast(context, "任务不在正常取证状态，暂不能保全");
                            return;
                        }

                        // Under this product code the limit is `amount` plus `beyondDuration`,
                        // with `beyondDuration` taken as 0 when empty or "0". Example: `amount` 5,
                        // `beyondDuration` 2, server count 3, `uploadCound` 2 gives a limit of 7.
                        // Then 5 >= 7 is false; picking 3 files gives 8 > 7 and is rejected, while
                        // picking 2 gives 7 and is uploaded.
                        if (bean.getProductCode().equals("50001")) {
                            int a = 0;
                            if (!TextUtils.isEmpty(bean.getBeyondDuration()) && !bean.getBeyondDuration().equals("0")) {
                                a = Integer.parseInt(bean.getBeyondDuration());
                            }
                            if ((uploadCound + bean.getEvidenceCount().intValue()) >= Integer.parseInt(bean.getAmount()) + a) {
                                ToastUtil.showLongToast(context, "已上传完成取证要求的数量");
                            } else if ((uploadCound + bean.getEvidenceCount().intValue() + list.size())
                                    > Integer.parseInt(bean.getAmount()) + a) {
                                ToastUtil.showLongToast(context, "所选择数量大于取证要求的数量");
                            } else {
                                // The activity is held weakly and may be gone by the time the
                                // response arrives; the upload is then skipped without notice.
                                if (context!=null) {
                                    ((EntrustEvidenceActivity) context).uploadFileList(list);
                                }
                            }

                        } else {
                            // For any other product only one file in total is allowed. The request
                            // is refused if anything is already counted locally or on the server,
                            // or if more than one file is selected.
                            LogUtils.d("====" + uploadCound);
                            if ((uploadCound + bean.getEvidenceCount().intValue()) > 0) {
                                ToastUtil.showLongToast(context, "已上传完成取证要求的数量");
                            } else if (list.size() > 1) {
                                ToastUtil.showLongToast(context, "所选择数量大于取证要求的数量");
                            } else {
                                if (context!=null) {
                                    ((EntrustEvidenceActivity) context).uploadFileList(list);
                                }
                            }
                        }


                    }

                } catch (Exception e) {
                    // Parsing or number-format failures are only printed, so the selection is
                    // silently not uploaded.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initPopup() {
        // Builds the popup content once, from `initView`; the `PopupWindow` that shows it is only
        // created in `showBottomView`.
        popview = inflater.inflate(R.layout.popup_record_delete, null);
        mPopupRDDelete = popview.findViewById(R.id.mPopupRDDelete);
        mPopupRDSubmit = popview.findViewById(R.id.mPopupRDSubmit);
        String str = flag + "";
        // The test uses the decimal text of `flag`, so values such as 1 or 12 show the submit
        // button and 2 hides it.
        if (str.startsWith("1")) {
            mPopupRDSubmit.setVisibility(View.VISIBLE);
        } else {
            mPopupRDSubmit.setVisibility(View.GONE);
        }
        mPopupRDSubmit.setOnClickListener(this);
        mPopupRDDelete.setOnClickListener(this);
    }

    private void showSubmitDialog(List<FileInfo> list) {
        // One `alertDialog` field is shared with `showDeleteDialog`, so a second confirm dialog is
        // never opened while one is showing.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("确定提交选择的文件？");
        Boolean isWifi = (Boolean) PrefsHelper.getParam(MyApplication.getInstance(), "IP360_user_key", "IsWifi", 1);

        // The mobile-data warning is added only when the stored "IsWifi" preference is false,
        // Wi-Fi is not connected and some other network is.
        if (!isWifi && !NetworkUtil.isWifiConnected(MyApplication.getInstance()) && NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            builder.append("\n");
            builder.append("此次上传将消耗数据流量，是否上传？");
        }

        alertDialog = new ConfirmDialog(getContext());
        alertDialog.setLayoutId(R.layout.dialog_confirm_cancle)
                .setMessage(builder.toString())
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // The server check runs asynchronously while selection mode closes at
                        // once. The list is the `ArrayList` copy made in `onClick`, so later
                        // changes to the adapter's selected list don't change what gets checked.
                        getTaskDetails(list);
                        cancelChoose();
                    }
                }).show();


    }

    public void allSelected() {//全选
        // Depending on what `getAllSelectBoolean` returns, this either calls `setChoice(true)` or
        // `setAllSelect(true)`. `invalidateViews` then makes the rows redraw with the new state.
        if (adapter.getAllSelectBoolean()) {
            adapter.setChoice(true);
        } else {
            adapter.setAllSelect(true);
        }
        listView.invalidateViews();
    }

    public void cancelChoose() {
        adapter.setChoice(false);
        listView.invalidateViews();
        // Needs `showBottomView` to have run first, since that is the only place `popupWindow` is
        // assigned.
        popupWindow.dismiss();
        btm_view.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((EntrustEvidenceActivity) getActivity()).setTitleRight("选择");
        }

    }

    public void choice() {
        adapter.setChoice(true);
        listView.invalidateViews();
    }

    public Integer getListSize() {
        // Counts pending and uploaded rows together, because the uploaded rows were appended to
        // this list.
        return waitUploadList.size();
    }

    @Override
    protected void initData() {
        // Stored for `initPopup`, which `initView` calls later.
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an `EntrustEvidenceActivity`; the cast here and the casts elsewhere
        // depend on it.
        mWeakActivity = new WeakReference<>((EntrustEvidenceActivity) getActivity());
        mWeakFragment = new WeakReference<>(this);
        kongView = view.findViewById(R.id.kong_view);
        listView = view.findViewById(R.id.fragment_keep_record_lv);
        btm_view = view.findViewById(R.id.btm_view);
        // The arguments must be present and carry "flag" and "taskId"; both queries below depend
        // on them.
        flag = getArguments().getInt("flag");
        taskId = getArguments().getString("taskId");
        queryUpLoadList = DownloadDao.getInstance().queryUploadedList(flag,taskId);
        waitUploadList = EvidenceDao.getInstance().queryUploadList(flag,taskId);
        LogUtils.d("查询到的数据==" + flag + "::" + queryUpLoadList.size() + "::" + waitUploadList.size());

        // Pending rows come first and uploaded rows after them, in the order each query returned
        // them.
        waitUploadList.addAll(queryUpLoadList);
        if (waitUploadList.size() > 0) {
            kongView.setVisibility(View.GONE);
        } else {
            kongView.setVisibility(View.VISIBLE);
        }

        for (int j = 0; j < waitUploadList.size(); j++) {
            // At first load only statuses 1, 2 and 3 are counted; the observer's recount also
            // counts 32 and 33.
            if (waitUploadList.get(j).getStatus() == 2 || waitUploadList.get(j).getStatus() == 3 || waitUploadList.get(j).getStatus() == 1) {
                uploadCound++;
            }
        }
        adapter = new EntrustUpLoadAdapter(mWeakActivity.get(), waitUploadList, flag, uploadCound);
        listView.setAdapter(adapter);

        contentObserver = mWeakFragment.get().getMyContentObserver();
        // With `notifyForDescendants` set to true, changes to URIs below `uploadLogUri` also
        // trigger a reload.
        requireContext().getContentResolver().registerContentObserver
                (Uri.parse(ContentUris2.uploadLogUri), true, contentObserver);

        if (mWeakActivity.get() != null) {
            mWeakActivity.get().setRecordNum(waitUploadList.size());
        }

        // Both callbacks are left empty, so adapter refresh requests cause no action here.
        listner = new EntrustUpLoadAdapter.RefreshAdapter() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void changePupopColor(int i) {
            }

        };
        adapter.setRefreshLietner(listner);
        initPopup();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mPopupRDDelete:
                // Delete works on the adapter's selected list directly.
                List<FileInfo> list = adapter.getSelected();
                for (int i = 0; i < list.size(); i++) {
                    LogUtils.d(list.get(i).getFilePath());
                }

                if (list.size() == 0) {
                    ToastUtil.showLong(getContext(), "请选择要删除的文件");
                    return;
                }
                showDeleteDialog(list);
                break;

            case R.id.mPopupRDSubmit:
                // Submit takes a copy, because the confirm callback uses the list later, after
                // `cancelChoose` has run.
                List<FileInfo> list1 = new ArrayList<FileInfo>(adapter.getSelected());
                for (int i = 0; i < list1.size(); i++) {
                    LogUtils.d(list1.get(i).getFilePath());
                }

                if (list1.size() == 0) {
                    ToastUtil.showLong(getContext(), "请选择要提交的文件");
                    return;
                }
                showSubmitDialog(list1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        freshList = false;
        if (contentObserver != null) {
            // The observer is unregistered and cleared so it cannot fire on a destroyed fragment
            // or be unregistered twice.
            requireContext().getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
    }

    public void showBottomView() {
        // Each call creates a new `PopupWindow` and overwrites the field, so `cancelChoose`
        // dismisses only the most recent one.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
        btm_view.setVisibility(View.VISIBLE);
    }

    protected void showDeleteDialog(final List<FileInfo> list) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new ConfirmDialog(getContext());
        alertDialog.setMessage("确定删除选择的文件？")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Deletion runs right away on the UI thread, and selection mode is then
                        // closed.
                        deleteFile(list);
                        cancelChoose();
                    }
                }).show();
    }

    @Override
    public int setViewId() {
        return R.layout.fragment_keep_record;
    }


    /**
     * An inner class, so it reads and writes the enclosing fragment's lists, count, adapter and
     * views.
     */
    public class MyContentObserver extends ContentObserver {

        public MyContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Both lists are re-queried and replaced, not patched, so the adapter always gets a
            // fresh, fully joined list.
            if (freshList) {
                queryUpLoadList = DownloadDao.getInstance().queryUploadedList(flag,taskId);
                waitUploadList = EvidenceDao.getInstance().queryUploadList(flag,taskId);
                if (getActivity() != null) {
                    ((EntrustEvidenceActivity) getActivity()).dismissFileDetailView();
                }
                waitUploadList.addAll(queryUpLoadList);

                // The count is reset before recounting, because rows may have changed status or
                // disappeared since the last load.
                uploadCound = 0;


                for (int j = 0; j < waitUploadList.size(); j++) {
                    if (waitUploadList.get(j).getStatus() == 2 || waitUploadList.get(j).getStatus() == 3 || waitUploadList.get(j).getStatus() == 1
                            || waitUploadList.get(j).getStatus() == 32 || waitUploadList.get(j).getStatus() == 33) {
                        uploadCound++;
                    }
                }
                if (mWeakActivity.get() != null) {
                    mWeakActivity.get().setRecordNum(waitUploadList.size());
                }

                // Passes the new list and count together, so the adapter's view of the count
                // matches the rows it shows.
                adapter.notifyChange(waitUploadList, uploadCound);
                if (waitUploadList.size() > 0) {
                    kongView.setVisibility(View.GONE);
                } else {
                    kongView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

}
