/*
 * Base for screens with several tabbed lists. requestData records the page for each option index,
 * and getPage reads it back, giving 0 for tabs never requested. checkAndClearList empties the
 * current tab's list when page 0 is requested.
 */
package com.renlavan.xunbaozl.controller;

import android.util.SparseIntArray;

import com.renlavan.xunbaozl.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiListController extends BaseController{
	
	protected int mOptionIndex = 0;
	
	public MultiListController(BaseActivity activity) {
		super(activity);
	}
	
	/** 各选项卡最后请求的页 */
	private SparseIntArray optionPages = new SparseIntArray();
	
	public void requestData(int page, int optionIndex) {
		mPage = page;
		mOptionIndex = optionIndex;
		optionPages.put(optionIndex, page);
	}
	
	public int getPage(int optionIndex) {
		return optionPages.get(optionIndex);
	}
	
	public List<?> getDataList(int optionIndex) {
		// The default is a fresh empty list, so clearing it changes nothing.
		return new ArrayList<Object>();
	}
	
	protected  void checkAndClearList() {
		if(mPage == 0) {
			getDataList(mOptionIndex).clear();
		}
	}
	
}
