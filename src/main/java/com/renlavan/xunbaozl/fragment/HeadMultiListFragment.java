/*
 * Fragment subclass that only passes the option count to MultiListFragment.
 */
package com.renlavan.xunbaozl.fragment;

/**
 * 带头部信息、下有多个可切换列表的Fragment
 */
public abstract class HeadMultiListFragment extends MultiListFragment {
	public HeadMultiListFragment(int optionNum) {
		super(optionNum);
	}
}
