/*
 * Screen for publishing one evidence item with optional text, plus the device location and a
 * product code. Evidence arrives either through launch extras or through a full-screen type popup
 * that starts ChooseEvidenceActivity for a result. The request code is the popup index, and
 * onActivityResult branches on it to fill the time, address and id fields and to show a thumbnail.
 * The visibility of clearImageButton is the shared "evidence attached" flag: the click handler
 * uses it to pick between opening the picker and previewing, and to allow or refuse confirm.
 * Confirm sends the chosen ids and location through ApiClient.releaseEvidence.
 */
package com.nortetor.ip360.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.DocumentDetailActivity;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RecordDetailActivity;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.ImageLoaderHelper;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.BitmapMerger;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.video.VideoDetail2Activity;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.toast.AppLog;
import app.toast.ToastUtil;

import java.io.File;

import org.apache.http.Header;

/*
 * 类描述：发布动态
 */
public class ReleaseEvidenceActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Its text is sent as the release content, and its window token is used to hide the soft
	 * keyboard when the screen pauses.
	 */
	private EditText contentEdit;
	private ListView popupListView;
	private Button cancelButton;
	private Button confirmButton;
	/**
	 * These views show the chosen evidence's date, location (or URL) and txId, and the labels are
	 * reworded by product code.
	 */
	private TextView timeText, timeLabel, addressText, idText;
	private TextView addressLabel;
	private ImageView evidenceImage;
	private ImageView playImage;
	private LinearLayout infoLayout;
	private LinearLayout addressLayout;
	/**
	 * Its visibility is the "evidence attached" flag read by onClick. Network and snapshot paths
	 * make it visible only once loading finishes, so confirm and preview wait for the thumbnail.
	 */
	private ImageView clearImageButton;
	private ArrayAdapter<String> typeAdapter;
	/**
	 * Label order matters, because the tapped position becomes both the evidenceType mapping key
	 * and the request code that onActivityResult switches on.
	 */
	private String[] evidenceTypes;
	private PopupWindow popupWindow;
	private View popupView;
	private View popupCancelArea;
	private TextView popupCancelText;
	private ProgressBar progressBar;
	/**
	 * Confirm sends evidenceBaseId when evidenceType is 1 or 2, and sends pkValue otherwise.
	 * pkValue also names the video snapshot file.
	 */
	private int pkValue, evidenceBaseId;
	/**
	 * It is lowercased with no null check before ValidateUtils picks the image, video or audio
	 * handling, so every path that reads it needs it set first.
	 */
	private String fileFormat;
	private LocationProvider locationHelper;
	/**
	 * This text is sent as the location when the listener never reports a usable address.
	 */
	private String locationInfo = "无法获取位置信息";
	/**
	 * The listener fills it as "longitude,latitude" and it stays empty until then.
	 */
	private String locationAddress = "";
	private String ossUrl;

	/**
	 * It is created with the activity, so runnables posted from the snapshot worker threads run
	 * where the views can be touched.
	 */
	private Handler handler = new Handler();

	/**
	 * It comes from the launch intent or a picker result and is sent as a string on release. The
	 * values 20001, 30001, 30002, 30003 and 30004 switch the labels and the address row.
	 */
	private int productCode;
	/**
	 * Only 1 to 4 are assigned here, and it is sent on release to choose between evidenceBaseId
	 * and pkValue.
	 */
	private int evidenceType;
	/**
	 * Both stay null until the location listener delivers a usable address, and they are passed
	 * through to the release call as they are.
	 */
	private String province, cityCode;

	/**
	 * A null token means the view is not attached, so there is nothing to hide.
	 */
	private void hideKeyboard(IBinder binder) {
		if (binder != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(binder,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onPause() {
		// The keyboard is hidden before super.onPause so it does not stay over the next screen.
		hideKeyboard(contentEdit.getWindowToken());
		super.onPause();
	}

	@Override
	public void initData() {
		// The index of each label is the popup position, which maps to an evidenceType extra and a
		// request code. setupPopup needs this array set before it builds its adapter.
		evidenceTypes = new String[]{"证据库", "拍照取证", "录音取证", "录像取证", "录屏取证", "通话取证", "网页取证", "网页视频取证"};
		// The provider must exist before getLocation starts it and before onDestroy stops it.
		locationHelper = new LocationProviderFactory().createProvider(0);
		// Location arrives asynchronously and may land any time before confirm, or never.
		getLocation();
	}

	/**
	 * Binds the views and listeners, builds the popup, then either forwards the launch intent to
	 * the picker or fills the form from the extras of an existing item.
	 */
	@Override
	public void initView() {
		// 找到控件设置点击
		infoLayout = findViewById(R.id.release_evidence_info);
		contentEdit = findViewById(R.id.release_evidence_content);
		playImage = findViewById(R.id.release_evidence_play);
		timeText = findViewById(R.id.release_evidence_time);
		timeLabel = findViewById(R.id.release_evidence_time_name);
		addressText = findViewById(R.id.release_evidence_address);
		idText = findViewById(R.id.release_evidence_id);
		addressLabel = findViewById(R.id.release_evidence_address_name);
		cancelButton = findViewById(R.id.release_evidence_cancel);
		confirmButton = findViewById(R.id.release_evidence_confirm);
		evidenceImage = findViewById(R.id.release_evidence_iv);
		progressBar = findViewById(
				R.id.release_evidence_bar);
		clearImageButton = findViewById(R.id.release_evidence_x);

		// 设置监听
		playImage.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		evidenceImage.setOnClickListener(this);
		clearImageButton.setOnClickListener(this);

		// The address row is shown or hidden as a unit below, not the label alone.
		addressLayout = findViewById(R.id.release_evidence_address_ll);

		// 初始化popupwindow
		setupPopup();

		// 做类型判断
		Intent intent = getIntent();
		// When both extras are present, the same intent with all its extras is forwarded to the
		// picker. The "type" value becomes the request code, so it has to be one of the popup
		// indices 0 to 7 for onActivityResult to take a branch.
		int typeExtra = intent.getIntExtra("type", -1);
		int evidenceTypeExtra = intent.getIntExtra("evidenceType", -1);
		if (typeExtra != -1 && evidenceTypeExtra != -1) {
			intent.setClass(this, ChooseEvidenceActivity.class);
			startActivityForResult(intent, typeExtra);
		} else {
			// 如果不是新建的
			if (intent.getIntExtra("productCode", 0) != 0) {
				// A nonzero productCode marks an existing item to preload. With 0 the form stays
				// empty until the user picks from the popup.
				productCode = intent.getIntExtra("productCode", 0);
				timeText.setText(intent.getStringExtra("date"));
				addressText.setText(intent.getStringExtra("location"));
				idText.setText(intent.getStringExtra("txId"));
				fileFormat = intent.getStringExtra("fileFormat");
				pkValue = intent.getIntExtra("pkValue", 0);
				evidenceBaseId = intent.getIntExtra("evidenceBaseId", 0);
				ossUrl = intent.getStringExtra("ossUrl");
				// fileFormat must be among the extras here, because toLowerCase runs on it
				// directly.
				String p = fileFormat.toLowerCase();
				// Example: evidenceBase 1 with productCode 20001 gives evidenceType 2, any other
				// code gives 1. Without evidenceBase 1, productCode 30001 or 30002 gives 3, and
				// anything else gives 4.
				if (intent.getIntExtra("evidenceBase", 0) == 1) {
					//证据库
					if (productCode == 20001) {
						evidenceType = 2;
					} else {
						evidenceType = 1;
					}
				} else {
					//非证据库
					if (productCode == 30002 || productCode == 30001) {
						evidenceType = 3;
					} else {
						evidenceType = 4;
					}
				}
				if (productCode == 30001 || productCode == 30002) {
					addressLabel.setText("取证URL:　      ");
				} else {
					addressLabel.setText("取证地点:　     ");
					if (StringUtils.isEmpty(intent.getStringExtra("location"))) {
						addressLayout.setVisibility(View.GONE);
					} else {
						addressLayout.setVisibility(View.VISIBLE);
					}
				}
				// This block sets the address row visibility in both branches, so it decides the
				// final state. For example, productCode 30003 hides the row even when a location
				// was passed.
				if (productCode == 20001 || productCode == 30003 || productCode == 30004) {
					addressLayout.setVisibility(View.GONE);
					if (productCode == 20001) {
						timeLabel.setText("确权时间:　     ");
					} else {
						timeLabel.setText("取证时间:　     ");
					}
				} else {
					addressLayout.setVisibility(View.VISIBLE);
					timeLabel.setText("取证时间:　     ");
				}
				// For an image, the progress bar shows and the clear button stays hidden until the
				// loader reports completion. That keeps confirm blocked while the thumbnail loads.
				if (ValidateUtils.isImage(p)) {
					infoLayout.setVisibility(View.VISIBLE);
					evidenceImage.setBackgroundResource(0);
					progressBar.setVisibility(View.VISIBLE);
					clearImageButton.setVisibility(View.GONE);
					ImageLoaderHelper.displayImageWithListener(ossUrl, evidenceImage,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri, View view,
										Bitmap loadedImage) {
									// Showing the clear button here is what marks the evidence as
									// attached.
									progressBar.setVisibility(View.INVISIBLE);
									clearImageButton.setVisibility(View.VISIBLE);
									super.onLoadingComplete(imageUri, view, loadedImage);
								}
							});

				} else if (ValidateUtils.isVideo(p)) {
					// For a video, a frame is grabbed from ossUrl into a local JPEG, which is then
					// shown with the play overlay.
					playImage.setVisibility(View.VISIBLE);
					infoLayout.setVisibility(View.VISIBLE);
					evidenceImage.setBackgroundResource(0);
					progressBar.setVisibility(View.VISIBLE);
					clearImageButton.setVisibility(View.GONE);
					// The name is built from pkValue plus 2018. Example: pkValue 5 gives
					// release_evidence_shot2023.jpg under DYNAMIC_DIR.
					final File shotFile = new File(
							AppConstants.DYNAMIC_DIR + "/release_evidence_shot" +
									(pkValue + 2018) + ".jpg");
					//截图保存到本地，再读取本地图片显示
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							// The frame is saved off the main thread and the display step is
							// posted back through handler.
							BitmapMerger.saveVideoFrame(shotFile, ossUrl);
							handler.post(new Runnable() {
								@Override
								public void run() {
									// Glide.with is skipped once the activity is finishing, so no
									// load starts for a screen that is closing.
									if (!isFinishing()) {
										// A SimpleTarget lets the callback set the drawable and
										// flip the progress and clear button states together.
										Glide.with(ReleaseEvidenceActivity.this).load(shotFile)
												.apply(new RequestOptions().centerCrop()
														.diskCacheStrategy(DiskCacheStrategy.NONE)).into(
												new SimpleTarget<Drawable>() {
													@Override
													public void onResourceReady(
															@NonNull Drawable resource,
															@Nullable Transition<?
																	super Drawable>
																	transition) {
														progressBar.setVisibility(
																View.INVISIBLE);
														clearImageButton.setVisibility(
																View.VISIBLE);
														evidenceImage.setImageDrawable(resource);
													}
												});
									}
								}
							});
						}
					});
					thread.start();
				} else if (ValidateUtils.isAudio(p)) {
					// Audio has nothing to load, so a fixed record icon is shown and the clear
					// button is made visible at once.
					infoLayout.setVisibility(View.VISIBLE);
					evidenceImage.setBackgroundResource(0);
					evidenceImage.setImageResource(R.drawable.release_evidence_record);
					clearImageButton.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Builds the full-screen picker from the popup layout. It depends on evidenceTypes already
	 * being filled by initData.
	 */
	private void setupPopup() {
		popupView = LayoutInflater.from(this).inflate(R.layout.popup_evidence_type, null);
		popupListView = popupView.findViewById(R.id.popup_evidence_type_lv);
		popupCancelArea = popupView.findViewById(R.id.popup_evidence_type_cancleview);
		popupCancelText = popupView.findViewById(R.id.popup_evidence_type_cancle);
		// listview设置适配器
		typeAdapter = new ArrayAdapter<String>(
				this, R.layout.simple_listview_item, evidenceTypes);
		popupListView.setAdapter(typeAdapter);
		popupCancelArea.setOnClickListener(this);
		popupCancelText.setOnClickListener(this);
		// 设置popupwidow
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The transparent background lets the dimmed cancel area show, and tapping it closes the
		// popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// listview条目监听
		popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The picker gets the label as its title and an evidenceType code. Positions map
				// 0→0, 1→50001, 2→50002, 3→50003, 4→50005, 5→50004, 6→30001 and 7→30002, so
				// positions 4 and 5 are not in numeric order.
				Intent intent = new Intent(ReleaseEvidenceActivity.this,
						ChooseEvidenceActivity.class);
				intent.putExtra("title", evidenceTypes[position]);
				if (position == 0) {
					intent.putExtra("evidenceType", 0);
				} else if (position == 1) {
					intent.putExtra("evidenceType", 50001);
				} else if (position == 2) {
					intent.putExtra("evidenceType", 50002);
				} else if (position == 3) {
					intent.putExtra("evidenceType", 50003);
				} else if (position == 4) {
					intent.putExtra("evidenceType", 50005);
				} else if (position == 5) {
					intent.putExtra("evidenceType", 50004);
				} else if (position == 6) {
					intent.putExtra("evidenceType", 30001);
				} else if (position == 7) {
					intent.putExtra("evidenceType", 30002);
				}
				// The popup is dismissed before the picker starts, and position doubles as the
				// request code.
				popupWindow.dismiss();
				startActivityForResult(intent, position);
			}
		});
	}


	@Override
	public int setLayout() {
		return R.layout.activity_release_evidence;
	}

	@Override
	public String setTitle() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLog.error("确权4===" + productCode);
		if (resultCode == 1) {
			// The previous productCode is replaced even if the branches below match nothing.
			productCode = data.getIntExtra("productCode", 0);
			idText.setText(data.getStringExtra("txId"));
			if (productCode == 30001 || productCode == 30002) {
				addressLabel.setText("取证URL:　      ");
			} else {
				addressLabel.setText("取证地点:　     ");
				if (StringUtils.isEmpty(data.getStringExtra("location"))) {
					addressLayout.setVisibility(View.GONE);
				} else {
					addressLayout.setVisibility(View.VISIBLE);
				}
			}
			if (productCode == 20001 || productCode == 30003 || productCode == 30004) {
				addressLayout.setVisibility(View.GONE);
				if (productCode == 20001) {
					timeLabel.setText("确权时间:　     ");
				} else {
					timeLabel.setText("取证时间:　     ");
				}
			} else {
				addressLayout.setVisibility(View.VISIBLE);
				timeLabel.setText("取证时间:　     ");
			}
			// Request code 0 is the evidence library, and the lowercased fileFormat decides how
			// the thumbnail is built. A format that is not video, image or audio fills the fields
			// but shows no preview.
			if (requestCode == 0) {//证据库
				if (productCode == 20001) {
					evidenceType = 2;
				} else {
					evidenceType = 1;
				}
				timeText.setText(data.getStringExtra("date"));
				addressText.setText(data.getStringExtra("location"));
				fileFormat = data.getStringExtra("fileFormat");
				pkValue = data.getIntExtra("pkValue", 0);
				evidenceBaseId = data.getIntExtra("evidenceBaseId", 0);
				String p = fileFormat.toLowerCase();
				if (ValidateUtils.isVideo(p)) {
					playImage.setVisibility(View.VISIBLE);
					infoLayout.setVisibility(View.VISIBLE);
					AppLog.error(data.getStringExtra("ossUrl"));
					evidenceImage.setBackgroundResource(0);
					progressBar.setVisibility(View.VISIBLE);
					clearImageButton.setVisibility(View.GONE);
					ossUrl = data.getStringExtra("ossUrl");
					// This branch uses the pkValue field, which is assigned a few lines above.
					final File shotFile = new File(
							AppConstants.DYNAMIC_DIR + "/release_evidence_shot" +
									(pkValue + 2018) + ".jpg");
					//截图保存到本地，再读取本地图片显示
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							BitmapMerger.saveVideoFrame(shotFile, ossUrl);
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (isFinishing()) {
										return;
									}
									Glide.with(ReleaseEvidenceActivity.this).load(shotFile)
											.apply(new RequestOptions().centerCrop()
													.diskCacheStrategy(DiskCacheStrategy.NONE)).into(
											new SimpleTarget<Drawable>() {
												@Override
												public void onResourceReady(
														@NonNull Drawable resource,
														@Nullable Transition<?
																super Drawable> transition) {
													progressBar.setVisibility(View.INVISIBLE);
													clearImageButton.setVisibility(View.VISIBLE);
													evidenceImage.setImageDrawable(resource);
												}
											});
								}
							});
						}
					});
					thread.start();
				} else if (ValidateUtils.isImage(p)) {
					infoLayout.setVisibility(View.VISIBLE);
					AppLog.error(data.getStringExtra("ossUrl"));
					evidenceImage.setBackgroundResource(0);
					progressBar.setVisibility(View.VISIBLE);
					clearImageButton.setVisibility(View.GONE);
					ossUrl = data.getStringExtra("ossUrl");
					ImageLoaderHelper.displayImageWithListener(ossUrl, evidenceImage,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri, View view,
										Bitmap loadedImage) {
									progressBar.setVisibility(View.INVISIBLE);
									clearImageButton.setVisibility(View.VISIBLE);
									super.onLoadingComplete(imageUri, view, loadedImage);
								}
							});
					timeText.setText(data.getStringExtra("date"));
					addressText.setText(data.getStringExtra("location"));
					fileFormat = data.getStringExtra("fileFormat");
					pkValue = data.getIntExtra("pkValue", 0);
				} else if (ValidateUtils.isAudio(p)) {
					infoLayout.setVisibility(View.VISIBLE);
					AppLog.error(data.getStringExtra("ossUrl"));
					evidenceImage.setBackgroundResource(0);
					ossUrl = data.getStringExtra("ossUrl");
					evidenceImage.setImageResource(R.drawable.release_evidence_record);
					clearImageButton.setVisibility(View.VISIBLE);
					timeText.setText(data.getStringExtra("date"));
					addressText.setText(data.getStringExtra("location"));
					fileFormat = data.getStringExtra("fileFormat");
					pkValue = data.getIntExtra("pkValue", 0);
				}
			} else if (requestCode == 1) {//非证据库
				evidenceType = 4;
				infoLayout.setVisibility(View.VISIBLE);
				AppLog.error(data.getStringExtra("ossUrl"));
				evidenceImage.setBackgroundResource(0);
				progressBar.setVisibility(View.VISIBLE);
				clearImageButton.setVisibility(View.GONE);
				ossUrl = data.getStringExtra("ossUrl");
				ImageLoaderHelper.displayImageWithListener(ossUrl, evidenceImage,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view,
									Bitmap loadedImage) {
								progressBar.setVisibility(View.INVISIBLE);
								clearImageButton.setVisibility(View.VISIBLE);
								super.onLoadingComplete(imageUri, view, loadedImage);
							}
						});
				timeText.setText(data.getStringExtra("date"));
				addressText.setText(data.getStringExtra("location"));
				fileFormat = data.getStringExtra("fileFormat");
				pkValue = data.getIntExtra("pkValue", 0);
			} else if (requestCode == 2) {
				evidenceType = 4;
				infoLayout.setVisibility(View.VISIBLE);
				AppLog.error(data.getStringExtra("ossUrl"));
				evidenceImage.setBackgroundResource(0);
				ossUrl = data.getStringExtra("ossUrl");
				evidenceImage.setImageResource(R.drawable.release_evidence_record);
				clearImageButton.setVisibility(View.VISIBLE);
				timeText.setText(data.getStringExtra("date"));
				addressText.setText(data.getStringExtra("location"));
				fileFormat = data.getStringExtra("fileFormat");
				pkValue = data.getIntExtra("pkValue", 0);
			} else if (requestCode == 3) {
				// Request codes 3, 4 and 7 build a video snapshot. The file name reads pkValue
				// from data because the field is assigned only after the thread starts.
				evidenceType = 4;
				playImage.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.VISIBLE);
				AppLog.error(data.getStringExtra("ossUrl"));
				evidenceImage.setBackgroundResource(0);
				progressBar.setVisibility(View.VISIBLE);
				clearImageButton.setVisibility(View.GONE);
				ossUrl = data.getStringExtra("ossUrl");
				final File shotFile = new File(
						AppConstants.DYNAMIC_DIR + "/release_evidence_shot" +
								(data.getIntExtra("pkValue", 0) + 2018) + ".jpg");
				//截图保存到本地，再读取本地图片显示
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						BitmapMerger.saveVideoFrame(shotFile, ossUrl);
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (isFinishing()) {
									return;
								}
								Glide.with(ReleaseEvidenceActivity.this).load(shotFile)
										.apply(new RequestOptions().centerCrop()
												.diskCacheStrategy(DiskCacheStrategy.NONE)).into(
										new SimpleTarget<Drawable>() {
											@Override
											public void onResourceReady(
													@NonNull Drawable resource,
													@Nullable Transition<?
															super Drawable> transition) {
												progressBar.setVisibility(View.INVISIBLE);
												clearImageButton.setVisibility(View.VISIBLE);
												evidenceImage.setImageDrawable(resource);
											}
										});
							}
						});
					}
				});
				thread.start();
				// These assignments follow thread.start. The worker reads only shotFile and
				// ossUrl, both set before it starts.
				timeText.setText(data.getStringExtra("date"));
				addressText.setText(data.getStringExtra("location"));
				fileFormat = data.getStringExtra("fileFormat");
				pkValue = data.getIntExtra("pkValue", 0);
			} else if (requestCode == 4) {
				evidenceType = 4;
				playImage.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.VISIBLE);
				AppLog.error(data.getStringExtra("ossUrl"));
				evidenceImage.setBackgroundResource(0);
				progressBar.setVisibility(View.VISIBLE);
				clearImageButton.setVisibility(View.GONE);
				ossUrl = data.getStringExtra("ossUrl");
				final File shotFile = new File(
						AppConstants.DYNAMIC_DIR + "/release_evidence_shot" +
								(data.getIntExtra("pkValue", 0) + 2018) + ".jpg");
				//截图保存到本地，再读取本地图片显示
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						BitmapMerger.saveVideoFrame(shotFile, ossUrl);
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (isFinishing()) {
									return;
								}
								Glide.with(ReleaseEvidenceActivity.this).load(shotFile)
										.apply(new RequestOptions().centerCrop()
												.diskCacheStrategy(DiskCacheStrategy.NONE)).into(
										new SimpleTarget<Drawable>() {
											@Override
											public void onResourceReady(
													@NonNull Drawable resource,
													@Nullable Transition<?
															super Drawable> transition) {
												progressBar.setVisibility(View.INVISIBLE);
												clearImageButton.setVisibility(View.VISIBLE);
												evidenceImage.setImageDrawable(resource);
											}
										});
							}
						});
					}
				});
				thread.start();
				timeText.setText(data.getStringExtra("date"));
				addressText.setText(data.getStringExtra("location"));
				fileFormat = data.getStringExtra("fileFormat");
				pkValue = data.getIntExtra("pkValue", 0);
			} else if (requestCode == 5) {
				evidenceType = 4;
				infoLayout.setVisibility(View.VISIBLE);
				AppLog.error(data.getStringExtra("ossUrl"));
				evidenceImage.setBackgroundResource(0);
				ossUrl = data.getStringExtra("ossUrl");
				evidenceImage.setImageResource(R.drawable.release_evidence_record);
				clearImageButton.setVisibility(View.VISIBLE);
				timeText.setText(data.getStringExtra("date"));
				addressText.setText(data.getStringExtra("location"));
				fileFormat = data.getStringExtra("fileFormat");
				pkValue = data.getIntExtra("pkValue", 0);
			} else if (requestCode == 6) {//网页取证
				// Request codes 6 and 7 set evidenceType 3. Code 6 loads ossUrl as an image, and
				// code 7 snapshots it as a video.
				evidenceType = 3;
				infoLayout.setVisibility(View.VISIBLE);
				AppLog.error(data.getStringExtra("ossUrl"));
				evidenceImage.setBackgroundResource(0);
				progressBar.setVisibility(View.VISIBLE);
				clearImageButton.setVisibility(View.GONE);
				ossUrl = data.getStringExtra("ossUrl");
				ImageLoaderHelper.displayImageWithListener(ossUrl, evidenceImage,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view,
									Bitmap loadedImage) {
								progressBar.setVisibility(View.INVISIBLE);
								clearImageButton.setVisibility(View.VISIBLE);
								super.onLoadingComplete(imageUri, view, loadedImage);
							}
						});
				timeText.setText(data.getStringExtra("date"));
				addressText.setText(data.getStringExtra("location"));
				fileFormat = data.getStringExtra("fileFormat");
				pkValue = data.getIntExtra("pkValue", 0);
			} else if (requestCode == 7) {
				evidenceType = 3;
				playImage.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.VISIBLE);
				AppLog.error(data.getStringExtra("ossUrl"));
				evidenceImage.setBackgroundResource(0);
				progressBar.setVisibility(View.VISIBLE);
				clearImageButton.setVisibility(View.GONE);
				ossUrl = data.getStringExtra("ossUrl");
				final File shotFile = new File(
						AppConstants.DYNAMIC_DIR + "/release_evidence_shot" +
								(data.getIntExtra("pkValue", 0) + 2018) + ".jpg");
				//截图保存到本地，再读取本地图片显示
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						BitmapMerger.saveVideoFrame(shotFile, ossUrl);
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (isFinishing()) {
									return;
								}
								Glide.with(ReleaseEvidenceActivity.this).load(shotFile)
										.apply(new RequestOptions().centerCrop()
												.diskCacheStrategy(DiskCacheStrategy.NONE)).into(
										new SimpleTarget<Drawable>() {
											@Override
											public void onResourceReady(
													@NonNull Drawable resource,
													@Nullable Transition<?
															super Drawable> transition) {
												progressBar.setVisibility(View.INVISIBLE);
												clearImageButton.setVisibility(View.VISIBLE);
												evidenceImage.setImageDrawable(resource);
											}
										});
							}
						});
					}
				});
				thread.start();
				timeText.setText(data.getStringExtra("date"));
				addressText.setText(data.getStringExtra("location"));
				fileFormat = data.getStringExtra("fileFormat");
				pkValue = data.getIntExtra("pkValue", 0);
			}
		} else if (resultCode == 2) {
			// The picker asked to close the whole flow, so this screen finishes too.
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The play overlay and the thumbnail share one handler, and so do the two popup cancel
		// views.
		switch (v.getId()) {
			case R.id.release_evidence_cancel:
				finish();
				break;
			case R.id.release_evidence_x:
				// Restores the add placeholder and hides the clear button, which clears the
				// attached flag. The ids and format stay in their fields, but confirm is refused
				// until a new pick.
				evidenceImage.setBackgroundResource(R.drawable.release_evidence_add);
				evidenceImage.setImageDrawable(null);
				clearImageButton.setVisibility(View.GONE);
				playImage.setVisibility(View.GONE);
				infoLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.popup_evidence_type_cancle:
			case R.id.popup_evidence_type_cancleview:
				popupWindow.dismiss();
				break;
			case R.id.release_evidence_play:
			case R.id.release_evidence_iv:
				// With nothing attached, the thumbnail opens the type picker anchored to the
				// bottom of the root view. Otherwise it previews the attachment.
				if (clearImageButton.getVisibility() != View.VISIBLE) {
					popupWindow.showAtLocation(
							(View) findViewById(R.id.activity_release_root),
							Gravity.BOTTOM, 0, 0);
				} else {
					// The viewer is chosen by format: video, image and audio each get their own
					// activity, and other formats open DocumentDetailActivity with the same url
					// extra.
					String p = fileFormat.toLowerCase();
					if (ValidateUtils.isVideo(p)) {
						Intent intent = new Intent(
								ReleaseEvidenceActivity.this, VideoDetail2Activity.class);
						intent.putExtra("url", ossUrl);
						startActivity(intent);
					} else if (ValidateUtils.isImage(p)) {
						Intent intent = new Intent(
								ReleaseEvidenceActivity.this, PhotoDetailActivity.class);
						intent.putExtra("url", ossUrl);
						startActivity(intent);
					} else if (ValidateUtils.isAudio(p)) {
						Intent intent = new Intent(
								ReleaseEvidenceActivity.this, RecordDetailActivity.class);
						intent.putExtra("url", ossUrl);
						startActivity(intent);
					} else if (p.equals(p)) {
						Intent intent = new Intent(
								ReleaseEvidenceActivity.this, DocumentDetailActivity.class);
						intent.putExtra("url", ossUrl);
						startActivity(intent);
					} else {
						ToastUtil.showLong(ReleaseEvidenceActivity.this,
								"不支持预览该格式的文件");
					}
				}
				break;
			case R.id.release_evidence_confirm:
				// Publishing needs the clear button visible, meaning a thumbnail finished or an
				// audio item was set.
				if (clearImageButton.getVisibility() != View.VISIBLE) {
					ToastUtil.showLong(ReleaseEvidenceActivity.this, "请选择证据发布");
				} else {
					showProgress("发布中");
					// Example: evidenceType 2 sends evidenceBaseId, while evidenceType 4 sends
					// pkValue.
					int id = pkValue;
					if (evidenceType == 1 || evidenceType == 2) {//证据库
						id = evidenceBaseId;
					}

					// Numbers go as strings through concatenation. The location fields carry
					// whatever the listener has set by now, and the defaults when it has not
					// reported.
					ApiClient.getInstance().releaseEvidence("" + evidenceType, "" + id,
							contentEdit.getText().toString(), locationInfo,
							locationAddress, "" + productCode,
							province, cityCode, new ApiCallback() {
								@Override
								public void onApiResult(int statusCode, String errMsg,
										ApiResponse response) {
									// Success needs two checks: the outer code must be 200, and
									// the JSON in getData must also carry code 200. An inner
									// failure shows its msg, and an outer failure shows
									// getMessage.
									SnapShotBean snapShotBean = (SnapShotBean) response;
									if (snapShotBean.getCode() == 200) {
										JSONObject jsonObject = JSON.parseObject(
												snapShotBean.getData());
										int code = jsonObject.getIntValue("code");
										if (code == 200) {
											ToastUtil.showLong(
													ReleaseEvidenceActivity.this,
													"发布成功");
											// finish runs before hideProgress below, so the
											// progress is hidden while the screen closes.
											ReleaseEvidenceActivity.this.finish();
										} else {
											ToastUtil.showLong(
													ReleaseEvidenceActivity.this,
													JSON.parseObject(snapShotBean.getData())
															.getString("msg"));
										}
									} else {
										ToastUtil.showLong(
												ReleaseEvidenceActivity.this,
												snapShotBean.getMessage());
									}
									hideProgress();
								}

								@Override
								public void onApiResultFailure(int statusCode,
										Header[] headers,
										byte[] errorResponse, Throwable e) {
									// Any transport failure gets the same timeout toast, whatever
									// its status or cause.
									hideProgress();
									ToastUtil.showLong(
											ReleaseEvidenceActivity.this,
											"网络链接超时，请重试！");
								}
							});

				}
				break;
			default:
				break;
		}
	}

	/**
	 * Starts the provider with the application context so it does not hold this activity. The
	 * callback keeps only the last usable report.
	 */
	private void getLocation() {
		locationHelper.startWithListener(getApplicationContext(), new LocationListener() {
			@Override
			public void location(@Nullable String address, @Nullable Double latitude,
					@Nullable Double longitude, @Nullable String provinceCode,
					@Nullable String cityCode) {
				// An empty address or the exact text "nullnull" is ignored, so the earlier values,
				// or the defaults, stay in place.
				if (!ValidateUtils.isEmpty(address) && !address.equals("nullnull")) {
					locationInfo = address;
					// Longitude comes first. Example: longitude 120.1 and latitude 30.2 give
					// "120.1,30.2".
					locationAddress = longitude + "," + latitude;
					province = provinceCode;
					ReleaseEvidenceActivity.this.cityCode = cityCode;
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The provider is stopped on destroy so it stops delivering to this finished activity.
		super.onDestroy();
		locationHelper.stop();
	}
}
