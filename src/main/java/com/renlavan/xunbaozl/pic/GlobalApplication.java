/*
 * Application subclass that stores itself in a static field during onCreate, so getInstance
 * returns null before that point.
 */
package com.renlavan.xunbaozl.pic;

import android.app.Application;

/**
 * 应用入口，向工具类提供全局Context
 */
public class GlobalApplication extends Application {
	private static GlobalApplication instance = null;

	public static GlobalApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
