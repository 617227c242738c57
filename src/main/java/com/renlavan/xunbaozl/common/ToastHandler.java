/*
 * Shows a toast for the result of the shared collect, like and follow toggles. The constructor
 * registers this object with the UIHandler from ServiceLocator under 3006, 3001 and 3007. The
 * toast text then depends on the id and on whether param.flag is 0.
 */
package com.renlavan.xunbaozl.common;

import android.widget.Toast;

import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.service.ServiceLocator;

public class ToastHandler implements ISynCallback {
	
	private int [] uidArr = {CommonMessageCode.MESSAGE_COMMON_COLLECT,CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE,
	CommonMessageCode.MESSAGE_COMMON_FOCUS}; 
	
	private UIHandler uiHandler = null;
	
	public ToastHandler(){
		uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);
		for(int uid:uidArr){
			uiHandler.registerCallback(this,uid );
		}
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		// param.flag must be a non-null Integer, because the cast and the unboxing in is==0 would
		// fail otherwise.
		Integer is = (Integer) param.flag;
		switch(ulID){
			case CommonMessageCode.MESSAGE_COMMON_COLLECT:
				// A flag of 0 means the item was uncollected, and any other value means it was
				// collected.
				if(is==0){
					Toast.makeText(param.fromContext, "取消收藏", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(param.fromContext, "收藏成功", Toast.LENGTH_SHORT).show();
				}
				break;
			case CommonMessageCode.MESSAGE_COMMON_FOCUS:
				if(is==0){
					Toast.makeText(param.fromContext, "取消关注", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(param.fromContext, "关注成功", Toast.LENGTH_SHORT).show();
				}
				break;
			case CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE:
				if(is==0){
					Toast.makeText(param.fromContext, "取消喜欢", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(param.fromContext, "喜欢成功", Toast.LENGTH_SHORT).show();
				}
				break;
		}
		
		
	}

}
