/*
 * Checks whether a phone number is already registered before moving on to code entry.
 * analyseMobile shows the activity's progress dialog and sends the number to the server only if it
 * passes the mobile format check. The Boolean reply arrives in OnSynCall under
 * MESSAGE_REGISTER_VERIFY. A true reply shows an already-registered toast. A false reply opens
 * WriteValidCodeActivity with the number read again from the activity's phone field.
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
import com.renlavan.xunbaozl.user.activity.RegisterActivity;
import com.renlavan.xunbaozl.user.activity.WriteValidCodeActivity;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RegisterController extends BaseController {
	
	private RegisterActivity activity = null;
	public RegisterController(RegisterActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[] {CommonMessageCode.MESSAGE_REGISTER_VERIFY};
	}
	
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		typeArr = new Type[]{
				new TypeToken<Boolean>(){}.getType()
		};
	}
	
	public void analyseMobile(String tel){
		// A number that fails the format check sends nothing and shows no dialog.
		if(StringUtils.isMobileNO(tel)){
			activity.progressDialog.show();
			Map<String, Object> paramMap = new HashMap<String, Object>();
	    paramMap.put("mobile", tel);
	    HttpUtils.post(UrlConstant.REGISTER_ISVALID, paramMap, activity, CommonMessageCode.MESSAGE_REGISTER_VERIFY,typeArr[0]);
		}
	}
	
	/**
	 * 显示提示信息，时长2s
	 */
	public void showViewByTime(View view) {
		view.setVisibility(View.VISIBLE);
		ViewTimeoutEvent viewEvent = new ViewTimeoutEvent();
		viewEvent.view = view;
		viewEvent.time = 2000L;
		activity.viewTimeOut(viewEvent);
	}
	
	public void toOtherActivity(String tel){
		Intent intent = new Intent();
		// The number travels under the extra key tel.
		intent.putExtra("tel", tel);
		intent.setClass(activity,WriteValidCodeActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
			case CommonMessageCode.MESSAGE_REGISTER_VERIFY:
				Boolean isRegisted = (Boolean) param.data;
				if(isRegisted){
					Toast.makeText(activity, "该用户已经注册", Toast.LENGTH_SHORT).show();
				}else{
					// The number is taken from the text field at reply time, not from the one
					// passed to analyseMobile.
					toOtherActivity(activity.et_tel.getText().toString());
				}
				break;
		}
	}

}
