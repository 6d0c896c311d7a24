/*
 * Previews a just-recorded audio file so the user can keep it, discard it or move on to the
 * details screen. initData reads the recording's metadata from the launching intent and starts
 * background work for the file hash, the device location and preparing the MediaPlayer. The hash
 * and location results are written back into that same intent. The play button becomes usable only
 * after PlaybackHandler receives the prepare-finished message. During playback a 100 ms timer
 * feeds positions to the seek bar and the handler, and the buttons either delete the file, store a
 * FileInfo record through EvidenceRepository, or forward the enriched intent to
 * LiveRecordPreActivity.
 */
package com.nortetor.ip360.activity;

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

import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.SpUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConstants;
import app.download.FileInfo;
import app.upload.EvidenceRepository;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RecordPreAct extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * The intent that opened this screen; getHashCode and getLocation add extras to it, and the
	 * confirm button reuses it to start the next screen, so those extras arrive only if their
	 * background work has already finished.
	 */
	private Intent launchIntent;
	private Button cancel, save, continueBtn, nextBtn;
	private LocationProvider locationHelper;
	private Map<String, String> requestHeaders; //请求头
	MediaPlayer player = new MediaPlayer();
	CheckBox play;
	SeekBar progress;
	/**
	 * Set during a seek-bar drag so the timer task stops moving the bar under the user's finger.
	 */
	boolean seek = false;// 是否正在拖动进度条
	/**
	 * In milliseconds: the player's own duration, replaced by fileDuration * 1000 when
	 * fileDuration is positive (12 becomes 12000).
	 */
	int totalTime; // 时长
	Timer timer;
	/**
	 * Ensures the progress timer is created only on the first play; later plays after a pause
	 * reuse it.
	 */
	boolean isFirst = true;
	private EvidenceRepository recordDao;
	/**
	 * Taken from intent extras and used by saveFileInfo; getLocation writes fresh values into
	 * launchIntent, not into these fields.
	 */
	private String location = null;
	private String longLat = null;
	private String fileName;
	private String date;
	private String fileSize;
	private String fileHash;
	/**
	 * Size in bytes; saveFileInfo rounds it, so 1536.6 is stored as "1537".
	 */
	private double fileSize_b;
	private String filePath;
	private PlaybackHandler messageHandler;
	private static final int MESSAGE_PROGRESS_CHANGED = 0x01;
	private static final int MESSAGE_PREPARE_FINISHED = 0x02;
	private String mediaPath;
	private int fileDuration;
	private int minTime;
	private String fileTime;
	private ConfirmDialog confirmDialog;

	@Override
	public String setTitle() {
		return null;
	}

	@Override
	public int setLayout() {
		return R.layout.activity_recordpreact;
	}

	@Override
	@SuppressLint("InvalidWakeLockTag")
	public void initData() {
		launchIntent = getIntent();
		messageHandler = new PlaybackHandler(this);

		fileName = getIntent().getStringExtra("fileName");
		date = getIntent().getStringExtra("date");
		fileSize = getIntent().getStringExtra("fileSize");
		minTime = getIntent().getIntExtra("mintime",0);
		fileTime = getIntent().getStringExtra("fileTime");
		location = getIntent().getStringExtra("loc");
		longLat = getIntent().getStringExtra("longlat");
		fileSize_b = getIntent().getDoubleExtra("fileSize_B", 0);
		filePath = getIntent().getStringExtra("filePath");
		fileDuration = getIntent().getIntExtra("fileDuration", 0);

		locationHelper = new LocationProviderFactory().createProvider(0);

		// Both calls start asynchronous work and return at once.
		getLocation();
		getHashCode(filePath);
		recordDao = new EvidenceRepository(this);
		requestHeaders = new HashMap<String, String>();
		requestHeaders.put("Referer", "http://appapi.example");
		mediaPath = getIntent().getStringExtra("filePath");
		fileDuration = getIntent().getIntExtra("fileDuration",0);

		// prepare() blocks, so it runs off the main thread; if any caught exception occurs, no
		// message is sent and the play button stays unclickable.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (mediaPath != null) {
					try {
						Uri mUri = Uri.parse(mediaPath);
						player.setDataSource(RecordPreAct.this, mUri, requestHeaders);
						player.prepare();
						totalTime = player.getDuration();

						if(fileDuration > 0){
							totalTime = fileDuration * 1000;
						}
						// onDestroy nulls the handler, so this check drops the message once the
						// screen is gone.
						if (messageHandler != null) {
							messageHandler.sendMessage(messageHandler.obtainMessage(MESSAGE_PREPARE_FINISHED));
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

	/**
	 * Shows a progress indicator and hashes the file on a new thread. The result goes into
	 * fileHash for saveFileInfo and into the "hashCode" extra, which is skipped when the hash is
	 * null.
	 */
	private void getHashCode(final String fileName) {
		showProgress("正在加载...", 0);
		new Thread() {
			@Override
			public void run() {
				super.run();
				fileHash = FileHashUtils.getFileHash(fileName);
				if (fileHash != null) {
					launchIntent.putExtra("hashCode", fileHash);
				}
				hideProgress();
			}
		}.start();
	}

	private void getLocation() {
		locationHelper.startWithListener(getApplicationContext(), new LocationListener() {

			@Override
			public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double longitude, @Nullable String province, @Nullable String cityCode) {
				// Results with an empty address or the literal "nullnull" are ignored, leaving any
				// earlier extras as they were.
				if ((!ValidateUtils.isEmpty(address)) && !address.equals("nullnull")) {
					launchIntent.putExtra("loc", address);
					// Longitude comes first, so longitude 116.4 and latitude 39.9 give
					// "116.4,39.9".
					launchIntent.putExtra("longlat", longitude + "," + latitude);

				}
			}
		});
	}

	/**
	 * Builds the stored record from the intent-derived fields; fileHash stays null until the
	 * hashing thread has finished.
	 */
	private void saveFileInfo() {
		FileInfo info = new FileInfo();
		info.setFileName(fileName);
		info.setFilePath(filePath);
		info.setFileSize(Math.round(fileSize_b) + "");
		info.setType(50002);
		info.setFileCreatetime(date);
		info.setFileTime(fileTime);
		info.setLocation(location);
		info.setPriKey((String) SpUtils.get(this, "RsaInfo", "priKey", 0));
		info.setRsaId((Integer) SpUtils.get(this, "RsaInfo", "rsaId", 2));
		info.setLatitudeLongitude(longLat);
		info.setMinTime(minTime);
		info.setHashCode(fileHash);
		recordDao.insert(info);
	}

	@Override
	public void initView() {
		cancel = findViewById(R.id.cancel);
		save = findViewById(R.id.btn_save);
		continueBtn = findViewById(R.id.btn_continue);
		nextBtn = findViewById(R.id.confirm);
		cancel.setOnClickListener(this);
		save.setOnClickListener(this);
		continueBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		play = findViewById(R.id.btn_start);
		progress = findViewById(R.id.sb_recordpaly);
		progress.setOnSeekBarChangeListener(this);
		play.setOnClickListener(this);
		// Stays unclickable until MESSAGE_PREPARE_FINISHED arrives, because starting an unprepared
		// player would fail.
		play.setClickable(false);
		// Unchecks the toggle when playback ends so the next tap plays again.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				play.setChecked(false);
			}
		});

	}

	/**
	 * On confirm, the file is deleted on a background thread and the screen finishes without
	 * waiting for the deletion.
	 */
	private void showDialogIsCancel(String title) {
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setMessage(title).setConfirmListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirmClick() {
				new Thread() {
					@Override
					public void run() {
						super.run();
						try {
							FileUtil.deleteRecursive(filePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
				finish();
			}
		}).show();
	}

	@Override
	public void onClick(View v) {
		if (ToastUtil.isFastClick(500)) return;
		switch (v.getId()) {
		case R.id.btn_start:
			// The same checkbox both pauses and resumes, depending on the player's current state.
			if (player.isPlaying()) {
				player.pause();// 暂停
			} else {

				if (isFirst) {
					timer = new Timer();
					// Runs every 100 ms on the timer's thread: it reads the position, moves the
					// bar and hands the position to the handler, which stops playback once it
					// passes totalTime.
					timer.schedule(new TimerTask() { // 计时器

						@Override
						public void run() {
							if (seek) {
								return;
							}
							int playtime = player.getCurrentPosition();
							progress.setProgress(playtime);
							Message message = new Message();
							message.what = MESSAGE_PROGRESS_CHANGED;
							message.obj = Integer.valueOf(playtime);
							if (messageHandler != null) {
								messageHandler.sendMessage(message);
							}
						}
					}, 0, 100);
					isFirst = false;
				}
				player.start();// 播放
			}
			break;
		// Unlike the back button, this deletes the recording without asking.
		case R.id.cancel:
			MobclickAgent.onEvent(RecordPreAct.this, "tape_remake");
			AppConstants.LOG_BUFFER.append("50002" + " -- " + "cancel" + " -- " + System.currentTimeMillis() + " --> ");
			new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						FileUtil.deleteRecursive(filePath);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
			finish();
			break;
		// Save also closes LiveRecordImplementationActivity; continue saves the same way but
		// leaves that screen open.
		case R.id.btn_save:
			MobclickAgent.onEvent(RecordPreAct.this, "tape_svae");
			AppConstants.LOG_BUFFER.append("50002" + " -- " + "save" + " -- " + System.currentTimeMillis() + " --> ");
			saveFileInfo();
			ActivityStack.getInstance().finishActivityByClass(LiveRecordImplementationActivity.class);
			finish();
			break;
		case R.id.btn_continue:

			MobclickAgent.onEvent(RecordPreAct.this, "tape_continue");
			AppConstants.LOG_BUFFER.append("50002" + " -- " + "continue" + " -- " + System.currentTimeMillis() + " --> ");
			saveFileInfo();
			finish();
			break;
		// Forwards launchIntent with whatever loc, longlat and hashCode extras have arrived so
		// far; nothing is saved here.
		case R.id.confirm:
			MobclickAgent.onEvent(RecordPreAct.this, "tape_details");
			AppConstants.LOG_BUFFER.append("50002" + " -- " + "confirm" + " -- " + System.currentTimeMillis() + " --> ");
			launchIntent.setClass(RecordPreAct.this, LiveRecordPreActivity.class);
			startActivity(launchIntent);
			ActivityStack.getInstance().finishActivityByClass(LiveRecordImplementationActivity.class);
			finish();
			break;

		}
	}

	@SuppressLint("InvalidWakeLockTag")
	@Override
	protected void onDestroy() {
		// The timer is cancelled before release so its task stops querying the player afterwards.
		if (timer != null) {
			timer.cancel();
		}
		if (player != null) {
			player.release();
		}
		super.onDestroy();
		// Pending messages are dropped and the field is nulled, so the later null checks in the
		// worker and timer skip sending.
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
			messageHandler = null;
		}
		locationHelper.stop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (player.isPlaying()) {

		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		seek = true;
	}

	/**
	 * The bar's max is totalTime, so its progress is already a position in milliseconds for
	 * seekTo.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar sb) {
		player.seekTo(sb.getProgress());
		seek = false;
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation before the recording is deleted.
		showDialogIsCancel("是否确定放弃录音？");
	}

	/**
	 * Holds the activity only weakly, so queued messages do not keep a closed screen in memory. It
	 * is created in initData and handles messages on that thread.
	 */
	private static class PlaybackHandler extends Handler {
		private final WeakReference<RecordPreAct> activityRef;

		public PlaybackHandler(RecordPreAct activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);

			RecordPreAct activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
					case MESSAGE_PROGRESS_CHANGED:
						// Handles a stated fileDuration that is shorter than the actual audio. For
						// example, fileDuration 10 gives totalTime 10000, so a reported position
						// of 10050 stops playback, then re-prepares and rewinds the player so it
						// can play again.
						if ((Integer) msg.obj > activity.totalTime) {
							activity.player.stop();
							activity.play.setChecked(false);
							try {
								activity.player.prepare();
								activity.player.seekTo(0);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;
					case MESSAGE_PREPARE_FINISHED:
						// Playback is enabled and the bar is scaled to totalTime only after
						// preparation succeeds.
						activity.play.setClickable(true);
						activity.progress.setMax(activity.totalTime);
						break;
				}
			}
		}
	}
}
