/*
 * Reacts to the user-update result for the name-editing screen. It registers one message code with
 * a UserInfo result type. When that result arrives, it stores the user on the activity and closes
 * the screen, handing the new nickname back to whichever activity started it.
 */
package com.renlavan.xunbaozl.user.controller;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.user.activity.UpdateUserNameActivity;

import java.lang.reflect.Type;

public class UpdateUserNameController extends BaseController{

	
	private UpdateUserNameActivity activity = null;
	
	public UpdateUserNameController(UpdateUserNameActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void setTypeArr() {
		super.setTypeArr();
		typeArr = new Type[]{
				new TypeToken<UserInfo>(){}.getType(),
		};
	}
	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[]{
				CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_USER
		};
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_USER:
			// Expects param.data to be a UserInfo, the type registered at index 0 in setTypeArr.
			activity.userinfoData=(UserInfo) param.data;
			activity.nick = activity.userinfoData.getNick();
			Intent intentUserInfo = new Intent();
			// The nickname goes back under the "nick" extra with RESULT_OK, so the caller reads it
			// in onActivityResult once finish() runs.
			intentUserInfo.putExtra("nick", activity.nick);
			activity.setResult(Activity.RESULT_OK, intentUserInfo);
			activity.finish();
			break;
		}
	}
}
