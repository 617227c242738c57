/*
 * Fragment version of a single-list screen base. refresh asks for page 0, next asks for the page
 * after the current one, and both return early while a request is flagged as running. Nothing in
 * this class clears that flag.
 */
package com.renlavan.xunbaozl.fragment;

import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.controller.SingleListController;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

/**
 * 只有一个分页列表的Fragment可以继承这类
 */
public abstract class SingleListFragment extends BaseFragment implements IPager {
	protected SimpleListPullRefresh lv_simple;
	protected boolean isRequesting;
	protected int page;
	protected SingleListController controller;

	@Override
	public void refresh() {
		if (isRequesting()) {
			return;
		}
		isRequesting = true;
		page = 0;
		if (controller != null) {
			controller.requestData(page);
		}
	}

	@Override
	public void next() {
		if (isRequesting()) {
			return;
		}
		isRequesting = true;
		if (controller != null) {
			// page is incremented before the call, so from page 0 the controller gets page 1; page
			// still advances when no controller is set.
			controller.requestData(++page);
		}
	}

	@Override
	public boolean isRequesting() {
		return isRequesting;
	}

	/**
	 * 最后一页时通知列表
	 */
	public void checkLastItemAndPost(SyncParam param) {
		if (param != null && param.isLast) {
			// Only a last-page result is forwarded, under the list view's uid.
			uiHandler.postCallback(lv_simple.getUid(), param);
		}
	}
}
