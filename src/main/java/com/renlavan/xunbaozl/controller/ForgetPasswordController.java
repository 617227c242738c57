/*
 * Handles the forgotten-password flow. postValidCode asks the server to send an SMS code.
 * postLogin checks the inputs, then submits the phone, the code and a new password through
 * UserService. On a USER_FORGET reply, the returned user becomes the saved current user and the
 * app returns to MainActivity. uidArr and typeArr are parallel arrays filled during base
 * construction: index 0 is the SMS request with no response type, and index 1 is the reset reply
 * typed as UserInfo.
 */
package com.renlavan.xunbaozl.controller;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.activity.ForgetPasswordActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.CodeUtils;
import com.renlavan.xunbaozl.utils.CommonUtils;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.tencent.android.tpush.XGPushConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordController extends BaseController {

	private UserService userService;
	private UserInfo userInfo;
	/**
	 * Shadows the base activity field with the concrete type; both fields point to the same
	 * activity.
	 */
	private ForgetPasswordActivity activity;

	public ForgetPasswordController(ForgetPasswordActivity activity) {
		super(activity);
		this.activity = activity;
		userService = serviceLocator.getInstance(UserService.class);
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		int[] uidArr = {
				CommonMessageCode.MESSAGE_DYPWD_GETSMS,
				BaseService.USER_FORGET
		};
		this.uidArr = uidArr;
	}
	
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		Type[] typeArr = {
				null,
				new TypeToken<UserInfo>() {}.getType()
		};
		this.typeArr = typeArr;
	}
	
	public void postValidCode(String phone) {
		// A null phone sends nothing.
		if(phone != null) {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("mobile", phone);
			/*************deviceToken*************/
			String deviceToken = XGPushConfig.getToken(activity);
			Log.i("deviceToken:", new StringBuilder(
					activity.toString()).append("--")
					.append(deviceToken).toString());
			paramMap.put("deviceToken", deviceToken);
			paramMap.put("deviceType", "Android");
			paramMap.put("version", CommonUtils.getVersion(activity));
			// Reads index 0 of both arrays, so setUidArr and setTypeArr must keep the SMS entry
			// first.
			HttpUtils.post(UrlConstant.LOGIN_GETSMS, paramMap, activity, uidArr[0], typeArr[0]);
		}
	}
	
	public void postLogin(String phone, String smsCode, String password) {
		// Checks run in order: the empty code first, then phone format and password rule together.
		// A bad phone number also gets the length message.
		if (StringUtils.isEmpty(smsCode)) {
			Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isMobileNO(phone) && StringUtils.verifyPwd(password)) {
			// This dialog is closed by BaseController.OnSynAfterCall when the reply carries no
			// dialog of its own.
			activity.progressDialog.show();
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("mobile", phone);
			paramMap.put("smsCode", smsCode);
			// Only the MD5 digest of the password is sent.
			paramMap.put("pwd", CodeUtils.getMD5Str(password));
			/*************deviceToken*************/
			String deviceToken = XGPushConfig.getToken(activity);
			paramMap.put("deviceToken", deviceToken);
			paramMap.put("deviceType", "Android");
			paramMap.put("version", CommonUtils.getVersion(activity));
			userService.forgetPassword(paramMap);
		} else {
			Toast.makeText(activity, "密码长度错误",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case BaseService.USER_FORGET:
			Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
			userInfo = (UserInfo) param.data;
			// The returned user is stored and persisted before navigating.
			userService.setCurrentUser(userInfo);
			userService.saveUser();
			// Navigation runs on the UI thread; intentToMainActivity also finishes this screen.
			uiHandler.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					destroyedMain();
					intentToMainActivity();

				}
			});
			break;
		default:break;
		}
	}
}
