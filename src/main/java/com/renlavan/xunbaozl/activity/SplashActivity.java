/*
 * Launch screen that shows the splash layout, creates a SplashController and, when data is
 * initialized, asks that controller to initialize the application.
 */
package com.renlavan.xunbaozl.activity;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.controller.SplashController;

/**
 * 启动页：初始化应用后进入首页
 */
public class SplashActivity extends BaseActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_splash);
	}

	@Override
	public void initController() {
		// initData casts controller to SplashController, so it relies on this assignment having
		// run first.
		controller = new SplashController(this);
	}

	@Override
	public void initContent() {
	}

	@Override
	public void initData() {
		((SplashController) controller).initApplication();
	}
}
