/*
 * Lists files with a title, a date, a size and a type icon, and gives each row two actions:
 * preview and certificate. getView binds each row and tags both action views with the row's
 * position. onClick reads that position back. Preview opens a viewer activity chosen by the file's
 * format type, and for format 3 also by its type and mobile type. Certificate opens
 * CertificationActivity. The list can be refilled in place, cleared, or swapped for another list.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.CertificationActivity;
import com.nortetor.ip360.activity.DocumentDetailActivity;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RecordDetailActivity;
import com.nortetor.ip360.bean.File;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.video.VideoDetail2Activity;

import app.toast.ToastUtil;

import java.util.List;

public class FileListAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Held by reference: replaceData and clearData change this same list, which may be the
	 * caller's, while updateData swaps in a different list.
	 */
	protected List<File> files;
	private LayoutInflater inflater;
	private Context context;

	public FileListAdapter(Context context, List<File> mDatas) {
		this.context = context;
		this.files = mDatas;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the new items into the current list instead of replacing it, so anything else holding
	 * that list sees the change too.
	 */
	public void replaceData(List<File> mDatas) {
		files.clear();
		files.addAll(mDatas);
		notifyDataSetChanged();
	}

	public void clearData() {
		files.clear();
		notifyDataSetChanged();
	}

	/**
	 * Null is ignored; otherwise the adapter starts using mDatas itself, so later replaceData or
	 * clearData calls change that list.
	 */
	public void updateData(List<File> mDatas) {
		if (mDatas != null) {
			files = mDatas;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return files.size();
	}

	/**
	 * Returns null, and getItemId returns a fixed 0. Rows are identified instead by the position
	 * tags set in getView.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder mHolder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_zhengju_detail, null);
			mHolder = new FileViewHolder();
			mHolder.titleView = convertView.findViewById(R.id.tv_filename);
			mHolder.dateView = convertView.findViewById(R.id.tv_date);
			mHolder.sizeView = convertView.findViewById(R.id.tv_filesize);
			mHolder.iconView = convertView.findViewById(R.id.iv_icon);

			mHolder.previewLayout = convertView.findViewById(R.id.iv_zhengjiuyulan);
			mHolder.certLayout = convertView.findViewById(R.id.iv_ckzs);

			convertView.setTag(mHolder);
		} else {
			mHolder = (FileViewHolder) convertView.getTag();
		}

		File file = this.files.get(position);
		file.getFileFormatType();

		String mobileType = file.getMobileType();

		mHolder.titleView.setText(file.getFileTitle());
		mHolder.dateView.setText(file.getFileDate());
		mHolder.sizeView.setText(file.getFileSize());
		// The icon depends on type first, then mobileType. The background is cleared first, so
		// an unmatched type or mobileType shows no icon rather than one from a recycled row.
		mHolder.iconView.setBackgroundResource(0);
		// Type 1 shows one of two icons, depending on whether mobileType is 20003. Types 2 and 3
		// each map four mobileType codes to an icon, and any other code leaves the icon cleared.
		if (file.getType() == 1) {
			if ("20003".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_tuomin);
			} else {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_qq);
			}

		} else if (file.getType() == 2) {
			if ("50001".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_tp);
			} else if ("50002".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_yp);
			} else if ("50003".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_sp);
			} else if ("50004".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_call);
			}
		} else if (file.getType() == 3) {
			if ("30001".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_wy);
			} else if ("30002".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_lp);
			} else if ("30003".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_yddqz);
			} else if ("30004".equals(mobileType)) {
				mHolder.iconView.setBackgroundResource(R.drawable.icon_gcqz);
			}

		}

		// Listeners and position tags are set again on every bind, so a recycled row always points
		// to the file now at that position.
		mHolder.previewLayout.setOnClickListener(this);
		mHolder.previewLayout.setTag(Integer.valueOf(position));
		mHolder.certLayout.setOnClickListener(this);
		mHolder.certLayout.setTag(Integer.valueOf(position));

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		File file = files.get(position);
		int vID = v.getId();
		switch (vID) {
		case R.id.iv_zhengjiuyulan: // 预览
			String fileFormatType = file.getFileFormatType();
			file.getMobileType();
			String url = file.getFileUrl();

			// A file with an empty URL can't be previewed, so a toast is shown and no activity
			// starts.
			if (StringUtils.isEmpty(url)) {
				ToastUtil.show(context, "云端没有文件，暂时无法预览");
				return;
			}
			if (fileFormatType.equals("1")) {
				// The extension is taken from the last dot, dot included, and lowercased before
				// the check; for example "Report.PDF" becomes ".pdf". The message for an
				// unsupported format strips the dot and gives "PDF".
				String title = file.getFileTitle().substring(file.getFileTitle().lastIndexOf("."));
				boolean canReview = ValidateUtils.isDocumentPreviewable(title.toLowerCase());
				if (canReview) {
					Intent intent = new Intent(context, DocumentDetailActivity.class);
					intent.putExtra("url", url);
					context.startActivity(intent);
				} else {
					ToastUtil.show(context, file.getFileTitle().substring(file.getFileTitle().lastIndexOf(".")).replace(".", "") + "格式的文件不支持预览");
				}

			} else if (fileFormatType.equals("2")) {
				Intent intent = new Intent(context, PhotoDetailActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			} else if (fileFormatType.equals("3")) {
				// Format 3 opens RecordDetailActivity for type 1 files and for mobile types 50002
				// and 50004. Any other file of this format opens VideoDetail2Activity, as format 4
				// always does.
				if (file.getType() == 1) {
					Intent intent = new Intent(context, RecordDetailActivity.class);
					intent.putExtra("url", url);
					context.startActivity(intent);
				} else {

					if ("50002".equals(file.getMobileType()) || "50004".equals(file.getMobileType())) {
						Intent intent = new Intent(context, RecordDetailActivity.class);
						intent.putExtra("url", url);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, VideoDetail2Activity.class);
						intent.putExtra("url", url);
						context.startActivity(intent);
					}
				}
			} else if (fileFormatType.equals("4")) {
				Intent intent = new Intent(context, VideoDetail2Activity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			} else {
				ToastUtil.show(context, "不支持预览该格式的文件，请下载后查看");
			}
			break;
		case R.id.iv_ckzs: // 证书

			// The certificate screen receives the file's pkValue and its numeric type.
			Intent intent = new Intent(context, CertificationActivity.class);
			intent.putExtra("pkValue", file.getPkValue());
			intent.putExtra("type", file.getType());
			context.startActivity(intent);

			break;

		default:
			break;
		}
	}

	public class FileViewHolder {
		private TextView titleView; // 标题
		private TextView dateView; // 日期
		private TextView sizeView; // 文件大小
		private ImageView iconView; // 文件图标
		private LinearLayout previewLayout; // 预览
		private LinearLayout certLayout; // 证书

	}

}
