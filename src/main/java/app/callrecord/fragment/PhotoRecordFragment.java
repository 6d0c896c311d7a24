/*
 * Lists the local upload records for one flag by merging rows from EvidenceDao and DownloadDao. A
 * ContentObserver on the upload-log URI re-queries both tables and hands the merged list to the
 * adapter whenever that URI changes. The host activity drives select mode through allSelected,
 * choice, showBottomView and cancelChoose, and a bottom popup offers deletion. Deleting asks for
 * confirmation, then cancels each upload, removes its database row and file, and leaves select
 * mode.
 */
package app.callrecord.fragment;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.provider.ContentUris2;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.view.ConfirmDialog;

import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.download.FileInfo;
import app.toast.AppLog;
import app.toast.ToastUtil;
import app.ui.adapter.UploadAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class PhotoRecordFragment extends BaseFragment implements View.OnClickListener {
    private ListView photoList;
    private UploadAdapter adapter;
    /**
     * EvidenceDao rows come first and DownloadDao rows follow; the whole list is replaced on each
     * observer change.
     */
    private List<FileInfo> records;
    /**
     * The DownloadDao rows for the flag; they are appended to the list returned by EvidenceDao.
     */
    private List<FileInfo> dbRecords;
    private LinearLayout emptyView;
    /**
     * This is computed from record statuses, not from the user's selection, and is given to the
     * adapter both at creation and in updateData.
     */
    private int selectedCount;
    private int flag;
    private UploadAdapter.UploadListener changeListener;
    private View bottomView;
    private PopupWindow popupWindow;
    private View popupView;
    private LinearLayout selectBar;
    private LinearLayout deleteButton;
    /**
     * Weak references; code that reads activityRef checks it for null before use.
     */
    private WeakReference<PhotoListActivity> activityRef;
    private WeakReference<PhotoRecordFragment> fragmentRef;

    private LayoutInflater inflater;
    /**
     * Cleared in onDestroy; after that, onChange returns without touching the views.
     */
    private boolean alive = true;
    private ConfirmDialog confirmDialog;
    private RecordObserver recordObserver;

    public PhotoRecordFragment() {

    }

    @Override
    protected void initData() {
        // This inflater is used later by initPopup to build the popup layout.
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activityRef = new WeakReference<>((PhotoListActivity)getActivity());
        fragmentRef = new WeakReference<>(this);

        emptyView = view.findViewById(R.id.keep_finish_empty);

        photoList = view.findViewById(R.id.fragment_keep_record_lv);
        bottomView = view.findViewById(R.id.btm_view);
        // The flag must be read before the two queries below, because both filter by it.
        flag = getArguments().getInt("flag");

        dbRecords = DownloadDao.getInstance().queryList(flag);
        records = EvidenceDao.getInstance().queryList(flag);
        records.addAll(dbRecords);
        if (records.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // Counts records with status 1, 2, 3, 32 or 33 and hands that count to the adapter, the same
        // way the observer's recount does.
        selectedCount = 0;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getStatus() == 2 || records.get(i).getStatus() == 3 || records.get(i).getStatus() == 1
                    || records.get(i).getStatus() == 32
                    || records.get(i).getStatus() == 33) {
                selectedCount++;
            }
        }
        adapter = new UploadAdapter(activityRef.get(), records , flag , selectedCount);
        photoList.setAdapter(adapter);
        recordObserver = fragmentRef.get().createObserver();
        // The true argument also delivers changes to URIs below uploadLogUri. The observer's
        // Handler is bound to the looper of the thread that created it.
        requireContext().getContentResolver().registerContentObserver(Uri.parse(ContentUris2.uploadLogUri), true, recordObserver);
        if (activityRef.get() != null) {
            activityRef.get().setRecordNum(records.size());
        }



        // changePupopColor hides the popup's select bar for flag 1 and shows it for any other
        // value. selectBar is assigned only in initPopup.
        changeListener = new UploadAdapter.UploadListener() {
            @Override
            public void onRefresh() { }

            @Override
            public void changePupopColor(int flag) {
                if (flag == 1) {
                    selectBar.setVisibility(View.GONE);
                }else {
                    selectBar.setVisibility(View.VISIBLE);
                }
            } };
        adapter.setListener(changeListener);

        // initPopup must run before the adapter calls changePupopColor, because that callback uses
        // selectBar.
        initPopup();
    }

    private void initPopup() {
        // The view is inflated with no parent because it is shown inside a PopupWindow, not in the
        // fragment's layout.
        popupView = inflater.inflate(R.layout.popup_delete, null);
        selectBar = popupView.findViewById(R.id.calllog_pop);
        deleteButton = popupView.findViewById(R.id.popup_delete_do);
        deleteButton.setOnClickListener(this);
    }

    private RecordObserver createObserver() {
        return new RecordObserver(new Handler());
    }


    public void allSelected() {
        // The branch depends on the adapter's getAllSelected. invalidateViews then redraws the
        // visible rows, because no data-set change is signalled.
        if (adapter.getAllSelected()) {
            adapter.setSelectMode(true);
        }else {
            adapter.enterSelectMode(true);
        }
        photoList.invalidateViews();
    }


    public void cancelChoose() {
        adapter.setSelectMode(false);
        photoList.invalidateViews();
        // popupWindow is created only by showBottomView, so showBottomView must have run before
        // this.
        popupWindow.dismiss();
        bottomView.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((PhotoListActivity)getActivity()).setTitleRight("选择");
        }
    }

    public void choice() {
        adapter.setSelectMode(true);
        photoList.invalidateViews();
    }

    public void showBottomView() {
        // A new PopupWindow is built on each call, anchored to the bottom edge at full width.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        bottomView.setVisibility(View.VISIBLE);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_delete_do:
                // Each selected path is logged before the empty check.
                List<FileInfo> deleteRecords =  adapter.getSelectedItems();
                for (int i = 0; i < deleteRecords.size(); i++) {
                    AppLog.error(deleteRecords.get(i).getFilePath());
                }
                // With nothing selected, a toast is shown and no dialog opens.
                if (deleteRecords.size() == 0) {
                    ToastUtil.showLong(getContext() , "请选择要删除的文件");
                }else {
                    showDeleteDialog(deleteRecords);
              }
                break;
        }
    }

    /**
     * For each item: the upload is cancelled through the activity when the host is a
     * PhotoListActivity, its row is deleted by id from the table it came from (EvidenceDao rows
     * all have status 4, DownloadDao rows never), and the file is removed. A failed file deletion
     * is printed and the loop continues with the next item.
     */
    private void deleteFile(List<FileInfo> deleteRecords) {
        showProgress("正在删除");
        for (int i = 0; i < deleteRecords.size(); i++) {
            if (getActivity() instanceof  PhotoListActivity) {
                ((PhotoListActivity)getActivity()).cancelUploadFile(deleteRecords.get(i).getResourceId());
            }
            if (deleteRecords.get(i).getStatus() == 4) {
                EvidenceDao.getInstance().deleteById(deleteRecords.get(i).getId());
            } else {
                DownloadDao.getInstance().deleteById(String.valueOf(deleteRecords.get(i).getId()));
                // DownloadDao tells no observer, so the list is told here, as EvidenceDao does itself
                requireContext().getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
            }
            try {
                FileUtil.deleteRecursive(deleteRecords.get(i).getFilePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The progress indicator is hidden once, after every item has been handled. Each row
        // deletion notifies uploadLogUri, so the observer may reload the list once for each item.
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregisters the observer registered in initView. Setting the field to null stops a
        // second onDestroyView from unregistering it again.
        if (recordObserver != null) {
            requireContext().getContentResolver().unregisterContentObserver(recordObserver);
            recordObserver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alive = false;
    }

    protected void showDeleteDialog(final List<FileInfo> deleteRecords) {
        // A new dialog is created only when there is none or the last one is not showing, so
        // repeated taps do not stack dialogs.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setMessage("确定删除选择的文件？").setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                    // The deletions use the selection captured when the delete button was tapped.
                    // cancelChoose then leaves select mode and dismisses the popup.
                    deleteFile(deleteRecords);
                    cancelChoose();
                }
            }).show();
        }
    }
    public class RecordObserver extends ContentObserver {

        public RecordObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            if(!alive){
                return;
            }

            // This re-queries both tables from scratch, like initView; the old list object is not
            // reused.
            dbRecords = DownloadDao.getInstance().queryList(flag);
            records = EvidenceDao.getInstance().queryList(flag);
            // Any open file detail view is closed on every change.
            if (getActivity() != null) {
                ((PhotoListActivity)getActivity()).dismissFileDetailView();
            }
            records.addAll(dbRecords);
            selectedCount = 0;
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getStatus() == 2 || records.get(i).getStatus() == 3 || records.get(i).getStatus() == 1
                        || records.get(i).getStatus() == 32
                        || records.get(i).getStatus() == 33) {
                    selectedCount++;
                }
            }
            if (activityRef.get() != null) {
                activityRef.get().setRecordNum(records.size());
            }
            // The adapter receives the new list and count together. The activity's record number
            // has already been set just above.
            adapter.updateData(records, selectedCount);
            if (records.size() > 0) {
                emptyView.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

   @Override
    public int setViewId() {
        return R.layout.fragment_keep_record;
    }

}
