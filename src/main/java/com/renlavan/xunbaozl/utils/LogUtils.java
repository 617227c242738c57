/*
 * Logs start and end times under the "performance" tag. A begin call returns its millisecond
 * timestamp, which the caller later passes to printEndPerformace to log the elapsed gap.
 */
package com.renlavan.xunbaozl.utils;

import android.util.Log;

import java.util.Date;

public class LogUtils {
	
	public static long printBeginPerformace(Object obj) {
		long begin = new Date().getTime();
		Log.d("performance", "begin:" + obj.getClass().getName() + " " + String.valueOf(begin));
		return begin;
	}
	
	public static long printBeginPerformace(Object obj, String message) {
		long begin = new Date().getTime();
		Log.d("performance", "begin:" + obj.getClass().getName() + " " + message + " " +String.valueOf(begin));
		return begin;
	}
	
	public static void printEndPerformace(Object obj, long begin) {
		long end = new Date().getTime();
		// The end line logs the simple class name, while the begin lines log the fully qualified
		// name.
		Log.d("performance", "end:" + obj.getClass().getSimpleName() + " " + String.valueOf(end));
		Log.d("performance", "gap " + String.valueOf(end - begin));
	}
	
}
