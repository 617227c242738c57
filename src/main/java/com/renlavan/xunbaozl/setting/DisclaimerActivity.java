/*
 * Shows the disclaimer by loading a fixed remote agreement page into the shared web layout. The
 * back image is wired through setReturnView, a plain DisclaimerController is attached, and
 * initData loads nothing further.
 */
package com.renlavan.xunbaozl.setting;

import android.webkit.WebView;
import android.widget.ImageView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;

public class DisclaimerActivity extends BaseActivity {
	private DisclaimerController controller = null;
	private WebView webDisclaimer;
	private ImageView iv_back;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void initController() {
		controller = new DisclaimerController(this);
		setController(controller);
	}

	@Override
	public void initContent() {
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
		setReturnView(iv_back);
		
		// web_view belongs to activity_web, which initLayout sets, so initLayout must run before
		// this lookup.
		webDisclaimer = (WebView) findViewById(R.id.web_view);
		webDisclaimer.loadUrl("http://m.app-site.example/agreement.html");
	}

	@Override
	public void initData() {

	}
}
