/*
 * Binds a list of FileInfo upload records to list rows, grouping them under section headers and
 * drawing each row by its status code as live progress, a retry button, a completion date or a
 * prompt for status-4 rows. Live progress reaches a row through an UploadManager listener
 * registered while the row is bound; the listener checks that the recycled row still shows the
 * same resource before drawing. Retry taps check the wifi-only preference and connectivity, then
 * hand the file to UploadManager. Files above 10485760 are restarted and smaller ones are queued.
 * In select mode, checked status-4 rows are collected into selectedItems and reported through
 * UploadListener. The popup menu either uploads through PhotoListActivity or deletes the record on
 * the server, in the database and on disk.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.LogUtils;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.SpUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.SpeedView2;
import com.umeng.analytics.MobclickAgent;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.download.FileInfo;
import app.upload.UploadManager;
import app.upload.UploadProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class UploadAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context context;
    private List<FileInfo> items;
    /**
     * Shared singleton; used here to register per-resource progress listeners, while the retry
     * paths call UploadManager.getInstance() directly.
     */
    private final UploadManager uploader = UploadManager.getInstance();
    /**
     * Rebuilt on every showPopupMenu call, so it always closes over the file that opened the
     * current popup.
     */
    private View.OnClickListener popupClickListener;
    private PopupWindow popupWindow;
    /**
     * Holds the most recent dialog; confirmDelete uses it to avoid opening a second delete
     * confirmation while one is showing.
     */
    private ConfirmDialog dialog;
    /**
     * Compared against 50001, 50003 and 50002 to choose the photo, video or tape analytics event
     * names; other values log no event.
     */
    private int uploadType;
    private View popupView;
    private boolean selectMode;
    private boolean allSelected;
    /**
     * Rows the user has checked; kept across rebinds so recycled checkboxes can be restored to the
     * right state.
     */
    private final List<FileInfo> selectedItems = new ArrayList<>();
    /**
     * Snapshot of the status-4 rows taken by setSelectMode; onCheckedChanged compares
     * selectedItems against its size to decide allSelected.
     */
    private final List<FileInfo> selectableItems = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Supplied by the caller and shown as-is in the in-progress section header; it is never
     * computed from items.
     */
    private int pendingCount;
    private UploadListener listener;

    /**
     * The list is stored by reference, so updateData's clear-and-refill also changes the caller's
     * list.
     */
    public UploadAdapter(Context context, List<FileInfo> items, int type,int count) {
        this.context = context;
        uploadType=type;
        pendingCount=count;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Sends the delete request asynchronously; confirmDelete removes the local record and file
     * straight after the call, without waiting for the response.
     */
    private void deleteOnServer(int resourceId) {
        ApiClient.getInstance().deleteResource(resourceId, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable t) {

            }

            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                response.getCode();
            }
        });

    }

    /**
     * Runs last in getView so its visibility choices for the checkbox and detail button override
     * the status switch. Only status-4 rows get a checkbox, and only in select mode.
     */
    private void bindItemActions(FileInfo file, CheckBox checkBox, LinearLayout upload_line, ImageView detailBtn) {
        if (selectMode && file.getStatus() == 4) {
            // Attached before setChecked, so restoring the state below can fire onCheckedChanged.
            // Because the state is read from selectedItems, the add and remove there leave the
            // list unchanged.
            checkBox.setOnCheckedChangeListener(this);
            checkBox.setVisibility(View.VISIBLE);
            detailBtn.setVisibility(View.GONE);
            if (selectedItems.contains(file)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // In select mode a tap anywhere on the row toggles the checkbox, which updates the
            // selection through onCheckedChanged.
            upload_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            });
        } else {
            // The checkbox listener was cleared in getView, so a hidden, recycled checkbox cannot
            // alter the selection here.
            checkBox.setVisibility(View.GONE);
            if (file.getStatus() == 4) {
                detailBtn.setVisibility(View.VISIBLE);
            }
            upload_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (uploadType == 50001) {
                        MobclickAgent.onEvent(context, "photo_saveRecord_cellClick");
                    } else if (uploadType == 50003) {
                        MobclickAgent.onEvent(context, "video_saveRecord_cellClick");
                    } else if (uploadType == 50002) {
                        MobclickAgent.onEvent(context, "tape_saveRecord_cellClick");
                    }
                    // The row tag holds the bound position; the size check skips taps whose
                    // position is past the end after the list shrinks.
                    if (items.size() > (Integer) v.getTag()) {
                        FileInfo file = items.get((Integer) v.getTag());
                        if (file.getStatus() == 4) {
                            showPopupMenu(file);
                        }

                    }
                }

            });
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: child views are looked up once per inflated row and cached on the
        // row's tag.
        ViewHolder2 holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_upload2, null);
            holder = new ViewHolder2();
            holder.size = view.findViewById(R.id.tv_size);
            holder.icon = view.findViewById(R.id.iv_icon);
            holder.fileName = view.findViewById(R.id.tv_fileName);
            holder.progressBar = view.findViewById(R.id.probar);
            holder.retryButton = view.findViewById(R.id.btn_upload_download_again);
            holder.speedView = view.findViewById(R.id.tv_status);
            holder.desc = view.findViewById(R.id.tv_desc);
            holder.title = view.findViewById(io.rong.imkit.R.id.tv_title);
            holder.progressLayout = view.findViewById(R.id.rl_progress);
            holder.detailButton = view.findViewById(R.id.tv_upload_detail);
            holder.lineLayout = view.findViewById(R.id.ll_item_updownload_line);
            holder.checkBox = view.findViewById(R.id.cb_choice);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }
		holder.detailButton.setTag(position);
		holder.detailButton.setOnClickListener(this);
		holder.lineLayout.setTag(position);
		// Cleared before the tag and checked state change, so rebinding a recycled row cannot
		// report the previous row's checkbox as a user change.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setTag(position);
		FileInfo file = items.get(position);
        holder.fileName.setText(file.getFileName());
        // a section title is shown on the first item and wherever the group changes
        if (position == 0) {
            holder.title.setVisibility(View.VISIBLE);
            if (file.getStatus() == 2 || file.getStatus() == 3
                    || file.getStatus() == 32 || file.getStatus() == 33
                    || file.getStatus() == 1) {
                holder.title.setText("正在保全(" + pendingCount + ")");
            } else if (file.getStatus() == 4) {
                holder.title.setVisibility(View.GONE);
                holder.title.setText("等待保全");
            }else{
                // The count is every row from here to the end. For example, 10 items with the
                // header at position 6 show (4). It equals the number of completed uploads only
                // while those rows sit at the end of the list.
                holder.title.setText("上传成功(" + (items.size() - position) + ")");
            }
        } else if (position > 0 && (file.getStatus() == 1 || file.getStatus() == 2 || file.getStatus() == 3
                    || file.getStatus() == 32 || file.getStatus() == 33)
                && !(items.get(position - 1).getStatus() == 1 || items.get(position - 1).getStatus() == 2
                    || items.get(position - 1).getStatus() == 3
                    || items.get(position - 1).getStatus() == 32
                    || items.get(position - 1).getStatus() == 33)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText("正在保全(" + pendingCount + ")");
        } else if (position > 0 && file.getStatus() == 0 && items.get(position - 1).getStatus() != 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText("上传成功(" + (items.size() - position) + ")");
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (file.getFileSize() != null) {
            // The size string must be a decimal number, or parseLong throws NumberFormatException
            // while binding.
            long size = Long.parseLong(file.getFileSize());
            holder.size.setText(FileSizeUtil.formatSizeShort(size));
        }
        com.blankj.utilcode.util.LogUtils.d("自动上传文件adapter 设置进度条 - 全部" + file.getResourceId() + " == " + file.getFileName());
        switch (file.getStatus()) {
            case 2://上传中
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.retryButton.setVisibility(View.INVISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                holder.desc.setVisibility(View.GONE);
                if (!ValidateUtils.isEmpty(file.getFileSize())) {
                    String count = file.getFileSize();
                    // Progress is tracked in units of 1024 so it fits an int. A size of 5242880
                    // gives a max of 5120.
                    holder.progressBar.setMax((int) (Long.parseLong(count) / 1024));
                    com.blankj.utilcode.util.LogUtils.d("总大小==" + file.getFileSize() + "====" + file.getPosition());
                }
                com.blankj.utilcode.util.LogUtils.d("自动上传文件adapter 设置进度条" + file.getResourceId() + " == " + file.getFileName());

                Log.d("OSS上传状态监测","oss---设置进度条监听:文件名：" +  file.getFileName());
                // Registered per resourceId on each bind; the callback updates this holder only
                // while it still shows that file.
                uploader.setProgressListener(file.getResourceId(), new UploadProgressListener() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onComplete() {
                        com.blankj.utilcode.util.LogUtils.v("进度条 总共2 = " + file.getFileSize());
                    }

                    @Override
                    public void onProgress(long progress, int resourceId) {
                        if (file.getResourceId() != resourceId) {
                            return;
                        }
                        // Ignore progress once this holder has been rebound to another file's row.
                        int boundPosition = (Integer) holder.lineLayout.getTag();
                        if (boundPosition >= items.size() || items.get(boundPosition).getResourceId() != resourceId) {
                            return;
                        }
                        // A recycled row may still show the retry button or description from a
                        // failed or waiting state; the first progress callback switches it to the
                        // progress layout.
                        if (holder.retryButton.getVisibility() == View.VISIBLE) {
                            holder.progressLayout.setVisibility(View.VISIBLE);
                            holder.retryButton.setVisibility(View.INVISIBLE);
                            holder.detailButton.setVisibility(View.GONE);
                            holder.desc.setVisibility(View.GONE);
                        }
                        if (holder.desc.getVisibility() == View.VISIBLE) {
                            holder.progressLayout.setVisibility(View.VISIBLE);
                            holder.retryButton.setVisibility(View.INVISIBLE);
                            holder.detailButton.setVisibility(View.GONE);
                            holder.desc.setVisibility(View.GONE);
                        }
                        // Clamped so the bar never passes its max. With size 5242880, a report of
                        // 6000000 is drawn as 5120 of 5120.
                        if (progress >= Long.parseLong(file.getFileSize())) {
                            progress = Long.parseLong(file.getFileSize());
                        }
                        holder.progressBar.setProgress((int) (progress / 1024));
                        holder.speedView.updateSpeed(progress, holder.progressBar.getMax());
                    }

                });
                break;
            case 1:// 等待wifi
                holder.progressLayout.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.VISIBLE);
                holder.desc.setVisibility(View.VISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                holder.desc.setTextColor(context.getResources().getColor(R.color.black));
                holder.desc.setText("等待wifi");
                holder.retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in a fixed order: a wifi-only setting while off wifi shows
                        // the notice; no network at all shows the no-network dialog; mobile data
                        // while allowed asks for confirmation; otherwise the upload starts at
                        // once.
                        boolean wifi = (boolean) SpUtils.get(context, "IP360_user_key", "IsWifi", 1);
                        if(wifi == true && !NetworkUtil.isWifiConnected(context)){
                            showWifiOnlyDialog();
                        }else if(!NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
                            showNoNetworkDialog();
                        }else if(wifi == false && !NetworkUtil.isWifiConnected(MyApplication.getInstance())
                                && NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
                            showMobileDataDialog(file);
                        }else{
                            // Files above 10485760 go through restartUpload and the rest through
                            // enqueueUploadTask; a null size also takes the enqueue path.
                            if(file.getFileSize() != null && Long.parseLong(file.getFileSize()) > 10485760L ){
                                UploadManager.getInstance().restartUpload(file);
                            }else{
                                UploadManager.getInstance().enqueueUploadTask(file);
                            }
                        }
                    }
                });
                break;
            case 3:// 上传失败
                holder.progressLayout.setVisibility(View.GONE);

                holder.retryButton.setVisibility(View.VISIBLE);
                holder.desc.setVisibility(View.VISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                holder.desc.setTextColor(context.getResources().getColor(R.color.jiuhong));
                holder.desc.setText("上传失败");
                holder.retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        File localFile;
                        localFile = new File(file.getFilePath());
                        // A missing local file stops the retry and offers to delete the record
                        // instead of starting the upload.
                        if (!localFile.exists()) {
                            showMissingFileDialog(file.getResourceId() + "");
                            return;
                        }

                        // Same wifi and mobile-data checks as the waiting case, without the
                        // separate no-network dialog.
                        boolean wifi = (boolean) SpUtils.get(context, "IP360_user_key", "IsWifi", 1);
                        if(wifi == true && !NetworkUtil.isWifiConnected(context)){
                            showWifiOnlyDialog();
                        }else if(wifi == false && !NetworkUtil.isWifiConnected(MyApplication.getInstance())
                                && NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
                            showMobileDataDialog(file);
                        }else{
                            if(file.getFileSize() != null && Long.parseLong(file.getFileSize()) > 10485760L ){
                                UploadManager.getInstance().restartUpload(file);
                            }else{
                                UploadManager.getInstance().enqueueUploadTask(file);
                            }
                        }

                    }
                });
                break;
            case 32:
                // Statuses 32 and 33 draw a full bar by setting progress equal to max, and no live
                // listener is registered for them.
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.retryButton.setVisibility(View.INVISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                holder.desc.setVisibility(View.GONE);
				if (!ValidateUtils.isEmpty(file.getFileSize())) {
					String count = file.getFileSize();
					holder.progressBar.setMax((int) (Long.parseLong(count) / 1024));
					holder.progressBar.setProgress((int) (Long.parseLong(count) / 1024));
					holder.speedView.updateSpeed(Long.parseLong(count), holder.progressBar.getMax());
				}
                break;
            case 33:
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.retryButton.setVisibility(View.INVISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                holder.desc.setVisibility(View.GONE);
				if (!ValidateUtils.isEmpty(file.getFileSize())) {
					String count = file.getFileSize();
					holder.progressBar.setMax((int) (Long.parseLong(count) / 1024));
					holder.progressBar.setProgress((int) (Long.parseLong(count) / 1024));
					holder.speedView.updateSpeed(Long.parseLong(count), holder.progressBar.getMax());
				}
                break;
            case 4:// 等待保全
                holder.progressLayout.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.INVISIBLE);
                holder.detailButton.setVisibility(View.VISIBLE);
                holder.desc.setVisibility(View.VISIBLE);
                holder.size.setVisibility(View.VISIBLE);
                // Unlike the general size line above, this parses the size without a null check,
                // so status-4 rows need a size value.
                holder.size.setText(FileSizeUtil.formatSizeShort(Long.parseLong(file.getFileSize())));
                holder.desc.setTextColor(AppUtil.getAppResources().getColor(R.color.huise_66666));
                holder.desc.setText("点击快速保全");
                break;
            case 0:// 上传成功
                holder.progressLayout.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.INVISIBLE);
                holder.size.setVisibility(View.VISIBLE);

                holder.desc.setVisibility(View.VISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                holder.desc.setTextColor(AppUtil.getAppResources().getColor(R.color.huise_66666));
                // Completed rows show the completion date in the description line instead of a
                // status text.
                holder.desc.setText(file.getCompleteDate());
                if (file.getFileSize() != null) {
                    long size = Long.parseLong(file.getFileSize());
                    holder.size.setText(FileSizeUtil.formatSizeShort(size));
                }
                break;
            default:
                LogUtils.logJson("UpLoadAdapter2 status:" + file.getStatus());
                break;
        }
        String filePath = file.getFilePath();
        // Takes the text after the last dot and lowercases it, so IMG_1.JPG gives jpg. With no
        // dot, lastIndexOf gives -1 and the whole path is used.
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
        if (ValidateUtils.isImageFile(extension)) {
            holder.icon.setBackgroundResource(R.drawable.icon_tp);
        } else if (ValidateUtils.isVideoFile(extension)) {
            // Video files of type 50005 get their own icon; every other video type shares the
            // general one.
            if(file.getType() == 50005){
                holder.icon.setBackgroundResource(R.drawable.icon_applp);
            }else{
                holder.icon.setBackgroundResource(R.drawable.icon_sp);
            }
        } else if (ValidateUtils.isAudioFile(extension)) {
            holder.icon.setBackgroundResource(R.drawable.icon_yp);
        } else if (ValidateUtils.isBqFile(extension)) {
            holder.icon.setBackgroundResource(R.drawable.icon_bq);
        }
		bindItemActions(file, holder.checkBox, holder.lineLayout, holder.detailButton);

        return view;
    }

    public boolean getAllSelected() {
        return allSelected;
    }

    public List<FileInfo> getSelectedItems() {
        return selectedItems;
    }


    /**
     * Clears the shared list before copying, so passing that same list instance as localItems
     * would leave it empty.
     */
    public void updateData(List<FileInfo> localItems, int count) {
        items.clear();
        items.addAll(localItems);
        pendingCount = count;
        notifyDataSetChanged();
    }

    /**
     * Turns on select mode. When choice is true it copies every current item into selectedItems;
     * when false it keeps any existing selection. The caller must refresh the list for the
     * checkboxes to appear.
     */
    public void enterSelectMode(Boolean choice) {
        selectMode = true;
        allSelected = choice;
        if (choice) {
            selectedItems.clear();
            selectedItems.addAll(items);
        }
    }

    /**
     * Resets the selection and rebuilds selectableItems from the current status-4 rows. Call it
     * before rows are checked, because onCheckedChanged measures allSelected against this
     * snapshot.
     */
    public void setSelectMode(Boolean choice) {
        allSelected = false;
        selectMode = choice;
        selectedItems.clear();
        selectableItems.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStatus() == 4) {
                selectableItems.add(items.get(i));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox tag is the row position set in getView.
        int position = (Integer) buttonView.getTag();
        if (isChecked) {
            if (!selectedItems.contains(items.get(position))) {
                selectedItems.add(items.get(position));
            }
        } else {
            selectedItems.remove(items.get(position));
        }
        // The listener must be set through setListener before any checkbox changes; it receives 1
        // while at least one row is selected and 0 when none is.
        if (selectedItems.size() > 0) {
            listener.changePupopColor(1);
        } else {
            listener.changePupopColor(0);
        }
        // For example, with 3 selectable rows, checking all 3 sets allSelected to true, and
        // unchecking one sets it back to false.
        if (selectedItems.size() != selectableItems.size()) {
            allSelected = false;
        } else {
            allSelected = true;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload_detail:
                ((PhotoListActivity) context).showFileDetailView(items.get((Integer) v.getTag()));
                break;
            // Mirrors the row listener installed by bindItemActions outside select mode: log the
            // analytics event, then open the popup for status-4 rows.
            case R.id.ll_item_updownload_line:
                if (uploadType == 50001) {
                    MobclickAgent.onEvent(context, "photo_saveRecord_cellClick");
                } else if (uploadType == 50003) {
                    MobclickAgent.onEvent(context, "video_saveRecord_cellClick");
                } else if (uploadType == 50002) {
                    MobclickAgent.onEvent(context, "tape_saveRecord_cellClick");
                }
                if (items.size() > (Integer) v.getTag()) {
                    FileInfo file = items.get((Integer) v.getTag());
                    if (file.getStatus() == 4) {
                        showPopupMenu(file);
                    }
                }
                break;
        }

    }

    /**
     * Callback to the hosting screen; changePupopColor is driven by onCheckedChanged with 1 or 0.
     */
    public interface UploadListener {
        void onRefresh();
        void changePupopColor(int col);
    }


    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Caches a row's child views so getView does not look them up on every bind.
     */
    static class ViewHolder2 {
        private TextView size;
        private SpeedView2 speedView;
        private ImageView icon;
        private ProgressBar progressBar;
        private ImageView retryButton;
        private TextView fileName;
        private TextView desc;
        private ImageView detailButton;
        private TextView title;
        private RelativeLayout progressLayout;
        private RelativeLayout statusLayout;
        private LinearLayout lineLayout;
        private CheckBox checkBox;
    }

    /**
     * Called from the popup menu, so popupWindow is set when the confirm runs. The server request,
     * the database delete by id and the recursive file delete run in that order. A file-delete
     * exception is caught so the popup is still dismissed.
     */
    protected void confirmDelete(final FileInfo file) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ConfirmDialog(context);
        dialog.setMessage("确定删除选择的文件？")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        deleteOnServer(file.getResourceId());
                        EvidenceDao.getInstance().deleteById(file.getId());
                        try {
                            FileUtil.deleteRecursive(file.getFilePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        popupWindow.dismiss();
                    }
                })
                .show();
    }

    /**
     * Inflates a new full-screen, focusable popup each time. The upload option is debounced to one
     * tap per 500 ms and needs the context to be a PhotoListActivity. Delete logs an analytics
     * event, then asks for confirmation. Both cancel views just dismiss.
     */
    public void showPopupMenu(final FileInfo file) {
        popupClickListener = new View.OnClickListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popup_uploadlist_upload:
                        if (ToastUtil.isFastClick(500)) {
                            ToastUtil.showShortToast(context, "点的太快了");
                            return;
                        }
                        if (context != null) {
                            ((PhotoListActivity) context).upLoadFile(file);
                            popupWindow.dismiss();
                        }
                        break;
                    case R.id.popup_uploadlist_delete:
                        if (uploadType == 50001) {
                            MobclickAgent.onEvent(context, "photo_saveRecord_cellClick_delete");
                        } else if (uploadType == 50003) {
                            MobclickAgent.onEvent(context, "video_saveRecord_cellClick_delete");
                        } else if (uploadType == 50002) {
                            MobclickAgent.onEvent(context, "tape_saveRecord_cellClick_delete");
                        }
                        confirmDelete(file);
                        break;
                    case R.id.popup_uploadlist_cancel:
                    case R.id.popup_uploadlist_cancelview:
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        popupView = inflater.inflate(R.layout.popup_uploadlist, null);
        TextView uploadView = popupView.findViewById(R.id.popup_uploadlist_upload);
        TextView deleteView = popupView.findViewById(R.id.popup_uploadlist_delete);
        TextView cancelView = popupView.findViewById(R.id.popup_uploadlist_cancel);
        View cancelView2 = popupView.findViewById(R.id.popup_uploadlist_cancelview);
        uploadView.setOnClickListener(popupClickListener);
        deleteView.setOnClickListener(popupClickListener);
        cancelView.setOnClickListener(popupClickListener);
        cancelView2.setOnClickListener(popupClickListener);
        popupWindow = new PopupWindow(popupView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * The string received is the resource id built by the failed-retry path, and it is passed to
     * deleteByResourceId.
     */
    private void showMissingFileDialog(final String path) {
        dialog = new ConfirmDialog(context);
        dialog.setMessage("文件不存在！是否删除此条记录？")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        DownloadDao.getInstance().deleteByResourceId(path);
                    }
                }).show();
    }

    private void showNoNetworkDialog() {
        dialog = new ConfirmDialog(context);
        dialog.setMessage("当前无网络连接！").show();
    }

    /**
     * Uses the dialog_iknow layout and tells the user the wifi-only setting must be turned off in
     * settings to upload now.
     */
    public void showWifiOnlyDialog(){
        dialog = new ConfirmDialog(context).setLayoutId(R.layout.dialog_iknow);
        dialog.setMessage("您开启了仅在WIFI下保全/下载功能！想要立即上传，请到个人中心-设置中关闭该功能").show();
    }
    /**
     * On confirmation applies the same size split as the retry buttons: restartUpload above
     * 10485760, otherwise enqueueUploadTask.
     */
    private void showMobileDataDialog(final FileInfo file) {
        dialog = new ConfirmDialog(context);
        dialog.setMessage("此次上传将消耗数据流量，是否上传？")
                .setConfirmText("上传")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        if(file.getFileSize() != null && Long.parseLong(file.getFileSize()) > 10485760L ){
                            UploadManager.getInstance().restartUpload(file);
                        }else{
                            UploadManager.getInstance().enqueueUploadTask(file);
                        }
                    }
                }).show();
    }

	/**
	 * Repeats the retry-button logic for status 1 and status 3 rows; rows with any other status
	 * are ignored.
	 */
	private void uploadByNetwork(FileInfo file) {
		if (file.getStatus() == 1) {
			boolean wifi = (boolean) SpUtils.get(context, "IP360_user_key", "IsWifi", 1);
			if(wifi == true && !NetworkUtil.isWifiConnected(context)){
				showWifiOnlyDialog();
			}else if(!NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
				showNoNetworkDialog();
			}else if(wifi == false && !NetworkUtil.isWifiConnected(MyApplication.getInstance())
					&& NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
				showMobileDataDialog(file);
			}else{
				if(file.getFileSize() != null && Long.parseLong(file.getFileSize()) > 10485760L ){
					UploadManager.getInstance().restartUpload(file);
				}else{
					UploadManager.getInstance().enqueueUploadTask(file);
				}
			}
		}else if(file.getStatus() == 3){
			File localFile;
			localFile = new File(file.getFilePath());
			if (!localFile.exists()) {
				showMissingFileDialog(file.getResourceId() + "");
			}
			boolean wifi = (boolean) SpUtils.get(context, "IP360_user_key", "IsWifi", 1);
			if(wifi == true && !NetworkUtil.isWifiConnected(context)){
				showWifiOnlyDialog();
			}else if(wifi == false && !NetworkUtil.isWifiConnected(MyApplication.getInstance())
					&& NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
				showMobileDataDialog(file);
			}else{
				if(file.getFileSize() != null && Long.parseLong(file.getFileSize()) > 10485760L ){
					UploadManager.getInstance().restartUpload(file);
				}else{
					UploadManager.getInstance().enqueueUploadTask(file);
				}
			}
		}

	}

}
