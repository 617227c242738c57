/*
 * Keeps per-tab paging state in parallel arrays indexed by mOptionIndex: whether a request is in
 * flight, the last page requested, and whether the tab has ever loaded. refresh and next do
 * nothing while the current tab's request is in flight. Otherwise they ask the controller for a
 * page. Subclasses set mOptionIndex when tabs switch and clear isRequestings in their sync
 * callbacks.
 */
package com.renlavan.xunbaozl.fragment;

import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.ui.SimpleGridPullRefresh;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

/**
 * 多个页面切换的Fragment时可以继承这类
 * */
public abstract class MultiListFragment extends BaseFragment implements IPager {
	protected int mOptionNum;
	protected int mOptionIndex;
	protected boolean[]  isRequestings = null;
	protected int[] pages = null;
	protected boolean[] isRequested = null;
	public MultiListFragment(int optionNum) {
		this.mOptionNum = optionNum;
		isRequestings = new boolean[mOptionNum];
		pages = new int[mOptionNum];
		isRequested = new boolean[mOptionNum];
	}
	@Override
	public MultiListController getController() {
		return null;
	}
	@Override
	public void refresh() {
		if (isRequesting()) {
			return;
		}
		isRequestings[mOptionIndex] = true;
		// Flags are set before the controller check, so the tab counts as loaded even when
		// getController returns null.
		isRequested[mOptionIndex] = true;
		if (getController() != null) {
			getController().requestData(0, mOptionIndex);
			// The page counter is reset after requesting page 0, so the next call to next asks for
			// page 1.
			pages[mOptionIndex] = 0;
		}
		
	}
	@Override
	public void next() {
		if (isRequesting()) {
			return;
		}
		isRequestings[mOptionIndex] = true;
		if (getController() != null) {
			// Pre-increment: after a refresh the pages requested are 1, 2, 3 and so on for this
			// tab only.
			getController().requestData(++pages[mOptionIndex], mOptionIndex);
		}
	}
	@Override
	public boolean isRequesting() {
		return isRequestings[mOptionIndex];
	}
	/**
	 * 检测是否是最后一个到的item
	 * @param param
	 * @param lv_simple
	 */
    public void checkLastItemAndPost(SyncParam param,SimpleListPullRefresh lv_simple){
    	// The list variant posts only when param is non-null and isLast is set. The grid variant
    	// below always posts, including a null param.
    	if(param != null){
    		if(param.isLast){
    			uiHandler.postCallback(lv_simple.getUid(), param);
    		}
    	}
    }
    public void checkLastItemAndPost(SyncParam param,SimpleGridPullRefresh gv_simple){
   	   uiHandler.postCallback(gv_simple.getUid(), param);
    }	
}
