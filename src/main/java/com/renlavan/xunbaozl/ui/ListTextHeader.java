/*
 * A TextView set up to be added straight to a list as a padded, full-width header row.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * 列表的文字标题头
 */
public class ListTextHeader extends TextView {
	public ListTextHeader(Context context) {
		super(context);
		// The padding is 10dp converted to pixels and truncated, so at density 2.0 it is 20px on
		// every side.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		// It uses the list-specific LayoutParams type so that a ListView or GridView can host the
		// view directly.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
	}

	public void setHeaderText(String text) {
		setText(text);
	}
}
