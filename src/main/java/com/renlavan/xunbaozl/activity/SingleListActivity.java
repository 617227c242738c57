/*
 * Base for screens with one paged list. refresh restarts at page 0, next asks the controller for
 * the page after the current one, and the isRequesting flag makes both return without a request
 * while it stays set. Results that mark the last page are posted to the list view through the UI
 * handler.
 */
package com.renlavan.xunbaozl.activity;

import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.controller.SingleListController;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

/**
 * 只有一个分页列表的Activity可以继承这类
 */
public abstract class SingleListActivity extends BaseActivity implements IPager {

	protected SimpleListPullRefresh lv_simple;

	/**
	 * Set by refresh and next; nothing in this class clears it, so it has to be reset elsewhere
	 * before another page can be requested.
	 */
	protected boolean isRequesting;

	protected int page;

	protected SingleListController controller;

	@Override
	public BaseController getController() {
		return controller;
	}

	@Override
	public void refresh() {
		if(!isRequesting()) {
			isRequesting = true;
			page = 0;
			if(controller != null) {
				controller.requestData(page);
			}
		}
	}

	@Override
	public void next() {
		if(!isRequesting()) {
			isRequesting = true;
			if(controller != null) {
				// Pre-increment: with page 2 the controller is asked for page 3, and page stays 3
				// afterwards even if no controller is set.
				controller.requestData(++page);
			}
		}
	}

	@Override
	public boolean isRequesting() {
		return isRequesting;
	}

	/**
	 * 判断是否是最后一页，若是最后一页会通知列表
	 * @param param
	 */
	public void checkLastItemAndPost(SyncParam param) {
		if(param != null && param.isLast) {
			// Posts the param under the list view's uid so the list learns it reached the end;
			// results that are not the last page post nothing.
			this.uiHandler.postCallback(lv_simple.getUid(), param);
		}
	}
}
