/*
 * Shows failure feedback for two shared error ids. The constructor fills a flag-to-text table and
 * registers this object with the UIHandler from ServiceLocator under 4001 and 4002. On 4001 it
 * toasts on the UI thread, ends a pulling list's refresh and clears the SyncParam. On 4002 it
 * either toasts a login failure or drops the stored user and asks the user to log in again.
 */
package com.renlavan.xunbaozl.common;

import android.content.Intent;
import android.util.SparseArray;
import android.widget.Toast;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.callback.ClickCallBack;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.utils.DialogUtils;
import com.renlavan.xunbaozl.utils.ToastUtil;

public class FailedHandler implements ISynCallback {
	
	
	/**
	 * Used when param.flag has no entry in msgSparse.
	 */
	private String default_failed_message="请求失败";
	
	/**
	 * Paired by index with messageArr, so both arrays need the same length and order.
	 */
	private int [] uidArr = {CommonMessageCode.MESSAGE_LOGIN,CommonMessageCode.MESSAGE_COMMON_REPLY_ADD,
	CommonMessageCode.MESSAGE_DYPWD_POSTSMS}; 
	
	private String[]  messageArr = {"登录失败","包含敏感词汇","动态密码错误"}; 
	
	private SparseArray<String> msgSparse = null;
	
	private UIHandler uiHandler = null;
	
	private ServiceLocator serviceLocator = null;
	
	public FailedHandler(){
		msgSparse = new SparseArray<String>();
		for(int i= 0;i<uidArr.length;i++){
			msgSparse.append(uidArr[i], messageArr[i]);
		}
		serviceLocator = ServiceLocator.GetInstance();
		// The UIHandler must already be available in ServiceLocator before this constructor runs.
		uiHandler = serviceLocator.getInstance(UIHandler.class);
		uiHandler.registerCallback(this, CommonMessageCode.MESSAGE_ERROR_FAILED);
		uiHandler.registerCallback(this, CommonMessageCode.MESSAGE_ERROR_NOLOGIN);
	}

	@Override
	public void OnSynCalled(int ulID, final SyncParam param) {
		switch(ulID){
			// The text is looked up by param.flag when it is an Integer, and otherwise by 4001,
			// which has no entry. For example, flag 1801 gives "登录失败", while a null flag gives the
			// default text.
			case CommonMessageCode.MESSAGE_ERROR_FAILED:
				//失败
				final String message = msgSparse.get(param.flag instanceof Integer ? (Integer) param.flag : ulID, default_failed_message);
				uiHandler.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// param.moreInfo, when set, takes the place of the text from the table.
						ToastUtil.showToast(param.moreInfo != null ? param.moreInfo : message);
						if(param.fromView!=null&&param.fromView instanceof SimpleListPullRefresh){
							((SimpleListPullRefresh)param.fromView).onComplete();
						}
						// param.dialog must be set by the sender. The fields are then nulled so
						// the param no longer holds the views or contexts it carried.
						param.dialog.dismiss();
						param.data = null;
						param.dialog = null;
						param.flag = null;
						param.fromContext = null;
						param.fromView = null;
					}
				});
				break;
			case CommonMessageCode.MESSAGE_ERROR_NOLOGIN:
				// This branch runs on the dispatching thread without runOnUiThread, and it also
				// requires param.dialog to be set.
				if(param.fromContext!=null&&param.fromContext instanceof LoginActivity){//从登陆失败过来的
					Toast.makeText(param.fromContext, "登录失败。。", Toast.LENGTH_SHORT).show();
					param.dialog.dismiss();
				}else{
					uiHandler.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The stored user info is removed before the dialog appears.
							UserService userService =  serviceLocator.getInstance(UserService.class);
							if(userService!=null){
								userService.removeUserInfo();
							}
							DialogUtils.showAlertDialog("用户已过期", param.fromContext,
									new ClickCallBack() {
								@Override
								public void callback() {
									param.fromContext
											.startActivity(new Intent(param.fromContext,LoginActivity.class));
									param.dialog.dismiss();
									MainActivity mainActivity = serviceLocator.getInstance(MainActivity.class);
									if(mainActivity!=null){
										mainActivity.finish();
									}
								}
							});
						}
					});
				}
				break;
		}
	}
		
}
