/*
 * Second step of login by SMS code. It shows the number taken from the "phone" extra, asks the
 * controller for a code after initialisation, and on Next sends the number and typed code to
 * controller.postLogin. A countdown in tv_time is driven by a Timer that fires every second on its
 * own thread and posts each tick to the main thread through a Handler. At zero it shows a resend
 * label and arms a click that requests a new SMS and restarts the countdown. onDestroy cancels the
 * timer.
 */
package com.renlavan.xunbaozl.user.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.user.controller.ValidateDynamicController;
import com.renlavan.xunbaozl.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证动态密码
 */
public class ValidateDynamicPswActivity extends BaseActivity {

	private Timer timer;

	private TextView tv_tip = null;
	private EditText et_code = null;
	private ImageView iv_back = null;
	private TextView tv_next = null;
	private TextView tv_time = null;
	private String smsCode = "";
	public String tel = "";
	private Handler handler = null;
	private ValidateDynamicController controller = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_writevalidcode);
	}

	@Override
	public void initController() {
		controller = new ValidateDynamicController(this);
		setController(controller);
	}

	@Override
	public void initContent() {
		// Created before startTimes runs at the end of this method, because the first tick fires
		// at once and posts through it.
		handler = new Handler();
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		et_code = (EditText) findViewById(R.id.et_code);
		tv_next = (TextView) findViewById(R.id.tv_next);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_time = (TextView) findViewById(R.id.tv_time);
		setReturnView(iv_back);
		tel = getIntent().getStringExtra("phone");
		tv_tip.setText(getResources().getString(R.string.already_send) + tel);
		tv_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				smsCode = et_code.getText().toString();
				// The code is sent as typed, with no length or empty check here.
				controller.postLogin(tel,smsCode);

			}
		});
		startTimes();
	}

	@Override
	public void initData() {
	}

	@Override
	public void afterInit() {
		super.afterInit();
		controller.postValidCode();
	}
	/**
	 * 重新发送验证码倒计时
	 */
	public void startTimes() {

		timer = new Timer();

		// Delay 0 and period 1000 ms, so the first decrement happens immediately.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				handler.post(new Runnable() {

					@Override
					public void run() {
						// The countdown state lives in the label text. For example, "60s" is cut
						// at the last 's' to give 60 and rewritten as "59s".
						String times = tv_time.getText().toString();
						// A label without an 's', such as the resend text, makes the tick do
						// nothing.
						if(times.contains("s")){
							String time = times.substring(0, times.lastIndexOf("s"));
							int seconds = Integer.parseInt(time);

							if (seconds == 0) {
								tv_time.setText("重发");
								// Stops further ticks. A resend creates a new Timer that replaces
								// this one in the field.
								timer.cancel();
								tv_time.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										Map<String, Object> paramMap = new HashMap<String, Object>();
										paramMap.put("mobile", tel);
										HttpUtils.post(UrlConstant.LOGIN_GETSMS, paramMap,
												ValidateDynamicPswActivity.this, CommonMessageCode.MESSAGE_DYPWD_GETSMS, null);
										// Removing the listener keeps taps during the new
										// countdown from sending more requests.
										tv_time.setOnClickListener(null);
										// Must be reset before startTimes, because the immediate
										// first tick parses this text.
										tv_time.setText("60s");
										startTimes();
									}
								});
							} 
							else {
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
		if (timer != null)
			timer.cancel();
	}
}
