/*
 * Runs a two-stage phone rebinding screen: first the user proves control of the current number,
 * then binds a new one. The submit button's text is the stage flag. While it reads "下一步", the send
 * button requests a type "4" code and submit verifies it against the old number. After that
 * succeeds, the phone field is cleared and unlocked, and the label becomes "确认绑定". The send button
 * then requests a type "5" code for the typed number, and submit binds it. The send button's
 * "获取验证码" label marks an idle countdown, and the two text watchers gate submit through the shared
 * validity flags.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetor.ip360.R;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.model.ListRefreshEvent;
import app.toast.ToastUtil;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class ReBindPhoNumActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read from the launching intent under "bindedMonile" and used both to prefill the phone field
	 * and to verify the old-phone code.
	 */
	private String oldPhoneNum;
	/**
	 * Snapshot of the code field taken on a stage-one submit, passed to the verification call.
	 */
	private String verifyCode;
	private boolean cerCodeValid;
	/**
	 * Starts true because the prefilled old number is set before the phone watcher is attached, so
	 * in stage one only the code field gates submit.
	 */
	private boolean phoneValid = true;
	private Button submitButton;
	private EditText certCodeEdit;
	private TextView sendCodeButton;
	private EditText bindedPhoneEdit;

	/**
	 * 更新提交按键状态
	 */
	private void updateSubmitButton() {
		// Submit is enabled only when both watcher flags hold, and its background is switched to
		// match.
		if (cerCodeValid && phoneValid) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.round_corner_bg);
		} else {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.drawable.round_corner_login_huise);
		}
	}

	/**
	 * 发送新手机验证码
	 * 
	 * @param phoneNum 新手机号
	 */
	private void sendNewPhoneCode(String phoneNum) {
		// The button is disabled and the countdown started before the request, which blocks repeat
		// taps; a failed send reverts both. A null result only shows a toast and leaves the
		// countdown running.
		sendCodeButton.setEnabled(false);
		countDownTimer.start();
		sendCodeButton.setTextColor(0xff838383);
		ApiClient.getInstance().sendCerCode("5", phoneNum, null, new ApiCallback() {

			@Override
			public void onApiResult(int code, String msg, ApiResponse result) {
				if (!ValidateUtils.isNull(result)) {
					if (result.getCode() != 200) {//发送失败
						sendCodeButton.setEnabled(true);
						countDownTimer.cancel();
						sendCodeButton.setText("获取验证码");
						sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
						ToastUtil.showLong(ReBindPhoNumActivity.this, result.getMsg());
					}
				} else {
					ToastUtil.showLong(ReBindPhoNumActivity.this, "获取失败");

				}
			}

			@Override
			public void onApiResultFailure(int errorNo, Header[] headers, byte[] responseString, Throwable throwable) {
				sendCodeButton.setEnabled(true);
				countDownTimer.cancel();
				sendCodeButton.setText("获取验证码");
				sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
				ToastUtil.showLong(ReBindPhoNumActivity.this, "获取失败");
			}
		});
	}

	/**
	 * 倒计时处理 60s
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {//倒计时管理器

		@Override
		public void onTick(long millisUntilFinished) {
			// With a 60000 ms span and 1000 ms ticks, 59000 ms remaining shows "59 S".
			sendCodeButton.setText(millisUntilFinished / 1000 + " S");
		}

		@Override
		public void onFinish() {
			sendCodeButton.setText("获取验证码");
			sendCodeButton.setEnabled(true);

			// In stage one, only the red colour is restored.
			if (submitButton.getText().toString().trim().equals("下一步")) {
				sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
			} else {
				// Rewriting the field with its own trimmed text fires the phone watcher now that
				// the label is back to "获取验证码", so clickability and colour are re-evaluated from
				// the number's length.
				String phone = bindedPhoneEdit.getText().toString().trim();
				bindedPhoneEdit.setText(phone);
				bindedPhoneEdit.setSelection(phone.length());
			}
		}
	};

	/**
	 * 发送老手机验证码
	 */
	private void sendOldPhoneCode() {
		sendCodeButton.setEnabled(false);
		countDownTimer.start();
		sendCodeButton.setTextColor(0xff838383);
		// Sends no phone number, unlike the new-phone request.
		ApiClient.getInstance().sendCerCode("4", null, null, new ApiCallback() {
			@Override
			public void onApiResult(int code, String msg, ApiResponse result) {
				if (!ValidateUtils.isNull(result)) {
					if (result.getCode() != 200) {//发送失败
						sendCodeButton.setEnabled(true);
						countDownTimer.cancel();
						sendCodeButton.setText("获取验证码");
						sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
						ToastUtil.showLong(ReBindPhoNumActivity.this, result.getMsg());
					}
				} else {
					ToastUtil.showLong(ReBindPhoNumActivity.this, "获取失败");

				}
			}

			@Override
			public void onApiResultFailure(int errorNo, Header[] headers, byte[] responseString, Throwable throwable) {
				sendCodeButton.setEnabled(true);
				countDownTimer.cancel();
				sendCodeButton.setText("获取验证码");
				sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
				ToastUtil.showLong(ReBindPhoNumActivity.this, "获取失败");
			}
		});
	}

	/**
	 * 验证老手机验证码
	 */
	private void verifyOldPhoneCode() {
		showProgress("");
		ApiClient.getInstance().checkCerCode("4", oldPhoneNum, verifyCode, new ApiCallback() {
			@Override
			public void onApiResult(int code, String msg, ApiResponse result) {
				hideProgress();
				if (!ValidateUtils.isNull(result)) {
					if (result.getCode() == 200) {//验证成功

						// A 200 result unlocks the phone field so the user can type the new
						// number.
						bindedPhoneEdit.setEnabled(true);
						bindedPhoneEdit.setFocusable(true);
						bindedPhoneEdit.setCursorVisible(true);
						bindedPhoneEdit.requestFocus();

						//倒计时停掉
						countDownTimer.cancel();
						// Resetting the label before clearing the fields matters, because the
						// phone watcher only touches the send button when it reads "获取验证码".
						sendCodeButton.setText("获取验证码");
						sendCodeButton.setEnabled(true);

						//按键改为确认绑定
						submitButton.setText("确认绑定");
						// Clearing both fields fires the watchers: both flags become false, submit
						// is disabled, and with length 0 the send button turns grey and
						// unclickable.
						certCodeEdit.setText("");
						bindedPhoneEdit.setText("");

					} else {
						ToastUtil.showLong(ReBindPhoNumActivity.this, result.getMsg());
					}
				} else {
					ToastUtil.showLong(ReBindPhoNumActivity.this, "验证错误");

				}
			}

			@Override
			public void onApiResultFailure(int errorNo, Header[] headers, byte[] responseString, Throwable throwable) {
				hideProgress();
				ToastUtil.showLong(ReBindPhoNumActivity.this, "验证错误");
			}
		});
	}

	/**
	 * 绑定新手机号
	 *
	 * @param bindPhone 新手机号
	 * @param newCerCode 新手机验证码
	 */
	private void bindNewPhone(final String bindPhone, String newCerCode) {
		showProgress("正在绑定...");
		ApiClient.getInstance().bindMobile(bindPhone, newCerCode, new ApiCallback() {

			@Override
			public void onApiResult(int code, String msg, ApiResponse result) {
				hideProgress();
				if (!ValidateUtils.isNull(result)) {
					if (result.getCode() == 200) {//绑定新手机号成功
						ToastUtil.showLong(ReBindPhoNumActivity.this, result.getMsg());
						EventBus.getDefault().post(new ListRefreshEvent());
						// The stored account name is appended to "bindedMobile", so each account
						// keeps its own bound number.
						String currenUser = (String) SpUtils.getParam(ReBindPhoNumActivity.this,
								"IP360_user_key", "userAccount", 0);
						SpUtils.setParam(ReBindPhoNumActivity.this, "IP360_user_key",
								"bindedMobile" + currenUser, bindPhone);

						Intent intent = new Intent();
						intent.putExtra("bindedMobile", bindPhone);
						// Result code 200 plus the "bindedMobile" extra hand the new number back
						// to the caller before closing.
						ReBindPhoNumActivity.this.setResult(200, intent);
						ReBindPhoNumActivity.this.finish();

					} else {
						ToastUtil.showLong(ReBindPhoNumActivity.this, result.getMsg());
					}
				} else {
					ToastUtil.showLong(ReBindPhoNumActivity.this, "绑定失败");
				}
			}

			@Override
			public void onApiResultFailure(int errorNo, Header[] headers, byte[] responseString, Throwable throwable) {
				hideProgress();
				ToastUtil.showLong(ReBindPhoNumActivity.this, "绑定失败");
			}
		});
	}


	@Override
	public int setLayout() {
		return R.layout.activity_rebind_phonum;
	}

	@Override
	public String setTitle() {
		return "绑定手机";
	}

	@Override
	public void initView() {
		oldPhoneNum = getIntent().getStringExtra("bindedMonile");

		submitButton = findViewById(R.id.bt_submit);
		submitButton.setOnClickListener(this);
		certCodeEdit = findViewById(R.id.et_cercode);

		sendCodeButton = findViewById(R.id.btn_send_code);
		sendCodeButton.setOnClickListener(this);
		sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));

		bindedPhoneEdit = findViewById(R.id.tv_binded_mobile);
		bindedPhoneEdit.setText(oldPhoneNum);
		bindedPhoneEdit.setEnabled(false);

		certCodeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Needs at least four characters and not all blank; "1234" passes, "123" does not.
				// Length counts the untrimmed text.
				if (!ValidateUtils.isEmpty(s.toString().trim()) && s.length() > 3) {
					cerCodeValid = true;
				} else {
					cerCodeValid = false;
				}
				updateSubmitButton();
			}
		});

		bindedPhoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Skipped during a countdown so the "NN S" state is not disturbed.
				if (sendCodeButton.getText().toString().trim().equals("获取验证码")) {
					// Eleven or more characters, for example "13812345678", make the send button
					// clickable again. This uses setClickable, separate from the setEnabled calls
					// elsewhere.
					if (s.length() > 10) {

						sendCodeButton.setClickable(true);
						sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
					} else {
						sendCodeButton.setClickable(false);
						sendCodeButton.setTextColor(0xff838383);
					}
				}

				if (!ValidateUtils.isEmpty(s.toString().trim()) && s.length() > 10) {
					phoneValid = true;

				} else {
					phoneValid = false;
				}


				updateSubmitButton();
			}
		});

	}

	@Override
	public void initData() {

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating views after the screen is destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.bt_submit:// 下一步 或 完成

				// Stage one only checks that a code was typed before verifying.
				if (submitButton.getText().toString().trim().equals("下一步")) {
					verifyCode = certCodeEdit.getText().toString().trim();
					if (ValidateUtils.isEmpty(verifyCode)) {
						ToastUtil.showLong(this, "验证码不能为空");
					} else {
						//验证老手机验证码
						verifyOldPhoneCode();
					}

				} else {

					String bindPhone = bindedPhoneEdit.getText().toString().trim();
					String newCerCode = certCodeEdit.getText().toString().trim();
					if (ValidateUtils.isEmpty(bindPhone) || ValidateUtils.isEmpty(newCerCode)) {
						ToastUtil.showLong(ReBindPhoNumActivity.this, "手机号或验证码不能为空");
					} else if (!bindPhone.matches("^1[3|4|5|6|7|8|9]\\d{9}$")) {
						ToastUtil.showLong(ReBindPhoNumActivity.this, "请输入正确的手机号");
					} else {
						bindNewPhone(bindPhone, newCerCode);
					}


				}

				break;
			case R.id.btn_send_code://验证码

				// Stage one sends to the old number without checking the field.
				if (submitButton.getText().toString().trim().equals("下一步")) {
					sendOldPhoneCode();
				} else {
					String phoneNum = bindedPhoneEdit.getText().toString().trim();

					if (ValidateUtils.isEmpty(phoneNum)) {
						ToastUtil.showLong(ReBindPhoNumActivity.this, "手机号不能为空");
					} else if (!phoneNum.matches("1[3|4|5|6|7|8|9]\\d{9}$")) {

						ToastUtil.showLong(ReBindPhoNumActivity.this, "请输入正确的手机号");
					} else {
						sendNewPhoneCode(phoneNum);
					}
				}
				break;
		}
	}


}
