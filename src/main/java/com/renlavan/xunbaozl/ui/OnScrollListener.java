/*
 * A callback that receives a view's new and previous horizontal and vertical scroll positions.
 */
package com.renlavan.xunbaozl.ui;

public interface OnScrollListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
