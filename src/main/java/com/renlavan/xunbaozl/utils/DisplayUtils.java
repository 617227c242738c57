/*
 * Caches the screen metrics of one activity and converts dp values to pixels.
 */
package com.renlavan.xunbaozl.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class DisplayUtils {
	/**
	 * This stays null until init has run, so getOutMetrics returns null before then.
	 */
	private static DisplayMetrics outMetrics = null;

	public static void init(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		outMetrics = metrics;
	}

	public static DisplayMetrics getOutMetrics() {
		return outMetrics;
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 7dp at density
		// 1.5 gives 10.5 + 0.5 = 11, where a plain truncation would give 10.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
