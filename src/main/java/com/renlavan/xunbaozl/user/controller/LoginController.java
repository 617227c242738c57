/*
 * Drives phone/password login and reacts to login outcomes reported back to this controller.
 * postMsg clears any stored user, then passes the phone, the password's MD5 digest, the push
 * device token, device type and app version to UserService.login. Replies arrive in OnSynCall
 * under the codes in uidArr. An error shows a toast with the returned text. A normal login stores
 * the user and phone number and opens the main screen. A third-party login stores the user, then
 * opens phone binding for new users or the main screen otherwise.
 */
package com.renlavan.xunbaozl.user.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renlavan.xunbaozl.activity.PhoneBindActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.user.activity.ValidateDynamicPswActivity;
import com.renlavan.xunbaozl.utils.CodeUtils;
import com.renlavan.xunbaozl.utils.CommonUtils;
import com.tencent.android.tpush.XGPushConfig;

import java.util.HashMap;
import java.util.Map;

public class LoginController extends BaseController {
	
	private UserService userService = null;
	private LoginActivity activity;
	private UserInfo userInfo;
	
	// 该用户为首次登陆
	private static final int FIRST_LOGIN = 11;

	public LoginController(LoginActivity activity) {
		super(activity);
		this.activity = activity;
		userService = serviceLocator.getInstance(UserService.class);
	}

	/**
	 * 发送登陆消息
	 */
	public void postMsg(String phone, String password) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("u", phone);
		// The password is sent as its MD5 digest, not as typed.
		paramMap.put("p", CodeUtils.getMD5Str(password));
		String deviceToken = XGPushConfig.getToken(activity);
		Log.i("deviceToken:", activity.toString()+"--"+ deviceToken);
		paramMap.put("deviceToken", deviceToken);
		paramMap.put("deviceType", "Android");
		paramMap.put("version",  CommonUtils.getVersion(activity));
		userService.removeUserInfo(); // 清空用户数据
		userService.login(paramMap);
	}
	
	/**
	 * 跳转到动态密码验证页面
	 */
	public void intentToValidateDynamicPswActivity(String phone) {
		Intent intentValid = new Intent();
		Bundle bundlePhone = new Bundle();
		// The phone number travels in the extras under the key phone.
		bundlePhone.putString("phone", phone);
		intentValid.putExtras(bundlePhone);
		intentValid.setClass(activity, ValidateDynamicPswActivity.class);
		activity.startActivity(intentValid);
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		// Codes this controller listens for; each one is handled in OnSynCall.
		uidArr = new int[] { BaseService.USER_LOGIN, CommonMessageCode.MESSAGE_LOGIN_ERROR_RETURN, CommonMessageCode.MESSAGE_LOGIN_THREE_LOGIN };
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case CommonMessageCode.MESSAGE_LOGIN_ERROR_RETURN: // 登录失败
			if(param.data != null){
				Toast.makeText(activity, param.data.toString(), Toast.LENGTH_SHORT).show();
			}
			break;

		case BaseService.USER_LOGIN: //正常登录成功
			// The stored phone number is read from the text field at reply time.
			userInfo = (UserInfo) param.data;
			userService.setCurrentUser(userInfo);
			userService.saveUser();
			userService.saveUserPhone(activity.editPhone.getText().toString()); // 保存电话号码
			// Navigation runs on the UI thread, with destroyedMain called before the main screen
			// is opened.
			uiHandler.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					destroyedMain();
					// 跳转到主界面
					intentToMainActivity();
				}
			});
			break;

		case CommonMessageCode.MESSAGE_LOGIN_THREE_LOGIN: // 第三方登录成功
			userInfo = (UserInfo) param.data;
			userService.setCurrentUser(userInfo);
			userService.saveUser();
			if (userInfo.getIsNew()) { // 首次登陆则跳转到绑定手机界面
				uiHandler.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Bundle bundle = new Bundle();
						// Passes FIRST_LOGIN under the key type so PhoneBindActivity receives the
						// first-login case.
						bundle.putInt("type", LoginController.FIRST_LOGIN);
						toOtherActivity(PhoneBindActivity.class, bundle);
					}
				});
			} else {
				uiHandler.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// 跳转到主界面
						destroyedMain();
						intentToMainActivity();
					}
				});
			}
			break;
		default:
			break;
		}

	}

}
