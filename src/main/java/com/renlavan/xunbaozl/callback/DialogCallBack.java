/*
 * Listener pair for a dialog's confirm and cancel outcomes.
 */
package com.renlavan.xunbaozl.callback;

public interface DialogCallBack {
	void okCallback();
	void cancelCallback();
}
