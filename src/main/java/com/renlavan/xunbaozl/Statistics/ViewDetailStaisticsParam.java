/*
 * Captures a context, a detail type and an id, then reports them as one view_detail event through
 * Baidu Mobstat's StatService.
 */
package com.renlavan.xunbaozl.Statistics;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * 详情页浏览统计：type 0 帖子，1 用户，2 标签
 */
public class ViewDetailStaisticsParam {
	private Context context;
	private int type;
	private String id;

	public ViewDetailStaisticsParam(Context context, int type, String id) {
		this.context = context;
		this.type = type;
		this.id = id;
	}

	public void statEventWithParam() {
		// The event label joins type and id with a colon, so type 1 with id "42" sends "1:42".
		StatService.onEvent(context, "view_detail", type + ":" + id);
	}
}
