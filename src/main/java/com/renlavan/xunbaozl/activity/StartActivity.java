/*
 * Shows the entry screen with login, registration, disclaimer and about links, a close icon
 * leading to MainActivity, and a row of third-party login buttons. initController creates a
 * StartController and stores it in the base controller field, which getController returns.
 * initContent wires every clickable view to onClick, which only starts the matching activity, and
 * fills the third-party row through initThreeLogin.
 */
package com.renlavan.xunbaozl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.controller.StartController;
import com.renlavan.xunbaozl.setting.AboutUsActivity;
import com.renlavan.xunbaozl.setting.DisclaimerActivity;
import com.renlavan.xunbaozl.ui.ThreeLoginButton;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.user.activity.RegisterActivity;
import com.renlavan.xunbaozl.utils.AppUtils;

/**
 * 启动后的界面
 */
public class StartActivity extends BaseActivity {
	
	private static final String TAG = "STARTACTIVITY";
	
	private Button btnLogIn;
	private Button btnRegistration;
	private TextView textUsingHelp;
	private TextView textAboutUs;
	public ImageView iv_close = null;
	private StartController mController = null;
	private LinearLayout ll_three;
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_start);
	}
	@Override
	public BaseController getController() {
		// Returns the shared base field, which holds the same StartController as mController once
		// initController has run.
		return controller;
	}

	public void initController() {
		mController = new StartController(this);
		controller = mController;
	}

	public void initContent() {
		btnLogIn = (Button) findViewById(R.id.log_in);
		btnRegistration = (Button) findViewById(R.id.registration);
		textUsingHelp= (TextView) findViewById(R.id.disclaimer);
		textAboutUs = (TextView) findViewById(R.id.about_us);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		ll_three = (LinearLayout) findViewById(R.id.ll_three);
		
		btnLogIn.setOnClickListener(this);
		btnRegistration.setOnClickListener(this);
		textUsingHelp.setOnClickListener(this);
		textAboutUs.setOnClickListener(this);
		iv_close.setOnClickListener(this);
		initThreeLogin();
	}
	
	/**
	 * 按已安装的客户端添加第三方登录按钮
	 */
	private void initThreeLogin() {
		// Width WRAP_CONTENT with weight 1 makes the added buttons share the row's spare width
		// equally; when no listed package is installed, nothing is added.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT,1);
		// Buttons are added only for installed packages, in the fixed order _WEIXIN, _QQ, _WEIBO,
		// each with uid type 0.
		if(AppUtils.isApkInstalled(this, Constant._WEIXIN)) {
			ThreeLoginButton tlbWeixin = new ThreeLoginButton(this);
			tlbWeixin.setType(ThreeLoginButton.ThreeType.WEIXIN);
			tlbWeixin.setUidType(0);
			ll_three.addView(tlbWeixin,llp);
		}
		if(AppUtils.isApkInstalled(this, Constant._QQ)) {
			ThreeLoginButton tlbQQ = new ThreeLoginButton(this);
			tlbQQ.setType(ThreeLoginButton.ThreeType.QQ);
			tlbQQ.setUidType(0);
			ll_three.addView(tlbQQ, llp);
		}
		if(AppUtils.isApkInstalled(this, Constant._WEIBO)) {
			ThreeLoginButton tlbWeibo = new ThreeLoginButton(this);
			tlbWeibo.setType(ThreeLoginButton.ThreeType.WEIBO);
			tlbWeibo.setUidType(0);
			ll_three.addView(tlbWeibo, llp);
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// None of these branches finishes this activity, so Back from the opened screen
			// returns here.
			Intent intent =  new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.disclaimer:
			Intent intentUsingHelp = new Intent(this, DisclaimerActivity.class);
			startActivity(intentUsingHelp);
			break;
		case R.id.about_us:
			// 跳转关于我们界面
			Intent intentAboutUs = new Intent(this, AboutUsActivity.class);
			startActivity(intentAboutUs);
			break;
		case R.id.registration:
			// 跳转注册界面
			Intent intentRegister=new Intent(this, RegisterActivity.class);
			startActivity(intentRegister);
			break;
		case R.id.log_in:
			// 跳转登录界面
			Intent intentLogin = new Intent(this, LoginActivity.class);
			startActivity(intentLogin);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to oneMoreOut instead of the default finish.
		oneMoreOut();
	}
	
}
