/*
 * Base controller for detail screens; subclasses fetch everything the screen shows in
 * requestAllData.
 */
package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;

/**
 * 详情页控制器
 */
public abstract class DetailController extends BaseController {
	public DetailController(BaseActivity activity) {
		super(activity);
	}

	/**
	 * 请求详情页的全部数据
	 */
	public abstract void requestAllData();
}
