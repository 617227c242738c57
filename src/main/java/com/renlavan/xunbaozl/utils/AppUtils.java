/*
 * A lazily created singleton keeps a list of live activities, which callers register in onCreate
 * and drop in onDestroy. exit finishes each registered activity and then ends the process. Two
 * static helpers query the PackageManager: one checks whether a package is present, the other
 * returns this app's own PackageInfo.
 */
package com.renlavan.xunbaozl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renlavan.xunbaozl.pic.GlobalApplication;

import java.util.LinkedList;

/**
 * 应用逻辑相关工具类
 */
public class AppUtils {
	private static AppUtils appUtils = null;
	private LinkedList<Activity> activitys = null;

	private AppUtils() {
		activitys = new LinkedList<Activity>();
	}

	/**
	 * Description 获取单例类
	 * 
	 * @return AppUtils
	 */
	public static AppUtils getInstance() {
		// The instance is created on the first call and reused afterwards.
		return null != appUtils ? appUtils
				: (appUtils = new AppUtils());
	}

	/**
	 * Description 在onCreate方法中调用此方法，把activity加入到activitys中
	 * 
	 * @param activity
	 * @return void
	 */
	public void addActivity(Activity activity) {
		activitys.add(activity);
	}

	/** 在onDestroy中调用，移除已结束的activity */
	public void removeActivity(Activity activity) {
		activitys.remove(activity);
	}

	/**
	 * Description 关闭所有activity，退出系统。
	 * 
	 * @return void
	 */
	public void exit() {
		try {
			for (Activity activity : activitys) {
				// add accepts null, so null entries are skipped rather than finished.
				if (null != activity) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Placed in finally so the process ends even if finishing an activity throws.
			System.exit(0);
		}
	}

	/**
	 * 检查指定包是否已安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static final boolean isApkInstalled(Context context,
			String packageName) {
		boolean installed = false;
		try {
			// getApplicationInfo throws NameNotFoundException for an unknown package, so reaching
			// the next line means it was found; GET_UNINSTALLED_PACKAGES also matches packages
			// removed with their data kept.
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return installed;
	}

	/**
	 * 获取本应用的包信息
	 * 
	 * @return
	 */
	public static final PackageInfo getPackageInfo() {
		PackageManager pm = GlobalApplication.getInstance().getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(GlobalApplication.getInstance()
					.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// null when the lookup failed.
		return packageInfo;
	}
}
