/*
 * Base Volley string listener that holds the FailedListener for failed replies. The no-argument
 * constructor uses DefaultFailedListener; onResponse ignores the response body.
 */
package com.renlavan.xunbaozl.listener;

import com.android.volley.Response;

public class DefaultResponseListener implements Response.Listener<String>{

	protected FailedListener failedListener;
	
	public DefaultResponseListener() {
		this.failedListener = new DefaultFailedListener();
	}
	
	public DefaultResponseListener(FailedListener failedListener) {
		this.failedListener = failedListener;
	}
	
	@Override
	public void onResponse(String responseJSON) {
		
	}

}
