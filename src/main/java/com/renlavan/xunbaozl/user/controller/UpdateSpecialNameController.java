/*
 * Reacts to the server reply for a signature update and returns the result to the previous screen.
 * This class sends no request; it handles replies tagged MESSAGE_MYLOCAL_UPDATE_SPECIAL and
 * decoded as UserInfo. On such a reply, OnSynCall shows a toast and stores the returned user and
 * its signature on the activity. It then finishes the activity with RESULT_OK.
 */
package com.renlavan.xunbaozl.user.controller;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.user.activity.UpdateSpecialNameActivity;

import java.lang.reflect.Type;

public class UpdateSpecialNameController extends BaseController {

	private UpdateSpecialNameActivity activity = null;
	
	public UpdateSpecialNameController(UpdateSpecialNameActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		typeArr = new Type[] { new TypeToken<UserInfo>() {}.getType() };
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[] { CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_SPECIAL };
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
			case CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_SPECIAL: // 修改成功返回
				Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
				UserInfo userInfo = (UserInfo) param.data;
				activity.userinfoData = userInfo;
				activity.signature = activity.userinfoData.getSignature();
				Intent intentUserInfo = new Intent();
				// The caller receives the new signature under the extra key signature.
				intentUserInfo.putExtra("signature", activity.signature);
				activity.setResult(Activity.RESULT_OK, intentUserInfo);
				activity.finish();
				break;
		}
	}

}
