/*
 * Shows the account balance above a three-page pager of recharge, purchase and consumption
 * records, with a one-third-width line under the tab row that slides to the selected tab. initData
 * builds the fragment list, and its order fixes the page indices 0, 1 and 2 that onPageSelected,
 * lineTrance and onClick all rely on. Tab clicks and swipes both end in lineTrance, which uses
 * currentPosition to pick one of six prebuilt animations. Each onResume refetches the personal
 * data, stores it in PersonalMsgHolder, and rewrites both the balance text and the accountBalance
 * string that is later handed to the pay screen.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import app.ui.adapter.FragmentListPagerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.callrecord.fragment.ConsumptionRecordFragment;
import app.callrecord.fragment.PurchaseRecordFragment;
import app.callrecord.fragment.RechargeRecordFragment;
import app.userinfo.PersonalMsgHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ConsumptionCenterActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView tv_title, tv_balance, tv_chongzhi;
	private ImageView imgBack;
	private LinearLayout indicatorLayout;
	private TextView tv_consumptionrecord;
	private TextView tv_purchaserecord;
	private TextView tv_rechargerecord;
	private ViewPager viewPager;
	private int screenWidth;// 屏幕宽度
	/**
	 * There are six translations, one for each ordered pair of distinct tabs. Because fillAfter
	 * keeps the line at its end offset while its layout position stays at tab 0, each animation
	 * starts from an absolute offset rather than from wherever the line was drawn.
	 */
	private TranslateAnimation moveLine21Animation;// 由右向中
	private TranslateAnimation moveLine10Animation;// 由中向左
	private TranslateAnimation moveLine0ZhongAnimation;// 由左向中
	private TranslateAnimation moveLine12Animation;// 由中向右
	private TranslateAnimation moveLine20Animation;// 由右向左
	private TranslateAnimation moveLine02Animation;// 由左向右
	/**
	 * This is the tab the indicator line currently rests on (0 to 2), and only lineTrance updates
	 * it.
	 */
	private int currentPosition = 0;// 最后位置
	private int nextCurrentPosition = 0;
	private RechargeRecordFragment rechargeRecordFragment;
	private PurchaseRecordFragment purchaseRecordFragment;
	private ConsumptionRecordFragment consumptionRecordFragment;
	private List<Fragment> fragments;
	/**
	 * This holds the balance as display text. It starts as the intent extra, is replaced by the
	 * formatted server value in loadBalance, and is passed on to AccountPayActivity.
	 */
	private String accountBalance;
	/**
	 * Each flag makes its tab fetch page 1 (10 rows) once, on its first selection; the recharge
	 * tab is never loaded from here.
	 */
	private boolean isFirstPurchase = true;
	private boolean isFirstConsumption = true;

	@Override
	public int setLayout() {
		return R.layout.activity_consumptioncenter;
	}

	@Override
	public String setTitle() {
		return "费用中心";
	}

	@Override
	public void initData() {
		// getStringExtra gives null when the caller sets no extra, so the balance shows empty
		// until loadBalance answers.
		accountBalance = getIntent().getStringExtra("accountBalance");
		rechargeRecordFragment = new RechargeRecordFragment();
		purchaseRecordFragment = new PurchaseRecordFragment();
		consumptionRecordFragment = new ConsumptionRecordFragment();
		// The list order is the page order: 0 recharge, 1 purchase, 2 consumption.
		fragments = new ArrayList<Fragment>();
		fragments.add(rechargeRecordFragment);
		fragments.add(purchaseRecordFragment);
		fragments.add(consumptionRecordFragment);
	}

	@Override
	public void initView() {
		tv_title = findViewById(io.rong.imkit.R.id.tv_title);
		tv_title.setText("费用中心");
		imgBack = findViewById(R.id.img_back);
		imgBack.setOnClickListener(this);
		tv_balance = findViewById(R.id.consumption_balance);// 获取余额
		indicatorLayout = findViewById(R.id.consumptioncenter_line);// 获取滑动线
		tv_consumptionrecord = findViewById(R.id.consumption_consumptionrecord);
		tv_purchaserecord = findViewById(R.id.consumption_purchaserecord);
		tv_rechargerecord = findViewById(R.id.consumption_rechargerecord);
		tv_chongzhi = findViewById(R.id.consumption_chongzhi);
		tv_chongzhi.setOnClickListener(this);
		tv_consumptionrecord.setOnClickListener(this);
		tv_purchaserecord.setOnClickListener(this);
		tv_rechargerecord.setOnClickListener(this);
		tv_balance.setText(accountBalance);

		viewPager = findViewById(R.id.consumptioncenter_viewPager);
		// With three pages, a limit of 2 keeps every page attached, so switching tabs does not
		// rebuild fragments and drop the records they have loaded.
		viewPager.setOffscreenPageLimit(2);// 一次加载三个页面
		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), fragments, this);
		viewPager.setAdapter(adapter);
		// The indicator is one third of the screen wide and 3dp tall; on a 1080px screen that is
		// 360px, one tab's width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 3,
				ScreenUtils.dp2px(this, 3.0F));
		indicatorLayout.setLayoutParams(params);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				lineTrance(position);// 移动标志线
				// This is a lazy first load. Because of the else-if, a single selection triggers
				// at most one fetch, and later selections of the same tab fetch nothing more.
				if (isFirstPurchase == true && position == 1) {
					purchaseRecordFragment.loadPurchaseRecords(1, 10);
					isFirstPurchase = false;
				} else if (isFirstConsumption == true && position == 2) {
					consumptionRecordFragment.loadRecords(1, 10);
					isFirstConsumption = false;
				}
				// The selected tab's label turns red and the other two go back to the normal text
				// colour.
				if (position == 0) {
					tv_rechargerecord.setTextColor(getResources().getColor(
							R.color.text_color_red));
					tv_purchaserecord.setTextColor(getResources().getColor(
							R.color.text_color));
					tv_consumptionrecord.setTextColor(getResources().getColor(
							R.color.text_color));
				} else if (position == 1) {
					tv_rechargerecord.setTextColor(getResources().getColor(
							R.color.text_color));
					tv_purchaserecord.setTextColor(getResources().getColor(
							R.color.text_color_red));
					tv_consumptionrecord.setTextColor(getResources().getColor(
							R.color.text_color));
				} else if (position == 2) {
					tv_rechargerecord.setTextColor(getResources().getColor(
							R.color.text_color));
					tv_purchaserecord.setTextColor(getResources().getColor(
							R.color.text_color));
					tv_consumptionrecord.setTextColor(getResources().getColor(
							R.color.text_color_red));
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// The animations need the screen width and are built once here, before any page change can
		// call lineTrance.
		initLineAnimations();// 初始化底号线的移动动画
	}

	private void initLineAnimations() {

		// Offsets come from MyApplication's screen width while the line's width comes from
		// ScreenUtils. Both must agree or the line lands off its tab. With screenWidth = 1080 the
		// stops are 0, 360 and 720.
		screenWidth = MyApplication.getInstance().getScreenWidth();

		// 右向中
		moveLine21Animation = new TranslateAnimation(2 * screenWidth / 3.0F, screenWidth
				/ 3.0F, 0, 0);
		// Every move takes 100 ms, and fillAfter holds the line at the destination tab after the
		// animation ends.
		moveLine21Animation.setDuration(100);
		moveLine21Animation.setFillAfter(true);
		// 由中向左
		moveLine10Animation = new TranslateAnimation(screenWidth / 3.0F, 0, 0, 0);
		moveLine10Animation.setDuration(100);
		moveLine10Animation.setFillAfter(true);
		// 右向左
		moveLine20Animation = new TranslateAnimation(screenWidth * 2 / 3.0F, 0, 0, 0);
		moveLine20Animation.setDuration(100);
		moveLine20Animation.setFillAfter(true);
		// 左向右
		moveLine02Animation = new TranslateAnimation(0, screenWidth * 2 / 3.0F, 0, 0);
		moveLine02Animation.setDuration(100);
		moveLine02Animation.setFillAfter(true);
		// 左向中
		moveLine0ZhongAnimation = new TranslateAnimation(0, screenWidth / 3.0F, 0, 0);
		moveLine0ZhongAnimation.setDuration(100);
		moveLine0ZhongAnimation.setFillAfter(true);
		// 中到右
		moveLine12Animation = new TranslateAnimation(screenWidth / 3.0F, screenWidth * 2
				/ 3.0F, 0, 0);
		moveLine12Animation.setDuration(100);
		moveLine12Animation.setFillAfter(true);
	}

	/**
	 * The animation is chosen by the pair (currentPosition, position), and when position equals
	 * currentPosition nothing happens. For example, at 0 a click on tab 2 runs moveLine02Animation
	 * (0 to 720 on a 1080px screen) and sets currentPosition to 2; the following onPageSelected(2)
	 * then matches no branch, so the line moves only once.
	 */
	private void lineTrance(int position) {

		if (currentPosition == 0) {
			if (position == 1) {
				indicatorLayout.startAnimation(moveLine0ZhongAnimation);
				currentPosition = 1;
			} else if (position == 2) {
				indicatorLayout.startAnimation(moveLine02Animation);
				currentPosition = 2;
			}
		} else if (currentPosition == 1) {
			if (position == 0) {
				indicatorLayout.startAnimation(moveLine10Animation);
				currentPosition = 0;
			} else if (position == 2) {
				indicatorLayout.startAnimation(moveLine12Animation);
				currentPosition = 2;
			}
		} else if (currentPosition == 2) {
			if (position == 1) {
				indicatorLayout.startAnimation(moveLine21Animation);
				currentPosition = 1;
			} else if (position == 0) {
				indicatorLayout.startAnimation(moveLine20Animation);
				currentPosition = 0;
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance is refetched on every resume, including on return from AccountPayActivity,
		// so a top-up shows without reopening this screen.
		loadBalance();
	}

	// 加载个人信息
	private void loadBalance() {
		// The spinner is shown through the recharge fragment, and both callbacks hide it again.
		rechargeRecordFragment.showProgress("正在加载");
		ApiClient.getInstance().getPersonalMsg(new ApiCallback() {

			@Override
			public void onApiResultFailure(int statusCode, Header[] responseHeaders,
					byte[] responseBody, Throwable error) {
				rechargeRecordFragment.hideProgress();
				Toast.makeText(ConsumptionCenterActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onApiResult(int cmd, String flag, ApiResponse response) {

				rechargeRecordFragment.hideProgress();
				// The cast runs before the emptiness check; casting null does not throw, so the
				// null case is caught by the check on the next line.
				PersonalMsgBean personalMsgBean = (PersonalMsgBean) response;
				if (!ValidateUtils.isEmpty(response)) {
					if (personalMsgBean.getCode() == 200) {
						// The fetched profile is shared through the static holder, replacing
						// whatever object it held before.
						PersonalMsgHolder.personalMsg = personalMsgBean;
						// On child accounts the recharge button is hidden. A negative balance
						// there is shown as the text "不限量" (unlimited) instead of a number.
						if (personalMsgBean.getDatas().getIsChild()
								.equals("1")) {
							tv_chongzhi.setVisibility(View.INVISIBLE);
							int accountBalance = personalMsgBean.getDatas()
									.getAccountBalance();
							if (accountBalance >= 0) {
								DecimalFormat decimalFormat = new DecimalFormat(
										"0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
								ConsumptionCenterActivity.this.accountBalance = decimalFormat
										.format(accountBalance * 0.01);
								tv_balance.setText(ConsumptionCenterActivity.this.accountBalance);
							} else {
								tv_balance.setText("不限量");
								tv_chongzhi.setVisibility(View.INVISIBLE);
							}
						} else {
							// On non-child accounts every value is formatted, including negative
							// ones (-250 becomes "-2.50"), and the recharge button's visibility is
							// left as it was.
							double balance = personalMsgBean.getDatas()
									.getAccountBalance() * 0.01;
							DecimalFormat decimalFormat = new DecimalFormat(
									"0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
							String format = decimalFormat.format(balance);
							ConsumptionCenterActivity.this.accountBalance = format;
							tv_balance.setText(format);
						}
					}
				}

			}
		});
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.consumption_consumptionrecord:
			// The line is moved first, so it slides at once. setCurrentItem then fires
			// onPageSelected, which finds currentPosition already equal to the target and does not
			// animate again, but still runs the lazy load and the colour change.
			lineTrance(2);
			viewPager.setCurrentItem(2);// 切换到消费记录页面

			break;
		case R.id.consumption_purchaserecord:
			lineTrance(1);
			viewPager.setCurrentItem(1);// 切换到购买记录页面
			break;
		case R.id.consumption_rechargerecord:
			lineTrance(0);
			viewPager.setCurrentItem(0);// 切换到充值记录页面
			break;
		case R.id.consumption_chongzhi:
			Intent intent = new Intent(ConsumptionCenterActivity.this,
					AccountPayActivity.class);
			// The pay screen receives the last formatted balance, which is the intent extra until
			// the first loadBalance succeeds.
			intent.putExtra("accountBalance", accountBalance);
			startActivityForResult(intent, 5);

			break;
		default:
			break;
		}
	}
}
