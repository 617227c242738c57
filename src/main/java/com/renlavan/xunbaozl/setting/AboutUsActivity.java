/*
 * Displays a static about-us screen. initLayout inflates the layout, initController attaches an
 * AboutUsController, initContent binds the back image through setReturnView, and initData has
 * nothing to load.
 */
package com.renlavan.xunbaozl.setting;

import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

	private AboutUsController controller = null;
	private TextView textAboutUs ;
	private ImageView iv_back;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_about_us);
	}

	@Override
	public void initController() {
		controller = new AboutUsController(this);
		setController(controller);
	}

	@Override
	public void initContent() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		setReturnView(iv_back);

	}

	@Override
	public void initData() {

	}
	/**
	 * Drops the view and controller references once the base teardown has run.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		textAboutUs = null;
		iv_back = null;
		controller = null;

	}

}
