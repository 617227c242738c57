package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiListController extends BaseController{
	
	protected int mOptionIndex = 0;
	
	public MultiListController(BaseActivity activity) {
		super(activity);
	}
	
	public void requestData(int page, int optionIndex) {
		mPage = page;
		mOptionIndex = optionIndex;
	}
	
	public List<?> getDataList(int optionIndex) {
		return new ArrayList<Object>();
	}
	
	protected  void checkAndClearList() {
		if(mPage == 0) {
			getDataList(mOptionIndex).clear();
		}
	}
	
}
