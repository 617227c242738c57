/*
 * Runs SMS-code login. postValidCode asks the server to send a code to activity.tel, and postLogin
 * submits the number and code. OnSynCall then stores the returned user through UserService before
 * opening MainActivity. Both requests carry the XG push device token, the platform and the app
 * version.
 */
package com.renlavan.xunbaozl.user.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.event.ViewTimeoutEvent;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.activity.ValidateDynamicPswActivity;
import com.renlavan.xunbaozl.utils.CommonUtils;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.tencent.android.tpush.XGPushConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 验证动态密码ViewController
 *
 */
public class ValidateDynamicController extends BaseController {

	private ValidateDynamicPswActivity activity = null;

	public ValidateDynamicController(ValidateDynamicPswActivity activity){
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[]{
			CommonMessageCode.MESSAGE_DYPWD_GETSMS,
			CommonMessageCode.MESSAGE_DYPWD_POSTSMS
		};
	}

	@Override
	public void setTypeArr() {
		super.setTypeArr();
		// The null at index 0 means the send-code reply is not parsed into any type; index 1 pairs
		// the login code with UserInfo.
		typeArr = new Type[]{
			null,
			new TypeToken<UserInfo>(){}.getType()
		};
	}

	/**
	 * 发送验证码
	 */
	public void postValidCode() {
		// Without a phone number nothing is sent, and the caller gets no feedback.
		if (null != activity.tel) {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("mobile", activity.tel);
			String deviceToken = XGPushConfig.getToken(activity);
			Log.i("deviceToken:", activity.toString() + "--" + deviceToken);
			paramMap.put("deviceToken", deviceToken);
			paramMap.put("deviceType", "Android");
			paramMap.put("version", CommonUtils.getVersion(activity));
			HttpUtils.post(UrlConstant.LOGIN_GETSMS, paramMap, activity, uidArr[0], typeArr[0]);
		}
	}
	
	/**
	 * 登录
	 * 
	 * @param tel
	 * @param smsCode
	 */
	public void postLogin(String tel, String smsCode) {
		activity.progressDialog.show();
		
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("mobile", tel);
		paramMap.put("smsCode", smsCode);
		String deviceToken = XGPushConfig.getToken(activity);
		paramMap.put("deviceToken", deviceToken);
		paramMap.put("deviceType", "Android");
		paramMap.put("version", CommonUtils.getVersion(activity));
		HttpUtils.post(UrlConstant.LOGIN_POSTSMS, paramMap, activity, uidArr[1], typeArr[1]);
	}
	
	/**
	 * 弹出指定时间的view
	 * 
	 * @param view
	 */
	public void showViewByTime(View view) {
		view.setVisibility(View.VISIBLE);
		ViewTimeoutEvent viewEvent=new ViewTimeoutEvent();
		viewEvent.view=view;
		// The view is made visible here; the event pairs it with a time value of 2000 for the
		// activity's viewTimeOut to act on.
		viewEvent.time=2000;
		activity.viewTimeOut(viewEvent);
	}
	
	/**
	 * 跳到MainActivity
	 */
	public void toMainActivity() {
		Bundle bundle = new Bundle();
		// MainActivity receives refresh=true in its bundle.
		bundle.putBoolean("refresh", true);
		toOtherActivity(MainActivity.class, bundle);
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case CommonMessageCode.MESSAGE_DYPWD_POSTSMS:
			// On a null result no user is saved, yet the code still goes to MainActivity below.
			if (null != param.data) {
				UserInfo userInfo = (UserInfo) param.data;
				// 登录成功
				UserService userService = serviceLocator.getInstance(UserService.class);
				// The current user is set before saveUser, which takes no argument. The phone
				// saved comes from activity.tel, not from the tel passed to postLogin.
				userService.setCurrentUser(userInfo);
				userService.saveUser();
				userService.saveUserPhone(activity.tel);
			} 
			toMainActivity();
			break;

		}
	}
}
