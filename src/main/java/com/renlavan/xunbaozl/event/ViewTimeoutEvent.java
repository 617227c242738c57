/*
 * Event carrying a view together with a long time value for it.
 */
package com.renlavan.xunbaozl.event;

import android.view.View;

/**
 * View定时隐藏
 */
public class ViewTimeoutEvent {
	public View view;
	public long time;
}
