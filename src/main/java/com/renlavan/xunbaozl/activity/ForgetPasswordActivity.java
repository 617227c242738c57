/*
 * Verifies a phone by SMS for a password reset. On start it requests a code for the phone passed
 * in the intent when the number passes the mobile check, and the button sends the phone, the typed
 * code and the new password to the controller. A once-per-second countdown on tv_time runs on a
 * Timer thread and posts each tick to the main thread through handler. At zero it turns the label
 * into a resend action that asks for a new SMS and restarts the countdown.
 */
package com.renlavan.xunbaozl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.ForgetPasswordController;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity {
	private TextView tv_tip = null;
	private EditText et_code = null;
	private EditText et_pwd = null;
	private ImageView iv_back = null;
	private TextView tv_time = null;
	private Button btn_login = null;
	private Timer timer;
	private String smsCode = "";
	public String phone = "";

	private Handler handler = null;

	/**
	 * Shadows the base field; setController stores the same instance there so the base teardown
	 * reaches it.
	 */
	private ForgetPasswordController controller = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_forget_password);
	}

	@Override
	public void initController() {
		controller = new ForgetPasswordController(this);
		setController(controller);
	}

	@Override
	public void initContent() {
		handler = new Handler();
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		et_code = (EditText) findViewById(R.id.et_code);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_time = (TextView) findViewById(R.id.tv_time);
		btn_login = (Button) findViewById(R.id.btn_login);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			phone = bundle.getString("phone");
			if (StringUtils.isMobileNO(phone)) {
				controller.postValidCode(phone);
			}
		}
	}

	@Override
	public void afterInit() {
		super.afterInit();
		setReturnView(iv_back);
		// phone is still empty here when no extras were passed.
		tv_tip.setText(getResources().getString(R.string.already_send) + " " + phone);

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				smsCode =et_code.getText().toString();
				String password =et_pwd.getText().toString();
				controller.postLogin(phone, smsCode, password);
			}
		});

		startTimes();
	}

	public void startTimes() {

		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						String times = tv_time.getText().toString();
						// Only text of the form number plus "s" is counted down, e.g. "3s" becomes
						// "2s"; once the label shows the resend text, the tick does nothing.
						if (times.contains("s")) {
							String time = times.substring(0,times.lastIndexOf("s"));
							int seconds = Integer.parseInt(time);
							if (seconds == 0) {
								tv_time.setText("重发");
								// Canceling stops further ticks; a resend builds a fresh Timer in
								// startTimes because a canceled java.util.Timer cannot schedule
								// again.
								timer.cancel();
								tv_time.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Map<String, Object> paramMap = new HashMap<String, Object>();
										paramMap.put("mobile", phone);
										HttpUtils.post(UrlConstant.LOGIN_GETSMS, paramMap,ForgetPasswordActivity.this, CommonMessageCode.MESSAGE_DYPWD_GETSMS, null);
										// Removed so that repeated taps during the new countdown
										// do not send more requests.
										tv_time.setOnClickListener(null);
										tv_time.setText("60s");
										startTimes();
									}
								});

							} else {
								tv_time.setText((seconds - 1) + "s");
							}
						}

					}
				});
			}
		}, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so that no tick posts to the views of a destroyed activity.
		if (timer != null)
			timer.cancel();
	}
}
