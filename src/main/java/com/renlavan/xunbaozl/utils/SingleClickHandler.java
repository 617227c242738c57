/*
 * Delivers a pending single click to OnSingleClick, with the clicked view carried in msg.obj, on
 * the thread whose looper created the handler, and logs that view.
 */
package com.renlavan.xunbaozl.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renlavan.xunbaozl.listener.OnDoubleClickListener;

class SingleClickHandler extends Handler {
	
	private final OnDoubleClickListener listener;
	final DoubleClickOnClickListener outer;
	SingleClickHandler(DoubleClickOnClickListener o,OnDoubleClickListener listener){
		outer = o;
		this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message msg) {
		listener.OnSingleClick((View) msg.obj);
		Log.d("FragmentUtils", msg.obj.toString());
	}

}
