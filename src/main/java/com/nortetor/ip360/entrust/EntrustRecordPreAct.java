/*
 * A screen that previews a finished recording and lets the user discard it, save it, keep
 * recording or confirm it. initData reads the recording's metadata from the launching intent. It
 * starts a location lookup and a file-hash job, and both write extras back onto that same intent.
 * It also prepares the MediaPlayer on a worker thread, and message 2 to the handler then enables
 * the play toggle and sizes the seek bar. During playback a Timer polls the position every 100 ms,
 * moves the seek bar and posts message 1 so the handler can rewind once the position passes
 * duration; isChanging pauses this polling while the user drags.
 */
package com.nortetor.ip360.entrust;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.LiveRecordImplementationActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConstants;
import app.download.FileInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EntrustRecordPreAct extends BaseActivity implements android.view.View.OnClickListener,SeekBar.OnSeekBarChangeListener {

	private String fileName;
	private CheckBox btn_start;
	private Button btn_cancel,btn_save,btn_continue,btn_finish;
	private Intent intentAct;
	private boolean isChanging;//互斥变量，防止定时器与SeekBar拖动时进度冲突
	private Timer mTimer;
	private SeekBar sb_recordpaly;
	private RecordPreHandler recordPreHandler;
	private String fileSize,filepath;
	private MediaPlayer mp = new MediaPlayer();
	private String url;
	private Map<String,String> headers;
	/**
	 * duration is in milliseconds: it comes from the prepared player, or from fileDuration times
	 * 1000 when fileDuration is positive.
	 */
	private int minTime,duration,fileDuration;
	private String taskId;
	private String date,time,loc,longlat;
	private double fileSize_B;
	private LocationProvider location;
	private ConfirmDialog alertDialog;
	private String hashCode;
	/**
	 * Guards Timer creation, so repeated play taps reuse the one polling timer instead of stacking
	 * new ones.
	 */
	private boolean isFirst=true;
	private FileTaskUploadHelper fileUploadHelper;
	
	/**
	 * Holds the activity weakly so queued messages do not keep a finished screen alive; once it is
	 * collected, messages are ignored.
	 */
	private static class RecordPreHandler extends Handler {

		private final WeakReference<EntrustRecordPreAct> mWeakReference;

		public RecordPreHandler(EntrustRecordPreAct activity) {
			mWeakReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);

			EntrustRecordPreAct activity = mWeakReference.get();
			if (activity != null) {
				switch (msg.what) {
					// Posted by the polling timer. A stopped MediaPlayer must be prepared again
					// before it can restart, so after stop it is re-prepared and sought to 0, and
					// the toggle is reset.
					case 1:
						int currentPosition = (Integer) msg.obj;
						if (currentPosition > activity.duration) {
							activity.mp.stop();
							activity.btn_start.setChecked(false);
							try {
								activity.mp.prepare();
								activity.mp.seekTo(0);

							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;

					// Posted after preparation finishes, so playback cannot start on an unprepared
					// player; initView leaves the toggle unclickable until then.
					case 2:
						activity.btn_start.setClickable(true);
						activity.sb_recordpaly.setMax(activity.duration);
						break;

					default:

						break;
				}
			}

		}

	}

	/**
	 * Shows a loading dialog while the hash is computed on a worker thread.
	 */
	private void getHashCode(String filePath){
		showProgress("正在加载...",0);
		new Thread(){
			@Override
			public void run() {
				super.run();
				// The hash is read off the main thread. Only a non-null hash is put on intentAct;
				// the progress dialog is hidden either way.
				hashCode = FileHashUtils.getFileHash(filePath);
				if (hashCode!=null) {
					intentAct.putExtra("hashCode", hashCode);
				}
				hideProgress();
			}
		}.start();
	}

	//获取位置
	private void getLocation() {
		location.startWithListener(getApplicationContext(), new LocationListener() {
			@Override
			public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double longitude,
					@Nullable String province, @Nullable String cityCode) {
				// Blank addresses and the literal "nullnull" are skipped, leaving any loc and
				// longlat extras already on the intent unchanged.
				if (ValidateUtils.isBlank(address) || address.equals("nullnull"))
					return;

				// These extras go on intentAct, the intent that confirm later forwards, so they
				// only reach the next screen if this callback fired before the tap. saveFileInfo
				// uses the loc field read in initData, not this value.
				intentAct.putExtra("loc", address);
				intentAct.putExtra("longlat", longitude+","+latitude);
			}
		});
	}

	/**
	 * 保存并上传文件信息
	 */
	private void saveFileInfo() {
		FileInfo fileInfo = new FileInfo();
		fileInfo.setFileName(fileName);
		fileInfo.setFilePath(filepath);
		// The byte size is rounded to a whole number, e.g. 2048.6 becomes "2049".
		fileInfo.setFileSize(""+Math.round(fileSize_B));
		// The type is the digit 2 prefixed to taskId and parsed, e.g. taskId "7" gives 27; a
		// non-numeric taskId throws NumberFormatException.
		fileInfo.setType(Integer.parseInt("2" + taskId));
		fileInfo.setFileCreatetime(date);
		fileInfo.setFileTime(time);
		fileInfo.setLocation(loc);
		fileInfo.setTaskId(taskId);
		fileInfo.setPriKey((String) PrefsHelper.get(this, "RsaInfo", "priKey", 0));
		fileInfo.setRsaId((Integer) PrefsHelper.get(this, "RsaInfo", "rsaId", 2));
		fileInfo.setLatitudeLongitude(longlat);
		fileInfo.setMinTime(minTime);
		// hashCode may still be null if the hashing thread has not finished.
		fileInfo.setHashCode(hashCode);
		fileUploadHelper.saveAndUploadFileInfo(fileInfo);
	}

	/**
	 * 是否放弃录音
	 *
	 */
	private void showDialogIsCancel(String message){
		// On confirm the file is deleted on a background thread and the screen finishes at once
		// without waiting for the delete.
		alertDialog=new ConfirmDialog(this);
		alertDialog.setMessage(message).setConfirmListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirmClick() {
				new Thread () {
					@Override
					public void run() {
						super.run();
						try {
							FileUtil.deleteRecursive(filepath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
				finish();
			}
		}).show();
	}

	@SuppressLint("InvalidWakeLockTag")
	@Override
	public void initData() {
		// The launching intent itself is kept and reused as the forward intent, so every incoming
		// extra carries over to the confirm screen.
		intentAct=getIntent();
		recordPreHandler=new RecordPreHandler(this);
		taskId=getIntent().getStringExtra("taskId");
		fileName=getIntent().getStringExtra("fileName");
		date=getIntent().getStringExtra("date");
		fileSize=getIntent().getStringExtra("fileSize");
		minTime=getIntent().getIntExtra("mintime",0);
		time=getIntent().getStringExtra("fileTime");
		loc=getIntent().getStringExtra("loc");
		longlat=getIntent().getStringExtra("longlat");
		fileSize_B=getIntent().getDoubleExtra("fileSize_B",0);
		filepath=getIntent().getStringExtra("filePath");
		fileDuration=getIntent().getIntExtra("fileDuration",0);
		location=new LocationProviderFactory().createProvider(0);
		getLocation();
		// 获取hashcode
		getHashCode(filepath);
		fileUploadHelper = new FileTaskUploadHelper(this);

		headers=new HashMap<>();
		headers.put("Referer", "http://appapi.example");
		// The file path doubles as the playback source and is parsed as a Uri, sent with the
		// Referer header above.
		url=getIntent().getStringExtra("filePath");
		fileDuration=getIntent().getIntExtra("fileDuration",0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (url!=null) {
					try {
						Uri uri = Uri.parse(url);
						mp.setDataSource(EntrustRecordPreAct.this, uri, headers);
						mp.prepare();
						duration = mp.getDuration();

						// A positive fileDuration overrides the player's own length, e.g. 12
						// becomes 12000 ms.
						if (fileDuration>0){
							duration =fileDuration*1000;
						}
						// The handler is nulled in onDestroy, so no message is posted if
						// preparation ends after the screen is gone.
						if (recordPreHandler!=null){
							Message message=recordPreHandler.obtainMessage(2);
							recordPreHandler.sendMessage(message);
						}

					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	@Override
	public void initView() {
		btn_cancel= findViewById(R.id.cancel);
		btn_save= findViewById(R.id.btn_save);
		btn_continue= findViewById(R.id.btn_continue);
		btn_finish= findViewById(R.id.confirm);
        
		btn_cancel.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		btn_continue.setOnClickListener(this);
		btn_finish.setOnClickListener(this);
		/*播放录音*/
		btn_start= findViewById(R.id.btn_start);
		sb_recordpaly= findViewById(R.id.sb_recordpaly);
		sb_recordpaly.setOnSeekBarChangeListener(this);
		btn_start.setOnClickListener(this);
		btn_start.setClickable(false);
		//监听录音播放完毕事件
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				btn_start.setChecked(false);
			}
		});
	}
	
 @Override
	public void onBackPressed() {
	 // Back asks for confirmation before discarding, unlike the cancel button.
	 showDialogIsCancel("是否确定放弃录音？");
	}

	@Override
	public void onClick(View v) {
		Thread thread;
		switch (v.getId()) {
			case R.id.btn_start:
				if (mp.isPlaying()) {
					mp.pause();
				} else {
					// The timer starts with no delay and ticks every 100 ms.
					if (isFirst) {
						mTimer = new Timer();
						mTimer.schedule(new TimerTask() {
							@Override
							public void run() {
								// Skipping ticks during a drag keeps the timer from overwriting
								// the thumb the user is moving.
								if (isChanging) {
									return;
								}
								int currentPosition = mp.getCurrentPosition();
								sb_recordpaly.setProgress(currentPosition);
								Message message = new Message();
								message.what = 1;
								message.obj = currentPosition;

								if (recordPreHandler != null) {
									recordPreHandler.sendMessage(message);
								}
							}
						}, 0, 100);

						isFirst = false;
					}
					mp.start();
				}
				break;

			// Deletes the recording without confirmation and closes this screen.
			case R.id.cancel://取消
				MobclickAgent.onEvent(this, "tape_remake");
				AppConstants.LOG_BUFFER.append("50002 -- cancel -- "+System.currentTimeMillis()+" --> ");
				thread =new Thread () {
					@Override
					public void run() {
						super.run();
						try {
							FileUtil.deleteRecursive(filepath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				thread.start();
				finish();
				break;
			// Queues the file, then also closes LiveRecordImplementationActivity, so the user
			// returns past the recording screen.
			case R.id.btn_save://暂存
				MobclickAgent.onEvent(this, "tape_svae");
				AppConstants.LOG_BUFFER.append("50002 -- save -- "+System.currentTimeMillis()+" --> ");
				saveFileInfo();
				ActivityStack.getInstance().finishActivityByClass(LiveRecordImplementationActivity.class);
				finish();
				break;
			// Queues the file but leaves the recording screen open, so finishing returns there to
			// record more.
			case R.id.btn_continue://继续录音
				MobclickAgent.onEvent(this, "tape_continue");
				AppConstants.LOG_BUFFER.append("50002 -- continue -- "+System.currentTimeMillis()+" --> ");
				saveFileInfo();
				finish();
				break;
			// Does not call saveFileInfo; it forwards the enriched launching intent to
			// EntrustSoundPreActivity.
			case R.id.confirm://确认录音 ---> 跳转页面
				MobclickAgent.onEvent(this, "tape_details");
				AppConstants.LOG_BUFFER.append("50002 -- confirm -- "+System.currentTimeMillis()+" --> ");
				intentAct.setClass(EntrustRecordPreAct.this, EntrustSoundPreActivity.class);
				intentAct.putExtra("taskId", taskId);
				startActivity(intentAct);
				ActivityStack.getInstance().finishActivityByClass(LiveRecordImplementationActivity.class);
				finish();
				break;

			default:
				break;
		}

	}

	@Override
	public int setLayout() {
		return R.layout.activity_recordpreact;
	}

	@SuppressLint("InvalidWakeLockTag")
	@Override
	protected void onDestroy() {
		// The timer is cancelled before the player is released, so no further ticks are scheduled
		// against the released player.
		if(mTimer!=null) {
			mTimer.cancel();
		}
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
		// Pending messages are dropped and the handler nulled; the worker thread and timer check
		// for null before posting.
		if (recordPreHandler!=null) {
			recordPreHandler.removeCallbacksAndMessages(null);
			recordPreHandler=null;
		}
		location.stop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mp!=null) {
			if (mp.isPlaying()) {
				mp.pause();
			}
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		if(mp.isPlaying()) {

		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		isChanging=true;
	}

	/**
	 * Progress is in milliseconds because the seek bar's max is duration, so it maps straight onto
	 * seekTo.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		mp.seekTo(seekBar.getProgress());
		isChanging=false;
	}
	
	@Override
	public String setTitle() {
		return null;
	}
}
