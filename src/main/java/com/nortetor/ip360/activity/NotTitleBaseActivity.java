/*
 * Base screen with no title bar: onCreate sets the content from setLayout(), then calls initView()
 * before initData(), so views found in initView() already exist when initData() runs.
 */
package com.nortetor.ip360.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class NotTitleBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(setLayout());
		initView();
		initData();
	}

	/************************* 抽象方法 *************************/
	
	/** 初始化view的方法 */
	public abstract void initView();

	/** 初始化数据的方法 */
	public abstract void initData();
	
	/**
	 * 用来设置显示的视图，就是设置layout layout文件在外部自定义
	 *
	 * @return 返回布局的参数
	 */
	public abstract int setLayout();

}
