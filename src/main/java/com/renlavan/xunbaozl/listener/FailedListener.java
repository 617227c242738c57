/*
 * Called with the server's response message when an operation fails.
 */
package com.renlavan.xunbaozl.listener;

import com.renlavan.xunbaozl.bean.ResponseMessageBean;

public interface FailedListener {
	void onFailed(ResponseMessageBean msgBean);
}
