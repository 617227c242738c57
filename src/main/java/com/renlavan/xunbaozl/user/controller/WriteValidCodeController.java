/*
 * Handles the registration code step: it resends a code for a number, verifies a typed code, and
 * on a true result moves to SetPasswordActivity with the phone and code. The verify result is
 * typed as Boolean, and the resend reply has no result type.
 */
package com.renlavan.xunbaozl.user.controller;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.event.ViewTimeoutEvent;
import com.renlavan.xunbaozl.user.activity.SetPasswordActivity;
import com.renlavan.xunbaozl.user.activity.WriteValidCodeActivity;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 输入验证码页面ViewController
 *
 */
public class WriteValidCodeController extends BaseController{
	
	private WriteValidCodeActivity activity = null;
	
	public WriteValidCodeController(WriteValidCodeActivity activity){
		super(activity);
		this.activity = activity;
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[]{
				CommonMessageCode.MESSAGE_WRITE_GETCODE,
				CommonMessageCode.MESSAGE_WRITE_VERIFY
		};
	}
	
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		typeArr = new Type[]{
			null,
			new TypeToken<Boolean>(){}.getType(),
		};
	}
	
	public void postSmsCodeRequest(Map<String, Object> paramMap) {
		// The map must contain a non-null "smsCode", or toString throws. A badly formatted code
		// only shows a toast and sends nothing.
		String smsCode = paramMap.get("smsCode").toString();
		if (StringUtils.isSmsCode(smsCode)) {
			HttpUtils.post(UrlConstant.REGISTER_VERIFY, paramMap, activity, uidArr[1], typeArr[1]);
		} else {
			Toast.makeText(activity, "请输入正确格式的验证码", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 重新发送验证码
	 * 
	 * @param intent
	 */
	public void postValidCode(Intent intent) {
		String tel = intent.getStringExtra("tel");
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("mobile", tel);
		// Passes null as the result type, matching the null at index 0 of typeArr.
		HttpUtils.post(UrlConstant.REGISTER_GETCODE, paramMap, activity, uidArr[0],null);
	}
	
	public void successNext(boolean isSuccess, String tel, String smsCode) {
		if (isSuccess) {
			Intent intent = new Intent();
			intent.putExtra("tel", tel);
			intent.putExtra("smsCode", smsCode);
			// tel and smsCode are forwarded as extras. This activity is not finished, so it stays
			// on the back stack.
			intent.setClass(activity, SetPasswordActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
		}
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
		viewEvent.time=2000;
		activity.viewTimeOut(viewEvent);
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case CommonMessageCode.MESSAGE_WRITE_VERIFY:
			// A null result does nothing. Otherwise the Boolean is unboxed into successNext, which
			// uses activity.tel and activity.smsCode rather than the map that was sent, so those
			// fields must hold the submitted values.
			if (null != param.data) {
				Boolean isSuccess = (Boolean) param.data;
				successNext(isSuccess, activity.tel, activity.smsCode);
			}
			break;

		default:
			break;
		}
	}

}
