/*
 * Event carrying a dialog together with a long time value for it.
 */
package com.renlavan.xunbaozl.event;

import android.app.Dialog;

/**
 * 对话框定时关闭
 */
public class DialogTimeoutEvent {
	public Dialog dialog;
	public long time;
}
