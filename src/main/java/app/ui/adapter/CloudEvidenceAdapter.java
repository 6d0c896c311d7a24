package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.nortetor.ip360.activity.DocumentDetailActivity;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RecordDetailActivity;
import com.nortetor.ip360.activity.RemarkActivity;
import com.nortetor.ip360.activity.binding.ItemCloudevidenceBinding;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.video.VideoDetail2Activity;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import app.callrecord.fragment.PositionListener;
import app.toast.ToastUtil;

/**
 * The cloud evidence of one product: a row per evidence with its name, date and size. Tapping a
 * row opens its options (preview, certificate, remark) and tells the PositionListener, which
 * closes the row opened before; in choice mode a tap ticks the row instead. A finished download
 * is marked on its row.
 */
public class CloudEvidenceAdapter extends BaseAdapter {

    /** What the list's owner does when the rows change. */
    public interface OnAdapterActionListener {
        /** The list should be loaded again. */
        void onRefresh();

        /** The option bar is for the given page (1 hides it). */
        void changePupopColor(int position);
    }

    public static class ViewHolder2 {
        public CheckBox checkBox;
        ItemCloudevidenceBinding binding;
    }

    /** Download states a row can show. */
    public static final int DOWNLOAD_NONE = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOADED = 2;

    private final Context context;
    private List<CloudEviItemBean> items;
    private boolean selectMode;
    private final List<CloudEviItemBean> selected = new ArrayList<>();
    private final android.util.SparseIntArray downloadStates = new android.util.SparseIntArray();
    private int openPosition = Integer.MAX_VALUE;
    private PositionListener positionListener;
    private OnAdapterActionListener actionListener;

    /**
     * The product code, page (tabType), product shown (sourceType), list kind (cloud) and share
     * listener describe the screen; rows look the same on all of them.
     *
     * @param openPosition the row whose options start open (0 opens none)
     */
    public CloudEvidenceAdapter(int productCode, Context context, List<CloudEviItemBean> items, int tabType, int sourceType,
                                int openPosition, int cloud, UMShareListener shareListener) {
        this.context = context;
        this.items = items;
        this.openPosition = openPosition == 0 ? Integer.MAX_VALUE : openPosition;
    }

    public void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }

    public void setOnAdapterActionListener(OnAdapterActionListener listener) {
        this.actionListener = listener;
    }

    public void setPopupListener(OnAdapterActionListener listener) {
        setOnAdapterActionListener(listener);
    }

    /** Shows other rows (the same list object the owner fills), of a page and product. */
    public void setData(List<CloudEviItemBean> items, int tabType, int sourceType) {
        this.items = items;
        selected.retainAll(items);
        notifyDataSetChanged();
    }

    public void updateList(List<CloudEviItemBean> items, int tabType, int sourceType) {
        setData(items, tabType, sourceType);
    }

    /** In choice mode rows get a check box; leaving it clears the choice. */
    public void setChoiceMode(boolean choice) {
        selectMode = choice;
        if (!choice) {
            selected.clear();
        }
        if (actionListener != null) {
            actionListener.changePupopColor(choice ? 0 : 1);
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean choice) {
        setChoiceMode(choice);
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public boolean isAllSelected() {
        return items != null && !items.isEmpty() && selected.size() == items.size();
    }

    /** Ticks every row, or none. */
    public void setAllSelected(boolean all) {
        selected.clear();
        if (all && items != null) {
            selected.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<CloudEviItemBean> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    public List<CloudEviItemBean> getSelectedList() {
        return getSelectedItems();
    }

    /** Marks the download state of the row at position. */
    public void updateItem(int position, int downloadState) {
        if (items != null && position >= 0 && position < items.size()) {
            downloadStates.put(items.get(position).getPkValue(), downloadState);
            notifyDataSetChanged();
        }
    }

    /** Opens the options of one row; a position that is no row closes them all. */
    public void setExpandedPosition(int position) {
        openPosition = position;
    }

    public void setOpenPosition(int position) {
        setExpandedPosition(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            ItemCloudevidenceBinding binding = ItemCloudevidenceBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            holder = newHolder();
            holder.binding = binding;
            holder.checkBox = binding.cbOption;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        final ItemCloudevidenceBinding b = holder.binding;
        final CloudEviItemBean item = items.get(position);

        b.tvFilename.setText(item.getFileTitle());
        b.tvFiledate.setText(item.getFileDate());
        b.tvSize.setText(FileSizeUtil.formatFileSize(item.getFileSize()));
        b.ivIcon.setImageResource(iconOf(item));
        int state = downloadStates.get(item.getPkValue(), DOWNLOAD_NONE);
        b.tvDownloaded.setVisibility(state == DOWNLOAD_NONE ? View.GONE : View.VISIBLE);
        b.tvDownloaded.setText(state == DOWNLOADED ? "已下载" : "下载中");
        b.tvFiledateState.setText(item.getStatus() == 0 ? "" : "保全中");

        b.cbChoice.setOnCheckedChangeListener(null);
        b.cbChoice.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        b.cbChoice.setChecked(selected.contains(item));
        b.cbChoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !selected.contains(item)) {
                selected.add(item);
            } else if (!isChecked) {
                selected.remove(item);
            }
        });

        boolean open = !selectMode && position == openPosition;
        boolean multi = item.getLinkCount() > 1;
        b.llOption.setVisibility(open && !multi ? View.VISIBLE : View.GONE);
        b.llOption1.setVisibility(open && multi ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(open);

        b.llItem.setOnClickListener(v -> {
            if (selectMode) {
                b.cbChoice.setChecked(!b.cbChoice.isChecked());
                return;
            }
            openPosition = openPosition == position ? Integer.MAX_VALUE : position;
            if (positionListener != null) {
                positionListener.update(position);
            }
            notifyDataSetChanged();
        });
        b.tvFilePreview.setOnClickListener(v -> preview(item));
        b.tvFileDetail.setOnClickListener(v -> preview(item));
        b.tvCertificatePreview.setOnClickListener(v -> openCertificate(item));
        b.tvRemark1.setOnClickListener(v -> {
            Intent intent = new Intent(context, RemarkActivity.class);
            intent.putExtra("pkValue", String.valueOf(item.getPkValue()));
            intent.putExtra("remark", item.getRemarkText());
            context.startActivity(intent);
        });
        return convertView;
    }

    /** The holder a new row keeps in its tag. */
    protected ViewHolder2 newHolder() {
        return new ViewHolder2();
    }

    private int iconOf(CloudEviItemBean item) {
        String format = item.getFileFormat();
        if (item.getDataType() == 4) {
            return item.getLinkCount() > 1 ? R.drawable.wenjianjia : R.drawable.icon_wy;
        }
        if (item.getFileType() == 50004) {
            return R.drawable.icon_call;
        }
        if (ValidateUtils.isImage(format)) {
            return R.drawable.icon_tp;
        }
        if (ValidateUtils.isVideo(format)) {
            return R.drawable.icon_sp;
        }
        if (ValidateUtils.isAudio(format)) {
            return R.drawable.icon_yp;
        }
        return R.drawable.icon_bq;
    }

    /** Opens the evidence's file in the viewer of its kind. */
    private void preview(CloudEviItemBean item) {
        String url = item.getOssUrl();
        if (StringUtils.isEmpty(url)) {
            ToastUtil.show(context, "云端没有文件，暂时无法预览");
            return;
        }
        String format = item.getFileFormat();
        Class<?> viewer;
        if (ValidateUtils.isImage(format)) {
            viewer = PhotoDetailActivity.class;
        } else if (ValidateUtils.isVideo(format)) {
            viewer = VideoDetail2Activity.class;
        } else if (ValidateUtils.isAudio(format)) {
            viewer = RecordDetailActivity.class;
        } else if (ValidateUtils.isDocumentPreviewable(format)) {
            viewer = DocumentDetailActivity.class;
        } else {
            ToastUtil.show(context, "不支持预览该格式的文件，请下载后查看");
            return;
        }
        Intent intent = new Intent(context, viewer);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** Opens the preservation certificate (a PDF) of the evidence. */
    private void openCertificate(CloudEviItemBean item) {
        String url = item.getOssCertificateUrl();
        if (StringUtils.isEmpty(url)) {
            ToastUtil.show(context, "证书生成中，请稍后查看");
            return;
        }
        Intent intent = new Intent(context, DocumentDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
