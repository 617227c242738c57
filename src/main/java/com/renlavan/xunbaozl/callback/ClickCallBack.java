/*
 * A no-argument hook that is fired for a single action.
 */
package com.renlavan.xunbaozl.callback;

public interface ClickCallBack {
	void callback();
}
