/*
 * Row-building strategy plugged into an adapter: attach hands it a context and the adapter,
 * getView builds each row, and detach is the matching teardown call.
 */
package com.renlavan.xunbaozl.behavior;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 适配器条目的行为
 */
public interface IAdapterViewBehavior {
	void attach(Context context, BaseAdapter adapter);
	void detach();
	View getView(int position, View convertView, ViewGroup parent);
}
