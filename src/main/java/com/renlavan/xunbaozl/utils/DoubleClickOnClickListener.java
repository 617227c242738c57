/*
 * Splits clicks into single and double ones. A first click starts a SingleClickTimer; a second
 * click before that timer fires calls OnDoubleClick at once. If no second click comes, the timer
 * reports a single click through SingleClickHandler.
 */
package com.renlavan.xunbaozl.utils;

import android.os.Handler;
import android.view.View;

import com.renlavan.xunbaozl.listener.OnDoubleClickListener;

class DoubleClickOnClickListener implements View.OnClickListener {

	final private static int DOUBLE_CLICK_TIME = 350;
	private final OnDoubleClickListener listener;
	/**
	 * True when idle and false while a first click waits for a partner; both onClick and the timer
	 * thread reset it to true.
	 */
	boolean waitDouble;
	Handler handler;

	DoubleClickOnClickListener(OnDoubleClickListener listener) {
		this.listener = listener;
		waitDouble = true;
		handler = new SingleClickHandler(this,listener);
	}
	
	@Override
	public void onClick(View v) {
		// first click starts a timer; a second click before it fires counts as a double click
		if (waitDouble) {
			waitDouble = false;
			new SingleClickTimer(this,v).start();
		} else {
			waitDouble = true;
			listener.OnDoubleClick(v);
		}
	}

}
