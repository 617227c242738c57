/*
 * Handles a server reply whose errorCode is not 200. A 401 clears the stored user info on the UI
 * thread and posts UI_USER_NOLOGIN; any other code shows a toast. A 200 code does nothing.
 */
package com.renlavan.xunbaozl.listener;

import com.renlavan.xunbaozl.bean.ResponseMessageBean;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.ToastUtil;

public class DefaultFailedListener implements FailedListener {

	@Override
	public void onFailed(ResponseMessageBean msgBean) {
		if(msgBean.errorCode != 200) {
			if(msgBean.errorCode == 401) {
				// 未授权
				ServiceLocator serviceLocator = ServiceLocator.GetInstance();
				UIHandler uiHandler = serviceLocator.getInstance(UIHandler.class);
				uiHandler.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						UserService userService = serviceLocator.getInstance(UserService.class);
						if(userService != null) {
							userService.removeUserInfo();
						}
					}
				});
				uiHandler.postCallback(CommonMessageCode.UI_USER_NOLOGIN,null);
			} else {
				String alert = null;
				// The text is chosen in this order: a fixed text for 500, then the string form of
				// moreInfo when present, then a generic text.
				if(msgBean.errorCode == 500) {
					alert = "系统繁忙";
				} else if (msgBean.moreInfo != null) {
					alert = msgBean.moreInfo.toString();
				} else {
					alert = "请求出错";
				}
				
				final String alertStr = alert;
				UIHandler uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);
				// When no UIHandler is registered, the toast is skipped.
				if(uiHandler != null) {
					uiHandler.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ToastUtil.showToast(alertStr);
						}
					});
				}
			}
			
		}
	}

}
