/*
 * Shows a swipeable welcome guide of four images in a ViewPager2, with a three-dot indicator that
 * tracks the current page and hides once the user moves past the third page. It also has static
 * status-bar helpers that other activities can call: immersive mode, a transparent or colored bar,
 * and the bar height. A privacy dialog either closes the guide or starts SDK setup. goHome stores
 * a first-launch flag in preferences and moves on to HomeActivity.
 */
package com.nortetor.ip360.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.statusbar.ActivityHelper;
import com.nortetor.ip360.view.PrivacyAgreementDialog;

import app.ui.adapter.GuideAdapter;

/**
 * 启动页界面
 *
 */
public class GuideActivity extends Activity {
	private LinearLayout dotContainer;
	private ImageView firstDot, secondDot, thirdDot;
	private ViewPager2 viewPager;
	private GuideAdapter guideAdapter;
	/**
	 * There are four pages but only three dots, so the last page is shown with the indicator
	 * hidden.
	 */
	private final int[] images = {
			R.drawable.guide01,
			R.drawable.guide02,
			R.drawable.guide03,
			R.drawable.guide04
	};

	private Context context;

	/**
	 * Applies sticky immersive full screen, hiding both the status and navigation bars, only when
	 * the window has focus on KitKat or later.
	 */
	public static void applyImmersiveOnFocus(Activity activity, boolean hasFocus) {
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			activity.getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	}

	/**
	 * Creates a full-width blank view as tall as the status bar, used as a backing strip behind a
	 * translucent bar.
	 */
	private static View createStatusBarSpacer(Activity activity) {
		View spacer = new View(activity);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				getStatusBarHeight(activity));
		spacer.setLayoutParams(lp);
		return spacer;
	}

	/**
	 * Returns the framework's status_bar_height in pixels, or 0 when that resource is not found.
	 */
	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId =
				resources.getIdentifier(
						"status_bar_height",
						"dimen", "android");
		return resourceId > 0
				? resources.getDimensionPixelSize(resourceId)
				: 0;
	}

	private void initContext() {
		context = this;
	}

	private PrivacyAgreementDialog exitDialog;
	/**
	 * Cancel closes the guide and confirm starts the app's SDK setup. The dialog cannot be
	 * dismissed by back or an outside touch, so the user has to choose one of the two.
	 */
	private void showExitDialog() {
		exitDialog = new PrivacyAgreementDialog(this);
		exitDialog.setCancelListener(new PrivacyAgreementDialog.CancelListener() {
					@Override
					public void onCancelClick() {
						//如果不同意，退出app
						GuideActivity.this.finish();
					}
				})
				.setConfirmListener(new PrivacyAgreementDialog.ConfirmListener() {
					@Override
					public void onConfirmClick() {
						//同意，则开始初始化sdk
						MyApplication.getInstance().initSdks();
					}
				})
				.show();
		exitDialog.setCloseOnTouchOutside(false);
		exitDialog.setCancelable(false);
	}

	private void initViews() {
		dotContainer = findViewById(R.id.mGuideSelectDotParent);
		firstDot = findViewById(R.id.mGuideSelectDot1);
		secondDot = findViewById(R.id.mGuideSelectDot2);
		thirdDot = findViewById(R.id.mGuideSelectDot3);

		viewPager = findViewById(R.id.guide_viewpager);
		guideAdapter = new GuideAdapter(GuideActivity.this, images);
		viewPager.setAdapter(guideAdapter);

		//监听viewpager页面变化
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			/**
			 * 这个方法在页面选中时候触发
			 * @param position 被选中页面的position
			 */
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Each of pages 0 to 2 lights its own dot and resets the other two; for example,
				// position 3, the fourth image, falls through to the else branch and hides the
				// indicator.
				if (position == 0) {
					if (dotContainer.getVisibility() != View.VISIBLE) {
						dotContainer.setVisibility(View.VISIBLE);
					}
					firstDot.setImageResource(R.drawable.ic_guide_select_selected);
					secondDot.setImageResource(R.drawable.ic_guide_select_normal);
					thirdDot.setImageResource(R.drawable.ic_guide_select_normal);
				} else if (position == 1) {
					if (dotContainer.getVisibility() != View.VISIBLE) {
						dotContainer.setVisibility(View.VISIBLE);
					}
					firstDot.setImageResource(R.drawable.ic_guide_select_normal);
					secondDot.setImageResource(R.drawable.ic_guide_select_selected);
					thirdDot.setImageResource(R.drawable.ic_guide_select_normal);
				} else if (position == 2) {
					if (dotContainer.getVisibility() != View.VISIBLE) {
						dotContainer.setVisibility(View.VISIBLE);
					}
					firstDot.setImageResource(R.drawable.ic_guide_select_normal);
					secondDot.setImageResource(R.drawable.ic_guide_select_normal);
					thirdDot.setImageResource(R.drawable.ic_guide_select_selected);
				} else {// 当前未在引导页面, 删除底部标记栏
					dotContainer.setVisibility(View.GONE);
				}
			}
		});
	}


	//设置状态栏透明  5.0  4.4
	public static void setTransparentStatusBar(Activity activity) {
		// API 21 and later draws the layout under a transparent bar; API 19 to 20 uses the
		// translucent flag; older versions are left unchanged.
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}


	/**
	 * @param color 可以透明
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setStatusBarColor2(Activity activity, int color) {
		// On KitKat the bar cannot be colored, so it is made translucent and a spacer of that
		// color is inserted at index 0 of the content view, with the first child set to fit system
		// windows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			ViewGroup contentView = activity.findViewById(android.R.id.content);
			View toolbar = contentView.getChildAt(0);
			if (null != toolbar) {
				toolbar.setFitsSystemWindows(true);
			}
			View statusBarView = createStatusBarSpacer(activity);
			contentView.addView(statusBarView, 0);
			statusBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Records that the first launch is done, so later starts can check the flag, then opens
	 * HomeActivity and finishes the guide.
	 */
	public void goHome(int currentItem) {
		PrefsHelper.put(MyApplication.getAppContext(), "app_key", "app_isFirst_in", true);
		Intent intent = new Intent(context, HomeActivity.class);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		// Sets context before anything can call goHome, which builds its Intent from that field.
		initContext();
		initViews();
		setTransparentStatusBar(this);
		ActivityHelper.setup(this);
	}
}
