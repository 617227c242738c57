/*
 * Subclass of MultiListController that only forwards the activity to its parent constructor.
 */
package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;

/**
 * 带头部信息、下有多个可切换列表的控制器
 */
public abstract class HeadMultiListController extends MultiListController {
	public HeadMultiListController(BaseActivity activity) {
		super(activity);
	}
}
