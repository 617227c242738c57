/*
 * Base for screens with several list options, each with its own page number, in-flight flag and
 * loaded flag, kept in arrays indexed by mOptionIndex. refresh and next load data for the current
 * option only, through getController. getController returns null here, so no request is made
 * unless a subclass returns a controller.
 */
package com.renlavan.xunbaozl.activity;

import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.ui.SimpleGridPullRefresh;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

public abstract class MultiListActivity extends BaseActivity implements IPager {

	protected int mOptionIndex;
	
	protected int mOptionNum;
	
	protected int[] pages;
	
	protected boolean[] isRequestings;
	
	protected boolean[] isRequested;
	
	protected MultiListController controller;
	
	/**
	 * The arrays are sized once from optionNum, so mOptionIndex must stay within 0 to optionNum-1.
	 */
	public MultiListActivity(int optionNum){
		this.mOptionNum=optionNum;
		isRequestings = new boolean[optionNum];
		pages = new int[optionNum];
		isRequested =new boolean[optionNum];
	}
	
	@Override
	public MultiListController getController() {
		return null;
	}
	
	@Override
	public void refresh() {
		if(!isRequesting()) {
			this.isRequestings[mOptionIndex]=true;
			this.isRequested[mOptionIndex]=true;
			if(getController()!=null) {
				getController().requestData(0,mOptionIndex);
				// Resets the option to page 0 after the request is issued.
				pages[mOptionIndex]=0;
			}
		}
	}
	
	@Override
	public void next() {
		if(!isRequesting()) {
			this.isRequestings[mOptionIndex]=true;
			if(getController()!=null) {
				// The page is incremented before the request, e.g. pages at 2 becomes a request
				// for page 3.
				getController().requestData(++pages[mOptionIndex],mOptionIndex);
			}
		}
	}
	@Override
	public boolean isRequesting() {
		return isRequestings[mOptionIndex];
	}

	/**
	 * 判断是否是最后一页，若是最后一页会通知回到主线程通知业务层
	 * @param param
	 */
	public void checkLastItemAndPost(SyncParam param,SimpleListPullRefresh lv_simple) {
		// Posts to the list's callback id only for the last page; the grid overload below posts
		// every result.
		if(param != null && param.isLast){
			this.uiHandler.postCallback(lv_simple.getUid(),param);
		}	
	}
	
	/**
	 * 通知回到主线程通知业务层
	 * @param param
	 */
	public void checkLastItemAndPost(SyncParam param,SimpleGridPullRefresh gv_simple) {
		this.uiHandler.postCallback(gv_simple.getUid(),param);
	}
}
