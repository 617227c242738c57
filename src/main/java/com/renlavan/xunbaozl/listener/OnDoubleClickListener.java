/*
 * Receives a view's click, split into double-click and single-click outcomes.
 */
package com.renlavan.xunbaozl.listener;

import android.view.View;

public interface OnDoubleClickListener {
	void OnDoubleClick(View v);
	void OnSingleClick(View v);
}
