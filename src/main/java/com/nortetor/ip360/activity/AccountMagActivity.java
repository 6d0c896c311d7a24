/*
 * Shows and edits the signed-in user's account details: avatar, nickname, balance, bound phone and
 * email, Wx binding and real-name status. initData reads the starting values and a PersonalMsgBean
 * from the launching intent, and initView binds the views, wires the listeners and paints the
 * profile through refreshUserInfo. The binding rows open other screens for a result;
 * onActivityResult then patches the shown text and personalMsg, or reloads everything through
 * loadPersonalInfo. An avatar change runs permission check, ImagePicker, crop, JPEG-to-Base64
 * encoding, uploadAvatar and then updateAvatar. Nickname edits use a soft-keyboard input bar that
 * sends through updateNickname, and every returning child screen sets result code 1 for this
 * screen's caller.
 */
package com.nortetor.ip360.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.address.MyAddressActivity;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.GiftsProduct;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.bean.Product;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.listener.SoftKeyBoardListener;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.ImageLoaderHelper;
import com.nortetor.ip360.utils.ImagePicker;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.PermissionChecker;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ImageViewCircle;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.AppLog;
import app.toast.ToastUtil;
import app.userinfo.PersonalMsgHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccountMagActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView realNameArrow; // 实名认证右箭头
	private FrameLayout headLayout; // 头像布局
	private FrameLayout nicknameLayout; // 昵称布局
	private FrameLayout bindAddressLayout; // 地址布局
	private FrameLayout bindPhoneLayout; // 绑定手机布局
	private FrameLayout bindMailLayout; // 绑定邮箱布局
	private FrameLayout certificationLayout; //实名认证布局
	private FrameLayout bindWxLayout; // 微信绑定布局
	
	private TextView nicknameText; // 昵称文本 
	private TextView phoneText; // 绑定手机号文本
	private TextView emailText; // 绑定邮箱文本
	private TextView realNameText; // 实名认证文本
	private TextView sendText; // 昵称发送文本
	private TextView accountText; // 账号文本
	private TextView balanceText; // 账户余额文本
	private TextView wxNicknameText;
	private LinearLayout blankLayout;

	private EditText inputEdit; // 昵称输入框
	private LinearLayout inputLayout; // 昵称输入布局
	private InputMethodManager inputManager;
	
	/**
	 * Today's date as an eight-digit yyyyMMdd integer, filled in initView.
	 */
	private int todayDate;
	private List<GiftsProduct> gifts = new ArrayList<>();
	private List<GiftsProduct> giftProducts = new ArrayList<>();
	private List<Product> products;
	private ImageViewCircle headImage; // 头像
	private View.OnClickListener clickListener; 
	private File tempFile;
	private Uri photoUri;
	private boolean flag = true;
	
	private String iconUrl; // 头像地址
	private String balanceCount; // 余额
	private String nickname; // 昵称
	private String avatarUrl;
	private PersonalMsgBean personalMsg; // 个人信息
	
	private CheckBox checkBoxFirst,checkBoxSecond;
	private PopupWindow popupWindow;
	private PermissionChecker permissionChecker;
	private Dialog alertDialog;
	/**
	 * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
	 */
	private final int REQUEST_PERMISSIONS_CODE=10001;
	/**
	 * Order matters: onRequestPermissionsResult reads grant results by index, so index 0 is the
	 * camera and index 1 is external storage.
	 */
	static String[] CAMERA_PERMISSIONS = new String[]{
	        Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
		};

	/**
	 * Request codes for the camera, gallery and crop flow, kept apart from the codes 0 to 4 that
	 * the binding screens use in onActivityResult.
	 */
	private static final int REQUEST_TAKE_PHOTO = 101;
	private static final int REQUEST_PICK_PHOTO = 102;
	private static final int REQUEST_CROP_PHOTO = 103;


	
	@Override
	public int setLayout() {
		return R.layout.activity_accountmsg;
	}
	
	@Override
	public String setTitle() {
		return "账号信息";
	}
	
	@Override
	public void initData() {
		permissionChecker = new PermissionChecker(this);
//		先取原信息
		iconUrl = getIntent().getStringExtra("iconUrl"); //头像地址
		balanceCount = getIntent().getStringExtra("balanceCount"); // 余额
		nickname = getIntent().getStringExtra("nickname"); // 昵称
		// The caller must put a Bundle under "bean"; without it getBundleExtra returns null and
		// the next line throws.
		Bundle bundle = getIntent().getBundleExtra("bean");
		personalMsg = (PersonalMsgBean) bundle.getSerializable("bean");
		// Installs a VM policy built from a fresh builder.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		if (Build.VERSION.SDK_INT >= 18) {
			builder.detectFileUriExposure();
		}
	}

	@Override
	public void initView() {
		// bind views
		bindAddressLayout = findViewById(R.id.rl_bind_address); // 地址布局
		bindPhoneLayout = findViewById(R.id.rl_bind_phonum);
		bindPhoneLayout.setOnClickListener(this);
		bindAddressLayout.setOnClickListener(this);
		bindMailLayout = findViewById(R.id.rl_bind_mail);
		certificationLayout = findViewById(R.id.rl_Certification);
		bindMailLayout.setOnClickListener(this);
		certificationLayout.setOnClickListener(this);
		phoneText = findViewById(R.id.tv_bindphonenum); // 绑定手机号文本
		emailText = findViewById(R.id.tv_bindemail); // 绑定邮箱文本
		bindWxLayout = findViewById(R.id.rl_bind_wx);
		bindWxLayout.setOnClickListener(this);
		wxNicknameText = findViewById(R.id.tv_wx_nickname);
		realNameText = findViewById(R.id.tv_realname); // 实名认证文本
		realNameArrow = findViewById(R.id.iv_next_renzheng);
		//当前时间yyyyMMdd
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Date date = Calendar.getInstance().getTime();
		String today = format.format(date);
		todayDate = Integer.parseInt(today);
		accountText = findViewById(R.id.tv_account);
		// Account name read from the "IP360_user_key" preferences; refreshUserInfo reads it again
		// and uses it as the key suffix for cached data.
		String userName = (String) SpUtils.get(this,"IP360_user_key","userAccount",0);
		accountText.setText(userName);
		balanceText = findViewById(R.id.tv_account_balance);
		// Prefixes the balance string exactly as received with the currency sign, so "12.50" is
		// shown as "¥12.50".
		balanceText.setText("\u00A5" + balanceCount);
		nicknameLayout = findViewById(R.id.rl_nickname);
		nicknameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleKeyboard();
			}
		});

		nicknameText = findViewById(R.id.tv_nickname);
		if(!StringUtils.isEmpty(nickname)){
			nicknameText.setText(nickname);
		}
		inputLayout = findViewById(R.id.activity_account_input_ll);
		inputEdit = findViewById(R.id.activity_account_input_et);
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(inputEdit,0);
		sendText = findViewById(R.id.activity_account_input_send);
		sendText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is trimmed first, so a nickname made only of spaces is rejected like an
				// empty one.
				if (StringUtils.isEmpty(inputEdit.getText().toString().trim())) {
					ToastUtil.showLong(AccountMagActivity.this,"昵称不能为空");
				} else {
					updateNickname(inputEdit.getText().toString().trim());
				}
			}
		});
		SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(this, new SoftKeyBoardListener.SoftKeyBoardChangeListener() {
			@Override
			public void onSoftKeyboardOpened(int height) {
				// When the listener reports the keyboard opened, the input bar is hidden and its
				// text cleared.
				AppLog.error("软键盘隐藏");
				inputLayout.setVisibility(View.GONE);
				inputEdit.setText("");
			}

			@Override
			public void onSoftKeyboardClosed(int height) {
				// When the listener reports the keyboard closed, the input bar is shown, focused
				// and lifted above the keyboard.
				AppLog.error("软键盘弹出");
				inputLayout.setVisibility(View.VISIBLE);
				inputEdit.requestFocus();
				int padding = AppUtil.dp2px(5);
				// Bottom padding is 5dp plus the measured keyboard height; with 5dp giving 15px
				// and a 800px keyboard, the bottom padding becomes 815px.
				inputLayout.setPadding(padding, padding, padding, padding + getKeyboardHeight());
			}
		});
		headLayout = findViewById(R.id.rl_headview);
		headImage = findViewById(R.id.iv_headview);
		headImage.setImageDrawable(getResources().getDrawable(R.drawable.head_bg));
		headLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On API 23 and above permissions are requested at run time; below that the camera
				// is opened as a probe to see whether it can be used.
				if (Build.VERSION.SDK_INT >= 23) {//Android 23动态获取权限
					// When the checker returns true for the two permissions, both are requested
					// and the picker opens later from onRequestPermissionsResult; otherwise the
					// picker opens at once.
					if (permissionChecker.hasAnyPermission(CAMERA_PERMISSIONS)) {
						ActivityCompat.requestPermissions(
								AccountMagActivity.this, //android.app.Activity类的一个实例
								new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},//需要申请的权限
								REQUEST_PERMISSIONS_CODE);//请求码，会传给回调函数 requestCode
					}else{
						//获得权限之后的操作
						showPhotoPicker();
					}

				}else{
					//低于23直接执行
					if (!cameraIsCanUse()) {
						showPermissionDialog("您没有开启拍照权限！");
					}else{
						showPhotoPicker();
					}
				}

			}
		});
		// The avatar keeps the default head_bg drawable unless an icon URL was passed in.
		if(!StringUtils.isEmpty(iconUrl)){
			ImageLoaderHelper.displayImage(iconUrl, headImage);
		}
		refreshUserInfo();
	}
	//动态获取权限后，需要重写Activity的中处理权限数据的回调 onRequestPermissionsResult()：
	//系统将用户对于权限分配的选择作为回调参数传进入
    // 可以看到它同 requestPermission() 在同一个 Activity 中对应得上。
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    switch (requestCode) {
			case REQUEST_PERMISSIONS_CODE:
				// Indexes 0 and 1 match the two permissions in the order they were requested; if
				// either is denied, the dialog pointing to settings is shown.
				if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
					//失败
					showPermissionDialog("您没有开启拍照或SD访问权限！");
					
				}else{
					//成功
					showPhotoPicker();
				}
				break;
	            
	        default:
	            break;
	    }
	   
	}
	
 	private void showPhotoPicker(){
		ImagePicker.getInstance().pickImage(AccountMagActivity.this);
	}
	/* 刷新个人信息 */
	private void refreshUserInfo() {
		String accountName = (String) SpUtils.get(this,"IP360_user_key","userAccount", 0);
		accountText.setText(accountName);
		if (ValidateUtils.isNull(personalMsg)) {
			return;
		}
		if (personalMsg.getCode() == 200) {
			// Real-name states: 1 or 4 invite the user to verify, 2 shows verified in green, 3
			// shows in progress with the arrow hidden, and any other value leaves the row
			// untouched.
			if (personalMsg.getDatas().getRealNameState() == 1 || personalMsg.getDatas().getRealNameState() == 4) {
				realNameText.setText("认证领福利");
				realNameArrow.setVisibility(View.VISIBLE);
			}else if(personalMsg.getDatas().getRealNameState() == 2){
				realNameText.setText("已实名认证");
				realNameArrow.setVisibility(View.VISIBLE);
				realNameText.setTextColor(0xFF56C729);
			}else if(personalMsg.getDatas().getRealNameState() == 3){
				realNameText.setText("认证中");
				realNameArrow.setVisibility(View.INVISIBLE);
			}
			// The real-name state goes to shared preferences, while the card id and real name go
			// to the MMKV "userInfo" store, each keyed by "realName" or "cardId" plus the account
			// name.
			SpUtils.put(this, "IP360_user_key","realName" + accountName, personalMsg.getDatas().getRealNameState()); //实名认证状态
			MmkvHelper kvHelper = MmkvHelper.INSTANCE;
			kvHelper.putString("cardId" + accountName, personalMsg.getDatas().getCardId(), "userInfo");
			kvHelper.putString("realName" + accountName, personalMsg.getDatas().getRealName(), "userInfo");
			// Empty phone or email values keep whatever the layout already shows.
			if (!ValidateUtils.isEmpty(personalMsg.getDatas().getBindedMobile())) {
				phoneText.setText(personalMsg.getDatas().getBindedMobile());
			}
			if (!ValidateUtils.isEmpty(personalMsg.getDatas().getBindedEmail())) {
				emailText.setText(personalMsg.getDatas().getBindedEmail());
			}
			// An isBindWx of 0 shows a grey bind prompt, 1 shows the Wx nickname, and other values
			// change nothing.
			if(personalMsg.getDatas().getIsBindWx() == 0){
				wxNicknameText.setText("去绑定");
				wxNicknameText.setTextColor(0xFF898989);
			}else if(personalMsg.getDatas().getIsBindWx() == 1){
				wxNicknameText.setText(personalMsg.getDatas().getWxNickname());
				wxNicknameText.setTextColor(getResources().getColor(R.color.color_181818));
			}
		} else {
			// A non-200 code shows the server message and leaves every row as it was.
			ToastUtil.showLong(this,personalMsg.getMsg());
		}
	}

	/**
	 * 判断拍照权限是否开启
	 *
	 * @return true为开启，false为禁止
	 */
	public boolean cameraIsCanUse() {
		boolean isCanUse = true;
		Camera mCamera = null;
		try {
			mCamera = Camera.open();
			Camera.Parameters mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Exception e) {
			isCanUse = false;
		}

		if (mCamera != null) {
			try {
				mCamera.release();
			} catch (Exception e) {
				e.printStackTrace();
				return isCanUse;
			}
		}
		return isCanUse;
	}

	private void showPermissionDialog(String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("温馨提示")
				.setCancelable(false).setMessage(title).setIcon(R.drawable.ww).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String PACKAGE_URL_SCHEME = "package:";
						Uri packageURI = Uri.parse(PACKAGE_URL_SCHEME + "com.nortetor.ip360.activity");
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
						startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// alertDialog already holds this dialog, because it is assigned below
						// before the dialog can be shown or clicked.
						alertDialog.dismiss();
					}
				});
		alertDialog = builder.create();
		alertDialog.show();
	}

	private View decorView;// decorView是window中的最顶层view，可以从window中获取到decorView

	/**
	 * 获取键盘的高度
	 *
	 * @return
	 */
	public int getKeyboardHeight() {

		Rect rect = new Rect();
		decorView = getWindow().getDecorView();
		decorView.getWindowVisibleDisplayFrame(rect);
		// Keyboard height is the screen height minus the bottom of the visible frame, for example
		// 2000 - 1200 = 800 px; with the keyboard closed this is roughly 0.
		return decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;
	}

	/**
	 * Fetches the profile again, stores it both here and in PersonalMsgHolder so other screens
	 * read the same bean, and repaints; on network failure the old data stays.
	 */
	public void loadPersonalInfo() {
		showProgress("正在加载");
		ApiClient.getInstance().getPersonalInfo(new ApiCallback() {
			@Override
			public void onApiResult(int statusCode, String responseMsg, ApiResponse response) {
				hideProgress();
				personalMsg = (PersonalMsgBean) response;
				PersonalMsgHolder.personalMsg = personalMsg;
				refreshUserInfo();
			}

			@Override
			public void onApiResultFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseString, java.lang.Throwable error) {
				hideProgress();
				ToastUtil.showLong(AccountMagActivity.this, "网络异常，请稍后重试");
			}
		});
	}

	public void toggleKeyboard() {
		// Forces the soft keyboard to show or hide; the keyboard listener then shows or hides the
		// nickname bar.
		inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}

	/* 更改昵称 */
	private void updateNickname(final String nickname) {
		showProgress("正在设置");
		ApiClient.getInstance().updateNickname(nickname, new ApiCallback() {
			@Override
			public void onApiResult(int statusCode, String responseMsg, ApiResponse response) {
				hideProgress();
				SnapShotBean snapShotBean = (SnapShotBean) response;
				if (snapShotBean.getCode() == 200) {
					JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
					String datas = jsonObject.getString("datas");
					int code = jsonObject.getIntValue("code");
					if (code == 200) {
						inputEdit.setText("");
						nicknameText.setText(nickname); // 设置昵称文本信息
						// Result code 1 tells the caller that account data changed.
						setResult(1);
					} else {
						ToastUtil.showLong(AccountMagActivity.this, jsonObject.getString("msg"));
					}
				} else {
					ToastUtil.showLong(AccountMagActivity.this, snapShotBean.getMessage());
				}

			}

			@Override
			public void onApiResultFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseString, java.lang.Throwable error) {
				hideProgress();
				ToastUtil.showLong(AccountMagActivity.this, "网络异常，请稍后重试");
			}
		});

	}


	/* 上传头像接口 */
	private void uploadAvatar(String base64Pic) {
		showProgress("头像上传中");
		ApiClient.getInstance().uploadAvatar(base64Pic, new ApiCallback() {
			@Override
			public void onApiResult(int statusCode, String responseMsg, ApiResponse response) {
				// The progress dialog is left open on the success path, because updateAvatar hides
				// it when the second call finishes.
				BaseStringBean baseStringBean = (BaseStringBean) response;
				if (baseStringBean.getCode() == 200) {
					JSONObject jsonObject = JSON.parseObject(baseStringBean.getData());
					int code = jsonObject.getIntValue("code");
					if(code == 200){
						JSONObject jsonDatas = jsonObject.getJSONObject("datas");
						avatarUrl = jsonDatas.getString("fileUrl"); // 图片在图片服务器的地址
						updateAvatar(avatarUrl);
					}else{
						hideProgress();
						ToastUtil.showLong(AccountMagActivity.this, "头像上传失败");
					}

				} else {
					hideProgress();
					ToastUtil.showLong(AccountMagActivity.this, baseStringBean.getMessage());
				}
			}

			@Override
			public void onApiResultFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseString, java.lang.Throwable error) {
				hideProgress();
				ToastUtil.showLong(AccountMagActivity.this, "头像上传失败");
			}
		});
	}


	/* 更改头像 */
	private void updateAvatar(String avatar) {
		ApiClient.getInstance().updateAvatar(avatar, new ApiCallback() {
			@Override
			public void onApiResult(int statusCode, String responseMsg, ApiResponse response) {
				hideProgress();
				BaseStringBean baseStringBean = (BaseStringBean) response;
				if (baseStringBean.getCode() == 200) {
					JSONObject jsonObject = JSON.parseObject(baseStringBean.getData());
					int code = jsonObject.getIntValue("code");
					if (code == 200) {
						JSONObject datas = jsonObject.getJSONObject("datas");
						ToastUtil.showLong(AccountMagActivity.this, "头像修改成功");
						// Sets result 1 so the caller can reload the new avatar.
						setResult(1);
					} else {
						ToastUtil.showLong(AccountMagActivity.this, "头像修改失败");
					}
				} else {
					ToastUtil.showLong(AccountMagActivity.this, baseStringBean.getMessage());
				}
			}

			@Override
			public void onApiResultFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseString, java.lang.Throwable error) {
				hideProgress();
				ToastUtil.showLong(AccountMagActivity.this, "头像修改失败");
			}
		});

	}



	/**
	 * Compresses the bitmap to JPEG at quality 50 and Base64-encodes the bytes; a null bitmap or
	 * an IOException gives null.
	 */
	private String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				// Base64.DEFAULT breaks the output into lines, so the upload string contains
				// newlines.
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
        // Any screen returning here marks the account as changed for the caller, whatever the
        // request or result code.
        setResult(1);
		 // Code 0 comes from the real-name certification screen; the state may have changed on the
		 // server, so the whole profile is reloaded.
		 if (requestCode == 0) {
			 loadPersonalInfo();
		 } else if (requestCode == 1){
			// The binding screens use 200 as their success result; the new email is both shown and
			// written into personalMsg, so later clicks see it as bound.
			if (resultCode == 200) {
				emailText.setText(intent.getStringExtra("bindedEmail"));
				personalMsg.getDatas().setBindedEmail(intent.getStringExtra("bindedEmail"));
			}
		} else if (requestCode == 3 || requestCode == 4) {
			if (resultCode == 200) {
				phoneText.setText(intent.getStringExtra("bindedMobile"));
				personalMsg.getDatas().setBindedMobile(intent.getStringExtra("bindedMobile"));
			}
		} else if (requestCode == REQUEST_PICK_PHOTO){
			if (intent != null) {
				// Starts the system crop action on the chosen image: a 1:1 aspect and 300 by 300
				// output, written to photoUri.
				Intent cropIntent = new Intent("com.android.camera.action.CROP");
				cropIntent.setDataAndType(intent.getData(), "image/*");
				cropIntent.putExtra("scale", true);
				cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				cropIntent.putExtra("aspectX", 1);
				cropIntent.putExtra("aspectY", 1);
				cropIntent.putExtra("outputX", 300);
				cropIntent.putExtra("outputY", 300);
				// URI grant flags are added on API 24 and above unless photoUri contains the
				// listed gallery authority.
				if (Build.VERSION.SDK_INT >= 24 && !photoUri.toString().contains("com.miui.gallery.open") ) {
					//授权
					cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}
				startActivityForResult(cropIntent, REQUEST_CROP_PHOTO);
			}
		} else if (requestCode == REQUEST_TAKE_PHOTO) {
			// Any result except cancel sends the photo at photoUri to the same 300 by 300 crop.
			if (resultCode != RESULT_CANCELED) {
				Intent cropIntent = new Intent("com.android.camera.action.CROP");
				cropIntent.setDataAndType(photoUri, "image/*");
				cropIntent.putExtra("scale", true);
				cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				cropIntent.putExtra("aspectX", 1);
				cropIntent.putExtra("aspectY", 1);
				cropIntent.putExtra("outputX", 300);
				cropIntent.putExtra("outputY", 300);
				if (Build.VERSION.SDK_INT >= 24) {
					//授权
					cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}
				startActivityForResult(cropIntent, REQUEST_CROP_PHOTO);
			}
		} else if (requestCode == REQUEST_CROP_PHOTO) {//裁剪
			if (intent != null) {
				try {
					Intent scanIntent = new Intent();
					// 设置扫描
					scanIntent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
					// 通过DATA来传递路径
					scanIntent.setData(photoUri);
					// 发送广播
					sendBroadcast(scanIntent);
					// Decodes the cropped file from tempFile, shows it and uploads it; any
					// exception is printed and the avatar is not uploaded.
					Bitmap bm = BitmapFactory.decodeFile(tempFile.getPath());
					headImage.setImageBitmap(bm);
					String base64Pic = bitmapToBase64(bm);
					uploadAvatar(base64Pic);// 上传头像
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if (requestCode == ImagePicker.REQUEST_CROP) {// uCrop 裁剪结果
			if(resultCode == RESULT_OK) {
				// uCrop returns a file URI, so its path can be decoded directly before the same
				// show-and-upload steps.
				final Uri resultUri = UCrop.getOutput(intent);
				Bitmap bm = BitmapFactory.decodeFile(resultUri.getPath());
				headImage.setImageBitmap(bm);
				String base64Pic = bitmapToBase64(bm);
				uploadAvatar(base64Pic);// 上传头像

			}
		}else if (requestCode == ImagePicker.REQUEST_PICK) {
			// 照片裁剪图片
			if (resultCode == RESULT_OK) {
				// Only the first Matisse selection is passed on to be cropped; any other
				// selections are ignored.
				List<Uri> mSelected = Matisse.obtainResult(intent);
				if (mSelected!=null&&mSelected.size()>0){
					Uri selectUri=mSelected.get(0);
					ImagePicker.getInstance().crop(this,selectUri);
				}
			}


		}
	}


	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View v) {
		// A click is ignored when isFastClick(500) reports true.
		if (ToastUtil.isFastClick(500)) {
			return;
		}
		switch (v.getId()) {
			case R.id.rl_bind_mail : // 点击邮箱布局
				// With no email bound, the bind screen opens with code 1; otherwise the rebind
				// screen opens with code 2 and the current address.
				if ( ValidateUtils.isEmpty(personalMsg.getDatas().getBindedEmail())) {
					Intent intent = new Intent(this, BindEmialActivity.class);
					startActivityForResult(intent, 1);
				}else{
					String bindedEmail = personalMsg.getDatas().getBindedEmail();
					Intent intent = new Intent(this, ReBindEmailActivity.class);
					intent.putExtra("bindedEmail", bindedEmail);
					startActivityForResult(intent,2);
				}
				break;
			case R.id.rl_bind_phonum:
				// Phone works the same way: bind screen with code 3 when empty, otherwise the
				// rebind screen with code 4, its extra key used as spelled.
				if (ValidateUtils.isEmpty(personalMsg.getDatas().getBindedMobile())) {
					Intent intent = new Intent(this, BindPhoNumActivity.class);
					startActivityForResult(intent, 3);
				}else{
					String bindedMobile = personalMsg.getDatas().getBindedMobile();
					Intent intent = new Intent(this, ReBindPhoNumActivity.class);
					intent.putExtra("bindedMonile",bindedMobile);
					startActivityForResult(intent, 4);
				}
				break;

			case R.id.rl_Certification:
				MobclickAgent.onEvent(this,"PersonalCenter_realname");
				// Account type 1 is a personal user; states 1 or 4 open certification with code 0,
				// so onActivityResult reloads the profile.
				if (personalMsg.getDatas().getAccountType() == 1) { // 个人用户
					if (personalMsg.getDatas().getRealNameState() == 2) {
						Intent intent = new Intent(this, RealNameInfoActivity.class);
						intent.putExtra("realName", personalMsg.getDatas().getRealName());
						intent.putExtra("cardId", personalMsg.getDatas().getCardId());
						intent.putExtra("headView", personalMsg.getDatas().getHeadPortraitPath());
						startActivity(intent);
					}else if (personalMsg.getDatas().getRealNameState() == 1 || personalMsg.getDatas().getRealNameState() == 4) {
						Intent intent = new Intent(this, RealNameCertification.class);
						intent.putExtra("iconUrl", iconUrl);
						startActivityForResult(intent, 0);
					}
				}else{//企业
					// For other account types the info screen gets no head portrait, state 1 only
					// shows a toast, and other states do nothing.
					if (personalMsg.getDatas().getRealNameState() == 2) {
						Intent intent = new Intent(this, RealNameInfoActivity.class);
						intent.putExtra("realName", personalMsg.getDatas().getRealName());
						intent.putExtra("cardId", personalMsg.getDatas().getCardId());
						startActivity(intent);
					}else if (personalMsg.getDatas().getRealNameState() == 1) {
						ToastUtil.showLong(AccountMagActivity.this, "企业用户请登录www.portal.example进行实名认证");
					}
				}
				break;
			case R.id.rl_bind_address://点击进入地址布局
				Intent intent = new Intent(this, MyAddressActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_bind_wx:
				MobclickAgent.onEvent(this,"PersonalCenter_bindWx");
				// The Wx screen gets the bind flag and, when bound, the nickname; it opens without
				// a result, so the Wx row is not refreshed here.
				Intent intent1 = new Intent(this, BindWechatActivity.class);
				intent1.putExtra("isBindWx",personalMsg.getDatas().getIsBindWx());
				if (personalMsg.getDatas().getIsBindWx() == 1) {
					intent1.putExtra("wxNickname", personalMsg.getDatas().getWxNickname());
				}
				startActivity(intent1);
				break;
             default:
                break;
		}
	}

	
	
	@Override
	protected void onPause() {
		// The keyboard is hidden before the screen loses focus, so it does not remain over the
		// next screen.
		inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		super.onPause();
	}

}
