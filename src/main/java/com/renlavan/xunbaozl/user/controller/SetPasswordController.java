/*
 * Creates an account password through the register-create endpoint and then moves to the main
 * screen. createPwd checks the plain password's format, replaces it in the caller's map with its
 * MD5 digest, and posts the map. A password that fails the check only produces a toast. The
 * UserInfo reply comes back to OnSynCall, which opens the main screen and then saves the returned
 * user through UserService when that service is found.
 */
package com.renlavan.xunbaozl.user.controller;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.activity.SetPasswordActivity;
import com.renlavan.xunbaozl.utils.CodeUtils;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class SetPasswordController extends BaseController {

	public SetPasswordController(SetPasswordActivity activity) {
		super(activity);
	}
	
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		typeArr = new Type[]{new TypeToken<UserInfo>(){}.getType()};
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[] {CommonMessageCode.MESSAGE_SETPWD_CREATE};
	}
	
	public void createPwd(Map<String,Object> paramMap){
		// The map must hold a pwd entry. It is overwritten in place, so the caller's map holds the
		// digest afterwards.
		String pwd = paramMap.get("pwd").toString();
		if(StringUtils.verifyPwd(pwd)){
			paramMap.put("pwd", CodeUtils.getMD5Str(pwd));
			HttpUtils.post(UrlConstant.REGISTER_CREATE, paramMap, activity, CommonMessageCode.MESSAGE_SETPWD_CREATE,
					typeArr[0]);
		}else{
			Toast.makeText(activity, "密码格式不正确", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void successNext() {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
			case CommonMessageCode.MESSAGE_SETPWD_CREATE:
				// The main screen is opened and the toast shown before the returned user is saved.
				successNext();
				UserInfo userInfo = (UserInfo)param.data;
				UserService userService = ServiceLocator.GetInstance().getInstance(UserService.class);
				if(userService !=  null){
					userService.saveUser(userInfo);
				}
				break;
		}
	}
}
