/*
 * Turns an epoch-millisecond timestamp into a relative label, or into a date once it is a day old.
 */
package com.renlavan.xunbaozl.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils {
	/**
	 * 一分钟内"刚刚"，一小时内"n分钟前"，一天内"n小时前"，其余为日期
	 */
	public static String getTime(long time) {
		// The gap is in whole seconds, and a time in the future makes it negative, which also
		// gives "刚刚". For example, 7,200 seconds gives "2小时前".
		long gap = (System.currentTimeMillis() - time) / 1000;
		if (gap < 60) {
			return "刚刚";
		} else if (gap < 3600) {
			return gap / 60 + "分钟前";
		} else if (gap < 86400) {
			return gap / 3600 + "小时前";
		}
		// A new formatter is built on each call, so concurrent callers never share a
		// SimpleDateFormat.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}
}
