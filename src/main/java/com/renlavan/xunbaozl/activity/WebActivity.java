/*
 * Shows a web page in a WebView under a fixed title, with the back image wired as the return view.
 * initData reads the URL from the intent's "url" extra and falls back to a built-in address when
 * it is absent. afterInit loads it.
 */
package com.renlavan.xunbaozl.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.setting.DisclaimerController;

public class WebActivity extends BaseActivity{

	private ImageView iv_back = null;
	private WebView webView = null;
	private String webUrl = null;
	private TextView textTitle = null;
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_web);

	}

	@Override
	public void initController() {
		controller = new DisclaimerController(this);
	}

	@Override
	public void initContent() {
		textTitle = (TextView) findViewById(R.id.tv_title);
		textTitle.setText("寻宝之旅");
		iv_back = (ImageView) findViewById(R.id.iv_back);
		setReturnView(iv_back);
		webView = (WebView) findViewById(R.id.web_view);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// getExtras() must be non-null here, so the activity has to be started with at least one
		// extra.
		webUrl = intent.getExtras().getString("url", "http://dwz.cn/MbP7o");
	}

	@Override
	public void afterInit() {
		super.afterInit();
		// JavaScript is enabled before loadUrl so that the page's scripts run from the first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(webUrl);
	}

}
