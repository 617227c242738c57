/*
 * A thread helper that compares the caller's Looper with the main Looper; a thread that has no
 * Looper gets false.
 */
package com.renlavan.xunbaozl.utils;

import android.os.Looper;

/**
 * 线程相关工具
 */
public class AppManager {
	/**
	 * 当前是否在主线程
	 */
	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
