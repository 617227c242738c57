/*
 * Base for controllers of a single list: requestData records the requested page in mPage, and
 * subclasses expose the loaded rows through getDataList.
 */
package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;

import java.util.List;

/**
 * 单个分页列表的控制器
 */
public abstract class SingleListController extends BaseController {

	public SingleListController(BaseActivity activity) {
		super(activity);
	}

	/**
	 * 请求第page页
	 */
	public void requestData(int page) {
		mPage = page;
	}

	public abstract List<?> getDataList();
}
