/*
 * Reports whether a current user exists and, when none does, opens StartActivity before returning
 * false.
 */
package com.renlavan.xunbaozl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renlavan.xunbaozl.activity.StartActivity;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;

/**
 * 用户相关工具类
 */
public class UserUtils {
	/**
	 * 是否已登录；未登录时打开登录/注册页
	 */
	public static boolean checkUserLogin(Context context) {
		// A null UserService is treated the same as having no logged-in user.
		UserService userService = ServiceLocator.GetInstance().getInstance(UserService.class);
		if (userService != null && userService.getCurrentUser() != null) {
			return true;
		}
		Intent intent = new Intent(context, StartActivity.class);
		// Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
		// Activity, such as the application context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return false;
	}
}
