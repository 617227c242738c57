/*
 * Refreshing a detail screen asks the controller, cast to DetailController, to request all of its
 * data, and does nothing while no controller is set.
 */
package com.renlavan.xunbaozl.activity;

import com.renlavan.xunbaozl.controller.DetailController;

/**
 * 详情页：刷新即重新请求全部数据
 */
public abstract class DetailActivity extends BaseActivity {
	public void refresh() {
		if (getController() != null) {
			((DetailController) getController()).requestAllData();
		}
	}
}
