/*
 * Activity that only sets the activity_three_login layout; its controller, content and data steps
 * do nothing.
 */
package com.renlavan.xunbaozl.activity;

import com.renlavan.xunbaozl.R;

public class ThreeLoginActivity extends BaseActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_three_login);
		

	}

	@Override
	public void initController() {

	}

	@Override
	public void initContent() {

	}

	@Override
	public void initData() {

	}

	
}
