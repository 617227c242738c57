/*
 * Dialog listener that receives the chosen list index on confirm, or a cancel notice.
 */
package com.renlavan.xunbaozl.callback;

public interface ListDialogCallBack {
	void okCallback(int which);
	void cancelCallback();
}
