/*
 * Runs a full-screen camera that takes evidence photos or records video, stamps each with a time
 * built from a server base time plus ProgressTracker seconds, and attaches a located address.
 * Photos are hashed on a worker thread and then saved, or opened in PhotoPreAct, depending on a
 * stored preference. Recording start time is set on tap and then corrected by a server time
 * request; stopping either fetches server time and opens the preview, or saves the video info
 * directly, chosen by the global AppConstants.debugEnabled flag. Three main-thread Handlers hold
 * the activity weakly: one checks size and free space every 10 seconds while recording, one hides
 * the limit banner or retries location, and one is installed as AppConstants.UI_HANDLER to stop
 * and save on a crash. timerBase links onPause to onResume, so a video recording that loses the
 * screen is stopped when the screen returns.
 */
package com.nortetor.ip360.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.linj.camera.view.CameraContainer;
import com.linj.camera.view.CameraView;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.SystemTimeBean;
import com.nortetor.ip360.entrust.FileTaskUploadHelper;
import com.nortetor.ip360.entrust.bean.EntrustOrderBean;
import com.nortetor.ip360.invoices.ConnectCallBack;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.DateUtils2;
import com.nortetor.ip360.utils.HttpClient;
import com.nortetor.ip360.utils.CrashHandler;
import com.nortetor.ip360.utils.PermissionChecker;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.appclean.ScreenLockDialog;
import com.nortetor.ip360.utils.appclean.TopVoiceDialog;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.ConfirmDialog;

import app.progress.ProgressTracker;
import com.loopj.android.http.RequestHandle;
import app.config.AppConstants;
import app.config.UrlConstants;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.UserPrefs;
import app.download.FileInfo;
import app.upload.EvidenceRepository;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The activity is the single click listener for every button and receives photo paths from
 * CameraContainer through OnCaptureListener.
 */
public class CameraAty extends Activity implements CameraContainer.OnCaptureListener, View.OnClickListener {
	public static final String TAG = "CameraAty";
	/**
	 * Both storage permissions are checked together in onCreate and requested together with
	 * request code 1.
	 */
	static final String[] PERMISSIONS = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,    //存储权限
			Manifest.permission.READ_EXTERNAL_STORAGE,
	};
	// 是否在录制
	private boolean isRecording = false;
	/**
	 * Timer second at which recording ended or the screen was paused mid-recording; 0 means no
	 * pending stop, onResume stops a video recording whenever it is non-zero, and openVideoPreview
	 * resets it to 0.
	 */
	private int timerBase;

	private View headerBar;
	private CameraContainer cameraContainer;
	private ImageButton shutterButton;
	private ImageButton recordButton;
	private ImageView switchCameraButton;
	private ImageView flashButton;
	private View emptyView;
	private ImageView settingButton;
	private FrameLayout screenLockParent;
	/**
	 * Millisecond base read from the intent's serviceTime extra, 0 when absent; photo and
	 * recording times are this value plus ProgressTracker seconds times 1000.
	 */
	private Long serverTime;//服务器时间
	/**
	 * Recording start in milliseconds: set in startRecording, possibly replaced by syncServerTime,
	 * then added to the video duration to give the video's date.
	 */
	private long recordStartTime;//录像开始时间
	private LocationProvider locationHelper;//定位帮助类
	private String longLat;//经纬度
	private String address;//取证地址
	private TextView ignoreAddressView;
	private LinearLayout noAddressLayout;
	private RelativeLayout addressLayout;
	private TextView addressTextView;
	private ProgressBar locationProgressBar;
	private View addressDivider;
	/**
	 * Used for photos outside a task and for every video; taskUploadHelper exists only when
	 * isFromWT is true.
	 */
	private EvidenceRepository fileInfoSaver;
	private FileTaskUploadHelper taskUploadHelper;
	private RecordMonitorHandler recordMonitorHandler;
	private CrashStopHandler crashHandler;
	private File recordFile;//录像文件
	private Boolean isFromWT = false;//是否是来自微投任务
	private String taskId;//任务id
	private PermissionChecker permissionHelper;
	private ScreenLockDialog screenLockDialog;
	private RequestHandle timeRequest;//获取服务器时间
	private EntrustOrderBean entrustOrder;
	private LimitHideHandler limitHideHandler;
	/**
	 * Local clock at the moment the server time request was sent, so the round trip can be
	 * subtracted from the server's answer.
	 */
	private long timeRequestStart;
	private String rootPath = AppConstants.APP_ROOT_DIR;
	private ConfirmDialog confirmDialog;
	private String mediaType;
	private TopVoiceDialog topVoiceDialog;
	private LinearLayout limitTimeLayout;
	/**
	 * Despite its name this holds minutes: the first monitor tick sets it, the banner shows it as
	 * hours and minutes, and later ticks compare elapsed minutes against 80% of it.
	 */
	private long maxRecordSeconds;
	private ImageView limitHideButton;
	private TextView limitTimeTextView;
	/**
	 * Written in saveVideoInfo and read by getHourText, getMinuteText and getSecondText.
	 */
	private int durationSeconds;
	private String cachedVideoPath;
	private long recordedSize;
	private boolean isAddressIgnored;
	/**
	 * Number of 10-second monitor ticks since the current recording started; startRecording resets
	 * it to 0.
	 */
	private int tickCount;
	/**
	 * Both recordStartTimer and recordStopTimer are ProgressTracker seconds, compared in onClick
	 * to refuse a stop within 2 seconds of the start.
	 */
	private int recordStartTimer;//开始录像计时器时间
	private int recordStopTimer;//结束录像计时器时间
	/**
	 * 4 × 1024³ = 4294967296 bytes; the first monitor tick only computes a space-based limit when
	 * free space minus 100 MiB is below this.
	 */
	private final long FOUR_GB = 4 * 1024L * 1024L * 1024L;
	/**
	 * seconds, hours and minutes are filled as side effects of the three text getters and then
	 * read by saveVideoInfo to round the minute count.
	 */
	private int seconds;
	private int hours;
	private int minutes;
	/**
	 * appStartTime and createTimer are the wall-clock and timer baselines that onResume compares
	 * to detect a changed system clock.
	 */
	private long appStartTime;
	private int createTimer;

	/**
	 * 加载框
	 */
	private Dialog loadingDialog;

	//保存后台执行
	private void savePhotoInBackground(final String path,final long date){
		// The dialog is shown on the UI thread before hashing starts and is dismissed only in
		// finishSavePhoto.
		showLoadingDialog("正在保存...");

		// Hashing a full image file can take a while, so it runs off the main thread; the save and
		// dialog work are posted back with runOnUiThread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				final String hashCode = FileHashUtils.getFileHash(path);
				if (hashCode != null) {
					// finishSavePhoto runs only when a hash was produced; with a null hash nothing
					// is posted, so the dialog stays up and the shutter stays unclickable.
					runOnUiThread(() -> finishSavePhoto(path, date,hashCode));
				}
			}

			// 回到主线程保存文件信息并关闭加载框
			private void finishSavePhoto(String path,long date,String hashCode) {
				// Info is saved before the dialog closes, and savePhotoInfo re-enables the shutter
				// that takePhoto disabled.
				savePhotoInfo(path, date,hashCode);
				dismissLoadingDialog();
			}
		}.start();
	}

	/**
	 * 定位
	 */
	private void locateAddress() {
		LogUtils.d( "=============dingweisdfsdf");
		// The listener can fire repeatedly, because a missing address schedules another
		// locateAddress call; each call overwrites address and longLat.
		locationHelper.startWithListener(getApplicationContext(), new LocationListener() {
			@Override
			public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double longitude, @Nullable String province, @Nullable String cityCode) {
				CameraAty.this.address =address;
				// Stored as "longitude,latitude"; null coordinates produce the text "null,null".
				CameraAty.this.longLat =longitude+","+latitude;
				locationProgressBar.setVisibility(View.GONE);
				LogUtils.v(CameraAty.this.address);
				// "nullnull" is treated like an empty address here, in onClick and in both save
				// methods, so every one of these checks must stay in step.
				boolean isNoAddress = StringUtils.isEmpty(CameraAty.this.address) || "nullnull".equals(CameraAty.this.address);
				if (isNoAddress) {
					//无法获取地址时，5s后重新定位
					if (limitHideHandler != null) {
						// Message 1 makes LimitHideHandler call locateAddress again, so location
						// retries every 5 seconds until an address arrives or the handler is
						// cleared in onDestroy.
						limitHideHandler.sendEmptyMessageDelayed(1, 5 * 1000);
					}

					// Once the user has tapped ignore, the no-address prompt stays hidden on every
					// later retry.
					if (isAddressIgnored) {
						noAddressLayout.setVisibility(View.GONE);
						addressDivider.setVisibility(View.GONE);
					} else {
						noAddressLayout.setVisibility(View.VISIBLE);
						addressDivider.setVisibility(View.VISIBLE);
					}
					addressLayout.setVisibility(View.INVISIBLE);
				} else {
					noAddressLayout.setVisibility(View.GONE);
					addressLayout.setVisibility(View.VISIBLE);
					addressTextView.setVisibility(View.VISIBLE);
					addressDivider.setVisibility(View.VISIBLE);
					addressTextView.setText(" 取证地点：" + CameraAty.this.address);
				}
			}

		});
	}

	/**
	 * 获取服务器时间
	 */
	private void syncServerTime() {
		//取消正在执行的请求
		if (timeRequest != null) {
			// Only one time request is kept in flight, so a quick second recording cannot have its
			// start time corrected by the earlier answer.
			timeRequest.cancel(true);
		}

		timeRequestStart = System.currentTimeMillis();//记录开始获取服务器时间时本地开始时间
		timeRequest = ApiClient.getInstance().fetchServerTime(new ApiCallback() {
			@Override
			public void onApiResult(int type, String message, ApiResponse response) {
				SystemTimeBean systemTimeBean = (SystemTimeBean) response;
				// Returns without changing recordStartTime when ValidateUtils.isValid reports true
				// or the code is not 200.
				if (ValidateUtils.isValid(systemTimeBean)) {
					return;
				}

				if (systemTimeBean.getCode() != 200) {
					return;
				}

				SystemTimeBean.SystemTime systemTime = systemTimeBean.getDatas();
				long deltaTime = System.currentTimeMillis() - timeRequestStart; //请求获取服务器时间花费了多少时间
				// Subtracts the whole round trip from the server time; for example, a server time
				// of 1000000 with a 300 ms request gives 999700.
				long time = systemTime.getTime() - deltaTime;
				LogUtils.d("servesTime = " + systemTime.getTime());
				LogUtils.d("time = " + time);
				LogUtils.d("startTime = " + recordStartTime);

				long diffTime = UserPrefs.getRecordingThresholdTime();
				// A stored threshold of 0 falls back to 5 seconds.
				if (diffTime == 0) {
					diffTime = 5L;
				}
				// With a threshold of 5, a recordStartTime of 1000000 and a corrected time of
				// 1007000 differ by 7000 ms, which is over 5000, so the start time is replaced; a
				// gap of 3000 ms keeps it.
				if (Math.abs(time - recordStartTime) > diffTime * 1000L) {
					LogUtils.d("时间差距大于5秒 time= " + time);
					recordStartTime = time;
				}
			}

			@Override
			public void onApiResultFailure(int errorCode, Header[] headers, byte[] responseBody, Throwable error) {
				//do nothing
			}
		});
	}

	/**
	 * 加载任务数据
	 */
	private void loadTaskOrder() {
		HashMap<String, String> maps = new HashMap<>();
		maps.put("taskId", taskId);
		// Runs only for task recordings; on success it installs a listener that stops recording at
		// the task's time limit.
		HttpClient.INSTANCE.getWithParams(UrlConstants.ENTRUST_ORDER_DETAIL_URL, maps, new ConnectCallBack() {
			@Override
			public void onSuccess(@Nullable String result) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.optString("code").equals("200")) {
						entrustOrder = new Gson().fromJson(json.optString("datas"), EntrustOrderBean.class);
						Long maxSeconds;
						// Limit in seconds is (amount + beyondDuration) × 60, or amount × 60 when
						// beyondDuration is "" or "0"; amount "10" and beyondDuration "5" give
						// 900. Any parse or null failure is caught below and leaves no time
						// listener installed.
						if (entrustOrder.getBeyondDuration().equals("") || entrustOrder.getBeyondDuration().equals("0")) {
							maxSeconds = Long.parseLong(entrustOrder.getAmount()) * 60;
						} else {
							maxSeconds = (Long.parseLong(entrustOrder.getAmount()) + Long.parseLong(entrustOrder.getBeyondDuration())) * 60;
						}
						cameraContainer.setOnTimeListener(new CameraContainer.OnTimeListener() {
							@Override
							public void onTime(Long second) {
								// 视频录制倒计时
								LogUtils.d(  "时间倒计时===" + second + "s==" + maxSeconds);
								// Stops once the reported second reaches the limit and disables
								// the record button so recording cannot restart in this screen.
								if (second >= maxSeconds) {
									ToastUtil.showShortToast(CameraAty.this, "已到最大录制时间");
									stopRecording();
									recordButton.setClickable(false);
								}
							}
						});
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(@Nullable Exception e) {
				//加载任务订单失败暂时不做处理
			}

			@Override
			public void onStart() {
				//Do nothing
			}
		});
	}

	/**
	 * 保存上次崩溃的视频
	 */
	private void saveLastVideo() {
		// Registered as the crash listener in onCreate; stops the recording, saves its info
		// directly without a preview, then exits the app.
		String path = cameraContainer.stopRecord(CameraAty.this);
		// A non-zero timerBase from onPause is kept; otherwise the current timer second is
		// recorded.
		if (timerBase == 0) {
			timerBase = ProgressTracker.getSeconds(); //记录录制结束的时间
		}

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);

		// 获取视频时长
		long durationValue = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

		// 视频的日期是拍摄结束的时间
		long date = recordStartTime + durationValue;

		saveVideoInfo(date, durationValue, path);
		//等待两秒
		try {
			// Blocks the calling thread for two seconds after the save call, before AppUtils.exitApp() runs.
			Thread.sleep(2 * 1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Ends the whole app only after the save call and the two-second wait.
		AppUtils.exitApp();
	}

	/**
	 * 保存照片信息
	 */
	private void savePhotoInfo(String path, long date,String hashCode) {
		FileInfo fileInfo = new FileInfo();//记录文件
		File file = new File(path);

		// The byte length is converted by FileSizeUtil.formatToUnit with unit argument 1, then
		// rounded to a whole-number string.
		double fileSize = FileSizeUtil.formatToUnit(file.length(), 1);
		// java.sql.Date wraps the millisecond value only so DateUtils2 can format it.
		String compDate = DateUtils2.formatDate(new java.sql.Date(date), "yyyy-MM-dd HH:mm:ss");
		fileInfo.setFileName(file.getName());
		fileInfo.setFilePath(file.getAbsolutePath());
		// Photos have no duration text, unlike videos, which get an HH:mm:ss string.
		fileInfo.setFileTime(null);
		fileInfo.setFileSize(Math.round(fileSize) + "");//保存长度
		if (isFromWT==true) {
			// The type is the digit 1 followed by the task id, so taskId "23" becomes 123; taskId
			// must be digits short enough to fit an int after the prefix, or parseInt throws.
			fileInfo.setType(Integer.parseInt("1" + taskId));//微投任务
			fileInfo.setTaskId(taskId);
		} else {
			fileInfo.setType(50001);
		}
		fileInfo.setCompleteDate(compDate);
		if (StringUtils.isEmpty(address) || address.equals("nullnull")) {
			// Saved records never carry an empty address; the fallback text replaces empty and
			// "nullnull".
			fileInfo.setAddress("无法获取位置信息");
		} else {
			fileInfo.setAddress(address);
		}
		fileInfo.setPriKey((String) SpUtils.getValue(this, "RsaInfo", "priKey", 0));
		fileInfo.setRsaId((Integer) SpUtils.getValue(CameraAty.this, "RsaInfo", "rsaId", 2));
		fileInfo.setLatitudeLongitude(longLat);
		// A photo always counts as one minute, while videos round their duration up to whole
		// minutes.
		fileInfo.setMinTime(1);
		fileInfo.setHashCode(hashCode);
		if (isFromWT) {
			//保存数据库 ; 并且 创建上报截图或视频的数据模型并开始上传
			taskUploadHelper.saveAndUploadFileInfo(fileInfo);
		} else {
			fileInfoSaver.saveFileInfo(fileInfo);
		}
		// Re-enables the shutter that takePhoto disabled while the picture was taken.
		shutterButton.setClickable(true);
	}

	/**
	 * 保存视频信息
	 *
	 * @param date     录像结束时间
	 * @param duration 录像时长（毫秒）
	 * @param path     录像路径
	 */
	private void saveVideoInfo(long date, long duration, String path) {
		File file = new File(path);
		long fileSize = 0L;
		try {
			// A failed length read leaves the size at 0 instead of aborting the save.
			fileSize = FileSizeUtil.getFileLength(file);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppConstants.LOG_BUFFER.append("50003 -- " + path + "-size:" + fileSize + " -- " + System.currentTimeMillis() + " --> ");

		// For example, a duration of 3725000 ms gives 3725 seconds.
		durationSeconds = (int) (duration / 1000L); //视频秒数
		StringBuilder time = new StringBuilder();
		int totalMinutes;
		// The three getters must run before totalMinutes is computed, because they set hours,
		// minutes and seconds.
		String recordTime = time.append(getHourText()).append(":").append(getMinuteText()).append(":").append(getSecondText()).toString();

		// A partial minute rounds up: 3725 s is 01:02:05, seconds is 5, so totalMinutes is 1×60 +
		// 2 + 1 = 63; exactly 3720 s gives 62.
		if (seconds > 0) {
			totalMinutes = hours * 60 + minutes + 1;
		} else {
			totalMinutes = hours * 60 + minutes;
		}

		String completeTime = DateUtils2.formatDate(new java.sql.Date(date), "yyyy-MM-dd HH:mm:ss"); // 完成时间

		FileInfo fileInfo = new FileInfo();//记录文件
		// The name comes from recordStartTime in yyyyMMdd_HHmmss form, not from the file on disk,
		// while the path keeps the real file location.
		fileInfo.setFileName(String.format("%s.mp4", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new java.util.Date(recordStartTime))));
		fileInfo.setFilePath(path);
		fileInfo.setFileSize(fileSize + "");
		fileInfo.setFileTime(recordTime.toString().trim());
		fileInfo.setType(50003);
		fileInfo.setCompleteDate(completeTime);
		if (StringUtils.isEmpty(address) || address.equals("nullnull")) {
			fileInfo.setAddress("无法获取位置信息");
		} else {
			fileInfo.setAddress(address);
		}
		fileInfo.setPriKey((String) SpUtils.getValue(this, "RsaInfo", "priKey", 0));
		fileInfo.setRsaId((Integer) SpUtils.getValue(CameraAty.this, "RsaInfo", "rsaId", 2));
		fileInfo.setLatitudeLongitude(longLat);
		fileInfo.setMinTime(totalMinutes);
		// The hash is computed on the calling thread, which is the main thread when reached from
		// stopRecording.
		fileInfo.setHashCode(FileHashUtils.getFileHash(path));
		fileInfoSaver.saveVideoFileInfo(fileInfo);
	}

	/**
	 * 打开视频预览页面
	 */
	private void openVideoPreview(long date, String path) {
		// Same extras as the photo preview in onPhotoCaptured, with type "video" and the chosen
		// date.
		Intent i = new Intent(CameraAty.this, PhotoPreAct.class);
		//打开photopreaview,封装视频数据
		i.putExtra("loc", address);
		i.putExtra("longlat", longLat);
		i.putExtra("type", "video");
		i.putExtra("filepath", path);
		i.putExtra("date", date);
		i.putExtra("isFromWT", isFromWT);
		if (isFromWT) {
			i.putExtra("taskId", taskId);
		}

		startActivity(i);
		// Clearing timerBase keeps onResume from stopping the recording again when the user comes
		// back from the preview.
		timerBase = 0;
	}

	/**
	 * 展示退出确认框
	 */
	private void showExitConfirm(String message) {
		// A new dialog is built on every call, and only confirming acts on the recording.
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setMessage(message)
				.setConfirmListener(new ConfirmDialog.ConfirmListener() {
					@Override
					public void onConfirmClick() {
						// On confirm the screen finishes, recording stops, and the returned file
						// is deleted on a background thread, so an abandoned video is not kept.
						finish();
						cachedVideoPath = cameraContainer.stopRecord(CameraAty.this);
						new Thread() {
							@Override
							public void run() {
								super.run();
								try {
									FileUtil.deleteRecursive(cachedVideoPath);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}.start();
					}
				})
				.show();
	}

	private void takePhoto() {
		// emptyView stays visible until onResume hides it, and the shutter stays disabled until
		// the photo is saved or the preview opens.
		emptyView.setVisibility(View.VISIBLE);
		shutterButton.setClickable(false);
		cameraContainer.takePicture(CameraAty.this);
		AppConstants.LOG_BUFFER.append(mediaType + " -- takePic -- " + System.currentTimeMillis() + " --> ");
	}

	private void startRecording() {
		// Free space is converted to MiB; 100 MiB or less refuses to start, the same floor the
		// monitor uses to stop recording.
		if (FileSizeUtil.getAvailableSdSize(CameraAty.this)/1024/1024 <= 100) {
			AppConstants.LOG_BUFFER.append(mediaType + " -- 内存不足 -- " + System.currentTimeMillis() + " --> ");
			ToastUtil.showLong(CameraAty.this, "内存不足");
			return;
		}

		AppConstants.LOG_BUFFER.append(mediaType + " -- click-start-record -- " + System.currentTimeMillis() + " --> ");
		if (recordMonitorHandler != null) {
			// The first monitor tick comes 10 seconds after start, and each tick schedules the
			// next.
			recordMonitorHandler.sendEmptyMessageDelayed(0, 10 * 1000);//开始录像视频之后执行一次
		}
		tickCount = 0;
		// With timer 30 and serverTime S, recordStartTime becomes S + 30000; syncServerTime may
		// then replace it asynchronously.
		recordStartTimer =ProgressTracker.getSeconds();
		recordStartTime = recordStartTimer*1000L + serverTime;
		syncServerTime();//重新获取服务器时间，校正录像开始时间

		LogUtils.d( " 录像开始时间 = " + recordStartTime);
		isRecording = cameraContainer.startRecord();
		if (isRecording) {
			recordButton.setBackgroundResource(R.drawable.btn_shutter_recording);
			// The path is kept only when startRecord reports success; the monitor handler reads
			// this file's length.
			recordFile = new File(cameraContainer.getRecordPath());
		}

		// Setting debugEnabled makes stopRecording take the preview path, and installing
		// crashHandler lets a crash elsewhere stop and save this recording.
		AppConstants.debugEnabled = true;
		if (crashHandler != null) {
			AppConstants.UI_HANDLER = crashHandler;
		}
	}

	private void stopRecording() {
		// The monitor is stopped first so a pending tick cannot call stopRecording a second time.
		if (recordMonitorHandler != null) {
			recordMonitorHandler.removeMessages(0);
		}
		//保存视频信息
		String path = cameraContainer.stopRecord(CameraAty.this);
		isRecording = false;
		// The button stays disabled until onResume re-enables it.
		recordButton.setClickable(false);
		recordButton.setBackgroundResource(R.drawable.btn_shutter_record);
		// A timerBase already set in onPause is kept.
		if (timerBase == 0) {
			timerBase = ProgressTracker.getSeconds();
		}
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);
		// 获取视频时长
		final long durationValue = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
		try {
			retriever.release();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 视频的日期是拍摄结束的时间
		final long date = recordStartTime + durationValue;


		LogUtils.d(" 结束录制 path = " + path);
		LogUtils.d(" 结束录制计时器时间 currentTimelong = " + timerBase + " .. serviceTime =" + serverTime);
		LogUtils.d(" 结束录制视频时长 duration = " + durationValue + " .. startTime =" + recordStartTime);
		LogUtils.d(" 结束录制 date = " + date);

		// True means open the preview using fresh server time; false, as set by CrashStopHandler,
		// saves the video info directly with no screen change.
		if (AppConstants.debugEnabled) {
			ApiClient.getInstance().fetchServerTime(new ApiCallback() {
				@Override
				public void onApiResult(int type, String message, ApiResponse response) {
					SystemTimeBean systemTimeBean = (SystemTimeBean) response;
					if (ValidateUtils.isValid(systemTimeBean)) {
						openVideoPreview(date, path);
						return;
					}

					if (systemTimeBean.getCode() != 200) {
						openVideoPreview(date, path);
						return;
					}

					SystemTimeBean.SystemTime systemTime = systemTimeBean.getDatas();

					// A successful answer replaces the computed end date with the server's current
					// time.
					openVideoPreview(systemTime.getTime(), path);
				}

				@Override
				public void onApiResultFailure(int errorCode, Header[] headers, byte[] responseBody, Throwable error) {
					openVideoPreview(date, path);
				}
			});
		} else {
			saveVideoInfo(date, durationValue, path);
		}
	}

	/**
	 * The message is set only when the dialog is built, so showLoadingDialog reuses the first text
	 * on later calls.
	 */
	public Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);
		TextView tipTextView = v.findViewById(R.id.tipTextView);

		tipTextView.setText(msg);

		Dialog loadingDial = new Dialog(context, R.style.loading_dialog);
		loadingDial.setCancelable(true);
		loadingDial.setContentView(v);

		return loadingDial;
	}

	/**
	 * 获取视频格式化的小时字符串
	 */
	public CharSequence getHourText() {
		// 3725 s gives hours 1, shown as "01"; values of 10 and more are not padded. The field is
		// also stored for saveVideoInfo.
		hours = durationSeconds / 3600;
		return hours < 10 ? "0" + hours : String.valueOf(hours);
	}

	/**
	 * 获取视频格式化的分钟字符串
	 */
	public CharSequence getMinuteText() {
		// 3725 / 60 = 62, and 62 % 60 = 2, shown as "02".
		minutes = durationSeconds / 60 % 60;
		return minutes < 10 ? "0" + minutes : String.valueOf(minutes);
	}

	/**
	 * 获取视频格式化的秒钟字符串
	 */
	public CharSequence getSecondText() {
		// 3725 % 60 = 5, shown as "05".
		seconds = durationSeconds % 60;
		return seconds < 10 ? "0" + seconds : String.valueOf(seconds);
	}

	public void dismissLoadingDialog() {
		// Does nothing while finishing, or when no dialog exists or it is not showing.
		if (isFinishing()) {
			return;
		}

        final boolean isLoadingUnAvailable = loadingDialog == null || (!loadingDialog.isShowing());
        if (isLoadingUnAvailable) {
            return;
        }

		loadingDialog.dismiss();
	}

	public void showLoadingDialog(String msg) {
		if (isFinishing()) {
			return;
		}

		// An existing dialog is reused as is, so a different msg is not applied.
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(this, msg);
		}
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		// The listener always returns false, so key events including back pass on to the dialog's
		// normal handling.
		loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (loadingDialog.isShowing()) {

					}
				}
				return false;
			}
		});
	}

	@Override
	public void onPhotoCaptured(String path) {
		// Read from the IP360_user_key preferences and cast to boolean; true saves in the
		// background, false opens the preview.
		boolean mediaConfigAutoSave = (boolean) SpUtils.getValue(this, "IP360_user_key", "is_photo_auto_save", 1);
		int currentTimelong = ProgressTracker.getSeconds();
		// For timer 45 and serverTime S, the photo date is S + 45000 ms.
		final long date = currentTimelong*1000L + serverTime;//照片时间 = 服务器时间 + 计时器时间

		if (mediaConfigAutoSave) { //自动保存照片
			savePhotoInBackground(path, date);
		} else {
			Intent i = new Intent(CameraAty.this, PhotoPreAct.class);
			i.putExtra("loc", address);
			i.putExtra("longlat", longLat);
			i.putExtra("type", "photo");
			i.putExtra("filepath", path);
			i.putExtra("date", date); //照片时间
			i.putExtra("isFromWT", isFromWT);
			if (isFromWT) {
				i.putExtra("taskId", taskId);
			}
			startActivity(i);

			// The shutter is re-enabled at once here, whereas the auto-save path re-enables it
			// after saving.
			shutterButton.setClickable(true);
		}
	}

	@Override
	public void onFrameCaptured(Bitmap frame, boolean isFront) {

	}

	@Override
	public void onBackPressed() {
		// Back closes the lock dialog first, then asks before abandoning a running video, and
		// otherwise closes the screen.
		if (screenLockDialog != null && screenLockDialog.isShowing()) {
			screenLockDialog.dismiss();
		} else if (mediaType.equals("video") && isRecording) {
			showExitConfirm("是否确定放弃录像？");
		} else {
			finish();
		}
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.btn_shutter_camera:
				// Without an address the user must confirm before the photo is taken; confirming
				// calls takePhoto.
				if (StringUtils.isEmpty(address) || "nullnull".equals(address)) {
					new ConfirmDialog(CameraAty.this)
							.setMessage("未获取到取证位置，继续取证的话将对证据有效性产生影响，确认继续吗？")
							.setConfirmText("确认")
							.setConfirmListener(CameraAty.this::takePhoto).show();
				} else {
					takePhoto();
				}
				break;
			case R.id.mScreenLockParent:
				if (topVoiceDialog == null) {
					// The voice dialog is created once and reused; confirming it opens a fresh
					// screen lock dialog.
					topVoiceDialog = new TopVoiceDialog(CameraAty.this);
				}

				topVoiceDialog.setOnTopVoiceClick(new TopVoiceDialog.OnTopVoiceClick() {
					@Override
					public void onConfirmClick() {
						//设置屏幕锁定
						screenLockDialog = new ScreenLockDialog(CameraAty.this);
						screenLockDialog.show();
						topVoiceDialog.dismiss();
					}
				});

				topVoiceDialog.show();
				break;
			case R.id.btn_shutter_record:
				if (!isRecording) {
					// Starting also asks for confirmation when there is no address; stopping skips
					// that check.
					if (StringUtils.isEmpty(address) || "nullnull".equals(address)) {
						new ConfirmDialog(CameraAty.this)
								.setMessage("未获取到取证位置，继续取证的话将对证据有效性产生影响，确认继续吗？")
								.setConfirmText("确认")
								.setConfirmListener(CameraAty.this::startRecording).show();
					} else {
						startRecording();
					}
				} else {
					recordStopTimer = ProgressTracker.getSeconds();
					// With start 100 and stop 102 the gap is 2, so the stop is refused; at 103
					// recording stops.
					if (recordStopTimer - recordStartTimer <= 2 ) {//秒
						ToastUtil.showLong(CameraAty.this, "录像时间过短");
					} else {
						AppConstants.LOG_BUFFER.append(mediaType + " -- click-stop-record -- " + System.currentTimeMillis() + " --> ");
						stopRecording();
						recordButton.setClickable(false);
					}
				}
				break;
			case R.id.btn_flash_mode:
				// Each tap moves the flash mode one step: OFF → AUTO → TORCH → ON → OFF.
				if (cameraContainer.getFlashMode() == CameraView.FlashMode.ON) {
					cameraContainer.setFlashMode(CameraView.FlashMode.OFF);
					flashButton.setImageResource(R.drawable.btn_flash_off);
				} else if (cameraContainer.getFlashMode() == CameraView.FlashMode.OFF) {
					cameraContainer.setFlashMode(CameraView.FlashMode.AUTO);
					flashButton.setImageResource(R.drawable.btn_flash_auto);
				} else if (cameraContainer.getFlashMode() == CameraView.FlashMode.AUTO) {
					cameraContainer.setFlashMode(CameraView.FlashMode.TORCH);
					flashButton.setImageResource(R.drawable.btn_flash_torch);
				} else if (cameraContainer.getFlashMode() == CameraView.FlashMode.TORCH) {
					cameraContainer.setFlashMode(CameraView.FlashMode.ON);
					flashButton.setImageResource(R.drawable.btn_flash_on);
				}
				break;
			case R.id.btn_setting:
				Intent intent = new Intent(CameraAty.this, PhotoSettingActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_switch_camera:
				cameraContainer.switchCamera();
				boolean isFrontCamera = cameraContainer.getIsFrontCamera();
				// The flash button is hidden whenever the front camera is active.
				if (isFrontCamera) {
					flashButton.setVisibility(View.GONE);
				} else {
					flashButton.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.camera_ignore:
				// The flag keeps the no-address prompt hidden on later location results, and
				// location is started again.
				isAddressIgnored = true;
				locateAddress();
				noAddressLayout.setVisibility(View.GONE);
				addressDivider.setVisibility(View.GONE);
				break;
			case R.id.iv_limit_hide:
				limitTimeLayout.setVisibility(View.VISIBLE);
				limitHideButton.setVisibility(View.INVISIBLE);

				if (limitHideHandler != null) {
					// The banner hides itself 5 seconds after being shown by this tap.
					limitHideHandler.sendEmptyMessageDelayed(0, 5 * 1000);
				}
				break;
			case R.id.ll_limit_time:
				limitTimeLayout.setVisibility(View.INVISIBLE);
				limitHideButton.setVisibility(View.VISIBLE);
				break;
			default:
				break;

		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//crash
		CrashHandler.getInstance().setCrashListener(CameraAty.this, () -> saveLastVideo());

		locationHelper = new LocationProviderFactory().createProvider(0);
		recordMonitorHandler = new RecordMonitorHandler(this);
		crashHandler = new CrashStopHandler(this);
		// The handlers are built before locateAddress runs, because a location result without an
		// address posts to limitHideHandler.
		limitHideHandler = new LimitHideHandler(this);

		// Android requires the window feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		fileInfoSaver = new EvidenceRepository(this);

		permissionHelper = new PermissionChecker(MyApplication.getInstance());
		// When hasAnyPermission reports true for the storage pair, an explanation dialog is shown,
		// and its confirm button requests both permissions.
		if (permissionHelper.hasAnyPermission(PERMISSIONS)) {
			new ConfirmDialog(CameraAty.this).setTitleText("温馨提示")
					.setMessage(getResources().getString(R.string.app_name) + "将会开启设备的媒体权限，" + AppConstants.PERMISSION_REASON_FILE)
					.setConfirmText("确定")
					.setConfirmListener(new ConfirmDialog.ConfirmListener() {
						@Override
						public void onConfirmClick() {
							ActivityCompat.requestPermissions(
									CameraAty.this,
									PERMISSIONS,
									1);
						}
					})
					.show();
		}

		mediaType = getIntent().getStringExtra("flag");
		isFromWT = getIntent().getBooleanExtra("isFromWT", false);
		if (isFromWT) {
			taskId = getIntent().getStringExtra("taskId");
			taskUploadHelper = new FileTaskUploadHelper(this);
		}

		// mediaType is normalized to "" so the later equals calls in onCreate and onBackPressed
		// never run on null.
		if (mediaType == null || "null".equals("" + mediaType)) {
			mediaType = "";
		}
		// serverTime is handed to CameraContainer below as well, so both use the same base.
		serverTime = getIntent().getLongExtra("serviceTime", 0L);//获取服务器时间
		address = getIntent().getStringExtra("loc");
		longLat = getIntent().getStringExtra("longlat");
		locateAddress();//定位

		headerBar = findViewById(R.id.camera_header_bar);
		cameraContainer = findViewById(R.id.container);
		cameraContainer.setServerTime(serverTime);

		shutterButton = findViewById(R.id.btn_shutter_camera);
		recordButton = findViewById(R.id.btn_shutter_record);
		switchCameraButton = findViewById(R.id.btn_switch_camera);
		flashButton = findViewById(R.id.btn_flash_mode);
		settingButton = findViewById(R.id.btn_setting);
		emptyView = findViewById(R.id.empty_view);
		screenLockParent = findViewById(R.id.mScreenLockParent);
		noAddressLayout = findViewById(R.id.camera_no_address);
		addressLayout = findViewById(R.id.camera_address);
		ignoreAddressView = findViewById(R.id.camera_ignore);
		addressTextView = findViewById(R.id.camera_address_tv);
		locationProgressBar = findViewById(R.id.camera_progressbar);
		addressDivider = findViewById(R.id.camera_line);

		ignoreAddressView.setOnClickListener(this);
		shutterButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		flashButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		screenLockParent.setOnClickListener(this);
		cameraContainer.setFlashMode(CameraView.FlashMode.OFF);
		flashButton.setImageResource(R.drawable.btn_flash_off);
		switchCameraButton.setOnClickListener(this);

		limitTimeLayout = findViewById(R.id.ll_limit_time);
		limitTimeTextView = findViewById(R.id.tv_limit_time);
		limitHideButton = findViewById(R.id.iv_limit_hide);
		limitHideButton.setOnClickListener(this);
		limitTimeLayout.setOnClickListener(this);
		cameraContainer.setRootPath(rootPath);


		// Video mode sizes the preview to a 720:1280 ratio from the screen width, so a width of
		// 1080 gives a height of 1920, and it swaps the shutter for the record and lock controls.
		if (mediaType.equals("video")) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraContainer.getLayoutParams();
			layoutParams.height = (int) (MyApplication.getInstance().getScreenWidth() * 1280.0f / 720.0f);
			cameraContainer.setLayoutParams(layoutParams);
			cameraContainer.setFlag(mediaType);
			shutterButton.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
			screenLockParent.setVisibility(View.VISIBLE);
			headerBar.setVisibility(View.GONE);
			cameraContainer.switchMode(0);
		} else {
			recordButton.setVisibility(View.GONE);
			screenLockParent.setVisibility(View.GONE);
		}

		// These baselines are taken together so onResume can compare timer and wall-clock elapsed
		// time.
		createTimer = ProgressTracker.getSeconds();
		appStartTime = System.currentTimeMillis();
		ActivityStack.getInstance().push(this);

		if (isFromWT) {
			// Only task recordings load the order that sets a maximum recording time.
			loadTaskOrder();//获取任务数据
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();


		// Pending messages are removed and each handler is set to null, so the shown code posts no
		// further messages to them.
		if (recordMonitorHandler != null) {
			recordMonitorHandler.removeCallbacksAndMessages(null);
			recordMonitorHandler = null;
		}
		if (limitHideHandler != null) {
			limitHideHandler.removeCallbacksAndMessages(null);
			limitHideHandler = null;
		}
		if (crashHandler != null) {
			crashHandler.removeCallbacksAndMessages(null);
			crashHandler = null;
		}

		locationHelper.stop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The pause second is recorded so onResume stops the recording, and the button is disabled
		// meanwhile.
		if (isRecording) {
			timerBase = ProgressTracker.getSeconds(); //记录录制结束的时间

			recordButton.setClickable(false);
		}
	}

	/**
	 * 计时器时间与系统时间相差过大时（如修改了系统时间）关闭页面；
	 * 录像中离开过页面则结束录制
	 */
	@Override
	protected void onResume() {

		emptyView.setVisibility(View.GONE);

		// The screen stays open only while the timer and wall-clock elapsed seconds differ by less
		// than 5: delayS 100 with delayM 103 stays, while delayM 110 or 94 finishes.
		int delayS = ProgressTracker.getSeconds() - createTimer;
		int delayM = (int) ((System.currentTimeMillis() - appStartTime) / 1000);
		if (delayS > delayM - 5) {
			delayM += 5;
			if (delayS >= delayM) {
				finish();
			}
		} else {
			finish();
		}
		// A video recording that was paused has a non-zero timerBase and is stopped here.
		if ("video".equals("" + mediaType)) {
			if (timerBase != 0) {
				stopRecording();
			}
		}

		// Both buttons are re-enabled, undoing the disabling done in takePhoto, stopRecording and
		// onPause.
		shutterButton.setClickable(true);
		recordButton.setClickable(true);

		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration in onStart is paired with unregister in onStop, so events arrive only while
		// the screen is visible.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}


	@Subscribe
	public void setNavBarVisibility(String event) {
		LogUtils.d("--------video_remake");
		if ("video_remake".equals(event)) {
			BarUtils.setNavBarVisibility(this, true);
		}
	}

	/**
	 * Runs every 10 seconds while recording: the first tick estimates a time limit from free space
	 * and the first file size, later ticks stop near the size limit, and every tick stops when
	 * free space falls to 100 MiB.
	 */
	private static class RecordMonitorHandler extends Handler {
		private final WeakReference<CameraAty> activityRef;

		public RecordMonitorHandler(CameraAty activity) {
			this.activityRef = new WeakReference<CameraAty>(activity);
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			final CameraAty activity = activityRef.get();
			if (activity != null) {
				// The next tick is scheduled before any check, so the loop continues until
				// stopRecording or onDestroy removes the messages.
				activity.recordMonitorHandler.sendEmptyMessageDelayed(0, 10 * 1000);//视频录制过程中也执行一次

				LogUtils.d("" + FileSizeUtil.getAvailableSdSize(activity)/1024/1024);
				activity.tickCount++;
				if (activity.tickCount == 1) {
					// The limit is estimated only if the file exists on the first tick; otherwise
					// maxRecordSeconds stays at its earlier value.
					boolean isRecorded = activity.recordFile.exists();
					if (isRecorded) {
						try {
							// This fixed default is kept when free space minus 100 MiB reaches
							// FOUR_GB.
							activity.maxRecordSeconds = 204L;
							// 如果没有超过本地存储的限额就直接进行计算
							if (FileSizeUtil.getAvailableSdSize(activity) - (100 * 1024 * 1024) < activity.FOUR_GB) {
								activity.recordedSize = FileSizeUtil.getFileLength(activity.recordFile);
								// Usable space divided by the first 10 seconds' size gives the
								// number of 10-second chunks, times 10 / 60 in minutes: 600 MiB
								// over 10 MiB gives 60 × 10 / 60 = 10.
								activity.maxRecordSeconds = (FileSizeUtil.getAvailableSdSize(activity) - (100 * 1024 * 1024)) / activity.recordedSize * 10 / 60;
							}

							// Under 60 minutes only minutes are shown, so 10 shows as 10 minutes
							// and 75 shows as 1 hour 15 minutes.
							if (activity.maxRecordSeconds / 60 == 0) {
								activity.limitTimeTextView.setText("最长录制" + activity.maxRecordSeconds % 60 + "分");
							} else {
								activity.limitTimeTextView.setText("最长录制" + activity.maxRecordSeconds / 60 + "小时" + activity.maxRecordSeconds % 60 + "分");
							}

							// The banner is shown and hides itself after 5 seconds through
							// LimitHideHandler message 0.
							activity.limitTimeLayout.setVisibility(View.VISIBLE);
							activity.limitHideButton.setVisibility(View.INVISIBLE);

							if (activity.limitHideHandler != null) {
								activity.limitHideHandler.sendEmptyMessageDelayed(0, 5 * 1000);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else if ((activity.tickCount * 10) / 60f >= activity.maxRecordSeconds * 0.8) {//逻辑①强制让视频录制少于4G
					//录制时间过长切剩余空间
					try {
						// Reached when elapsed minutes, tickCount × 10 / 60, reach 80% of the
						// limit; with a limit of 10 that is from tick 48, or 480 seconds.
						activity.recordedSize = FileSizeUtil.getFileLength(activity.recordFile);
						// The return after stopping skips the free-space check below, so this tick
						// cannot stop the recording twice.
						if (activity.recordedSize >= 4294965248L) {
							if (activity.isRecording) {
								ToastUtil.showShortToast(activity, "已达到内存最大4G限制");

								AppConstants.LOG_BUFFER.append(activity.mediaType + " -- 4G-stop-record -- " + System.currentTimeMillis() + " --> ");
								activity.stopRecording();
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}


				}
				// 逻辑②剩余空间不足100M时停止录制
				if (FileSizeUtil.getAvailableSdSize(activity)/1024/1024 <= 100) {
					if (activity.isRecording) {
						AppConstants.LOG_BUFFER.append(activity.mediaType + " -- limitSize-stop-record -- " + System.currentTimeMillis() + " --> ");
						activity.stopRecording();
					}
				}
			}
		}
	}

	/**
	 * Message 0 hides the limit banner and shows its toggle button; message 1 retries location.
	 */
	private static class LimitHideHandler extends Handler {
		private final WeakReference<CameraAty> activityRef;

		public LimitHideHandler(CameraAty activity) {
			this.activityRef = new WeakReference<CameraAty>(activity);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			final CameraAty activity = activityRef.get();
			if (activity != null) {
				if (msg.what == 0) {
					activity.limitTimeLayout.setVisibility(View.INVISIBLE);
					activity.limitHideButton.setVisibility(View.VISIBLE);
				}else if(msg.what == 1){
					//当首次进入相机未获取到地址信息，则尝试重新定位
					activity.locateAddress();
				}
			}
		}
	}

	/**
	 * 崩溃时停止录制并保存
	 */
	private static class CrashStopHandler extends Handler {
		/**
		 * Installed as AppConstants.UI_HANDLER by startRecording, so a message from outside this
		 * activity can stop and save the current recording.
		 */
		private final WeakReference<CameraAty> activityRef;

		public CrashStopHandler(CameraAty activity) {
			this.activityRef = new WeakReference<CameraAty>(activity);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			final CameraAty activity = activityRef.get();
			if (activity != null) {
				activity.showLoadingDialog("文件保存中");

				// Clearing the flag first makes stopRecording save the video info directly instead
				// of fetching server time and opening the preview.
				AppConstants.debugEnabled = false;
				AppConstants.LOG_BUFFER.append(activity.mediaType + " -- crash-stop-record -- " + System.currentTimeMillis() + " --> ");
				activity.stopRecording();
			}
		}
	}
}
