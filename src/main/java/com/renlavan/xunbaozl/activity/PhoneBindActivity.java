/*
 * Collects a phone number, SMS code and password and, depending on the integer "type" extra it was
 * started with, sends them through PhoneBindController for first-login registration, phone binding
 * or plain registration. Clicks in onClick copy the three fields into the public phone, password
 * and code members and pick the controller call by type. Replies arrive in OnSynCalled for the
 * message codes registered in initController. When the reply says the phone is held by another
 * account, a confirm dialog lets the user request the code again and starts the resend countdown
 * in startTimes, whose timer and seconds fields are also used by onDestroy.
 */
package com.renlavan.xunbaozl.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.callback.DialogCallBack;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.PhoneBindController;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.ui.TopTitle;
import com.renlavan.xunbaozl.utils.CodeUtils;
import com.renlavan.xunbaozl.utils.CommonUtils;
import com.renlavan.xunbaozl.utils.DialogUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneBindActivity extends BaseActivity {
	
	/**
	 * 页面标题
	 */
	private static final String TITLE = "手机绑定";
	
	/**
	 * 弹出框的提醒
	 */
	private static final String ALERT_STR = "该手机已被账号[%@]绑定，确定绑定该手机会导致账号[%@]与该手机号解绑";
	
	/**
	 * 注册
	 */
	private static final int REGIST = 12;
	
	/**
	 * 首次登录请求
	 */
	private static final int FIRST_LOGIN = 11;
	/**
	 * 手机绑定
	 */
	private static final int PHONE_BIND = 13;
	private EditText et_phone;
	private EditText et_validcode;
	private EditText et_password;
	private Button bt_ok;
	/**
	 * 获取验证码
	 */
	private TextView tv_getcode;

	private PhoneBindController mController;
	private TopTitle ui_toptitle;

	
	/**
	 * 用户类型
	 */
	private int accountType = 0;
	public String phone = "";
	public String password = "";
	public String code = "";
	int type;
	private Timer timer = null;
	/**
	 * Countdown state for startTimes, reset to 60 on each start and changed only inside tasks
	 * posted to uiHandler.
	 */
	private int seconds = 60;
	
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_phone_bind);
		setTitle(TITLE);
	}

	@Override
	public void initController() {
		mController = new PhoneBindController(this);
		// The base controller field gets the same instance; initSyncCode registers the message ids
		// that OnSynCalled will receive.
		controller = mController;
		initSyncCode(new int[] {CommonMessageCode.UI_PHONEBIND_GETCODE, CommonMessageCode.UI_PHONEBIND_OK, CommonMessageCode.MESSAGE_BIND_USER});
	}

	@Override
	public void initContent() {
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_validcode = (EditText) findViewById(R.id.et_validcode);
		et_password = (EditText) findViewById(R.id.et_password);
		tv_getcode = (TextView) findViewById(R.id.tv_getcode);
		bt_ok = (Button) findViewById(R.id.bt_ok);
		ui_toptitle = (TopTitle) findViewById(R.id.ui_toptitle);
		
		tv_getcode.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		ui_toptitle.setOnLeftDrawableClick(new TopTitle.OnLeftDrawableClick() {
			@Override
			public void leftClick() {
				finish();
			}
		});
		// getExtras() is dereferenced directly, so the starting Intent must carry the "type" int.
		type = getIntent().getExtras().getInt("type");
		Log.i("type", type + "");
		// Only FIRST_LOGIN shows the right-hand text and hides the back arrow, so that flow leaves
		// through the right-text handler below.
		if (type == FIRST_LOGIN) {
			ui_toptitle.setRightTextVisibily(true);
			ui_toptitle.setLeftDrawableVisibily(false);
		} else {
			ui_toptitle.setRightTextVisibily(false);
		}
		  if(type==REGIST){
			 ui_toptitle.setTitle("注册");
		  }
		ui_toptitle.setOnRightTextClick(new TopTitle.OnRightTextClick() {
			@Override
			public void rightTextClick() {
				// Skipping binding calls destroyedMain before intentToMainActivity.
				mController.destroyedMain();
				mController.intentToMainActivity();
			}
		});
	}
	@Override
	public void initData() {
		UserService userService = serviceLocator.getInstance(UserService.class);
		if(userService != null)
			accountType = userService.getAccountType();
	}

	@Override
	public void afterInit() {
		super.afterInit();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.bt_ok:
			phone = et_phone.getText().toString();
			password = et_password.getText().toString();
			code = et_validcode.getText().toString();
			// The && checks short-circuit in the order code, password, phone; registerOk receives
			// the password only as its MD5 string.
			if(type==FIRST_LOGIN){  
				if((CommonUtils.checkCode(PhoneBindActivity.this, code)&&CommonUtils.checkPassword(PhoneBindActivity.this, password)
					&&CommonUtils.checkPhone(PhoneBindActivity.this, phone))){
					mController.registerOk(accountType, phone, code,
						CodeUtils.getMD5Str(password));
				}
			}else if(type==PHONE_BIND){
				// Only the code and password are checked here; the first failing check shows its
				// toast and blocks the request, and the phone is not rechecked.
				boolean yes = true;
				 if(!StringUtils.isSmsCode(code)) {
					 Toast.makeText(this, "验证码错误", Toast.LENGTH_LONG).show();
					 yes = false;
				 } else if(!StringUtils.verifyPwd(password)) {
					 Toast.makeText(this, "密码格式错误", Toast.LENGTH_LONG).show();
					 yes = false;
				 }
					 
				 if(yes){
					 Map<String,Object> res = new HashMap<String,Object>();
					 // accountType is sent as the fixed value 4, not the field; openid falls back
					 // to an empty string when the "pref" preferences lack it, and userId stays
					 // null without a UserService.
					 res.put("accountType", 4);
					 String openid = getSharedPreferences("pref", MODE_PRIVATE).getString("openid", "");
					 res.put("openid",openid );
					 String userId = null;
					 UserService userService = serviceLocator.getInstance(UserService.class);
					 if(userService != null)
						 userId = userService.getCurrentUserId();
					 res.put("userId", userId);
					 res.put("phone", phone);
					 res.put("pwd", CodeUtils.getMD5Str(password));
					 res.put("smsCode", code);
					 mController.phoneBind(res);
				 }
				 
			}else if(type == REGIST){
				// This branch sends the three fields without checks and with the password as
				// typed, not hashed.
				Map<String,Object> res = new HashMap<String,Object>();
				res.put("phone", phone);
				res.put("password", password);
				res.put("code", code);
				mController.regist(res);
			}
			break;
		// Each branch checks the phone with CommonUtils.checkPhone first; REGIST calls
		// analyseMobile instead of getCode.
		case R.id.tv_getcode:   //校验手机号
			phone = et_phone.getText().toString();
			Log.i("phone", phone);
			if(type==FIRST_LOGIN){
				if(CommonUtils.checkPhone(PhoneBindActivity.this, phone)){
					mController.getCode(accountType,phone);
				}
			}else if(type == REGIST){
				if(CommonUtils.checkPhone(PhoneBindActivity.this, phone)){
					mController.analyseMobile(phone);
				}
			}
			else if(type==PHONE_BIND){
				if(CommonUtils.checkPhone(PhoneBindActivity.this, phone)) {
					mController.getCode(accountType,phone);
				}
			}
			break;
		}
		
	}
	
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch(ulID) {
		case CommonMessageCode.UI_PHONEBIND_GETCODE:
			// status is the string form of param.data: "0" toasts, "2" asks for confirmation, "3"
			// reports a token error, and any other value does nothing. The other two registered
			// codes get only the superclass handling.
			String status = param.data.toString();
			if(status.equals("0")) {
				ToastUtil.showToast("此手机号已被绑定");
			}
			else if(status.equals("2")) {
				// 提醒
				String alertStr = ALERT_STR.replace("%@", mController.getBean().nickname);
				DialogUtils.showConfirmDialog(alertStr, this, new DialogCallBack() {
					
					@Override
					public void okCallback() {
						// Confirming requests the code again for the stored phone and starts the
						// countdown; cancelling resets the controller token to an empty string.
						mController.getCode(accountType,phone);
						startTimes();
					}
					
					@Override
					public void cancelCallback() {
						mController.setToken("");
					}
				});
			}
			if(status.equals("3")) {
				Toast.makeText(PhoneBindActivity.this, "token值错误", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	/**
	 * 开始定时
	 */
	public void startTimes(){
		// Cancels an earlier countdown so a second timer does not also decrement the shared
		// seconds field.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		seconds = 60;
		// java.util.Timer runs the task on its own thread, so each tick is posted to uiHandler
		// before touching the view; ticks start at once and repeat every 1000 ms.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						// Trace from 60: the first tick shows 59 and leaves seconds at 59, the
						// tick with seconds 1 shows 0, and the next tick restores the label,
						// re-enables clicks and cancels the timer, leaving seconds at -1.
						if(seconds==0){
							tv_getcode.setText("获取验证码");
							tv_getcode.setClickable(true);
							// The replacement listener calls getCode with the stored phone and
							// restarts the countdown, without the checkPhone step of onClick.
							tv_getcode.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mController.getCode(accountType,phone);
									startTimes();
								}
							});
							timer.cancel();
						}else{
							tv_getcode.setText((seconds-1)+"秒后重发");
							tv_getcode.setClickable(false);
						}
						seconds--;
					}
				});
			}
		}, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks so they no longer post view updates after the activity is destroyed.
		if (timer != null)
			timer.cancel();
	}
}
