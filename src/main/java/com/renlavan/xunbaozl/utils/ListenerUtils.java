/*
 * Attaches double-click detection to a view. A null listener leaves the view's current click
 * listener unchanged.
 */
package com.renlavan.xunbaozl.utils;

import android.view.View;

import com.renlavan.xunbaozl.listener.OnDoubleClickListener;

public class ListenerUtils {
	public static void registerDoubleClickListener(View view, OnDoubleClickListener listener) {
		if (listener != null) {
			view.setOnClickListener(new DoubleClickOnClickListener(listener));
		}
	}
}
