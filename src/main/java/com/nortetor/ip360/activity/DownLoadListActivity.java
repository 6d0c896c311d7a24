/*
 * Shows the downloaded evidence records read from DownloadDao and offers a bottom popup to preview
 * a file, open its certificate, delete it or cancel. initData builds the MIME map and the popup,
 * then initView loads the list and registers a DownloadObserver on the download-log URI. Tapping a
 * finished row stores it in selectedInfo, which every popup button then acts on. Deleting notifies
 * that URI, so the observer reloads the list. initView dereferences activityRef, so initData must
 * run before it.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetor.ip360.bean.DbBean;
import com.nortetor.ip360.provider.ContentUris2;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.video.VideoDetail2Activity;

import app.calllog.DbHelper;
import app.calllog.DownloadDao;
import app.download.FileInfo;
import app.model.EmptyDataHolderC;
import app.toast.ToastUtil;
import app.ui.adapter.DownloadAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc：下载证据列表
 */
public class DownLoadListActivity extends com.nortetor.ip360.activity.BaseActivity implements View.OnClickListener{
	/**
	 * Null until initData runs; initView calls newObserver through it.
	 */
	public WeakReference<DownLoadListActivity> activityRef;
	private ListView listView;
	private LinearLayout emptyView;
	private DownloadAdapter adapter;
	/**
	 * Replaced on every observer change; item clicks index into it, so it must match the list the
	 * adapter shows.
	 */
	private List<FileInfo> downloadList;

	private LayoutInflater inflater;
	private View popupView;
	private PopupWindow popupWindow;

	/**
	 * Set only by showPopupWindow; all popup actions read it.
	 */
	private FileInfo selectedInfo;
	/**
	 * Keys are lowercase suffixes and lookups are case-sensitive, so "PDF" finds nothing.
	 */
	private Map<String, String> fileTypes = new HashMap<>();
	private DownloadObserver downloadObserver;
	@Override
	public int setLayout() {
		return R.layout.activity_downloadlist;
	}

	@Override
	public String setTitle() {
		return "下载记录";
	}

	/**
	 * 获取打开文件的format
	 */
	private String getFileType(String fileSuffix){
		// Unmapped suffixes such as "odt" give null, and onClick then opens nothing.
		if(fileTypes.containsKey(fileSuffix)) {
			return fileTypes.get(fileSuffix);
		}
		return null;
	}

	/**
	 * 删除媒体文件与记录
	 */
	private void removeRecord(int resourceId) {
		// The media file is deleted only when a record with a non-null URL exists, and a failed
		// delete is only logged. The row deletions below run in every case.
		DbBean mInfo = DbHelper.getInstance().queryById(resourceId);
		if(!ValidateUtils.isNull(mInfo)){
			if(mInfo.getResourceUrl()!=null) {
				String fdir = mInfo.getResourceUrl();
				try {
					FileUtil.deleteFile(fdir);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		DbHelper.getInstance().delete("IP360_media_detail", resourceId);
		DownloadDao.getInstance().delete(""+resourceId);
		// Triggers DownloadObserver.onChange; without it the deleted row would stay on screen
		// until the activity is recreated.
		getContentResolver().notifyChange(Uri.parse(ContentUris2.downloadLogUri), null);
		//通过EventBus发送事件
		EventBus.getDefault().post(new EmptyDataHolderC());
	}

	/**
	 * 删除证书文件
	 */
	private void deleteCertificateFile(String path) {
		//如果path是传值的
		if (!StringUtils.isEmpty(path)) {
			// A null or empty path is skipped, and the result of delete is ignored.
			File file = new File(path);
			//如果path所指向的路径存在
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Both "htm" and "html" map to text/html, and "xml" is opened as text/plain.
	 */
	private void initFileTypes(){
		fileTypes.put("txt","text/plain");
		fileTypes.put("rtf","application/rtf");
		fileTypes.put("doc","application/msword");
		fileTypes.put("xls","application/vnd.ms-excel");
		fileTypes.put("ppt","application/vnd.ms-powerpoint");
		fileTypes.put("htm","text/html");
		fileTypes.put("html","text/html");
		fileTypes.put("pdf","application/pdf");
		fileTypes.put("wps","application/vnd.ms-works");
		fileTypes.put("docx","application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		fileTypes.put("xml","text/plain");
		fileTypes.put("xlsx","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		fileTypes.put("pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation");
		fileTypes.put("pps","application/vnd.ms-powerpoint");
	}

	/**
	 * 显示下载记录操作Popup
	 */
	private void showPopupWindow(FileInfo info){
		selectedInfo = info;
		// Anchored at the bottom with zero offsets; the view passed only supplies a window token.
		popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void initData() {
		activityRef = new WeakReference<>(this);
		initFileTypes();

		//加载操作弹框View
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.popup_uploadlist, null);
		//初始化Popup中按钮
		TextView tv_uploadListName = popupView.findViewById(R.id.popup_uploadlist_title);
		TextView tv_uploadListUpload = popupView.findViewById(R.id.popup_uploadlist_upload);
		TextView tv_uploadListDelete = popupView.findViewById(R.id.popup_uploadlist_delete);
		TextView tv_uploadListCancel = popupView.findViewById(R.id.popup_uploadlist_cancel);
		View tv_uploadListCancelVeiw = popupView.findViewById(R.id.popup_uploadlist_cancelview);

		// The U+3000 full-width spaces pad the two-character labels to the width of the
		// four-character "查看证书".
		tv_uploadListName.setText("预"+'　'+'　'+"览");
		tv_uploadListUpload.setText("查看证书");
		tv_uploadListDelete.setText("删"+'　'+'　'+"除");
		tv_uploadListCancel.setText("取"+'　'+'　'+"消");
		//设置按钮点击
		tv_uploadListName.setOnClickListener(this);
		tv_uploadListUpload.setOnClickListener(this);
		tv_uploadListDelete.setOnClickListener(this);
		tv_uploadListCancel.setOnClickListener(this);
		tv_uploadListCancelVeiw.setOnClickListener(this);

		// Spans the screen width and is as tall as its content.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void initView() {
		listView = findViewById(R.id.activity_downloadlist_lv);
		emptyView = findViewById(R.id.activity_downloadlist_ll_empty);

		// Each path is logged for debugging only.
		downloadList = DownloadDao.getInstance().queryAll();
		for(int i=0;i<downloadList.size();i++){
			Log.i("文件地址", "====" + downloadList.get(i).getFilePath());
		}

		// The empty placeholder is shown only when the query returns no rows; onChange repeats
		// this check.
		if(downloadList.size()>0){
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		adapter = new DownloadAdapter(this,downloadList);
		listView.setAdapter(adapter);
		downloadObserver = activityRef.get().newObserver();
		// With notifyForDescendants true, changes to child URIs of the download log also reach the
		// observer.
		getContentResolver().registerContentObserver(Uri.parse(ContentUris2.downloadLogUri),true,downloadObserver);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows whose status is not 0 do not respond to taps.
				if(downloadList.get(position).getStatus()!=0){
					return;
				}
				showPopupWindow(downloadList.get(position));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.popup_uploadlist_title: //预览
				// The checks run in order: image, video, audio, then any format containing "pdf",
				// then documents, and the first match wins. A format matching none of them only
				// closes the popup.
				String fileFormat = selectedInfo.getFileFormat();
				//判断文件类型打开不同的Activity
				if(ValidateUtils.isImage(fileFormat)){
					Intent intent = new Intent(this, PhotoDetailActivity.class);
					intent.putExtra("url", selectedInfo.getFilePath());
					intent.putExtra("save",true);
					startActivity(intent);
				}else if(ValidateUtils.isVideo(fileFormat)){
					Intent intent = new Intent(this, VideoDetail2Activity.class);
					intent.putExtra("url", selectedInfo.getFilePath());
					startActivity(intent);
				}else if(ValidateUtils.isAudio(fileFormat)){
					Intent intent = new Intent(this, RecordDetailActivity.class);
					intent.putExtra("url", selectedInfo.getFilePath());
					startActivity(intent);
				}else if(fileFormat.contains("pdf")){
					Intent intent = new Intent(this, PdfViewActivity.class);
					// An empty path shows a toast instead of opening the viewer.
					if (StringUtils.isEmpty(selectedInfo.getFilePath())) {
						ToastUtil.showLong(this,"证书未下载");
					} else {
						intent.putExtra("pdfPath",selectedInfo.getFilePath());
						startActivity(intent);
					}
				} else if(ValidateUtils.isDocument(fileFormat)){
					// A document format with no MIME entry falls through without opening anything.
					String fileType = getFileType(fileFormat);
					if(fileType !=null) {
						Intent viewIntent = new Intent("android.intent.action.VIEW");
						viewIntent.addCategory("android.intent.category.DEFAULT");
						viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The file path is wrapped as a file URI for the data. If no app handles it, the
						// fallback screen opens instead.
						viewIntent.setDataAndType(Uri.fromFile(new File(selectedInfo.getFilePath())), fileType);
						try {
							// If no app can handle the intent, the exception is caught and the
							// fallback screen opens.
							startActivity(viewIntent);
						} catch (Exception e) {
							e.printStackTrace();
							startActivity(new Intent(this, EvidenceViewNoneActivity.class));
						}
					}
				}
				// Dismissed after every preview branch, whether or not anything opened.
				popupWindow.dismiss();
				break;
			case R.id.popup_uploadlist_upload: //查看证书
				Intent intent2 = new Intent(this, PdfViewActivity.class);
				if (StringUtils.isEmpty(selectedInfo.getCertificatePath())) {
					ToastUtil.showLong(this,"证书未下载");
				} else {
					intent2.putExtra("pdfPath",selectedInfo.getCertificatePath());
					startActivity(intent2);
				}
				popupWindow.dismiss();
				break;
			case R.id.popup_uploadlist_delete: //删除
				// The record is removed before the certificate file. The list refresh comes from
				// the notifyChange inside removeRecord, not from this branch.
				removeRecord(selectedInfo.getResourceId());	//删除记录
				deleteCertificateFile(selectedInfo.getCertificatePath()); //删除证书文件
				popupWindow.dismiss();
				break;
			case R.id.popup_uploadlist_cancel: //取消
			// The cancel button and the cancel area both only close the popup.
			case R.id.popup_uploadlist_cancelview:
				popupWindow.dismiss();
				break;
		}
	}
	//数据更新在主线程进行
	public class DownloadObserver extends ContentObserver{

		/**
		 * Change callbacks are posted to this handler's thread.
		 */
		public DownloadObserver(Handler handler) {
			super(handler);
		}
		//数据改变时候调用方法
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Re-queries every row rather than applying the single change, then sets the
			// placeholder as initView does.
			downloadList = DownloadDao.getInstance().queryAll();
			adapter.setData(downloadList);
			if(downloadList.size()>0){
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	public DownloadObserver newObserver(){
		// new Handler() binds to the looper of the calling thread; initView calls this, so
		// onChange runs on that thread.
		return new DownloadObserver(new Handler());
	}

	@Override
	protected void onDestroy() {
		// The null check covers destruction before initView registered the observer; clearing the
		// field keeps it from being unregistered twice.
		if (downloadObserver != null) {
			getContentResolver().unregisterContentObserver(downloadObserver);
			downloadObserver = null;
		}
		super.onDestroy();
	}
}
