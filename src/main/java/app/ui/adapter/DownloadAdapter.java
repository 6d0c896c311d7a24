package app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.binding.ItemUpdownloadBinding;
import com.nortetor.ip360.utils.ValidateUtils;

import java.util.List;

import app.download.DownloadManager;
import app.download.FileInfo;
import app.download.ProgressListener2;

/**
 * The downloaded and downloading evidence files. A download in progress shows its progress and
 * can be stopped (cancelled); a cancelled or failed one offers to go on; a finished one shows its size.
 */
public class DownloadAdapter extends BaseAdapter {

    private final Context context;
    private List<FileInfo> items;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadAdapter(Context context, List<FileInfo> items) {
        this.context = context;
        this.items = items;
    }

    /** Replaces the list and redraws the rows. */
    public void setData(List<FileInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemUpdownloadBinding binding;
        if (convertView == null) {
            binding = ItemUpdownloadBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemUpdownloadBinding) convertView.getTag();
        }
        final FileInfo file = items.get(position);
        // the file this row shows now: a listener left by an earlier bind of the row writes no more
        binding.probar.setTag(file);
        binding.tvTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.tvTitle.setText("下载列表(" + items.size() + ")");
        binding.tvFileName.setText(file.getFileName());
        binding.tvSize.setText(file.getFileSize());
        String format = file.getFileFormat();
        binding.ivIcon.setImageResource(ValidateUtils.isImage(format) ? R.drawable.icon_tp
                : ValidateUtils.isVideo(format) ? R.drawable.icon_sp
                : ValidateUtils.isAudio(format) ? R.drawable.icon_yp : R.drawable.icon_bq);
        switch (file.getStatus()) {
            case 0: // finished
                binding.rlProgress.setVisibility(View.GONE);
                binding.btnUploadDownloadAgain.setVisibility(View.INVISIBLE);
                binding.tvDesc.setVisibility(View.VISIBLE);
                binding.tvDesc.setText(file.getCompleteDate() == null ? "下载完成" : file.getCompleteDate());
                break;
            case 1: // downloading, or waiting for one of the three at once to end: the button stops it
                binding.rlProgress.setVisibility(View.VISIBLE);
                binding.btnUploadDownloadAgain.setVisibility(View.VISIBLE);
                binding.btnUploadDownloadAgain.setOnClickListener(v -> DownloadManager.getInstance().toggleTask(file.getResourceId()));
                binding.tvDesc.setVisibility(View.GONE);
                binding.probar.setMax(100);
                DownloadManager.getInstance().addListener(file.getResourceId(), new ProgressListener2() {
                    @Override
                    public void onProgress(final int progress) {
                        mainHandler.post(() -> {
                            if (binding.probar.getTag() == file) binding.probar.setProgress(progress);
                        });
                    }

                    @Override
                    public void onComplete() {
                        onProgress(100);
                    }
                });
                break;
            default: // cancelled or failed
                binding.rlProgress.setVisibility(View.GONE);
                binding.btnUploadDownloadAgain.setVisibility(View.VISIBLE);
                binding.tvDesc.setVisibility(View.VISIBLE);
                binding.tvDesc.setText(file.getStatus() == 2 ? "已取消" : "下载失败");
                binding.btnUploadDownloadAgain.setOnClickListener(v -> DownloadManager.getInstance().toggleTask(file.getResourceId()));
                break;
        }
        return convertView;
    }
}
