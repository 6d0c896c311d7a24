/*
 * Builds the about screen: initData reads the stored customer mail and telephone, then initView
 * sets the logo and company name according to AgreementUrls.isMutuallyEntrusted(). initView also
 * fills the version, the contact fields and a tappable record-number link, and registers this
 * activity as the click listener for each row. onClick sends each tapped view to another activity,
 * a browser, or a confirm dialog that copies an account name to the clipboard before opening
 * WeChat. The contact fields show stored values only if initData has run before initView.
 */
package com.nortetor.ip360.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.view.ConfirmDialog;

import app.config.UrlConstants;
import app.cache.AgreementUrls;
import app.toast.ToastUtil;

/**
 * 关于我们
 */
public class AboutUsAcctivity extends BaseActivity implements View.OnClickListener{

	private FrameLayout userAgreementLayout; //用户协议 
	private FrameLayout privacyAgreementLayout;//隐私协议
	
	private FrameLayout pingfenLayout;
	private TextView versionCodeText;
	private FrameLayout adviceLayout;
	
	private TextView mailText;
	private TextView telText;
	private TextView webUrlText;
	private TextView recordText;
	private ImageView weichatButton;
	private TextView logoText;//logo文字

	private TextView nameText;
	private ImageView logoImage;
	
	/**
	 * Set by initData and shown by initView only when non-empty, so they must be filled before
	 * initView runs.
	 */
	private String customerMail;
	private String customerTelephone;
	private ConfirmDialog dialog;//弹出框
	
	@Override
	public int setLayout() {
		return R.layout.activity_about_us;
	}

	//获取版本名称
	private String getVersionName(){
		try {
			// Flag 0 asks for no extra package data, since only versionName is read; if the lookup
			// fails, the empty name leaves the label ending in a bare "V".
			return getPackageManager().getPackageInfo(getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
	
	//打开微信
	private void openWeChat() {
		try {
			Intent intent=new Intent(Intent.ACTION_MAIN);
			// Names WeChat's launcher activity explicitly, so no chooser appears; if WeChat is not
			// installed, startActivity throws ActivityNotFoundException, which is caught below to
			// show a toast.
			ComponentName cmp=new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Starts WeChat in its own task rather than on this activity's back stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
            ToastUtil.showLong(AboutUsAcctivity.this, "检查到您手机没有安装微信，请安装后使用该功能");
		}
	}
	
	/**
	 * @Description: 点击"微信公众号"，跳出提示框
	 */
	private void showDialog(String content){
		// Each call builds a new dialog and overwrites the field, so only the latest reference is
		// kept.
		dialog = new ConfirmDialog(AboutUsAcctivity.this);
		dialog.setMessage(content)
		.setConfirmText("去微信")
		.setConfirmListener(new ConfirmDialog.ConfirmListener() {
			
			@Override
			public void onConfirmClick() {
				
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				// Uses the same branding check as initView and onClick, so the copied account name
				// matches the dialog text and the user can paste it into WeChat search after it
				// opens.
				if (AgreementUrls.isMutuallyEntrusted()){
					cmb.setText("星河数码");
				}else {
					cmb.setText("远山数码");
				}
				
				//启动微信
				openWeChat();
			}
		}).show();
	}
	
	@Override
	public void initView() {
		logoImage = findViewById(R.id.iv_logo);
		logoText=findViewById(R.id.tv_logo);
		nameText = findViewById(R.id.tv_name);
		if (AgreementUrls.isMutuallyEntrusted()){
			logoImage.setImageResource(R.drawable.tubiao_fx);
			logoText.setVisibility(View.GONE);
			nameText.setText("星河数码股份公司");
		}else {
			logoImage.setImageResource(R.drawable.tubiao_aboutus);
			logoText.setVisibility(View.VISIBLE);
			nameText.setText("远山数码股份公司");
		}
		webUrlText = findViewById(R.id.tv_web_url);
		webUrlText.setOnClickListener(this);
		privacyAgreementLayout = findViewById(R.id.rl_privacy_agreement);
		privacyAgreementLayout.setOnClickListener(this);
		adviceLayout = findViewById(R.id.rl_advice);
		adviceLayout.setOnClickListener(this);
		
		versionCodeText = findViewById(R.id.tv_versioncode);
		versionCodeText.setText("当前版本：V"+getVersionName());
		
		pingfenLayout = findViewById(R.id.rl_pingfen);
		pingfenLayout.setOnClickListener(this);
		
		userAgreementLayout = findViewById(R.id.rl_useragreement);
		userAgreementLayout.setOnClickListener(this);
		
		weichatButton = findViewById(R.id.btn_weichat);
		weichatButton.setOnClickListener(this);
		
		telText = findViewById(R.id.aboutus_tel);
		mailText = findViewById(R.id.aboutus_mail);
		
		// When nothing usable was stored, the layout's default text stays in place.
		if (!StringUtils.isEmpty(customerTelephone)){
			telText.setText(customerTelephone);
		}

		if (!StringUtils.isEmpty(customerMail)){
			mailText.setText(customerMail);
		}
		//备案号，点击跳转备案查询
		recordText = findViewById(R.id.textView3);
        // One URLSpan covers the whole existing text, from index 0 to its length, so a tap
        // anywhere on it opens the record-query page; the span only reacts to taps because
        // LinkMovementMethod is set.
        String recordContent = recordText.getText().toString();
		SpannableString recordSpannable = new SpannableString(recordContent);
		URLSpan urlSpan = new URLSpan("https://beian.miit.gov.cn/#/Integrated/recordQuery");
		recordSpannable.setSpan(urlSpan, 0, recordContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		recordText.setText(recordSpannable);
		recordText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	@Override
	public void initData() {
		// Both values come from the "customerTel" preference store with 0 as the default; if that
		// default is returned, toString yields "0", which is not empty and would then be shown by
		// initView.
		customerMail =  SpUtils.getParam(AboutUsAcctivity.this,"customerTel", "customerMail", 0).toString();
		customerTelephone = SpUtils.getParam(AboutUsAcctivity.this, "customerTel", "customerTelephone", 0).toString();
		Log.i("客服", "客服=" + customerTelephone);
		Log.i("客服", "客服=" + customerMail);
	}

	@Override
	public String setTitle() {
		return "关于我们";
	}
	
	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_weichat:
			// The dialog message names the same account that the confirm button copies.
			if (AgreementUrls.isMutuallyEntrusted()){
                showDialog("公众号\"星河数码\"您可以在微信中直接粘贴搜索");
            }else {
                showDialog("公众号\"远山数码\"您可以在微信中直接粘贴搜索");
            }
			break;
		case R.id.rl_useragreement:
			startActivity(new Intent(AboutUsAcctivity.this,
					UserAgreementActivity.class));
			break;
		case R.id.tv_web_url:
			Uri uri=Uri.parse("https://"+webUrlText.getText().toString());
			startActivity(new Intent(Intent.ACTION_VIEW,uri));
			break;
		case R.id.rl_privacy_agreement:
			Intent intent = new Intent(AboutUsAcctivity.this,
					UserAgreementActivity.class);
			// This reuses UserAgreementActivity, passing a title and URL in the extras, whereas
			// the user-agreement row starts it with no extras.
			intent.putExtra("title", "隐私保护政策");
			intent.putExtra("agreementUrl", UrlConstants.PRIVACY_POLICY_URL);
			startActivity(intent);
			break;

		case R.id.rl_advice:
			startActivity(new Intent(AboutUsAcctivity.this,
					UserAdviceActivity.class));
			break;

		case R.id.rl_pingfen:
			startActivity(new Intent(AboutUsAcctivity.this,
					SetScoreActivity.class));
			break;

		default:
			break;
		}
	}

}
