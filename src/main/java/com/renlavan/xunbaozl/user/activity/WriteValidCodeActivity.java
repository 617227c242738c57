/*
 * Second step of registration. It shows the number from the "tel" extra, asks the controller to
 * send a code using the starting intent, and starts a countdown. Next builds a map of the mobile
 * number and the typed code and hands it to controller.postSmsCodeRequest. The countdown is a
 * Timer firing every second whose ticks run on the main thread through a Handler. At zero it shows
 * a resend label, and a tap posts a new code request to the registration endpoint and restarts the
 * count. onDestroy cancels the timer.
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
import com.renlavan.xunbaozl.user.controller.WriteValidCodeController;
import com.renlavan.xunbaozl.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 填写验证码
 */
public class WriteValidCodeActivity extends BaseActivity {

	private TextView tv_tip = null;
	private EditText et_code = null;
	private ImageView iv_back = null;
	private TextView tv_next = null;
	private TextView tv_time = null;
	/**
	 * Holds the last code typed before Next was tapped.
	 */
	public String smsCode = "";
	public String tel = "";
	private WriteValidCodeController controller = null;
	private Handler handler = null;
	private Timer timer = null;
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_writevalidcode);
	}

	@Override
	public void initController() {
		controller = new WriteValidCodeController(this);
		setController(controller);
	}

	@Override
	public void initContent() {
		// Must exist before startTimes runs in afterInit, because each tick posts through it.
		handler = new Handler();
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		et_code = (EditText) findViewById(R.id.et_code);
		tv_next = (TextView) findViewById(R.id.tv_next);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_time = (TextView) findViewById(R.id.tv_time);
		setReturnView(iv_back);
		tel = getIntent().getStringExtra("tel");
		tv_tip.setText(getResources().getString(R.string.already_send) + tel);
		tv_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				smsCode = et_code.getText().toString();
				// The server request carries two keys, "mobile" and "smsCode", built here rather
				// than in the controller.
				Map<String,Object> paramMap = new HashMap<String, Object>();
				paramMap.put("mobile", tel);
				paramMap.put("smsCode", smsCode);
				controller.postSmsCodeRequest(paramMap);
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void afterInit() {
		super.afterInit();
		controller.postValidCode(getIntent());
		// The countdown starts only after the code request has been handed to the controller.
		startTimes();
	}
	/**
	 * 重新发送验证码倒计时
	 */
	public void startTimes(){
		
		timer = new Timer();// 定时器会不停的执行schedule中的方法
		
		timer.schedule(new TimerTask() {
			//每隔1s执行一次。
			@Override
			public void run() {

				handler.post(new Runnable() {

					@Override
					public void run() {
						String times = tv_time.getText().toString();
						// The label must read as digits followed by 's'. For example, "60s" gives
						// 60, which is shown as "59s" one second later.
						String time = times.substring(0, times.lastIndexOf("s"));
						int seconds = Integer.parseInt(time);
						
						if(seconds == 0){
							tv_time.setText("重发");
							// Cancelling here stops ticks from parsing the resend label, which has
							// no 's'.
							timer.cancel();
							tv_time.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									Map<String, Object> paramMap = new HashMap<String, Object>();
									paramMap.put("mobile", tel);
									HttpUtils.post(UrlConstant.REGISTER_GETCODE, paramMap,
											WriteValidCodeActivity.this, CommonMessageCode.MESSAGE_REGISTER_GETCODE, null);
									// Clearing the listener means one tap sends exactly one
									// request until the next countdown ends.
									tv_time.setOnClickListener(null);
									// Reset before startTimes because the new timer's first tick
									// runs at once and reads this text.
									tv_time.setText("60s");
									startTimes();
								}
							});
						}else{
							tv_time.setText((seconds - 1) + "s");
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
